// Stand-in for the video API server (an outside service): `java stubs/ApiServer.java [port]`
// run from the project's folder, answers playlistItems?playlistId=..&maxResults=.. and search?q=.. from stubs/videos.tsv
// (video id, its playlists, title) as {"items":[{"id":"..","title":".."}]}.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads every row of videos.tsv once at startup, then serves both paths from that list. A playlist
 * matches when its id appears among the row's comma-separated playlists, and at most maxResults
 * rows are returned, 50 by default. Search matches the title case-insensitively and returns every
 * match. Each request is answered with status 200.
 */
public class ApiServer {

  public static void main(String[] args) throws IOException {
    List<String[]> videos = Files.readAllLines(Path.of("stubs/videos.tsv")).stream().map(l -> l.split("\t")).toList();
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/playlistItems", exchange -> {
      Map<String, String> query = query(exchange);
      int max = Integer.parseInt(query.getOrDefault("maxResults", "50"));
      answer(exchange, videos.stream()
          .filter(v -> Arrays.asList(v[1].split(",")).contains(query.get("playlistId"))).limit(max).toList());
    });
    server.createContext("/search", exchange -> {
      String word = query(exchange).getOrDefault("q", "").toLowerCase();
      answer(exchange, videos.stream().filter(v -> v[2].toLowerCase().contains(word)).toList());
    });
    server.start();
    System.out.println("video API stand-in on http://localhost:" + port + "/");
  }

  private static Map<String, String> query(HttpExchange exchange) {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      String[] kv = pair.split("=", 2);
      query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
    }
    return query;
  }

  private static void answer(HttpExchange exchange, List<String[]> videos) throws IOException {
    StringBuilder json = new StringBuilder("{\"items\":[");
    for (String[] v : videos) {
      json.append(json.length() > 10 ? "," : "").append("{\"id\":\"").append(v[0])
          .append("\",\"title\":\"").append(v[2].replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
    }
    byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
