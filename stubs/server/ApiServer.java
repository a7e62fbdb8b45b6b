/*
 * Stand-in for the app's API server: serves each line "NAME":VALUE of catalogue.json as NAME, pages its
 * "products" for a category and keyword, and serves img/. Run: java stubs/server/ApiServer.java [port] [catalogue]
 */
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

import static java.nio.charset.StandardCharsets.*;

public class ApiServer {

    static final int PAGE_SIZE = 3;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path path = Path.of(args.length > 1 ? args[1] : "stubs/server/catalogue.json");
        String catalogue = Files.readString(path).replace("\"img/", "\"http://localhost:" + port + "/img/");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            Matcher member = Pattern.compile("^\"" + Pattern.quote(name) + "\":(.*?),?$", Pattern.MULTILINE).matcher(catalogue);
            Path image = path.resolveSibling(name);
            byte[] body = name.equals("products") ? products(catalogue, exchange.getRequestURI().getRawQuery()).getBytes(UTF_8)
                    : name.matches("img/\\w+\\.png") && Files.exists(image) ? Files.readAllBytes(image)
                    : member.find() ? member.group(1).getBytes(UTF_8) : new byte[0];
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("API stand-in on http://localhost:" + port + "/");
    }

    /** The products are the flat objects with a title. */
    static String products(String catalogue, String query) {
        String categoryId = field(query, "categoryId");
        String keyword = field(query, "keyword");
        int pageNumber = Integer.parseInt(field(query, "pageNumber"));
        List<String> found = Pattern.compile("\\{[^{}]*\"title\"[^{}]*}").matcher(catalogue).results().map(MatchResult::group)
                .filter(product -> (categoryId.isEmpty() || categoryId.equals(field(product, "categoryId")))
                        && field(product, "title").contains(keyword))
                .collect(Collectors.toList());
        int from = Math.min(found.size(), Math.max(0, pageNumber - 1) * PAGE_SIZE);
        return "{\"pageNumber\":" + pageNumber + ",\"totalPage\":" + (found.size() + PAGE_SIZE - 1) / PAGE_SIZE
                + ",\"list\":[" + String.join(",", found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) + "]}";
    }

    /** The value of name in a query or in a flat JSON object, or "". */
    static String field(String text, String name) {
        Matcher matcher = Pattern.compile("(^|&|\")" + name + "(=|\": *\")((\\\\.|[^\"&])*)").matcher(text);
        return matcher.find() ? URLDecoder.decode(matcher.group(3), UTF_8) : "";
    }
}
