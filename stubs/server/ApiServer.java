// Stand-in for the app's backend server (an in-memory HTTP server used by tests and the start command), not the real server.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves a small JSON API over HTTP on a random loopback port, keeping users, redeem and work
 * history, and game sessions in memory. Each response, failed or not, is sent with status 200 and
 * an error flag, and requests are handled one at a time because handle is synchronized.
 */
public class ApiServer {
    public String notice = "Welcome", reward = "Earn 100 points a day", terms = "Play fair.", about = "A rewards app.";
    public String howTo = "https://example.org/how-to", telegram = "https://t.me/admin";
    public String posts = b64("https://example.org/posts"), slot = b64("unity-game-1");
    public int dailyPoint = 50, target = 3, bonusCpc = 75, cpc = 10;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Game> games = new HashMap<>();
    private final Random rnd = new Random();
    private HttpServer http;

    static class Item {
        String number, point, date, method;
        int status;
        Item(String n, int p, String m, int s) { number = n; point = "" + p; date = today(); method = m; status = s; }
    }

    static class User {
        int id, point;
        String email, password, fname, token, lastDaily;
        List<Item> redeems = new ArrayList<>(), work = new ArrayList<>();
    }

    static class Game {
        User user;
        int target, bonus, claims;
        boolean bonusDone;
    }

    static String b64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    static String today() { return LocalDate.now().toString(); }

    public String start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() { if (http != null) http.stop(0); }

    public synchronized int addUser(String email, String password, String fname) {
        for (User u : users.values()) if (u.email.equals(email)) return -1;
        User u = new User();
        u.id = users.size() + 1;
        u.email = email; u.password = password; u.fname = fname;
        u.token = UUID.randomUUID().toString().replace("-", "");
        users.put(u.id, u);
        return u.id;
    }

    public synchronized int points(int id) { return users.get(id).point; }

    public synchronized void markPaid(int id, int index) { users.get(id).redeems.get(index).status = 1; }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String body;
        try {
            Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod()))
                try (Scanner s = new Scanner(ex.getRequestBody(), "UTF-8")) { q.putAll(parse(s.useDelimiter("\\A").hasNext() ? s.next() : "")); }
            body = route(ex.getRequestURI().getPath(), q).put("error", false).toString();
        } catch (Exception e) {
            body = "{\"error\":true,\"message\":" + JSONObject.quote(e.getMessage() == null ? "Bad request" : e.getMessage()) + "}";
        }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            m.put(dec(i < 0 ? part : part.substring(0, i)), i < 0 ? "" : dec(part.substring(i + 1)));
        }
        return m;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static RuntimeException fail(String msg) { return new RuntimeException(msg); }

    private static String p(Map<String, String> q, String k) {
        String v = q.get(k);
        if (v == null) throw fail("Missing parameter: " + k);
        return v;
    }

    private static Integer num(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private User user(Map<String, String> q) {
        User u = users.get(num(p(q, "id")));
        if (u == null) throw fail("Unknown user");
        return u;
    }

    private Game game(Map<String, String> q) {
        Game g = games.get(num(p(q, "token")));
        if (g == null) throw fail("Unknown game token");
        return g;
    }

    private static void earn(User u, int pts, String method) {
        u.point += pts;
        u.work.add(new Item("", pts, method, 1));
    }

    private static JSONObject items(List<Item> list, boolean paidOnly) throws Exception {
        JSONArray a = new JSONArray();
        for (Item it : list) if (!paidOnly || it.status == 1)
            a.put(new JSONObject().put("number", it.number).put("point", it.point).put("date", it.date)
                    .put("method", it.method).put("status", it.status));
        return new JSONObject().put("items", a);
    }

    private JSONObject route(String path, Map<String, String> q) throws Exception {
        JSONObject r = new JSONObject();
        switch (path) {
            case "/service/v1/fop.php":
                return r.put("posts", posts).put("slot", slot);
            case "/service/v1/register.php": {
                String email = p(q, "email"), pw = p(q, "password"), fname = p(q, "fname");
                if (p(q, "refer").trim().isEmpty()) throw fail("Refer code is required");
                if (addUser(email, pw, fname) < 0) throw fail("Email already exists");
                return r.put("message", "Account created successfully");
            }
            case "/service/v1/userLogin.php": {
                String email = p(q, "email"), pw = p(q, "password");
                for (User u : users.values())
                    if (u.email.equals(email) && u.password.equals(pw))
                        return r.put("id", u.id).put("fname", u.fname).put("email", u.email).put("message", "Login successful");
                throw fail("Invalid email or password");
            }
            case "/service/v1/app-api.php": {
                String c = p(q, "column");
                String v = c.equals("notice") ? notice : c.equals("reward") ? reward
                        : c.equals("terms") ? terms : c.equals("about") ? about : null;
                if (v == null) throw fail("Unknown column: " + c);
                return r.put(c, v);
            }
            case "/service/v1/user_data.php": {
                User u = user(q);
                JSONObject d = new JSONObject().put("fname", u.fname).put("point", u.point).put("token", u.token)
                        .put("daily_ckp_point", dailyPoint).put("refer_code", 1000 + u.id)
                        .put("how_to", howTo).put("telegram", telegram);
                return r.put("datas", new JSONArray().put(d));
            }
            case "/service/v1/user_balance.php":
                return r.put("balance", user(q).point);
            case "/rewards/v1/daily_checkup.php": {
                User u = user(q);
                if (!u.token.equals(p(q, "hashs"))) throw fail("Invalid token");
                if (today().equals(u.lastDaily)) throw fail("Daily checkup already done today");
                u.lastDaily = today();
                earn(u, dailyPoint, "Daily Checkup");
                return r.put("message", "Daily checkup points added");
            }
            case "/rewards/v1/spin_start.php": {
                Game g = new Game();
                g.user = user(q);
                g.target = target;
                g.bonus = bonusCpc;
                int t;
                do t = 100000 + rnd.nextInt(900000); while (games.containsKey(t));
                games.put(t, g);
                return r.put("target", g.target).put("bonus_cpc", g.bonus).put("cpc", cpc).put("token", t);
            }
            case "/rewards/v1/watch_instant_claim.php": {
                Game g = game(q);
                Integer pts = num(p(q, "points"));
                if (pts == null) throw fail("Invalid points");
                g.claims++;
                earn(g.user, pts, "Watch");
                return r.put("message", "Points added");
            }
            case "/rewards/v1/watch_bonus_claim.php": {
                Game g = game(q);
                if (g.bonusDone) throw fail("Bonus already claimed");
                if (g.claims < g.target) throw fail("Target not reached yet");
                g.bonusDone = true;
                earn(g.user, g.bonus, "Bonus");
                return r.put("message", "Bonus points added");
            }
            case "/service/v1/redeem.php": {
                User u = user(q);
                String number = p(q, "number"), method = p(q, "method");
                Integer pts = num(p(q, "point"));
                if (pts == null || pts <= 0) throw fail("Invalid point");
                if (pts > u.point) throw fail("Not enough points");
                u.point -= pts;
                u.redeems.add(new Item(number, pts, method, 0));
                return r.put("message", "Redeem request submitted");
            }
            case "/service/v1/history/user-history.php":
                return items(user(q).redeems, false);
            case "/service/v1/history/history-paid.php":
                return items(user(q).redeems, true);
            case "/service/v1/history/work-history.php":
                return items(user(q).work, false);
            default:
                throw fail("Unknown path: " + path);
        }
    }
}
