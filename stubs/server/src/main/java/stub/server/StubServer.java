// Stands in for the product's backend: the replacement server's HTTP and WebSocket endpoints (not the real server).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.websocket.WsContext;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * 启动：{@code start(port)}（0 = 任一空闲端口）返回实际端口，{@code stop()} 停止；只监听 127.0.0.1。
 * 命令行：{@code --port 8084}。数据文件：系统属性 stub.data，否则 ./data.json，否则 ./stubs/server/data.json。
 */
public final class StubServer {

    private static final String B = "/userApi/biz/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern IMG = Pattern.compile("([0-9A-Fa-f]{6})-(\\d{1,4})x(\\d{1,4})\\.png");
    private static final Map<String, Set<WsContext>> SOCKETS = new ConcurrentHashMap<>();
    private static Javalin app;
    private static Store store;

    private interface Api {
        Object call(Context ctx, Store.Account account);
    }

    public static void main(String[] args) throws Exception {
        int port = 8084;
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        int bound = start(port);
        System.out.println("Stand-in for the product's backend: http://127.0.0.1:" + bound + "/");
        Thread.currentThread().join();
    }

    public static synchronized int start(int port) {
        stop();
        try {
            store = new Store(dataFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Javalin j = Javalin.create(c -> {
            c.showJavalinBanner = false;
            c.startupWatcherEnabled = false;
            c.http.disableCompression();
            c.jetty.modifyWebSocketServletFactory(f -> f.setIdleTimeout(Duration.ofHours(1)));
        });
        routes(j);
        app = j.start("127.0.0.1", port);
        return app.port();
    }

    public static synchronized void stop() {
        if (app != null) app.stop();
        app = null;
        SOCKETS.clear();
    }

    private static Path dataFile() {
        String p = System.getProperty("stub.data");
        if (p != null) return Path.of(p);
        return Files.exists(Path.of("data.json")) ? Path.of("data.json") : Path.of("stubs/server/data.json");
    }

    private static void routes(Javalin j) {
        Store s = store;
        // 账号：不需要 token
        post(j, "account/accountLogin", false, (c, a) -> s.login(p(c, "phone"), p(c, "password")));
        post(j, "account/phoneCodeLogin", false, (c, a) -> s.codeLogin(p(c, "phone"), p(c, "code")));
        get(j, "account/getPhoneCode", false, (c, a) -> s.sendCode(c.queryParam("phone")));
        post(j, "account/phoneCodeResetPwd", false, (c, a) -> s.resetPwd(p(c, "phone"), p(c, "code"), p(c, "password")));
        get(j, "account/getServiceAgreement", false, (c, a) -> s.url("stub/doc/agreement.html"));
        get(j, "account/getPrivacyPolicy", false, (c, a) -> s.url("stub/doc/privacy.html"));
        // 其余都要 token
        get(j, "appUpdate/checkAppUpdate/Android", true, (c, a) -> {
            JsonObject v = s.seed.version.deepCopy();
            if (v.has("downloadUrl")) v.addProperty("downloadUrl", s.url(Store.str(v, "downloadUrl")));
            return v;
        });
        get(j, "user/accountInfo", true, (c, a) -> s.accountVO(a));
        get(j, "user/companyInfo", true, (c, a) -> s.company(a));
        get(j, "user/networkType", true, (c, a) -> a.networkType);
        get(j, "user/aboutUs", true, (c, a) -> s.url("stub/doc/about.html"));
        post(j, "user/changePwd", true, (c, a) -> s.changePwd(a, p(c, "oldPassword"), p(c, "newPassword")));
        post(j, "user/logout", true, (c, a) -> {
            s.logout(c.header("webToken"));
            return Store.m();
        });
        get(j, "index/adList", true, (c, a) -> s.seed.ads.stream().map(u -> Store.m("url", s.url(u))).toList());
        get(j, "index/indexList", true, (c, a) -> s.indexList(a));
        get(j, "index/userCatcherList/{id}", true, (c, a) -> s.catcherList(a, c.pathParam("id")));
        get(j, "index/userList", true, (c, a) -> s.userAndCatchers(a));
        get(j, "index/pocketList/{id}", true, (c, a) -> s.pocketEntity(s.own(a, c.pathParam("id"), "catcher").pockets, "pocket", true));
        get(j, "index/valveList/{id}", true, (c, a) -> s.pocketEntity(s.own(a, c.pathParam("id"), "pocket").valves, "valve", true));
        get(j, "message/userList", true, (c, a) -> s.users(a));
        get(j, "message/abnormalityType", true, (c, a) -> s.types());
        get(j, "message/catcherList", true, (c, a) -> s.idNames(a, null));
        get(j, "message/catcherList/{id}", true, (c, a) -> s.idNames(a, c.pathParam("id")));
        get(j, "message/pocketList/{id}", true, (c, a) -> s.pocketNames(a, c.pathParam("id")));
        get(j, "message/messageList", true, (c, a) -> {
            Map<String, String> q = new HashMap<>();
            c.queryParamMap().forEach((k, v) -> q.put(k, v.isEmpty() ? "" : v.get(0)));
            return s.messageList(a, q);
        });
        get(j, "message/messageDetail/{id}", true, (c, a) -> s.messageDetail(a, c.pathParam("id")));
        post(j, "message/setAllRead", true, (c, a) -> {
            s.setAllRead(a);
            return Store.m();
        });
        get(j, "detection/catcherList", true, (c, a) -> s.catcherList(a, null));
        get(j, "detection/catcherDetectionData/{id}", true, (c, a) -> s.catcher(s.own(a, c.pathParam("id"), "catcher")));
        get(j, "detection/pocketList/{id}", true, (c, a) -> s.pocketEntity(s.own(a, c.pathParam("id"), "catcher").pockets, "pocket", false));
        get(j, "detection/valveList/{id}", true, (c, a) -> s.pocketEntity(s.own(a, c.pathParam("id"), "pocket").valves, "valve", false));
        get(j, "detection/messageList/{id}", true, (c, a) -> s.deviceMessages(a, s.own(a, c.pathParam("id"), "catcher"), 5));
        post(j, "detection/tendencyQuery", true, (c, a) -> s.trend(a, body(c)));
        post(j, "detection/valveDetectionQuery", true, (c, a) -> s.monitor(a, body(c)));
        post(j, "detection/squirtAnalysis", true, (c, a) -> s.squirt(a, p(c, "dateType"), p(c, "deviceId")));

        // 只有替身才有：设备上报、短信验证码、发布版本、图片、安装包、文档页
        j.post("/stub/reading", c -> run(c, false, (x, a) -> {
            JsonObject frame = JsonParser.parseString(x.body()).getAsJsonObject();
            Store.Device catcher = s.reading(frame);
            String text = GSON.toJson(frame);
            for (WsContext ws : SOCKETS.getOrDefault(catcher.id, Set.of())) {
                if (ws.session.isOpen()) ws.send(text);
            }
            return Store.m();
        }));
        j.get("/stub/smsCode", c -> run(c, false, (x, a) -> s.lastCode(x.queryParam("phone"))));
        j.post("/stub/version", c -> run(c, false, (x, a) -> {
            s.seed.version = JsonParser.parseString(x.body()).getAsJsonObject();
            return Store.m();
        }));
        // Instead of stored pictures, the stub draws a solid PNG from the file name alone:
        // "ff0000-20x10.png" gives a 20 by 10 red image, and any name not matching IMG gets 404. A
        // width or height of 0 passes the pattern, but BufferedImage rejects it.
        j.get("/stub/img/{file}", c -> {
            Matcher m = IMG.matcher(c.pathParam("file"));
            if (!m.matches()) {
                c.status(404);
                return;
            }
            BufferedImage img = new BufferedImage(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Integer.parseInt(m.group(1), 16)));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            c.contentType("image/png").result(out.toByteArray());
        });
        j.get("/stub/download/{file}", c -> {
            // The download body is 64 KiB from a Random seeded with 1, so every file name gets the
            // same bytes. The content type names an Android package, but the bytes are not one.
            byte[] apk = new byte[64 * 1024];
            new Random(1).nextBytes(apk);
            c.contentType("application/vnd.android.package-archive");
            c.header("Content-Length", String.valueOf(apk.length));
            c.result(apk);
        });
        j.get("/stub/doc/{name}", c -> {
            Store.Doc d = s.seed.documents.get(c.pathParam("name").replace(".html", ""));
            if (d == null) {
                c.status(404);
                return;
            }
            c.contentType("text/html; charset=utf-8").result("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + d.title + "</title></head><body><h3>"
                    + d.title + "</h3>" + d.body + "</body></html>");
        });

        // 实时数据：websocket/{catcherId}，header webToken
        j.ws("/websocket/{catcherId}", ws -> {
            ws.onConnect(c -> {
                String id = c.pathParam("catcherId");
                boolean ok;
                synchronized (s) {
                    Store.Account a = s.account(c.header("webToken"));
                    ok = a != null && s.ownsCatcher(a, id);
                }
                if (ok) SOCKETS.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(c);
                else c.closeSession(1008, "-1");
            });
            ws.onClose(c -> SOCKETS.getOrDefault(c.pathParam("catcherId"), Set.of()).remove(c));
        });
    }

    private static void get(Javalin j, String path, boolean auth, Api api) {
        j.get(B + path, c -> run(c, auth, api));
    }

    private static void post(Javalin j, String path, boolean auth, Api api) {
        j.post(B + path, c -> run(c, auth, api));
    }

    private static void run(Context c, boolean auth, Api api) {
        Store s = store;
        synchronized (s) {
            // Links the stub hands out through s.url are built from the request's Host header, so
            // they point back at whichever address the client used.
            s.base = "http://" + (c.host() != null ? c.host() : "127.0.0.1:" + app.port()) + "/";
            Store.Account a = s.account(c.header("webToken"));
            if (auth && a == null) {
                // A missing or expired token still gets an HTTP 200, because Javalin's default
                // status is never changed here; the failure shows only as code "-1" in the JSON
                // body.
                reply(c, "-1", "登录已失效，请重新登录", null);
                return;
            }
            try {
                reply(c, "200", "操作成功", api.call(c, a));
            } catch (Store.Fail f) {
                reply(c, f.code, f.getMessage(), null);
            }
        }
    }

    private static void reply(Context c, String code, String msg, Object data) {
        c.contentType("application/json; charset=utf-8").result(GSON.toJson(Store.m("code", code, "msg", msg, "data", data)));
    }

    private static JsonObject bodyJson(Context c) {
        JsonElement e = c.body().isBlank() ? null : JsonParser.parseString(c.body());
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String p(Context c, String key) {
        return Store.str(bodyJson(c), key);
    }

    private static Map<String, String> body(Context c) {
        Map<String, String> m = new HashMap<>();
        bodyJson(c).keySet().forEach(k -> m.put(k, p(c, k)));
        return m;
    }
}
