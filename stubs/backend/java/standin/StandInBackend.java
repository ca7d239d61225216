/*
 * Stand-in for the app's PHP back end, for tests and local runs only. It is NOT the real service.
 * It keeps users, OTPs, balances, games, bazar lists, star time slots, tokens and bets in memory,
 * seeded from the classpath resource /standin/seed.json, and listens on 127.0.0.1 only.
 * Every X.php answers at both /X.php and /user/X.php (any Host), always HTTP 200 with a JSON body
 * whose values are strings and whose objects all carry "status" and "message" (bid replies also "mesg").
 * Uses only the JDK's com.sun.net.httpserver and Gson.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInBackend {

    private static final String PROP = "ralraria.base_url";
    private static final Gson GSON = new Gson();
    private static final Pattern PATH = Pattern.compile("^/(?:user/)?([A-Za-z0-9_]+)\\.php$");
    private static final Pattern DIGITS = Pattern.compile("\\d+");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.ENGLISH);

    private static final String[] LOGIN_KEYS = {"user_id", "fullname", "mobile", "password", "role", "email"};
    private static final String[] PROFILE_KEYS = {"fullname", "mobile", "email", "uniqueid", "phonepe", "googlepay",
            "paytm", "account_no", "branch", "ifsccode", "bank_name"};
    private static final String[] GAME_KEYS = {"game_id", "game_name", "open_time", "close_time", "result",
            "fildonoff", "time", "game_status", "opentime_status"};
    private static final String[] BAZAR_KEYS = {"game_id", "game_name", "open_time", "close_time", "result", "time",
            "opentime_status", "time_slot", "time_status"};
    private static final String[] HISTORY_KEYS = {"game_name", "game_type", "date", "number", "point", "balancegame", "session"};

    /** Bet endpoint -> bet type name recorded in the game history. */
    private static final Map<String, String> BET_TYPES = new LinkedHashMap<>();
    private static final List<String> KING_BETS = Arrays.asList("save_first_digit", "save_second_digit", "save_king_jodi_digit");

    static {
        String[][] table = {
                {"save_single_digit", "Single Digit"}, {"save_first_digit", "First Digit"},
                {"save_second_digit", "Second Digit"}, {"save_jodi_digit", "Jodi Digit"},
                {"save_king_jodi_digit", "Jodi Digit"}, {"save_single_pana", "Single Patti"},
                {"save_double_pana", "Double Patti"}, {"save_tripal_pana", "Triple Patti"},
                {"save_half_sangam", "Half Sangam"}, {"save_full_sangam", "Full Sangam"},
                {"save_sp", "Single Ank SP"}, {"save_dp", "Single Ank DP"}, {"save_spmotor", "SP Motor"},
                {"save_dpmotor", "DP Motor"}, {"save_family_jodi", "Family Jodi"}, {"save_red_jodi", "Red Jodi"},
                {"save_red_family", "Red Family Jodi"}, {"save_cycle_family", "Cycle Patti"},
                {"save_family_panel", "Family Panel"}};
        List<String> starred = Arrays.asList("save_single_digit", "save_single_pana", "save_double_pana",
                "save_tripal_pana", "save_sp", "save_dp", "save_spmotor", "save_dpmotor", "save_cycle_family",
                "save_family_panel");
        for (String[] row : table) {
            BET_TYPES.put(row[0], row[1]);
            if (starred.contains(row[0])) BET_TYPES.put(row[0] + "_star", row[1]);
        }
    }

    private static String ownUrl;

    /** The seed file's shape. */
    private static final class Seed {
        Map<String, String> settings;
        List<Map<String, String>> users, games, king_games, star_games;
        Map<String, List<Map<String, String>>> star_slots;
    }

    private final Map<String, String> settings;
    private final List<Map<String, String>> users, games, kingGames, starGames;
    private final Map<String, List<Map<String, String>>> starSlots;
    private final List<Map<String, String>> bets = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Random random = new SecureRandom();
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();

    private StandInBackend(Seed seed) {
        settings = seed.settings != null ? seed.settings : new HashMap<>();
        users = list(seed.users);
        games = list(seed.games);
        kingGames = list(seed.king_games);
        starGames = list(seed.star_games);
        starSlots = seed.star_slots != null ? seed.star_slots : new HashMap<>();
        routes();
    }

    // ---------------------------------------------------------------- start-up

    /** Starts the stand-in once per JVM (ephemeral port), sets ralraria.base_url and returns it. */
    public static synchronized String ensureStarted() {
        if (ownUrl != null) return ownUrl;
        String prop = System.getProperty(PROP);
        if (prop != null && answers(prop)) return prop;   // started by a copy of this class in another classloader
        ownUrl = start(0);
        System.setProperty(PROP, ownUrl);
        return ownUrl;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089));
        Thread.currentThread().join();
    }

    private static String start(int port) {
        try (InputStream in = StandInBackend.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) throw new IllegalStateException("classpath resource /standin/seed.json not found");
            StandInBackend backend = new StandInBackend(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-backend");
                t.setDaemon(true);
                return t;
            }));
            Thread starter = new Thread(server::start, "standin-start");   // its dispatcher thread inherits daemon,
            starter.setDaemon(true);                                       // so a test JVM can exit
            starter.start();
            starter.join();
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in back end failed to start", e);
        }
    }

    private static boolean answers(String base) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + "new_update.php").openConnection(Proxy.NO_PROXY);
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            try (InputStream in = c.getInputStream()) {
                return c.getResponseCode() == 200 && new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"version\"");
            } finally {
                c.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        Object reply;
        try {
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
            Matcher m = PATH.matcher(ex.getRequestURI().getPath());
            Function<Map<String, String>, Object> route = m.matches() ? routes.get(m.group(1)) : null;
            reply = route != null ? route.apply(form) : obj("status", "0", "message", "Unknown endpoint");
        } catch (RuntimeException e) {
            reply = obj("status", "0", "message", "Stand-in error: " + e);
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Tolerant x-www-form-urlencoded / query parser: empty parts (e.g. "?&a=1") are skipped. */
    private static void parseForm(String text, Map<String, String> into) {
        if (text == null) return;
        for (String part : text.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            into.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        routes.put("login", f -> {
            Map<String, String> u = userByMobile(f.get("username"));
            boolean ok = u != null && u.get("password").equals(f.get("password"));
            return pick(ok ? u : null, ok ? "1" : "0", ok ? "Login Successfully" : "Wrong Mobile/Password", LOGIN_KEYS);
        });
        routes.put("chkmobile_number", f -> blank(f.get("mobile")) ? obj("status", "0", "message", "Please enter Mobile")
                : userByMobile(f.get("mobile")) != null ? obj("status", "1", "message", "Mobile number is registered")
                : obj("status", "0", "message", "Mobile number is not registered"));
        routes.put("chk_otp", f -> issueOtp(f.get("mobile"), false));
        routes.put("resend", f -> issueOtp(f.get("mobile"), false));
        routes.put("forgetpass", f -> issueOtp(f.get("mobile"), true));
        routes.put("register1", this::register);
        routes.put("changepass", f -> {
            Map<String, String> u = user(f);
            if (u == null) return obj("status", "0", "message", missingUser(f));
            if (blank(f.get("new_pass"))) return obj("status", "0", "message", "Please enter the new password");
            if (!u.get("password").equals(f.get("userpassword"))) return obj("status", "0", "message", "Old password is incorrect");
            u.put("password", f.get("new_pass"));
            return obj("status", "1", "message", "Password changed successfully");
        });
        routes.put("updatepassword", f -> {
            Map<String, String> u = userByMobile(f.get("mobile"));
            if (u == null) return obj("status", "0", "message", "Mobile number is not registered");
            if (blank(f.get("password"))) return obj("status", "0", "message", "Please enter the new password");
            u.put("password", f.get("password"));
            otps.remove(u.get("mobile"));
            return obj("status", "1", "message", "Password updated successfully");
        });
        routes.put("save_token", f -> {
            Map<String, String> u = user(f);
            if (u == null) return obj("status", "0", "message", missingUser(f));
            tokens.put(u.get("user_id"), nz(f.get("token")));
            return obj("status", "1", "message", "Token saved");
        });
        routes.put("user_balance", f -> {
            Map<String, String> u = user(f);
            return u == null ? obj("status", "0", "message", missingUser(f), "balance", "0")
                    : obj("status", "1", "message", "Balance", "balance", u.get("balance"));
        });
        routes.put("user_profile", f -> {
            Map<String, String> u = user(f);
            return pick(u, u != null ? "1" : "0", u != null ? "Profile" : missingUser(f), PROFILE_KEYS);
        });
        routes.put("update_user_profile", f -> {
            Map<String, String> u = user(f);
            if (u == null) return pick(null, "0", missingUser(f), PROFILE_KEYS);
            if (!blank(f.get("name"))) u.put("fullname", f.get("name"));
            String[][] fields = {{"phonepe", "phonepe"}, {"googlepay", "googlepay"}, {"paytem", "paytm"},
                    {"bank", "bank_name"}, {"branch", "branch"}, {"accountno", "account_no"}, {"ifsc", "ifsccode"}};
            for (String[] fl : fields) if (f.get(fl[0]) != null) u.put(fl[1], f.get(fl[0]));
            return pick(u, "1", "Profile Update Successfully", PROFILE_KEYS);
        });
        routes.put("game_list", f -> rows(games, GAME_KEYS, "No games"));
        routes.put("king_star_game_list", f -> {
            String type = nz(f.get("game_type")).trim();
            return rows(type.equals("0") ? kingGames : type.equals("1") ? starGames : null, BAZAR_KEYS, "No games");
        });
        routes.put("star_line_time_list", f -> rows(starSlots.get(nz(f.get("game_id")).trim()), BAZAR_KEYS, "No Time Slot"));
        routes.put("check_game_time_status", f -> timeStatus(find(f.get("game_id"), games, kingGames, starGames)));
        routes.put("check_game_time_status_bazar", f -> timeStatus(find(f.get("game_id"), kingGames, starGames, games)));
        routes.put("broadcast_notice_list", f -> obj("status", "1", "message", "Notice", "notice", settings.get("notice"),
                "withdraw_req_no", settings.get("withdraw_req_no"), "notice_no", settings.get("notice_no")));
        routes.put("whatup_calling", f -> obj("status", "1", "message", "Contact", "number", settings.get("number"),
                "teligram", settings.get("teligram")));
        routes.put("new_update", f -> obj("status", "1", "message", "Version", "version", settings.get("version"),
                "apk", settings.get("apk")));
        routes.put("user_game_history", this::history);
        for (String endpoint : BET_TYPES.keySet()) routes.put(endpoint, f -> bet(endpoint, f));
    }

    private Map<String, String> issueOtp(String mobile, boolean mustBeRegistered) {
        if (blank(mobile)) return obj("status", "0", "message", "Please enter Mobile", "otp", "");
        if (mustBeRegistered && userByMobile(mobile) == null)
            return obj("status", "0", "message", "Mobile number is not registered", "otp", "");
        String otp;
        do {
            otp = String.valueOf(1000 + random.nextInt(9000));
        } while (otp.equals(otps.get(mobile)));
        otps.put(mobile, otp);
        return obj("status", "1", "message", "OTP sent to " + mobile, "otp", otp);
    }

    private Object register(Map<String, String> f) {
        String mobile = f.get("mobile");
        if (blank(mobile) || blank(f.get("password")) || blank(f.get("fullname")))
            return obj("status", "0", "message", "Please fill all the fields", "otp", "", "mobile", mobile);
        if (userByMobile(mobile) != null)
            return obj("status", "2", "message", "Mobile number already registered", "otp", "", "mobile", mobile);
        long id = 0;
        for (Map<String, String> u : users) id = Math.max(id, toLong(u.get("user_id")));
        Map<String, String> u = new LinkedHashMap<>();
        for (String k : PROFILE_KEYS) u.put(k, "");
        u.put("user_id", String.valueOf(id + 1));
        u.put("mobile", mobile.trim());
        u.put("password", f.get("password"));
        u.put("fullname", f.get("fullname"));
        u.put("email", nz(f.get("email")));
        u.put("role", "user");
        u.put("uniqueid", String.format("RAL%04d", id + 1));
        u.put("balance", String.valueOf(toLong(settings.get("new_user_balance"))));
        users.add(u);
        return obj("status", "1", "message", "Registration successful", "otp", otps.get(mobile), "mobile", mobile);
    }

    private Object history(Map<String, String> f) {
        Map<String, String> u = user(f);
        String type = nz(f.get("type")).trim();   // the app sends 0 (all); 1 = King only, 2 = Star only
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = bets.size() - 1; u != null && i >= 0; i--) {
            Map<String, String> b = bets.get(i);
            if (!b.get("user_id").equals(u.get("user_id"))) continue;
            if (type.equals("1") && !b.get("kind").equals("king") || type.equals("2") && !b.get("kind").equals("star")) continue;
            out.add(pick(b, "1", "Game history", HISTORY_KEYS));
        }
        if (out.isEmpty()) out.add(pick(null, "0", u == null ? missingUser(f) : "No game history", HISTORY_KEYS));
        return out;
    }

    private static Map<String, String> timeStatus(Map<String, String> game) {
        Map<String, String> m = pick(game, game != null ? "1" : "0", game != null ? "Game status" : "Game not found", GAME_KEYS);
        if (game == null) m.put("time", "off");
        return m;
    }

    // ---------------------------------------------------------------- bets

    private Map<String, String> bet(String endpoint, Map<String, String> f) {
        boolean star = endpoint.endsWith("_star");
        Map<String, String> u = user(f);
        if (u == null) return sent("0", missingUser(f));
        String gameId = nz(f.get("game_id")).trim();
        Map<String, String> game = star ? find(gameId, starGames)
                : KING_BETS.contains(endpoint) ? find(gameId, kingGames, games, starGames) : find(gameId, games, kingGames, starGames);
        if (game == null) return sent("0", "Game not found");
        String slot = nz(f.get("time_slot")).trim();
        if (star) {
            Map<String, String> s = null;
            for (Map<String, String> row : list(starSlots.get(gameId))) if (slot.equals(nz(row.get("time_slot")).trim())) s = row;
            if (s == null) return sent("0", "Time slot not found");
            if (!"on".equals(s.get("time_status"))) return sent("0", "Betting is closed for this time slot");
        } else if (!"on".equals(game.get("time")) || "off".equals(game.get("game_status"))) {
            return sent("0", "Betting is closed for today");
        }
        List<String[]> lines = parseBets(f, star ? "close" : "");
        if (lines == null) return sent("0", "Invalid bid data");
        if (lines.isEmpty()) return sent("0", "No bids to play");
        long cost = 0;
        for (String[] line : lines) {
            long p = Long.parseLong(line[1]);
            if (p < 5) return sent("0", "Bidding point must be at least 5");
            if (!star && line[2].equals("open") && "off".equals(game.get("opentime_status")))
                return sent("0", "Betting is closed for the open session");
            cost += p;
        }
        long balance = toLong(u.get("balance"));
        if (cost > balance) return sent("0", "Insufficient Balance");
        String kind = star || starGames.contains(game) ? "star" : kingGames.contains(game) ? "king" : "main";
        String date = LocalDateTime.now().format(DATE);
        for (String[] line : lines) {
            balance -= Long.parseLong(line[1]);
            bets.add(obj("user_id", u.get("user_id"), "game_id", gameId, "kind", kind, "time_slot", slot,
                    "game_name", game.get("game_name") + (star ? " " + slot : ""), "game_type", BET_TYPES.get(endpoint),
                    "session", line[2], "number", line[0], "point", line[1], "date", date,
                    "balancegame", String.valueOf(balance)));
        }
        u.put("balance", String.valueOf(balance));
        return sent("1", "Bid Play Sucessfully");
    }

    /**
     * Bet lines {number, points, session}: (A) JSON = array of objects (PointDataModel, RegistrationDataModel or
     * OpenCloseModel rows), or (B) form "point" with JSON = a text whose digit runs are the numbers covered.
     * Returns null when malformed.
     */
    private static List<String[]> parseBets(Map<String, String> f, String defaultSession) {
        String json = f.get("JSON");
        if (json == null) return null;
        String formSession = firstNonBlank(f.get("game_status"), defaultSession);
        JsonElement parsed = null;
        try {
            parsed = new JsonParser().parse(json);
        } catch (RuntimeException e) {
            // plain text listing numbers (shape B)
        }
        JsonArray array = parsed != null && parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
        List<String[]> out = new ArrayList<>();
        if (array != null && array.size() > 0 && array.get(0).isJsonObject()) {
            for (JsonElement e : array) {
                if (!e.isJsonObject()) return null;
                JsonObject o = e.getAsJsonObject();
                String pana = str(o, "open_pana");
                String number = pana != null ? pana + "-" + nz(str(o, "close_single")) : str(o, "digit");
                Long points = points(str(o, "point"));
                if (blank(number) || (pana != null && blank(str(o, "close_single"))) || points == null) return null;
                out.add(new String[]{number.trim(), String.valueOf(points),
                        firstNonBlank(str(o, "open_close"), str(o, "game_status"), formSession).toLowerCase(Locale.ROOT)});
            }
            return out;
        }
        if (f.get("point") == null) return array != null && array.size() == 0 ? out : null;
        Long points = points(f.get("point"));
        if (points == null) return null;
        Matcher m = DIGITS.matcher(json);
        while (m.find()) out.add(new String[]{m.group(), String.valueOf(points), formSession.toLowerCase(Locale.ROOT)});
        return out;
    }

    private static Long points(String s) {
        if (s == null) return null;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(s.trim());
                return d == Math.rint(d) && !Double.isInfinite(d) ? (long) d : null;
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    private static Map<String, String> sent(String status, String message) {
        return obj("status", status, "mesg", message, "message", message);
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, String> user(Map<String, String> f) {
        String id = nz(f.get("user_id")).trim();
        for (Map<String, String> u : users) if (id.equals(u.get("user_id"))) return u;
        return null;
    }

    private Map<String, String> userByMobile(String mobile) {
        if (blank(mobile)) return null;
        for (Map<String, String> u : users) if (mobile.trim().equals(u.get("mobile"))) return u;
        return null;
    }

    private static String missingUser(Map<String, String> f) {
        return blank(f.get("user_id")) ? "user_id is required" : "User not found";
    }

    @SafeVarargs
    private static Map<String, String> find(String gameId, List<Map<String, String>>... tables) {
        String id = nz(gameId).trim();
        for (List<Map<String, String>> table : tables)
            for (Map<String, String> g : table) if (id.equals(g.get("game_id"))) return g;
        return null;
    }

    /** A top-level array of rows with status "1"; none: one row with status "0" and the given message. */
    private static List<Map<String, String>> rows(List<Map<String, String>> source, String[] keys, String noneMessage) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : list(source)) out.add(pick(row, "1", "", keys));
        if (out.isEmpty()) out.add(pick(null, "0", noneMessage, keys));
        return out;
    }

    /** status, message, then each key from src ("" when absent). */
    private static Map<String, String> pick(Map<String, String> src, String status, String message, String... keys) {
        Map<String, String> m = obj("status", status, "message", message);
        for (String k : keys) m.put(k, src == null ? "" : nz(src.get(k)));
        return m;
    }

    /** An ordered object from key/value pairs; null values become "" (Gson would drop them). */
    private static Map<String, String> obj(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], nz(kv[i + 1]));
        return m;
    }

    private static <T> List<T> list(List<T> l) {
        return l != null ? l : new ArrayList<>();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String firstNonBlank(String... values) {
        for (String v : values) if (!blank(v)) return v.trim();
        return "";
    }

    private static long toLong(String s) {
        Long v = points(s);
        return v != null ? v : 0;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
