// Stand-in for the app's backend server: HTTPS on the API and web ports, secure WebSocket push, uploads and static pages.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Object LOCK = new Object();
    static final List<HttpServer> servers = new ArrayList<>();
    static final List<ExecutorService> pools = new ArrayList<>();
    static Ws ws;
    static Path dir;
    static int apiPort;
    static CountDownLatch stopped = new CountDownLatch(1);

    static String host;
    static SSLContext tls;

    public static void main(String[] args) throws InterruptedException {
        start();
        stopped.await();
    }

    public static synchronized void start() {
        if (!servers.isEmpty()) return;
        host = System.getProperty("standin.host", "127.0.0.1");
        apiPort = Integer.getInteger("standin.port.api", 82);
        int webPort = Integer.getInteger("standin.port.web", 443), wsPort = Integer.getInteger("standin.port.ws", 8282);
        dir = Paths.get(System.getProperty("standin.dir", "target/standin"));
        try {
            Files.createDirectories(dir.resolve("uploads"));
            synchronized (LOCK) { Db.load(Paths.get(System.getProperty("standin.data", "stubs/server/data.json"))); }
            seedImages();
            tls = tls();
            for (int port : new LinkedHashSet<>(List.of(apiPort, webPort))) {
                HttpsServer s = HttpsServer.create(new InetSocketAddress(host, port), 0);
                s.setHttpsConfigurator(new HttpsConfigurator(tls));
                s.createContext("/", StandInServer::handle);
                ExecutorService pool = Executors.newFixedThreadPool(8);
                s.setExecutor(pool);
                s.start();
                servers.add(s);
                pools.add(pool);
            }
        } catch (IOException e) {
            stop();
            throw new UncheckedIOException(e);
        }
        ws = new Ws(wsPort);
        ws.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        ws.start();
        try { ws.started.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        stopped = new CountDownLatch(1);
        System.out.println("stand-in server: https://" + host + ":" + apiPort + " and :" + webPort
                + ", wss://" + host + ":" + wsPort + "/?token=..., SMS codes in " + dir.resolve("sms.txt"));
    }

    /**
     * The server's TLS key: <standin.dir>/tls.p12 (password "standin"), made with the JDK's keytool
     * when it is missing, for every host name in the hosts file (-Djdk.net.hosts.file, else
     * stubs/hosts). Clients trust it as their trust store (-Djavax.net.ssl.trustStore=that file).
     */
    static SSLContext tls() throws IOException {
        Path store = dir.resolve("tls.p12");
        char[] password = "standin".toCharArray();
        try {
            if (!Files.exists(store)) {
                StringBuilder names = new StringBuilder("SAN=dns:localhost");
                for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file", "stubs/hosts")))) {
                    String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
                    for (int i = 1; i < words.length; i++) if (!words[i].equals("localhost")) names.append(",dns:").append(words[i].toLowerCase(Locale.ROOT));
                }
                Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", "standin",
                        "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=stand-in server", "-ext", names.toString()).inheritIO().start();
                if (p.waitFor() != 0) throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store.toFile())) { keys.load(in, password); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        for (ExecutorService p : pools) p.shutdownNow();
        servers.clear();
        pools.clear();
        if (ws != null) {
            // Closed here while the selector runs: ws.stop closes open sockets only after marking
            // itself closed, and its selector may end meanwhile (ClosedSelectorException).
            for (WebSocket c : ws.getConnections()) c.close(1001);
            try { ws.stop(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            ws = null;
        }
        stopped.countDown();
    }

    // ---- HTTP ----
    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                Path f = dir.resolve("uploads").resolve(path.substring(9)).normalize();
                if (!f.startsWith(dir.resolve("uploads")) || !Files.isRegularFile(f)) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String n = f.toString().toLowerCase();
                    send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg", Files.readAllBytes(f));
                }
            } else if (path.equals("/user.html") || path.equals("/secret.html")) {
                String t = path.equals("/user.html") ? "服务协议" : "隐私政策";
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                        + "<title>" + t + "</title></head><body><h3>" + t + "</h3><p>本页面由测试服务器提供，仅用于开发与测试。</p>"
                        + "<button onclick=\"window.common&&common.back()\">返回</button></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                Req r = parse(ex);
                String ok = path.startsWith("/v1/") || path.equals("/v2/historic_amount") || path.equals("/admin/file/uploadpictureapp") ? "1" : "200";
                JsonObject env;
                synchronized (LOCK) { env = Api.dispatch(path, r, ok); }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject env = Db.o("status", "500", "message", "服务器错误: " + e, "data", null);
            try { send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    /** One uploaded file of a multipart request. */
    record Part(String name, byte[] bytes) { }

    /** Query string and body (form, multipart or JSON) merged into one parameter map. */
    static final class Req {
        final Map<String, List<String>> p = new LinkedHashMap<>();
        final Map<String, List<Part>> files = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        Headers headers;
        JsonObject user, session;
        String msg = "操作成功";

        void add(String k, String v) { p.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

        String s(String k) {
            List<String> v = p.containsKey(k) ? p.get(k) : p.get(k + "[]");
            return v == null || v.isEmpty() ? "" : v.get(0).trim();
        }

        /** Repeated keys, "k[]" keys, comma-joined or bracketed values: all become one list. */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            for (String key : List.of(k, k + "[]"))
                for (String v : p.getOrDefault(key, List.of()))
                    for (String x : v.replaceAll("[\\[\\]\"\\s]", "").split(","))
                        if (!x.isEmpty()) out.add(x);
            return out;
        }

        int page() { return Math.max(1, (int) Db.num(s("page").isEmpty() ? "1" : s("page"))); }

        String token() {
            String t = s("token");
            if (t.isEmpty() && headers.getFirst("token") != null) t = headers.getFirst("token");
            return t;
        }

        Part file() {
            for (List<Part> l : files.values()) if (!l.isEmpty()) return l.get(0);
            return null;
        }
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.headers = ex.getRequestHeaders();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = r.headers.getFirst("Content-Type") == null ? "" : r.headers.getFirst("Content-Type");
        Matcher bm = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(ct);
        if (ct.toLowerCase().startsWith("multipart/") && bm.find()) {
            multipart(r, body, bm.group(1) != null ? bm.group(1) : bm.group(2));
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (ct.contains("json") || text.startsWith("{")) {
                r.json = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) r.add(e.getKey(), x.isJsonPrimitive() ? x.getAsString() : x.toString());
                    else if (!v.isJsonNull()) r.add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else {
                form(r, text);
            }
        }
        return r;
    }

    static void form(Req r, String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            r.add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void multipart(Req r, byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            if (pos + delim.length + 2 > b.length || b[pos + delim.length] == '-') break;
            int start = pos + delim.length + 2, next = indexOf(b, delim, start);
            if (next < 0) break;
            int h = indexOf(b, sep, start);
            if (h > 0 && h < next) {
                String head = new String(b, start, h - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(b, h + 4, Math.max(h + 4, next - 2));
                Matcher n = Pattern.compile("(?i)(?<![a-z])name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
                String name = n.find() ? n.group(1) : "";
                if (f.find()) r.files.computeIfAbsent(name, x -> new ArrayList<>()).add(new Part(f.group(1), content));
                else r.add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int k = 0; k < pat.length; k++) if (b[i + k] != pat[k]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- files ----
    /** Stores an upload under <standin.dir>/uploads/yyyyMMdd/ and gives its path "/uploads/...". */
    static String store(Part part) throws IOException {
        String ext = part.name().replaceAll("^.*\\.", "").toLowerCase();
        if (!ext.matches("[a-z0-9]{1,5}") || ext.equals(part.name().toLowerCase())) ext = "jpg";
        String rel = LocalDate.now().toString().replace("-", "") + "/" + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + "." + ext;
        Path f = dir.resolve("uploads").resolve(rel);
        Files.createDirectories(f.getParent());
        Files.write(f, part.bytes());
        return "/uploads/" + rel;
    }

    static String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : "https://api.example:" + apiPort + path;
    }

    /** Draws a small placeholder for every /uploads/seed/ image the data file names, if it is not there yet. */
    static void seedImages() throws IOException {
        Matcher m = Pattern.compile("/uploads/seed/[A-Za-z0-9_.-]+").matcher(Db.db.toString());
        int i = 0;
        while (m.find()) {
            Path f = dir.resolve(m.group().substring(1));
            if (Files.exists(f)) continue;
            Files.createDirectories(f.getParent());
            BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((i++ * 0.17f) % 1, 0.35f, 0.95f));
            g.fillRect(0, 0, 160, 100);
            g.setColor(Color.DARK_GRAY);
            g.drawRect(10, 10, 139, 79);
            g.dispose();
            ImageIO.write(img, "jpg", f.toFile());
        }
    }

    static void sms(String mobile, String code) {
        System.out.println("SMS " + mobile + " " + code);
        try {
            Files.writeString(dir.resolve("sms.txt"), mobile + " " + code + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- WebSocket ----
    /** Sends {"event":"orderTotal"} to every connection whose session belongs to one of these users. */
    static void push(Collection<String> userIds) {
        Ws w = ws;
        if (w == null) return;
        for (WebSocket c : w.getConnections()) {
            JsonObject s = Db.sessions.get((String) c.getAttachment());
            if (s != null && userIds.contains(Db.s(s, "user")) && c.isOpen()) c.send("{\"event\":\"orderTotal\"}");
        }
    }

    /** Closes the sockets opened with a token that has just logged out. */
    static void closeToken(String token) {
        Ws w = ws;
        if (w != null) for (WebSocket c : w.getConnections()) if (token.equals(c.getAttachment())) c.close(1000, "logout");
    }

    static final class Ws extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Ws(int port) {
            super(new InetSocketAddress(host, port));
            setReuseAddr(true);
        }

        @Override public void onOpen(WebSocket c, ClientHandshake h) {
            Req q = new Req();
            String rd = h.getResourceDescriptor();
            form(q, rd.contains("?") ? rd.substring(rd.indexOf('?') + 1) : "");
            boolean known;
            synchronized (LOCK) { known = Db.sessions.containsKey(q.s("token")); }
            if (!known) { c.close(1008, "请登录"); return; }
            c.setAttachment(q.s("token"));
        }

        @Override public void onMessage(WebSocket c, String m) {
            if (m.trim().equalsIgnoreCase("ping")) c.send("pong");
        }

        @Override public void onClose(WebSocket c, int code, String reason, boolean remote) { }

        @Override public void onError(WebSocket c, Exception e) {
            if (c == null) { System.err.println("stand-in WebSocket: " + e); started.countDown(); }
        }

        @Override public void onStart() { started.countDown(); }
    }
}
