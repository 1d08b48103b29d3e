// Stand-in for the game's pay-notify server, on loopback only. For a POST with form field "param"
// (the Play purchase JSON) it answers the order's amount in cents and its currency, the price read
// off the SKU's tier number (tierN costs N dollars less one cent); an unknown SKU answers "fail".
// Start: java stubs/paynotify/PayNotifyServer.java PORT
package paynotify;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayNotifyServer {

    private static final Pattern PARAM = Pattern.compile("(?:^|&)param=([^&]*)");
    private static final Pattern ORDER_ID = Pattern.compile("\"orderId\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern TIER = Pattern.compile("\"productId\"\\s*:\\s*\"[^\"]*\\btier(\\d+)\"");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("PayNotifyServer listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on 127.0.0.1 at port (0: any free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String answer = answer(read(exchange.getRequestBody()));
            System.out.println("PayNotifyServer " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " -> " + answer);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String answer(String form) {
        Matcher param = PARAM.matcher(form);
        if (!param.find()) {
            return "{\"code\":\"fail\"}";
        }
        String purchase = URLDecoder.decode(param.group(1), StandardCharsets.UTF_8);
        Matcher orderId = ORDER_ID.matcher(purchase);
        Matcher tier = TIER.matcher(purchase);
        if (!orderId.find() || !tier.find()) {
            return "{\"code\":\"fail\"}";
        }
        long cents = Long.parseLong(tier.group(1)) * 100 - 1;
        return "{\"code\":\"success\",\"orderId\":\"" + orderId.group(1) + "\",\"amount\":\"" + cents
                + "\",\"type\":\"USD\"}";
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
