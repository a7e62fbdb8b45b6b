/*
 * Stand-in for the app's API server, which can't be had. Each member of its catalogue (catalogue.json
 * beside this file) stands on a line of its own and is served under its name, its picture URLs made
 * absolute; "products" is paged for a category and a keyword, and img/NAME.png is a PNG of one colour.
 * Run: java stubs/server/ApiServer.java [port] [catalogue.json]
 */
import com.sun.net.httpserver.HttpServer;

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
        String catalogue = Files.readString(Path.of(args.length > 1 ? args[1] : "stubs/server/catalogue.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            Matcher member = Pattern.compile("^\"" + Pattern.quote(name) + "\": (.*?),?$", Pattern.MULTILINE).matcher(catalogue);
            String json = name.equals("products") ? products(catalogue, exchange.getRequestURI().getRawQuery())
                    : member.find() ? member.group(1) : null;
            byte[] body = name.matches("img/\\w+\\.png") ? png(name)
                    : json == null ? null : json.replace("\"img/", "\"http://localhost:" + port + "/img/").getBytes(UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.out.println("API stand-in on http://localhost:" + port + "/");
    }

    /** The products are the flat objects that hold a title. */
    static String products(String catalogue, String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length < 2 ? "" : URLDecoder.decode(parts[1], UTF_8));
        }
        String categoryId = query.getOrDefault("categoryId", "");
        int pageNumber = Integer.parseInt(query.getOrDefault("pageNumber", "1"));
        List<String> found = new ArrayList<>();
        Matcher product = Pattern.compile("\\{[^{}]*\"title\"[^{}]*}").matcher(catalogue);
        while (product.find()) {
            if ((categoryId.isEmpty() || categoryId.equals(field(product.group(), "categoryId")))
                    && field(product.group(), "title").contains(query.getOrDefault("keyword", ""))) {
                found.add(product.group());
            }
        }
        int from = Math.min(found.size(), Math.max(0, pageNumber - 1) * PAGE_SIZE);
        return "{\"pageNumber\":" + pageNumber + ",\"totalPage\":" + (found.size() + PAGE_SIZE - 1) / PAGE_SIZE
                + ",\"list\":[" + String.join(",", found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) + "]}";
    }

    static String field(String object, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\": *\"((\\\\.|[^\"])*)\"").matcher(object);
        return matcher.find() ? matcher.group(1) : "";
    }

    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, name.hashCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
