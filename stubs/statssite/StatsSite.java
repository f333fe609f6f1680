// Stand-in for the stats website that the app reads player stats from (it can't be reached here):
// a small HTTPS server on 127.0.0.1:443 that serves the players of a data file (stubs/players.json).
//   GET /ff/profile/4/NAME  the player's profile page; its script holds var imp_careerStats = [...];
//   GET /ff/search?name=NAME  a short page naming the player
// An unknown name gets 404. The site's host name reaches this server through the hosts file and
// the trust store that the build makes (pom.xml, build-resources.sh); the server's key store and
// its password come from the system properties statssite.keystore and statssite.password.
package statssite;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StatsSite {

    private final JsonObject players;
    private final JsonArray stats;

    private StatsSite(String dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        players = data.getAsJsonObject("players");
        stats = data.getAsJsonArray("stats");
    }

    /** Starts the server on the players of dataFile; stop it with stop(0). */
    public static HttpsServer start(String dataFile) throws Exception {
        final StatsSite site = new StatsSite(dataFile);
        char[] password = System.getProperty("statssite.password").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("statssite.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        // The JDK's own TLS, taken before any other provider (Robolectric installs Conscrypt).
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        tls.createSSLEngine();

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/ff/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                site.answer(exchange);
            }
        });
        server.start();
        return server;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String name = null;
        String page = null;
        if (path.startsWith("/ff/profile/4/")) {
            name = path.substring("/ff/profile/4/".length());
            if (players.has(name)) {
                page = "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1>"
                        + "<script>var imp_careerStats = " + careerStats(players.getAsJsonArray(name)) + ";</script>"
                        + "</body></html>";
            }
        } else if (path.equals("/ff/search") && query != null && query.startsWith("name=")) {
            name = URLDecoder.decode(query.substring("name=".length()), "UTF-8");
            if (players.has(name)) {
                page = "<html><head><title>Search</title></head><body><a href=\"/ff/profile/4/" + name + "\">" + name + "</a></body></html>";
            }
        }
        byte[] body = (page != null ? page : "<html><body>Player not found</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(page != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The player's entries as the site writes them: id, type, mode, and each stat of the data's
     * "stats" list as {displayName, displayValue}, its value taken from the entry's "values" in the
     * same order.
     */
    private String careerStats(JsonArray entries) {
        JsonArray out = new JsonArray();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject career = new JsonObject();
            career.add("id", entry.get("id"));
            career.add("type", entry.get("type"));
            career.add("mode", entry.get("mode"));
            JsonArray values = entry.getAsJsonArray("values");
            for (int i = 0; i < stats.size(); i++) {
                JsonArray stat = stats.get(i).getAsJsonArray();
                JsonObject shown = new JsonObject();
                shown.addProperty("displayName", stat.get(1).getAsString());
                shown.addProperty("displayValue", values.get(i).getAsString());
                career.add(stat.get(0).getAsString(), shown);
            }
            out.add(career);
        }
        return out.toString();
    }
}
