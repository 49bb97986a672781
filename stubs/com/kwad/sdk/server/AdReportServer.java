/*
 * Stand-in for the ad server that receives AdReportManager's reports (not rebuilt here): it
 * listens on a localhost port, prints each report and keeps it.
 */
package com.kwad.sdk.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdReportServer {
    public final List<String> reports = new CopyOnWriteArrayList<>();

    private final HttpServer server;

    /** Starts on the given port (0 picks a free one). */
    public AdReportServer(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        this.server.createContext("/report", exchange -> {
            String report = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            this.reports.add(report);
            System.out.println("ad server got: " + report);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        this.server.start();
    }

    public String getReportUrl() {
        return "http://localhost:" + this.server.getAddress().getPort() + "/report";
    }

    public void stop() {
        this.server.stop(0);
    }
}
