package org.selsaza.movie.backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A stand-in for the app's backend, for tests and the start command: a small HTTP server on
 * 127.0.0.1 (a free port) that answers the app's API at rest-api/v130/<method name> (the API key
 * in the query parameter API-KEY, the other arguments in the query or, for changes, the form
 * body), the start screen's probe rest-api/v130/test and the region look-up json/. Every answer
 * is computed from stubs/backend/data.json (read from the project directory) and the request;
 * changes live in memory until the server stops. Each API interface has one Paths class, listed
 * in APIS, that registers its methods.
 */
public class BackendServer {
    private static final String API = "/rest-api/v130/";
    private static final List<Function<BackendServer, Paths>> APIS = List.of(ConfigurationPaths::new,
            SubscriptionPaths::new, ReportsPaths::new, LoginPaths::new, FavouritePaths::new, MoviePaths::new,
            GenrePaths::new, LiveTvPaths::new, HomeContentPaths::new, MovieRequestPaths::new, SearchPaths::new,
            TvSeriesPaths::new, DetailsPaths::new);

    /** The catalogue, users and settings; tests may read and change it between requests. */
    public final JsonObject data;
    final Map<String, Function<Paths.Request, JsonElement>> answers = new HashMap<>();
    private final HttpServer http;

    private BackendServer(JsonObject data) throws IOException {
        this.data = data;
        for (Function<BackendServer, Paths> api : APIS) {
            api.apply(this);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start() {
        try (Reader in = Files.newBufferedReader(Path.of("stubs/backend/data.json"), UTF_8)) {
            return new BackendServer(new JsonParser().parse(in).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Gives the user a subscription to the plan from today for the given days; it lasts to the
     * end of its last day, so a negative count gives one that has already ended.
     */
    public synchronized void grantSubscription(String userId, String planTitle, int days) {
        JsonObject subscription = new JsonObject();
        long now = System.currentTimeMillis();
        subscription.addProperty("subscription_id", userId + "-" + now);
        subscription.addProperty("plan_title", planTitle);
        subscription.addProperty("payment_timestamp", Paths.date("yyyy-MM-dd HH:mm:ss", now));
        subscription.addProperty("start_date", Paths.date("dd-MM-yyyy", now));
        subscription.addProperty("expire_date", Paths.date("dd-MM-yyyy", now + days * 86400000L));
        Paths.find(data.getAsJsonArray("users"), "user_id", userId).getAsJsonArray("subscriptions").add(subscription);
    }

    /** Turns ip_limit on (the probe then asks the app to look up its region) or off. */
    public synchronized void setIpLimit(boolean on) {
        data.addProperty("ip_limit", on);
    }

    /** Sets the country code the region look-up gives for a caller's address; null removes it. */
    public synchronized void setRegion(String address, String countryCode) {
        data.getAsJsonObject("regions").addProperty(address, countryCode);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        read(exchange.getRequestURI().getRawQuery(), params);
        read(new String(exchange.getRequestBody().readAllBytes(), UTF_8), params);
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        String path = exchange.getRequestURI().getPath();
        String method = path.startsWith(API) ? path.substring(API.length()) : "";
        boolean keyed = data.get("api_key").getAsString().equals(params.get("API-KEY"));
        int code = 200;
        JsonElement answer;
        if (path.equals("/json/")) {
            answer = region(address);
        } else if (method.equals("test")) {
            answer = Paths.status(keyed ? "success" : "false", null);
            answer.getAsJsonObject().addProperty("ip_limit", data.get("ip_limit").getAsString());
        } else if (!answers.containsKey(method)) {
            code = 404;
            answer = Paths.status("error", "not_found");
        } else if (!keyed) {
            code = 403;
            answer = Paths.status("error", "invalid_api_key");
        } else {
            try {
                answer = answers.get(method).apply(new Paths.Request(params));
            } catch (Paths.Refusal refusal) {
                code = refusal.code;
                answer = Paths.status("error", refusal.getMessage());
            }
        }
        byte[] body = new Gson().toJson(answer).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static void read(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
    }

    /** ip-api style: the country code of the caller's address from the region table. */
    private JsonObject region(String address) {
        JsonElement country = data.getAsJsonObject("regions").get(address);
        JsonObject answer = new JsonObject();
        if (country == null || country.isJsonNull()) {
            answer.addProperty("status", "fail");
            answer.addProperty("message", "reserved range");
        } else {
            answer.addProperty("status", "success");
            answer.addProperty("countryCode", country.getAsString());
        }
        answer.addProperty("query", address);
        return answer;
    }
}
