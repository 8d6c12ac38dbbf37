/*
 * Stand-in for the three servers the app calls (network/BaseUrl): the film site's list and detail
 * pages, its search page and the live JSON API. One small HTTP server on 127.0.0.1 that renders
 * every answer per request from data.json beside it, in the markup and JSON the app's parsers
 * read. Used by the start and the tests; it is not part of the app.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

    private static final int PAGE_SIZE = 10;
    /** items a topic shows on the live index page; its own page lists them all */
    private static final int SUBJECTS_ON_INDEX = 6;
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final Pattern LIST = Pattern.compile("/html/.*list_(\\d+)_(\\d+)\\.html");
    private static final Pattern DETAIL = Pattern.compile("/html/.*/(\\d+)\\.html");
    private static final String[] PROPERTIES = {"movieheaven.url.dytt8", "movieheaven.url.live", "movieheaven.url.search"};

    /** while this system property is true every request fails, as when the sites are down */
    public static final String DOWN = "stubserver.down";

    private final JsonObject data;
    private final String base;

    private StubServer(JsonObject data, String base) {
        this.data = data;
        this.base = base;
    }

    /**
     * Starts the server once per JVM on a free port and points BaseUrl's settings at it; call it
     * before BaseUrl is first loaded. Returns the server's root URL.
     */
    public static synchronized String start() throws IOException {
        if (System.getProperty(PROPERTIES[0]) != null) {
            return System.getProperty(PROPERTIES[0]);
        }
        System.setProperty("java.awt.headless", "true");
        JsonObject data = new Gson().fromJson(new InputStreamReader(
                StubServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8), JsonObject.class);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        StubServer server = new StubServer(data, base);
        http.createContext("/", server::handle);
        http.start();
        for (String property : PROPERTIES) {
            System.setProperty(property, base);
        }
        return base;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (Boolean.getBoolean(DOWN)) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = null;
        String type = "text/html; charset=gb2312";
        Matcher list = LIST.matcher(path);
        Matcher detail = DETAIL.matcher(path);
        if (list.matches() && data.getAsJsonObject("lists").has(list.group(1))) {
            body = listPage(list.group(1), Integer.parseInt(list.group(2)));
        } else if (detail.matches()) {
            body = detailPage(Integer.parseInt(detail.group(1)));
        } else if (path.equals("/plus/search.php")) {
            body = searchPage(query.get("keyword"), Integer.parseInt(query.getOrDefault("PageNo", "1")));
        } else if (path.equals("/api/more_doubantopic_list")) {
            body = topicsJson(page(query), size(query));
            type = "application/json; charset=utf-8";
        } else if (path.equals("/api/more_douban_topic_items")) {
            body = topicItemsJson(query.get("id"), page(query), size(query));
            type = "application/json; charset=utf-8";
        } else if (path.equals("/api/video")) {
            body = videoJson(query.get("videoId"));
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/img/")) {
            body = placeholderImage(path);
            type = "image/png";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    // the site reads its query in GB2312; plain ASCII decodes the same
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "GB2312"));
                }
            }
        }
        return query;
    }

    private static int page(Map<String, String> query) {
        return Integer.parseInt(query.getOrDefault("page", "1"));
    }

    private static int size(Map<String, String> query) {
        return Integer.parseInt(query.getOrDefault("pageSize", "10"));
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- film site ----

    private List<JsonObject> films(Predicate<JsonObject> test) {
        List<JsonObject> films = new ArrayList<>();
        for (JsonElement film : data.getAsJsonArray("films")) {
            if (test.test(film.getAsJsonObject())) {
                films.add(film.getAsJsonObject());
            }
        }
        return films;
    }

    private String detailUrl(JsonObject film) {
        String list = film.getAsJsonArray("lists").get(0).getAsString();
        return "/html/" + data.getAsJsonObject("lists").get(list).getAsString() + "/"
                + film.get("date").getAsString().replace("-", "") + "/" + film.get("id").getAsInt() + ".html";
    }

    private byte[] listPage(String listId, int page) {
        List<JsonObject> films = films(film -> film.getAsJsonArray("lists").contains(new JsonPrimitive(Integer.valueOf(listId))));
        String dir = "/html/" + data.getAsJsonObject("lists").get(listId).getAsString() + "/list_" + listId + "_";
        StringBuilder rows = new StringBuilder();
        for (JsonObject film : slice(films, page, PAGE_SIZE)) {
            rows.append(row("", film));
        }
        return html(rows + pager(number -> dir + number + ".html?", films.size(), page));
    }

    private byte[] searchPage(String keyword, int page) {
        String key = keyword == null ? "" : keyword.toLowerCase();
        List<JsonObject> films = films(film -> !key.isEmpty()
                && (film.get("title").getAsString().toLowerCase().contains(key)
                || film.get("translation").getAsString().toLowerCase().contains(key)));
        StringBuilder rows = new StringBuilder();
        for (JsonObject film : slice(films, page, PAGE_SIZE)) {
            rows.append(row("<a href=\"/html/gndy/index.html\">[电影]</a> ", film));
        }
        String link = "/plus/search.php?keyword=" + java.net.URLEncoder.encode(key, GB2312) + "&amp;PageNo=";
        return html(rows + pager(number -> link + number + "&amp;", films.size(), page));
    }

    private String row(String tag, JsonObject film) {
        return "<table width=\"100%\"><tr><td>" + tag + "<b><a href=\"" + detailUrl(film) + "\" class=\"ulink\">"
                + film.get("title").getAsString() + "</a></b></td></tr>\n<tr><td><font color=\"#8F8C89\">("
                + film.get("date").getAsString() + ")</font></td></tr></table>\n";
    }

    /** 首页/上一页 after the first page, 下一页/末页 before the last; 末页 carries the row count */
    private static String pager(IntFunction<String> link, int rows, int page) {
        int last = Math.max(1, (rows + PAGE_SIZE - 1) / PAGE_SIZE);
        StringBuilder pager = new StringBuilder("<div class=\"x\">");
        if (page > 1) {
            pager.append("<a href=\"").append(link.apply(1)).append("\">首页</a> ");
            pager.append("<a href=\"").append(link.apply(page - 1)).append("\">上一页</a> ");
        }
        if (page < last) {
            pager.append("<a href=\"").append(link.apply(page + 1)).append("\">下一页</a> ");
            pager.append("<a href=\"").append(link.apply(last)).append("TotalResult=").append(rows)
                    .append("&amp;PageNo=").append(last).append("\">末页</a>");
        }
        return pager + "</div>";
    }

    private static byte[] html(String content) {
        return ("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\"></head><body>\n"
                + "<div class=\"co_content8\"><ul>\n" + content + "\n</ul></div>\n</body></html>").getBytes(GB2312);
    }

    private byte[] detailPage(int id) {
        List<JsonObject> films = films(film -> film.get("id").getAsInt() == id);
        if (films.isEmpty()) {
            return null;
        }
        JsonObject film = films.get(0);
        String title = film.get("title").getAsString();
        String name = title.substring(title.indexOf('《') + 1, title.lastIndexOf('》'));
        String translation = film.get("translation").getAsString();
        String fields = field("译　　名", translation) + field("片　　名", name)
                + field("年　　代", film.get("date").getAsString().substring(0, 4)) + field("国　　家", film.get("country").getAsString())
                + field("类　　别", film.get("category").getAsString()) + field("语　　言", film.get("language").getAsString())
                + field("片　　长", film.get("length").getAsString()) + field("简　　介", "<br>" + film.get("description").getAsString());
        String links = "";
        for (String file : new String[]{translation + ".1080p.mkv", translation + ".720p.mp4"}) {
            String url = "ftp://127.0.0.1/[电影天堂]" + file;
            links += "<tr><td><a href=\"" + url + "\">" + url + "</a></td></tr>";
        }
        String page = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\"></head><body>\n"
                + "<div class=\"co_area2\"><div class=\"title_all\"><h1><font color=#07519a>" + title + "</font></h1></div>\n"
                + "<div class=\"co_content8\"><ul>\n发布时间：" + film.get("date").getAsString() + " &nbsp;\n"
                + "<table><tr><td><div id=\"Zoom\"><p><img src=\"" + base + "/img/cover/" + id + ".png\"><br>" + fields
                + "<img src=\"" + base + "/img/preview/" + id + ".png\"><br></p>\n<table>" + links + "</table></div></td></tr></table>\n"
                + "<a href=\"http://www.ygdy8.com/\">更多影片</a>\n</ul></div></div></body></html>";
        return page.getBytes(GB2312);
    }

    private static String field(String label, String value) {
        return "◎" + label + "　" + value + "<br>";
    }

    // ---- live API ----

    private List<JsonObject> items(String topicId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (topicId == null || item.get("topic").getAsString().equals(topicId)) {
                items.add(item);
            }
        }
        return items;
    }

    private JsonObject subject(JsonObject item, int index) {
        JsonObject subject = new JsonObject();
        subject.addProperty("id", item.get("id").getAsInt());
        subject.addProperty("movieId", item.get("movieId").getAsInt());
        subject.addProperty("name", item.get("name").getAsString());
        subject.addProperty("score", item.get("score").getAsDouble());
        subject.addProperty("doubanId", item.get("doubanId").getAsString());
        subject.addProperty("topicId", item.get("topic").getAsString());
        subject.addProperty("pid", item.get("topic").getAsString());
        subject.addProperty("index", index);
        subject.addProperty("img", base + "/img/live/" + item.get("movieId").getAsInt() + ".png");
        return subject;
    }

    private byte[] topicsJson(int page, int size) {
        List<JsonElement> topics = new ArrayList<>();
        data.getAsJsonArray("topics").forEach(topics::add);
        JsonArray body = new JsonArray();
        for (JsonElement element : slice(topics, page, size)) {
            JsonObject topic = element.getAsJsonObject().deepCopy();
            JsonArray subjects = new JsonArray();
            for (JsonObject item : slice(items(topic.get("id").getAsString()), 1, SUBJECTS_ON_INDEX)) {
                subjects.add(subject(item, subjects.size()));
            }
            topic.add("subjects", subjects);
            body.add(topic);
        }
        return json(body);
    }

    private boolean hasTopic(String topicId) {
        for (JsonElement topic : data.getAsJsonArray("topics")) {
            if (topic.getAsJsonObject().get("id").getAsString().equals(topicId)) {
                return true;
            }
        }
        return false;
    }

    private byte[] topicItemsJson(String topicId, int page, int size) {
        if (!hasTopic(topicId)) {
            return null;
        }
        JsonArray body = new JsonArray();
        int index = (page - 1) * size;
        for (JsonObject item : slice(items(topicId), page, size)) {
            body.add(subject(item, index++));
        }
        return json(body);
    }

    private byte[] videoJson(String videoId) {
        for (JsonObject item : items(null)) {
            if (item.get("movieId").getAsString().equals(videoId)) {
                JsonObject video = new JsonObject();
                video.addProperty("playerUrl", base + "/video/" + videoId + ".mp4");
                video.addProperty("videoName", item.get("name").getAsString());
                JsonArray videos = new JsonArray();
                videos.add(video);
                JsonObject body = new JsonObject();
                body.addProperty("img", base + "/img/live/" + videoId + ".png");
                body.add("videos", videos);
                return json(body);
            }
        }
        return null;
    }

    private static byte[] json(JsonElement body) {
        JsonObject answer = new JsonObject();
        answer.add("body", body);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** a solid block whose colour follows the path, so different images look different */
    private static byte[] placeholderImage(String path) throws IOException {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
