/*
 * Stand-in for the app's API server, which can't be had. It serves the one path the app calls,
 * api/process: GET with data=<JSON>, or a form-urlencoded or multipart POST, dispatching on the
 * request's "method" and answering every call in the envelope {"code":200,"msg":"success","data":...}
 * (an error keeps the envelope with another code, the message in msg and data null). The answers
 * come from ApiMethods. Run: java ... ApiServer [port] (default 8080); tests use start(0).
 */
package com.melveza.fangdaka.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final ApiMethods methods = new ApiMethods();
    private HttpServer server;
    /** Every request received, in order (tests read what the app sent). */
    public final java.util.List<JsonObject> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The app's API base URL for this server, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The verification code last sent to +prefix mobile, or null (it is also printed to stdout). */
    public String codeFor(String prefix, String mobile) {
        return methods.codeFor(prefix, mobile);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in at " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            if (!ex.getRequestURI().getPath().endsWith("/api/process")) {
                throw new ApiMethods.ApiError(404, "没有这个接口: " + ex.getRequestURI().getPath());
            }
            JsonObject request = readRequest(ex);
            received.add(request);
            JsonElement data = methods.call(request);
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "success");
            envelope.add("data", data);
        } catch (ApiMethods.ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
            envelope.add("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误: " + e);
            envelope.add("data", null);
        }
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Gathers the query, form or multipart fields into one object; a data=<JSON> field is merged in. */
    private static JsonObject readRequest(HttpExchange ex) throws IOException {
        JsonObject req = new JsonObject();
        addPairs(req, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            addParts(req, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            if (text.trim().startsWith("{")) req.addProperty("data", text);
            else addPairs(req, text);
        }
        JsonElement data = req.remove("data");
        if (data != null) {
            JsonElement parsed;
            try {
                parsed = JsonParser.parseString(data.getAsString());
            } catch (RuntimeException e) {
                throw new ApiMethods.ApiError(400, "data不是有效的JSON");
            }
            if (!parsed.isJsonObject()) throw new ApiMethods.ApiError(400, "data不是JSON对象");
            parsed.getAsJsonObject().entrySet().forEach(en -> req.add(en.getKey(), en.getValue()));
        }
        return req;
    }

    private static void addPairs(JsonObject req, String pairs) {
        if (pairs == null || pairs.isEmpty()) return;
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            req.addProperty(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become fields; a file part becomes {"filename":..., "size":...} under its name. */
    private static void addParts(JsonObject req, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(head, "name");
            if (name == null) continue;
            String filename = attribute(head, "filename");
            if (filename == null) {
                req.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                JsonObject file = new JsonObject();
                file.addProperty("filename", filename);
                file.addProperty("size", content.length());
                req.add(name, file);
            }
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
