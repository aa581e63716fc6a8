package com.prisanor.app;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.ServerConfig;
import unnamed.ServerNameValidator;

public class BuildRulesTest {
    static final ServerConfig HOST = new ServerConfig("example.com", 0);

    // isServerUrl: https only, no user info, the port rule, the base host or one valid label
    @Test
    public void serverUrls() {
        for (String url : new String[]{"https://example.com/", "https://acme.example.com/dashboard",
                "HTTPS://ACME.Example.com:443/x", "https://a-1.example.com"}) {
            assertTrue(url, ServerNameValidator.isServerUrl(url, HOST));
        }
        for (String url : new String[]{null, "http://example.com/", "https://u:p@example.com/",
                "https://example.com:8443/", "https://evil.com/", "https://notexample.com/",
                "https://example.com.evil.com/", "https://a.b.example.com/", "https://ab.example.com/",
                "https://1abc.example.com/", "https://ab_c.example.com/", "https://-abc.example.com/",
                "https://" + "a".repeat(41) + ".example.com/", "https://exa mple.com/", "example.com"}) {
            assertFalse(url, ServerNameValidator.isServerUrl(url, HOST));
        }
        ServerConfig port = new ServerConfig("example.com", 8443);
        assertTrue(ServerNameValidator.isServerUrl("https://acme.example.com:8443/", port));
        assertFalse(ServerNameValidator.isServerUrl("https://acme.example.com/", port));
    }

    // workspaceFrom: the label, "" for the base host, null for reserved or foreign URLs
    @Test
    public void workspaceFrom() {
        assertEquals("acme", ServerNameValidator.workspaceFrom("https://Acme.example.com/x", HOST));
        assertEquals("", ServerNameValidator.workspaceFrom("https://example.com", HOST));
        assertNull(ServerNameValidator.workspaceFrom("https://www.example.com/", HOST));
        assertNull(ServerNameValidator.workspaceFrom("http://acme.example.com/", HOST));
    }

    // sanitizeFileName: path parts, unsafe characters, leading dots, empty names, the 120 cut
    @Test
    public void fileNames() {
        String[][] cases = {{"../../etc/passwd", "passwd"}, {"C:\\dir\\f.txt", "f.txt"},
                {"a<b>c:d\"e|f?g*h\u0001\u007f.txt", "a_b_c_d_e_f_g_h__.txt"}, {" ..hidden ", "hidden"},
                {"", "example-file"}, {null, "example-file"}, {"dir/...", "example-file"},
                {"a".repeat(120), "a".repeat(120)}, {"a".repeat(200) + ".pdf", "a".repeat(116) + ".pdf"},
                {"a".repeat(200) + ".verylongext", "a".repeat(120)}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], ServerNameValidator.sanitizeFileName(c[0]));
        }
    }
}
