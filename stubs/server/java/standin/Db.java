// Stand-in for the app's backend server: the in-memory state (loaded from data.json) and small JSON helpers.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Db {
    static final int PER_PAGE = 10;
    static JsonObject db;
    /** token -> {"user": id, "channel": current channel of a network point}. */
    static final Map<String, JsonObject> sessions = new HashMap<>();
    /** mobile -> last SMS code sent. */
    static final Map<String, String> codes = new HashMap<>();

    /** Reads the data file; every key "x_day" holding a day offset becomes "x" = that date from today. */
    static void load(Path file) throws IOException {
        db = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, JsonElement> e : db.entrySet())
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject o = r.getAsJsonObject();
                for (String k : new ArrayList<>(o.keySet()))
                    if (k.endsWith("_day")) {
                        o.addProperty(k.substring(0, k.length() - 4), today.plusDays(o.get(k).getAsInt()).toString());
                        o.remove(k);
                    }
            }
        sessions.clear();
        codes.clear();
    }

    static LocalDate today() { return LocalDate.now(); }

    // ---- collections ----
    static List<JsonObject> all(String c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(c)) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> where(String c, Predicate<JsonObject> p) {
        return all(c).stream().filter(p).collect(Collectors.toList());
    }

    static JsonObject find(String c, String id) {
        for (JsonObject o : all(c)) if (s(o, "id").equals(id)) return o;
        return null;
    }

    static JsonObject add(String c, JsonObject o) {
        long max = 0;
        for (JsonObject x : all(c)) max = Math.max(max, (long) num(s(x, "id")));
        o.addProperty("id", String.valueOf(max + 1));
        db.getAsJsonArray(c).add(o);
        return o;
    }

    static void remove(String c, JsonObject o) { db.getAsJsonArray(c).remove(o); }

    // ---- field access ----
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject o, String k) { return "true".equals(s(o, k)); }

    static double n(JsonObject o, String k) { return num(s(o, k)); }

    static double num(String v) {
        try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { return 0; }
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
        return l;
    }

    static String money(double v) { return String.format("%.2f", v); }

    static String whole(double v) { return String.valueOf(Math.round(v)); }

    // ---- building answers ----
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** Laravel-style paginator: last_page is 0 for an empty list. */
    static JsonObject page(List<JsonObject> rows, int page) {
        int last = (rows.size() + PER_PAGE - 1) / PER_PAGE;
        int from = Math.min(rows.size(), (page - 1) * PER_PAGE);
        return o("current_page", page, "last_page", last, "per_page", PER_PAGE, "total", rows.size(),
                "data", rows.subList(from, Math.min(rows.size(), from + PER_PAGE)));
    }

    // ---- users and the agent tree ----
    static JsonObject user(String id) { return find("users", id); }

    static boolean staff(JsonObject u) { return "11".equals(s(u, "level")) || "12".equals(s(u, "level")); }

    static boolean isPoint(JsonObject u) { return "4".equals(s(u, "level")); }

    /** The user and its agents up to the top. */
    static List<String> chain(JsonObject u) {
        List<String> l = new ArrayList<>();
        for (JsonObject x = u; x != null && !l.contains(s(x, "id")); x = user(s(x, "parent"))) l.add(s(x, "id"));
        return l;
    }

    /** True when x is u or below u in the tree; staff see everything. */
    static boolean under(JsonObject x, JsonObject u) {
        return x != null && (staff(u) || chain(x).contains(s(u, "id")));
    }

    static List<JsonObject> points(JsonObject u) {
        return where("users", x -> isPoint(x) && under(x, u));
    }

    static List<String> ids(List<JsonObject> l) {
        return l.stream().map(x -> s(x, "id")).collect(Collectors.toList());
    }

    static List<String> channelsOf(JsonObject point) {
        JsonElement c = point.get("channels");
        return c != null && c.isJsonObject() ? new ArrayList<>(c.getAsJsonObject().keySet()) : new ArrayList<>();
    }

    /** Fixed quota / retained money of a point, or the sums over an agent's points. */
    static double quota(JsonObject u, String k) {
        return isPoint(u) ? n(u, k) : points(u).stream().mapToDouble(p -> n(p, k)).sum();
    }

    /** "0" normal, "1" warning (80%), "2" alarm (90%), "3" over the quota; an agent shows its worst point. */
    static String status(JsonObject u) {
        if (!isPoint(u)) return points(u).stream().map(Db::status).max(String::compareTo).orElse("0");
        double q = n(u, "total_money"), r = q <= 0 ? 0 : n(u, "now_money") / q;
        return r >= 1 ? "3" : r >= 0.9 ? "2" : r >= 0.8 ? "1" : "0";
    }

    // ---- orders and prize claims ----
    static double psum(JsonObject ord) {
        return n(ord, "p_order_number") * n(ord, "touzhu_money");
    }

    static JsonObject claimOf(String orderId) {
        for (JsonObject c : all("claims")) if (s(c, "order").equals(orderId)) return c;
        return null;
    }

    static boolean onOrAfter(JsonObject o, String k, LocalDate d) {
        return !LocalDate.parse(s(o, k)).isBefore(d);
    }

    /** Unprinted orders of today on these points (optionally one channel): the home badge count. */
    static long pending(Collection<String> pointIds, String channel) {
        return all("orders").stream().filter(x -> pointIds.contains(s(x, "point")) && !b(x, "is_play_ordered")
                && (channel == null || channel.equals(s(x, "channel"))) && onOrAfter(x, "date", today())).count();
    }

    static String picId(String path) {
        for (JsonObject p : all("pics")) if (s(p, "path").equals(path)) return s(p, "id");
        return path.isEmpty() ? "" : s(add("pics", o("path", path)), "id");
    }

    // ---- customers ----
    /** First day after the plan: start + order_time days, or the day it was terminated. */
    static LocalDate planEnd(JsonObject c) {
        LocalDate end = LocalDate.parse(s(c, "do_plan_date")).plusDays((long) n(c, "order_time"));
        return s(c, "terminated_date").isEmpty() || end.isBefore(LocalDate.parse(s(c, "terminated_date"))) ? end : LocalDate.parse(s(c, "terminated_date"));
    }

    /** Daily earnings of an active customer: 0.02% of the followed amount. */
    static double rate(JsonObject c) { return n(c, "documentary_money") * 0.0002; }

    /** Days of [from, to] in which the customer's plan ran, up to today. */
    static long activeDays(JsonObject c, LocalDate from, LocalDate to) {
        if (!b(c, "check_status") || s(c, "do_plan_date").isEmpty()) return 0;
        LocalDate a = LocalDate.parse(s(c, "do_plan_date")), e = planEnd(c).minusDays(1);
        if (a.isAfter(from)) from = a;
        if (e.isBefore(to)) to = e;
        if (today().isBefore(to)) to = today();
        return Math.max(0, to.toEpochDay() - from.toEpochDay() + 1);
    }
}
