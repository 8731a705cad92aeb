package com.cynonex.stubs;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Base64;

/**
 * Stand-in for the update, order and payment services, answered on the loopback LicenseServer
 * (which hands each request here first). Update: the download is a small file (the validity check
 * that carries version data is the licence service's, and always refuses). Orders and payments always answer unpaid: a
 * list of three unpaid EMI parts, order ids, a fresh RSA key for the payment form, and a gateway
 * that sends the posted form back to the redirect address, whose page says "Failure", unless a
 * test's own call sets paid.
 */
public class StoreServer {
  public static volatile boolean paid;
  public static final String PAYMENT_PATH = "/Service/MobileAppService.svc/";
  private static PublicKey rsaKey;

  /** Called by LicenseServer.start(): points the payment address settings at this machine. */
  static void configure(int port) {
    String root = "http://127.0.0.1:" + port;
    System.setProperty("hompath.payment.url", root + PAYMENT_PATH);
    System.setProperty("hompath.payment.page", root + PAYMENT_PATH + "initTrans");
  }

  /** Answers the requests this stand-in serves; false leaves the others to LicenseServer. */
  static boolean answer(HttpExchange exchange) throws IOException {
    URI uri = exchange.getRequestURI();
    String path = uri.getPath();
    String name = path.substring(path.lastIndexOf('/') + 1);
    String root = "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
    String body;
    String type = "application/json";
    if (path.startsWith("/download/")) {
      body = "PK stand-in package";
      type = "application/vnd.android.package-archive";
    } else if (name.equals("SaveHompathMobileRegisterData")) {
      body = "\"1001\"";
    } else if (name.equals("UpdateOrderStatusByOrderId")) {
      body = "{\"OrderId\":1001,\"Status\":\"" + (paid ? "Paid" : "Unpaid") + "\"}";
    } else if (name.equals("GetPartPaymentDetailByCdKey")) {
      StringBuilder parts = new StringBuilder("[");
      for (int i = 1; i <= 3; i++) {
        parts.append(i > 1 ? "," : "").append("{\"SrNo\":").append(i)
            .append(",\"Amount\":500,\"ToDate\":\"0").append(i).append(" Jan 2030\",\"IsPartPaid\":")
            .append(paid).append('}');
      }
      body = parts.append(']').toString();
    } else if (name.equals("GenerateOrderIdForPartEMIUser")) {
      body = "\"2001\"";
    } else if (name.equals("UpdatePartPaymentDetailStatus")) {
      body = "\"" + (paid ? "Paid" : "Unpaid") + "\"";
    } else if (path.equals(PAYMENT_PATH + "GetRSA")) {
      body = Base64.getEncoder().encodeToString(rsaKey().getEncoded());
      type = "text/plain";
    } else if (path.equals(PAYMENT_PATH + "initTrans")) {
      // the gateway takes no payment here: it sends the buyer straight back to the redirect address
      exchange.getResponseHeaders().set("Location", root + PAYMENT_PATH + "ccavResponseHandler");
      exchange.sendResponseHeaders(303, -1);
      exchange.close();
      return true;
    } else if (path.equals(PAYMENT_PATH + "ccavResponseHandler")) {
      body = "<html><body>" + (paid ? "Success" : "Failure") + "</body></html>";
      type = "text/html";
    } else {
      return false;
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
    return true;
  }

  private static synchronized PublicKey rsaKey() {
    if (rsaKey == null) {
      try {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        rsaKey = generator.generateKeyPair().getPublic();
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException(e);
      }
    }
    return rsaKey;
  }
}
