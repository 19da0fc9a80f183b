/*
 * Licence server stand-in: the registration web service can't be had here, so this one, on
 * 127.0.0.1, answers every registration request with status 2 (no licence available): it always
 * refuses. Run: java stubs/LicenseServer.java PORT, then point PreregisteredKeyManager.setRegProgramURL
 * at http://127.0.0.1:PORT/regprogram.php.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class LicenseServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);

        server.createContext("/", exchange -> {
            byte[] refusal = "2\n".getBytes();

            exchange.sendResponseHeaders(200, refusal.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(refusal);
            }
        });
        server.start();
        System.out.println("licence server stand-in listening on 127.0.0.1:" + args[0]);
    }
}
