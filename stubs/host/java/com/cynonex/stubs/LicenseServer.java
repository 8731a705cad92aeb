package com.cynonex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's licence and registration web service, on loopback. It hands out an
 * access token and then always refuses: key requests get an error code instead of a product key,
 * validity checks answer IsValid false. start() points the app's service address setting
 * (system property hompath.service.url) at it.
 */
public class LicenseServer {
  private static HttpServer server;

  public static synchronized String start() throws IOException {
    if (server == null) {
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/", LicenseServer::answer);
      server.start();
      System.setProperty("hompath.service.url",
          "http://127.0.0.1:" + server.getAddress().getPort() + "/api/MobileAppServices/");
      StoreServer.configure(server.getAddress().getPort());
    }
    return System.getProperty("hompath.service.url");
  }

  private static void answer(HttpExchange exchange) throws IOException {
    if (StoreServer.answer(exchange)) return;
    String path = exchange.getRequestURI().getPath();
    String token = exchange.getRequestHeaders().getFirst("AccessToken");
    String data;
    if (token == null || token.isEmpty()) {
      data = "{\"AccessToken\":\"local\"}";
    } else if (path.contains("FreeTrialFireFlyKey") && !path.contains("Check")) {
      data = "{\"ProductKey\":\"103\",\"StatusText\":\"Refused\"}";
    } else if (path.contains("ProductKey")) {
      data = "{\"ProductKey\":\"101\",\"StatusText\":\"Refused\"}";
    } else {
      data = "{\"IsValid\":false}";
    }
    byte[] body = ("{\"Data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
