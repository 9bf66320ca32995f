// Stand-in for the remote config server (a server we lack): serves stubs/config/config.json over
// HTTP on loopback and points the app's config address (the setting szty.config.url) at it.
package com.quabemex.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ConfigServer {
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        byte[] body = Files.readAllBytes(Paths.get("stubs/config/config.json"));
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/config.json", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("szty.config.url",
                "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/config.json");
    }
}
