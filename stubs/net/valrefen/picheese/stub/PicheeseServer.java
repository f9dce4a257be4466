/*
 * Stand-in for the Picheese web service, which can't be had here. It runs on the loopback
 * interface and does the service's work in memory: it issues sessions for the api key (and for a
 * user's name and email), refuses requests without a session it issued (401), lists the photos
 * page by page, stores uploads and serves the photos' images and thumbnails.
 */
package net.valrefen.picheese.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Serves every request through the synchronized handle method, one at a time, against shared
 * in-memory state that the constructor and uploads fill. Titles and image bytes are kept as
 * parallel lists, so a photo's list index is the id used in its image URLs. Auth and image paths
 * are routed before the session check, so they work without an X-Session header, while listing and
 * uploading need a session id that auth returned. A page, limit or image id that is not a number
 * is answered with 400. start must run before stop, getRootUrl or list, since these read the
 * server it creates.
 */
public class PicheeseServer {

    private static final int THUMBNAIL_WIDTH = 150;
    private static final int THUMBNAIL_HEIGHT = 90;

    private final ObjectMapper mapper = new ObjectMapper();
    private final String apiKey;
    private final List<String> titles = new ArrayList<String>();
    private final List<byte[]> images = new ArrayList<byte[]>();
    private final Set<String> sessions = new HashSet<String>();
    private HttpServer server;

    /**
     * @param apiKey      the one key that sessions are issued for
     * @param photoFolder its image files, by name, are the first photos
     */
    public PicheeseServer(String apiKey, File photoFolder) throws IOException {
        this.apiKey = apiKey;
        File[] files = photoFolder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (ImageIO.read(file) != null) {
                titles.add(file.getName());
                images.add(Files.readAllBytes(file.toPath()));
            }
        }
    }

    /**
     * @param port the port to listen on, or 0 for any free one
     * @return the port it listens on
     */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String getRootUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (route.equals("POST /api/picheese/auth")) {
                auth(exchange, query);
            } else if (route.startsWith("GET /images/")) {
                image(exchange, route.substring("GET /images/".length()).split("/"));
            } else if (!sessions.contains(exchange.getRequestHeaders().getFirst("X-Session"))) {
                send(exchange, 401, null);
            } else if (route.equals("GET /api/picheese/photos")) {
                list(exchange, Integer.parseInt(query.get("page")), Integer.parseInt(query.get("limit")));
            } else if (route.equals("PUT /api/picheese/photos")) {
                upload(exchange, mapper.readValue(exchange.getRequestBody(), Map.class));
            } else {
                send(exchange, 404, null);
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, null);
        } finally {
            exchange.close();
        }
    }

    private void auth(HttpExchange exchange, Map<String, String> query) throws IOException {
        String userName = query.get("userName");
        String email = query.get("email");
        if (!apiKey.equals(query.get("key"))) {
            send(exchange, 401, null);
        } else if ((userName != null || email != null)
                && (userName == null || userName.isEmpty() || email == null || !email.contains("@"))) {
            send(exchange, 403, null);
        } else {
            String sessionId = UUID.randomUUID().toString();
            sessions.add(sessionId);
            Map<String, Object> session = new LinkedHashMap<String, Object>();
            session.put("sessionId", sessionId);
            session.put("userName", userName);
            send(exchange, 200, session);
        }
    }

    private void list(HttpExchange exchange, int page, int limit) throws IOException {
        if (page < 1 || limit < 1) {
            send(exchange, 400, null);
            return;
        }
        List<Object> entities = new ArrayList<Object>();
        for (int i = (page - 1) * limit; i < Math.min(page * limit, titles.size()); i++) {
            Map<String, Object> url = new LinkedHashMap<String, Object>();
            url.put("thumbnail", getRootUrl() + "/images/" + i + "/thumbnail");
            url.put("normal", getRootUrl() + "/images/" + i + "/normal");
            Map<String, Object> photo = new LinkedHashMap<String, Object>();
            photo.put("title", titles.get(i));
            photo.put("url", url);
            entities.add(photo);
        }
        Map<String, Object> collection = new LinkedHashMap<String, Object>();
        collection.put("currentPage", page);
        collection.put("pageLimit", limit);
        collection.put("totalResults", titles.size());
        collection.put("entities", entities);
        send(exchange, 200, collection);
    }

    private void upload(HttpExchange exchange, Map<?, ?> body) throws IOException {
        String title = (String) body.get("title");
        if (title == null || title.isEmpty()) {
            send(exchange, 400, null);
            return;
        }
        String image = (String) body.get("image");
        titles.add(title);
        images.add(image == null ? new byte[0] : Base64.getDecoder().decode(image));
        send(exchange, 201, null);
    }

    private void image(HttpExchange exchange, String[] idAndSize) throws IOException {
        int id = Integer.parseInt(idAndSize[0]);
        if (id < 0 || id >= images.size() || idAndSize.length != 2) {
            send(exchange, 404, null);
            return;
        }
        byte[] bytes = images.get(id);
        // Only a thumbnail needs the image decoded; an undecodable one is served as it is.
        BufferedImage image = idAndSize[1].equals("thumbnail") ? ImageIO.read(new ByteArrayInputStream(bytes)) : null;
        if (image != null) {
            BufferedImage thumbnail = new BufferedImage(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT, BufferedImage.TYPE_INT_RGB);
            thumbnail.createGraphics().drawImage(image, 0, 0, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(thumbnail, "png", out);
            bytes = out.toByteArray();
        }
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private void send(HttpExchange exchange, int status, Object json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] body = mapper.writeValueAsBytes(json);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                query.put(nameAndValue[0],
                        nameAndValue.length < 2 ? "" : URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
