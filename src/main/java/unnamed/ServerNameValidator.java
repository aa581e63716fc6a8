package unnamed;

import java.net.URI;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServerNameValidator {
    public static final SafeRegex pattern = new SafeRegex("^[a-z][a-z0-9-]{2,39}$");
    public static final Set reservedLabels = ArraySets.setOf(new String[]{
            "default",
            "owner",
            "www",
            "mta-sts"
    });

    // Returns "" for the base domain itself, the subdomain label for a valid direct subdomain, otherwise null.
    public static String extractSubdomain(String host, ServerConfig server) {
        Preconditions.checkNotNullParameter(server, "server");
        String baseDomain = server.host;
        if (host == null) {
            return null;
        }
        Locale locale = Locale.ROOT;
        Preconditions.checkNotNullExpressionValue(locale, "ROOT");
        String normalizedHost = host.toLowerCase(locale);
        Preconditions.checkNotNullExpressionValue(normalizedHost, "toLowerCase(...)");
        String cleaned = StringUtils.trimTrailing(normalizedHost, '.');
        if (cleaned == null) {
            return null;
        }
        if (cleaned.equals(baseDomain)) {
            return "";
        }
        String suffix = ".".concat(baseDomain);
        if (!StringChecks.endsWith(cleaned, suffix)) {
            return null;
        }
        String candidate = StringUtils.removeSuffix(cleaned, suffix);
        Pattern sub = (Pattern) pattern.nativePattern;
        Matcher matcher = sub.matcher(candidate);
        boolean matches = matcher.matches();
        if (!matches) {
            candidate = null;
        }
        return candidate;
    }

    public static String subdomainFromUrl(String urlText, ServerConfig server) {
        Preconditions.checkNotNullParameter(server, "server");
        if (!isValidServerUrl(urlText, server)) {
            return null;
        }
        Object result;
        try {
            result = extractSubdomain(new URI(urlText).getHost(), server);
        } catch (Throwable th) {
            result = new ErrorResult(th);
        }
        return (String) (!(result instanceof ErrorResult) ? result : null);
    }

    public static boolean isValidServerUrl(String url, ServerConfig server) {
        Preconditions.checkNotNullParameter(server, "server");
        Object parsed;
        try {
            if (url == null) {
                return false;
            }
            parsed = new URI(url);
        } catch (Throwable th) {
            parsed = new ErrorResult(th);
        }
        URI uri = (URI) (parsed instanceof ErrorResult ? null : parsed);
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if ((scheme == null ? false : scheme.equalsIgnoreCase("https")) && uri.getRawUserInfo() == null) {
            int port = uri.getPort();
            int expectedPort = server.port;
            // Without a configured port only the default HTTPS port is accepted.
            return (expectedPort > 0 ? port == expectedPort : port == -1 || port == 443)
                    && extractSubdomain(uri.getHost(), server) != null;
        } else {
            return false;
        }
    }

    public static boolean isServerUrl(String url, ServerConfig server) {
        return isValidServerUrl(url, server);
    }

    // An origin ("https://host[:port]/") parses as a URL, so the same rule applies.
    public static boolean isAllowedOrigin(String origin, ServerConfig server) {
        return isValidServerUrl(origin, server);
    }

    // The workspace label of a server URL; reserved labels name no workspace.
    public static String workspaceFrom(String url, ServerConfig server) {
        String label = subdomainFromUrl(url, server);
        return reservedLabels.contains(label) ? null : label;
    }

    public static String normalizedUrl(String url, ServerConfig server) {
        return workspaceFrom(url, server);
    }

    public static String sanitizeFileName(final String proposedName) {
        String name = proposedName != null ? proposedName : "";
        String afterSlash = StringUtils.substringAfterLast(name, '/', name);
        String baseName = StringUtils.substringAfterLast(afterSlash, '\\', afterSlash);
        Pattern unsafeChars = Pattern.compile("[\\u0000-\\u001f\\u007f<>:\"|?*]");
        Preconditions.checkNotNullExpressionValue(unsafeChars, "compile(...)");
        String replaced = unsafeChars.matcher(baseName).replaceAll("_");
        Preconditions.checkNotNullExpressionValue(replaced, "replaceAll(...)");
        char dot = '.';
        String safePart = StringUtils.trim(replaced).toString();
        Preconditions.checkNotNullParameter(safePart, "<this>");
        // Find the first character that is not a leading dot; -1 if there is none.
        int i = 0;
        int length = safePart.length();
        while (true) {
            int matchIndex = -1;
            if (i >= length) {
                i = -1;
                break;
            }
            char ch = safePart.charAt(i);
            int j = 0;
            while (true) {
                if (j >= 1) {
                    break;
                }
                if (ch == dot) {
                    matchIndex = j;
                    break;
                }
                j++;
            }
            if (!(matchIndex >= 0)) {
                break;
            }
            i++;
        }
        String stripped = i == -1 ? "" : safePart.subSequence(i, safePart.length()).toString();
        String result = StringUtils.trim(stripped).toString();
        if (result.length() == 0) {
            result = "example-file";
        }
        if (result.length() <= 120) {
            return result;
        }
        // Keep a short extension when truncating long names.
        String ext = StringUtils.substringAfterLast(result, '.', "");
        int extLength = ext.length();
        boolean validExtension = 1 <= extLength && extLength < 9;
        if (!validExtension) {
            ext = null;
        }
        if (ext == null) {
            return StringUtils.take(120, result);
        }
        return StringUtils.take(119 - ext.length(), result) + "." + ext;
    }
}
