// Stand-in for the guide's web server, which cannot be reached here: serves the files of a folder by
// request path (200, or 404 when missing). It also answers requests sent to it as an HTTP proxy, so
// the app's fixed URLs reach it when http.proxyHost and http.proxyPort point at it.
package guideserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class GuideServer {

    /** Starts serving root on 127.0.0.1 at the port (0 picks a free one). */
    public static HttpServer start(int port, String root) throws IOException {
        final Path folder = Paths.get(root).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Path file = folder.resolve("." + exchange.getRequestURI().getPath()).normalize();
                boolean found = file.startsWith(folder) && Files.isRegularFile(file);
                byte[] body = found ? Files.readAllBytes(file) : new byte[0];
                exchange.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** Arguments: port and folder. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Serving " + args[1] + " on 127.0.0.1:" + server.getAddress().getPort());
    }
}
