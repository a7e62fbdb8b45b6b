/*
 * Stand-in for the app's API server, which can't be had: serves each member of the JSON catalogue
 * under its name, a page of the "products" of a category whose titles hold a keyword, and for
 * img/NAME.png a PNG of one colour. Run: java stubs/server/ApiServer.java [port] [catalogue.json]
 */
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

    static final int PAGE_SIZE = 3;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Map<String, String> catalogue = new HashMap<>();
        for (String member : split(Files.readString(Path.of(args.length > 1 ? args[1] : "stubs/server/catalogue.json")))) {
            int colon = member.indexOf(':');
            catalogue.put(member.substring(0, colon).replace("\"", "").trim(), member.substring(colon + 1));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            String json = name.equals("products") ? products(split(catalogue.get(name)), exchange.getRequestURI().getRawQuery()) : catalogue.get(name);
            byte[] body = name.matches("img/\\w+\\.png") ? png(name) : json == null ? null : json.getBytes(UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.out.println("API stand-in on http://localhost:" + port + "/");
    }

    static String products(List<String> all, String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length < 2 ? "" : URLDecoder.decode(parts[1], UTF_8));
        }
        String categoryId = query.getOrDefault("categoryId", "");
        int pageNumber = Integer.parseInt(query.getOrDefault("pageNumber", "1"));
        List<String> found = new ArrayList<>();
        for (String product : all) {
            if ((categoryId.isEmpty() || categoryId.equals(field(product, "categoryId")))
                    && field(product, "title").contains(query.getOrDefault("keyword", ""))) {
                found.add(product);
            }
        }
        int from = Math.min(found.size(), Math.max(0, pageNumber - 1) * PAGE_SIZE);
        return "{\"pageNumber\":" + pageNumber + ",\"totalPage\":" + (found.size() + PAGE_SIZE - 1) / PAGE_SIZE
                + ",\"list\":[" + String.join(",", found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) + "]}";
    }

    /** The string member name of a flat JSON object, or "". */
    static String field(String object, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((\\\\.|[^\"])*)\"").matcher(object);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** The members of the JSON object or array that json starts with. */
    static List<String> split(String json) {
        List<String> members = new ArrayList<>();
        int depth = 0;
        int start = 0;
        boolean inString = false;
        for (int i = 0; i < json.length() && (depth > 0 || start == 0); i++) {
            char c = json.charAt(i);
            if (inString) {
                i += c == '\\' ? 1 : 0;
                inString = c != '"';
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                start = depth++ == 0 ? i + 1 : start;
            } else if (c == ',' && depth == 1 || (c == '}' || c == ']') && --depth == 0) {
                if (!json.substring(start, i).isBlank()) {
                    members.add(json.substring(start, i));
                }
                start = i + 1;
            }
        }
        return members;
    }

    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(name.hashCode()));
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
