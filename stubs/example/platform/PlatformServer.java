package example.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app maker's update and feedback server (http://platform.example/ and
 * http://platform.server.example/), which can't be had here. It listens on port 80 of 127.0.0.1;
 * the tests and the start runner point both host names at it with a hosts file
 * (-Djdk.net.hosts.file). A GET serves the file at that path in its folder: the launcher's and
 * the speech engine's version files (app/apk/beanApp/BigLauncher/ver.info, .../Ffly/ver.info) and
 * the APKs, as the runner or a test wrote them. A POST of the feedback form is kept, one
 * url-encoded form a line, in appFeedback/received in the folder, and answered with the XML
 * result code that the app parses: 1 when the post carried every field of the form with some
 * content, else 0.
 */
public final class PlatformServer {
    private static final String FEEDBACK = "/appFeedback/receiveAppFeedback.action";
    private static final String[] FIELDS = {"package_name", "content", "email", "model",
            "system_version", "release_version", "app_version"};

    /**
     * Starts the server on the folder, once a JVM: each of the tests' sandboxes loads this class
     * anew, so the started server is noted in a system property.
     */
    public static synchronized void start(final File folder) throws IOException {
        if (System.getProperty("platform.server.folder") != null) {
            return;
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", exchange -> {
            try {
                answer(folder, exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.setProperty("platform.server.folder", folder.getAbsolutePath());
    }

    private static void answer(File folder, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && FEEDBACK.equals(path)) {
            byte[] form = exchange.getRequestBody().readAllBytes();
            File received = new File(folder, "appFeedback/received");
            synchronized (PlatformServer.class) {
                received.getParentFile().mkdirs();
                Files.write(received.toPath(), (new String(form, StandardCharsets.UTF_8) + "\n")
                        .getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
                        StandardOpenOption.APPEND);
            }
            Map<String, String> fields = parse(new String(form, StandardCharsets.UTF_8));
            boolean complete = !fields.getOrDefault("content", "").trim().isEmpty();
            for (String field : FIELDS) {
                complete &= fields.containsKey(field);
            }
            send(exchange, 200, ("<result><code>" + (complete ? 1 : 0) + "</code></result>")
                    .getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
            return;
        }
        File file = new File(folder, path);
        if ("GET".equals(exchange.getRequestMethod()) && !path.contains("..") && file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()), path.endsWith(".apk")
                    ? "application/vnd.android.package-archive" : "text/plain; charset=utf-8");
        } else {
            send(exchange, 404, new byte[0], "text/plain");
        }
    }

    /** The fields of a url-encoded form. */
    public static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : form.trim().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
