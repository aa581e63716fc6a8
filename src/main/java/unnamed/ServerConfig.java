package unnamed;

public final class ServerConfig {
    // The deployment's server; port 0 means the https default.
    public static final ServerConfig DEFAULT = new ServerConfig("example.com", 0);

    public final String host;
    public final int port;

    public ServerConfig(String host, int port) {
        this.host = host;
        this.port = port;
    }

    // "https://[ws.]host[:port]" with no trailing slash; null or "" is the base host.
    public String baseUrl(String workspace) {
        String label = workspace == null || workspace.isEmpty() ? "" : workspace + ".";
        return "https://" + label + host + (port > 0 ? ":" + port : "");
    }

    // The name shown in settings: the workspace label, or the host when there is none.
    public String displayName(String workspace) {
        return workspace == null || workspace.isEmpty() ? host : workspace;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ServerConfig)) {
            return false;
        }
        ServerConfig o = (ServerConfig) other;
        return host.equals(o.host) && port == o.port;
    }

    @Override
    public int hashCode() {
        return host.hashCode() * 31 + port;
    }
}
