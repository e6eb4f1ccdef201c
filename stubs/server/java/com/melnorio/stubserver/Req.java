/*
 * Turns one HttpExchange into a single view of its fields. The method is upper-cased, leading
 * slashes are stripped from the path, and the token comes from Authorization, or from X-WDLT-TOKEN
 * when that is absent. The body is parsed according to Content-Type: multipart, form, or JSON,
 * with form parsing as the fallback when JSON fails. param() checks pathVars first, then the first
 * value in params, then a top-level JSON field, and treats "" or "null" as absent.
 */
package com.melnorio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request: method, path (no leading slash), path variables, query and form fields, a JSON
 * body and the text parts and file count of a multipart body. param() looks in all of them.
 */
class Req {
    final String method;
    final String path;
    final Map<String, String> pathVars = new LinkedHashMap<>();
    final Map<String, List<String>> params = new LinkedHashMap<>();
    JsonElement json;
    int files;
    final String token;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase();
        String p = ex.getRequestURI().getRawPath();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        path = decode(p);
        parseForm(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) {
            auth = ex.getRequestHeaders().getFirst("X-WDLT-TOKEN");
        }
        token = auth;
        if (body.length > 0) {
            String ct = type == null ? "" : type.toLowerCase();
            if (ct.startsWith("multipart/")) {
                parseMultipart(body, ct);
            } else if (ct.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = new JsonParser().parse(text);
                    // a String body that holds JSON text arrives as a JSON string
                    if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                        json = new JsonParser().parse(json.getAsString());
                    }
                } catch (Exception e) {
                    parseForm(text);
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void add(String k, String v) {
        if (k.endsWith("[]")) {
            k = k.substring(0, k.length() - 2);
        }
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) {
                add(decode(pair), "");
            } else {
                add(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
    }

    /** Text parts become params; file parts (those with a filename) are only counted. */
    private void parseMultipart(byte[] body, String ct) {
        int b = ct.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) {
                continue;
            }
            String head = part.substring(0, h);
            String value = part.substring(h + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            String name = m.find() ? m.group(1) : "";
            if (head.contains("filename=")) {
                files++;
            } else if (head.toLowerCase().contains("application/json")) {
                try {
                    String text = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    json = new JsonParser().parse(text);
                } catch (Exception ignored) {
                    // not JSON after all
                }
            } else {
                add(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A path variable, query/form field or top-level JSON body field; null when absent or empty. */
    String param(String name) {
        String v = pathVars.get(name);
        if (v == null && params.containsKey(name)) {
            v = params.get(name).get(0);
        }
        if (v == null && json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) {
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    int intParam(String name, int def) {
        try {
            String v = param(name);
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    List<String> all(String name) {
        List<String> out = new ArrayList<>();
        if (params.containsKey(name)) {
            for (String v : params.get(name)) {
                for (String s : v.split(",")) {
                    if (!s.trim().isEmpty()) {
                        out.add(s.trim());
                    }
                }
            }
        }
        return out;
    }

    /** Every field of the request as one JSON object: form/query fields, then the JSON body's. */
    JsonObject fields() {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            o.addProperty(e.getKey(), e.getValue().get(0));
        }
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }
}
