// Stand-in for the Wealth site's game-auth sign-in service: a loopback HTTP server answering the login screen from given accounts.
package site;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class GameAuthService {
    // The path of the site's service, as the login screen posts to it.
    public static final String PATH = "/forum/game-auth/api-login";

    // Account name -> {password, gender}.
    private final Map<String, String[]> accounts = new HashMap<>();
    private final HttpServer server;

    // Accounts as "name:password:gender"; port 0 takes a free one.
    public GameAuthService(int port, String... accounts) throws IOException {
        for (String account : accounts) {
            String[] parts = account.split(":", 3);
            this.accounts.put(parts[0], new String[] {parts[1], parts[2]});
        }
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext(PATH, exchange -> {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String[] account = this.accounts.get(request.get("game_username").getAsString());
            JsonObject answer = new JsonObject();
            boolean ok = account != null && account[0].equals(request.get("password").getAsString());
            answer.addProperty("ok", ok);
            if (ok) answer.addProperty("gender", account[1]);
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        this.server.start();
    }

    // The address to give the client as -Dwealth.loginUrl.
    public String url() {
        InetSocketAddress address = this.server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + PATH;
    }

    public void stop() {
        this.server.stop(0);
    }

    // Usage: port name:password:gender...
    public static void main(String[] args) throws IOException {
        GameAuthService service = new GameAuthService(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("[game-auth] listening; start the client with -Dwealth.loginUrl=" + service.url());
    }
}
