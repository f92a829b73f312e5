// Stand-in for the app's backend server: what each API path reads from and does to the state.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import standin.StandInServer.Part;
import standin.StandInServer.Req;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import static standin.Db.*;
import static standin.StandInServer.push;
import static standin.StandInServer.url;

final class Api {
    static final Random RND = new Random();
    static final Comparator<JsonObject> BY_ID = Comparator.comparingDouble(x -> n(x, "id"));
    static final List<String> FORM = List.of("user_name", "card_id", "mobile", "plan_money", "order_time", "address", "bank_account", "bank_name");

    static final class Fail extends RuntimeException {
        final String status;
        Fail(String message) { this(null, message); }
        Fail(String status, String message) { super(message); this.status = status; }
    }

    /** Finds the user by token (except for sendCode/login), runs the path and wraps the answer in {status,message,data}. */
    static JsonObject dispatch(String path, Req r, String ok) throws IOException {
        try {
            // The app posts uploads with OkGo directly, without the token, so they may come without one.
            boolean open = path.equals("/mobile/sendCode") || path.equals("/mobile/login")
                    || (r.token().isEmpty() && (path.equals("/mobile/upload") || path.equals("/admin/file/uploadpictureapp")));
            if (!open) {
                r.session = sessions.get(r.token());
                r.user = r.session == null ? null : user(s(r.session, "user"));
                if (r.user == null) return env("401", "请登录", null);
            }
            Object data = call(path, r);
            return env(ok, r.msg, data);
        } catch (Fail f) {
            return env(f.status != null ? f.status : "1".equals(ok) ? "0" : "400", f.getMessage(), null);
        }
    }

    static JsonObject env(String status, String message, Object data) {
        return o("status", status, "message", message, "data", data, "time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    static Object call(String path, Req r) throws IOException {
        JsonObject u = r.user;
        return switch (path) {
            case "/mobile/sendCode" -> sendCode(r);
            case "/mobile/login" -> login(r);
            case "/mobile/loginOut" -> {
                sessions.remove(r.token());
                StandInServer.closeToken(r.token());
                r.msg = "退出成功";
                yield null;
            }
            case "/mobile/dlsIndexTotal" -> o("number", String.valueOf(pending(ids(points(u)), null)));
            case "/mobile/spotIndexTotal" -> o("number", String.valueOf(pending(List.of(s(u, "id")), "true".equals(r.s("is_all")) ? null : channel(r))));
            case "/mobile/dlsAreaTotal" -> o("number", String.valueOf(points(u).stream().filter(p -> !"0".equals(status(p))).count()));
            case "/mobile/spotChannelList" -> channelsOf(u).stream().map(c -> o("channel_id", c, "channel_name", chName(c),
                    "number", String.valueOf(pending(List.of(s(u, "id")), c)), "selected", c.equals(channel(r)), "terminal_num", terminal(u, c))).collect(Collectors.toList());
            case "/mobile/spotChangeChannel" -> changeChannel(r);
            case "/mobile/dlsNetWorkOrderList" -> orderList(r, false, false);
            case "/mobile/spotNetworkOrderList" -> orderList(r, true, false);
            case "/mobile/dlsChangeInfoList" -> orderList(r, false, true);
            case "/mobile/spotChangeInfoList" -> orderList(r, true, true);
            case "/mobile/networkOrderPlay", "/mobile/networkOrderPlayUpdate" -> play(r, path.endsWith("Update"));
            case "/mobile/networkOrderChangeCash", "/mobile/changeInfoUpdate" -> cash(r, path.endsWith("Update"));
            case "/v1/getOddNum" -> oddNums(r);
            case "/v1/changeInfoList" -> {
                Set<String> pts = new HashSet<>(ids(points(site(r))));
                yield page(where("claims", c -> pts.contains(s(find("orders", s(c, "order")), "point"))).stream()
                        .sorted(Comparator.comparing((JsonObject c) -> s(c, "date")).thenComparing(BY_ID).reversed())
                        .map(c -> o("id", s(c, "id"), "order_number", orderNo(find("orders", s(c, "order"))), "money", s(c, "money"),
                                "recommend", recText(c, find("orders", s(c, "order"))), "create_time", s(c, "date"), "image_path", s(c, "image"),
                                "image_url", url(s(c, "image")))).collect(Collectors.toList()), r.page());
            }
            case "/v1/getPlan" -> {
                JsonObject x = ownOrder(r.s("order_detail_id"), u, false);
                yield o("type", s(x, "type"), "recommend", s(x, "recommend"));
            }
            case "/v1/inputChangeInfo" -> inputChange(r);
            case "/v1/change_detail" -> {
                JsonObject c = ownClaim(r);
                JsonObject x = find("orders", s(c, "order"));
                yield o("id", s(c, "id"), "odd_num", orderNo(x), "order_number", orderNo(x), "recommend", recText(c, x),
                        "money", s(c, "money"), "image", picId(s(c, "image")), "image_path", s(c, "image"));
            }
            case "/v1/editChangeInfo" -> {
                JsonObject c = ownClaim(r);
                c.addProperty("money", money(amount(r.s("money"), "请输入兑奖金额")));
                if (!r.s("image").isEmpty()) c.addProperty("image", picPath(r.s("image")));
                push(chain(user(s(find("orders", s(c, "order")), "point"))));
                r.msg = "修改成功";
                yield null;
            }
            case "/mobile/spotStatisticsOrderProfit", "/mobile/spotStatisticsProfit", "/mobile/dlsStatisticsSpotProfit",
                 "/mobile/dlsStatisticsProfit", "/mobile/investCustomerProfit" -> stats(path, r);
            case "/v2/historic_amount" -> historic(r);
            case "/v2/float" -> floatIncome(r);
            case "/mobile/dlsAreaList" -> areaList(r);
            case "/mobile/dlsSpotNetworkInfo" -> {
                JsonObject p = ownPoint(r.s("id"), u);
                yield o("id", s(p, "id"), "user_name", s(p, "user_name"), "mobile", s(p, "mobile"), "bank_account", s(p, "bank_account"),
                        "min_fixed_money", money(n(p, "min_fixed_money")), "now_money", money(n(p, "now_money")),
                        "total_money", money(n(p, "total_money")), "network_status", status(p));
            }
            case "/mobile/dlsExpenditureRecords" -> {
                JsonObject p = ownPoint(r.s("id"), u);
                String t = r.s("type").isEmpty() ? "1" : r.s("type");
                yield page(where("remittances", x -> s(x, "point").equals(s(p, "id")) && s(x, "type").equals(t)).stream()
                        .sorted(Comparator.comparing((JsonObject x) -> s(x, "remittance_time")).thenComparing(BY_ID).reversed())
                        .map(x -> o("id", s(x, "id"), "type", s(x, "type"), "documentary_money", money(n(x, "documentary_money")),
                                "remittance_time", s(x, "remittance_time"), "create_date", s(x, "create_date"), "now_money", money(n(x, "now_money")),
                                "user_name", s(p, "user_name"), "mobile", s(p, "mobile"), "remittance_pictures", String.join(",", strs(x, "pictures")),
                                "remittance_pictures_url", urls(strs(x, "pictures"))))
                        .collect(Collectors.toList()), r.page());
            }
            case "/mobile/dlsAddSpotRemittance" -> addRemittance(r);
            case "/mobile/dlsCustomerList", "/mobile/spotCustomerList" -> page(customers(u).stream().filter(c -> b(c, "check_status"))
                    .sorted(Comparator.comparing((JsonObject c) -> s(c, "do_plan_date")).thenComparing(BY_ID).reversed())
                    .map(c -> custOut(c, u)).collect(Collectors.toList()), r.page());
            case "/mobile/dlsCustomersCheckList", "/mobile/spotCustomersCheckList" -> page(customers(u).stream()
                    .sorted(Comparator.comparing((JsonObject c) -> s(c, "create_date")).thenComparing(BY_ID).reversed())
                    .map(c -> custOut(c, u)).collect(Collectors.toList()), r.page());
            case "/mobile/dlsCustomersReviewRemittance", "/mobile/spotCustomersReviewRemittance" -> reviewRemittance(r);
            case "/mobile/addDlsCustomer", "/mobile/addSpotCustomer" -> addCustomer(r);
            case "/mobile/dlsCustomerTermination" -> {
                JsonObject c = find("customers", r.s("id"));
                if (c == null || !under(user(s(c, "owner")), u)) throw new Fail("客户不存在");
                if (!s(c, "owner").equals(s(u, "id"))) throw new Fail("非所属客户无此权限");
                if (!b(c, "check_status") || b(c, "terminated") || !planEnd(c).isAfter(today())) throw new Fail("该客户不在跟单中");
                c.addProperty("terminated", true);
                c.addProperty("terminated_date", today().toString());
                r.msg = "终止跟单成功";
                yield null;
            }
            case "/mobile/dlsCustomersApplyDraftList", "/mobile/spotCustomersApplyDraftList" -> page(where("drafts", d -> s(d, "owner").equals(s(u, "id")))
                    .stream().sorted(Comparator.comparing((JsonObject d) -> s(d, "create_time")).thenComparing(BY_ID).reversed())
                    .map(d -> o("id", s(d, "id"), "user_name", s(d, "user_name"), "create_time", s(d, "create_time")))
                    .collect(Collectors.toList()), r.page());
            case "/mobile/dlsCustomersApplyDraftInfo", "/mobile/spotCustomersApplyDraftInfo" -> form(ownDraft(r));
            case "/mobile/dlsCustomersApplyDraft", "/mobile/spotCustomersApplyDraft" -> saveDraft(r);
            case "/mobile/dlsApplyDraftDelete" -> {
                remove("drafts", ownDraft(r));
                r.msg = "删除成功";
                yield null;
            }
            case "/mobile/dlsCustomerApplyLook", "/mobile/spotCustomersApplyLook" -> customers(u).stream().map(c -> s(c, "mobile"))
                    .filter(m -> m.contains(r.s("mobile"))).distinct().sorted().map(m -> o("mobile", m)).collect(Collectors.toList());
            case "/mobile/getDlsCustomerApplyInfo", "/mobile/getSpotCustomerApplyInfo" -> customers(u).stream()
                    .filter(c -> s(c, "mobile").equals(r.s("mobile"))).max(BY_ID).map(Api::form).orElse(null);
            case "/mobile/issuerGetPoolList" -> {
                staffOnly(u);
                List<String> def = ids(where("pools", p -> b(p, "default")));
                yield o("default_total_money", whole(poolSum(def)), "default_pools_id", def, "data", poolsOut(ids(all("pools"))));
            }
            case "/mobile/issuerGetChannelList", "/mobile/reviewerDetailChannelList" -> channelList(r);
            case "/mobile/issuerGetOrderPlanList" -> {
                staffOnly(u);
                List<JsonObject> open = where("groups", g -> visible(g, u) && List.of("0", "2").contains(s(g, "order_status")));
                open.sort(BY_ID);
                yield o("channel_total_money", whole(chanSum(r.list("channels_id"))), "plan_total_money", whole(open.stream().mapToDouble(Api::gMoney).sum()),
                        "data", page(open.stream().map(Api::groupOut).collect(Collectors.toList()), r.page()));
            }
            case "/mobile/issuerSetOrderPlan" -> setOrderPlan(r);
            case "/mobile/issuerOrderPlanDetail" -> {
                staffOnly(u);
                JsonObject g = find("groups", r.s("group_id"));
                if (g == null) g = all("groups").stream().filter(x -> s(x, "order_plan_num").equals(r.s("order_plan_num"))).findFirst().orElse(null);
                if (g == null || !visible(g, u)) throw new Fail("出单方案不存在");
                yield groupOut(g).get("data");
            }
            case "/mobile/getReviewerList" -> {
                staffOnly(u);
                String date = day(r.s("date")).toString();
                yield page(where("reviews", v -> s(v, "date").equals(date) && ("11".equals(s(u, "level")) || s(v, "issuer").equals(s(u, "id"))))
                        .stream().sorted(BY_ID.reversed())
                        .map(v -> o("id", s(v, "id"), "status", s(v, "status"), "total_money", money(groupsOf(v).stream().mapToDouble(Api::gMoney).sum()),
                                "user_name", s(user(s(v, "issuer")), "user_name"), "op_status", "11".equals(s(u, "level")) && "0".equals(s(v, "status")),
                                "date", s(v, "date"))).collect(Collectors.toList()), r.page());
            }
            case "/mobile/reviewerDetailPoolList" -> {
                JsonObject v = review(r);
                yield o("default_total_money", whole(poolSum(strs(v, "pools"))), "default_pools_id", strs(v, "pools"), "data", poolsOut(ids(all("pools"))));
            }
            case "/mobile/reviewerDetailOrderPlanList" -> reviewPlans(r);
            case "/mobile/reviewedOrderDetail" -> reviewedDetail(r);
            case "/mobile/reviewerAdopt" -> adopt(r);
            case "/mobile/reviewerReject" -> {
                JsonObject v = reviewToDecide(r);
                String content = required(r, "content", "请输入驳回原因");
                v.addProperty("status", "2");
                v.addProperty("content", content);
                for (JsonObject g : groupsOf(v)) { g.addProperty("order_status", "2"); g.addProperty("content", content); }
                r.msg = "驳回成功";
                yield null;
            }
            case "/mobile/upload" -> {
                r.msg = "上传成功";
                yield StandInServer.store(upload(r));
            }
            case "/admin/file/uploadpictureapp" -> {
                String stored = StandInServer.store(upload(r));
                r.msg = "上传成功";
                yield o("pic_id", picId(stored), "path", stored, "url", url(stored));
            }
            default -> throw new Fail("404", "接口不存在");
        };
    }

    // ---- login ----
    static Object sendCode(Req r) {
        String m = r.s("mobile");
        if (!m.matches("1[3-9]\\d{9}")) throw new Fail("请输入正确的手机号");
        if (byMobile(m) == null) throw new Fail("该手机号未注册");
        String code = String.format("%06d", RND.nextInt(1_000_000));
        codes.put(m, code);
        StandInServer.sms(m, code);
        r.msg = "验证码发送成功";
        return null;
    }

    static Object login(Req r) {
        String m = r.s("mobile");
        JsonObject u = byMobile(m);
        if (u == null) throw new Fail("该手机号未注册");
        if (r.s("code").isEmpty() || !r.s("code").equals(codes.get(m))) throw new Fail("验证码错误");
        codes.remove(m);
        String token = UUID.randomUUID().toString().replace("-", "");
        List<String> ch = channelsOf(u);
        String c = ch.isEmpty() ? "" : ch.get(0);
        sessions.put(token, o("user", s(u, "id"), "channel", c));
        r.msg = "登录成功";
        return o("id", s(u, "id"), "token", token, "level", s(u, "level"), "type", s(u, "type"), "user_name", s(u, "user_name"),
                "mobile", m, "type_level", s(u, "type_level"), "terminal_num", terminal(u, c), "card_id", s(u, "card_id"), "address", s(u, "address"));
    }

    static JsonObject byMobile(String m) {
        return all("users").stream().filter(x -> s(x, "mobile").equals(m)).findFirst().orElse(null);
    }

    // ---- channels of a network point ----
    static String channel(Req r) { return s(r.session, "channel"); }

    static String chName(String id) { return s(find("channels", id), "channel_name"); }

    static String terminal(JsonObject u, String c) {
        JsonElement e = u.get("channels");
        return e != null && e.isJsonObject() ? s(e.getAsJsonObject(), c) : "";
    }

    static Object changeChannel(Req r) {
        JsonObject u = r.user;
        String c = r.s("channel_id");
        if (!channelsOf(u).contains(c)) throw new Fail("没有该渠道");
        r.session.addProperty("channel", c);
        r.msg = "切换成功";
        return o("user_name", s(u, "user_name"), "mobile", s(u, "mobile"), "terminal_num", terminal(u, c), "address", s(u, "address"),
                "channel_id", c, "channel_name", chName(c));
    }

    // ---- network orders and prizes ----
    static Object orderList(Req r, boolean spot, boolean prizes) {
        JsonObject u = r.user;
        String date = day(r.s("date")).toString(), ch = spot ? channel(r) : null;
        Set<String> pts = spot ? Set.of(s(u, "id")) : new HashSet<>(ids(points(u)));
        return page(where("orders", x -> pts.contains(s(x, "point")) && date.equals(s(x, "date")) && (ch == null || ch.equals(s(x, "channel")))
                && (!prizes || b(x, "is_play_ordered"))).stream().sorted(BY_ID.reversed()).map(x -> orderOut(x, prizes))
                .collect(Collectors.toList()), r.page());
    }

    static JsonObject orderOut(JsonObject x, boolean prizes) {
        JsonObject p = user(s(x, "point")), c = claimOf(s(x, "id"));
        String img = s(c, "image");
        return o("id", s(x, "id"), "date", s(x, "date"), "create_date", s(x, "date"), "order_number", orderNo(x), "type", s(x, "type"),
                "recommend", s(x, "recommend"), "touzhu_money", s(x, "touzhu_money"), "multiple", s(x, "multiple"),
                "f_order_number", s(x, "f_order_number"), "p_order_number", s(x, "p_order_number"), "p_sum_order_total", money(psum(x)),
                "channel_name", chName(s(x, "channel")), "is_play_ordered", b(x, "is_play_ordered"), "is_effective", effective(x, prizes),
                "user_name", s(p, "user_name"), "area_name", s(p, "area"), "mobile", s(p, "mobile"), "now_money", money(n(p, "now_money")),
                "is_changes", c != null, "money", s(c, "money"), "sjwin_money", money(n(c, "money")), "image", img, "image_url", url(img));
    }

    /** Orders can be printed on their own day; prizes can be claimed for 7 days. */
    static boolean effective(JsonObject x, boolean prizes) {
        return onOrAfter(x, "date", prizes ? today().minusDays(7) : today());
    }

    static String orderNo(JsonObject x) {
        return s(x, "date").replace("-", "") + String.format("%05d", (long) n(x, "id"));
    }

    /** An order of one of the user's points; with pointOnly, only the network point itself may act on it. */
    static JsonObject ownOrder(String id, JsonObject u, boolean pointOnly) {
        JsonObject x = find("orders", id);
        if (x == null || !under(user(s(x, "point")), u)) throw new Fail("订单不存在");
        if (pointOnly && !s(x, "point").equals(s(u, "id"))) throw new Fail("只有服务点可以操作该订单");
        return x;
    }

    static Object play(Req r, boolean update) {
        JsonObject x = ownOrder(r.s("id"), r.user, true);
        if (!effective(x, false)) throw new Fail("该订单已失效");
        if (update != b(x, "is_play_ordered")) throw new Fail(update ? "该订单尚未打单" : "该订单已打单");
        String num = r.s("number");
        if (!num.matches("\\d+")) throw new Fail("请输入打单量");
        long k = Long.parseLong(num);
        if (k != (long) n(x, "f_order_number") && !(update && k == 0))
            throw new Fail(update ? "打单量必须等于零或（预）打单量" : "打单量与（预）打单量不等");
        if (k == 0 && claimOf(s(x, "id")) != null) throw new Fail("该订单已兑奖，不能取消打单");
        x.addProperty("p_order_number", String.valueOf(k));
        x.addProperty("is_play_ordered", k > 0);
        push(chain(user(s(x, "point"))));
        r.msg = k == 0 ? "已取消打单" : update ? "修改打单成功" : "打单成功";
        return null;
    }

    static Object cash(Req r, boolean update) {
        JsonObject x = ownOrder(r.s("id"), r.user, true);
        if (!b(x, "is_play_ordered")) throw new Fail("该订单尚未打单，不能兑奖");
        if (!effective(x, true)) throw new Fail("该订单已过兑奖期");
        double m = amount(r.s("total"), "请输入兑奖金额");
        JsonObject c = claimOf(s(x, "id"));
        if (!update && c != null) throw new Fail("该订单已兑奖");
        if (update && c == null) throw new Fail("该订单尚未兑奖");
        if (c == null) c = add("claims", o("order", s(x, "id"), "date", today().toString(), "image", ""));
        c.addProperty("money", money(m));
        if (!r.s("image").isEmpty()) c.addProperty("image", r.s("image").replaceFirst("^https?://[^/]+", ""));
        push(chain(user(s(x, "point"))));
        r.msg = update ? "修改兑奖成功" : "兑奖成功";
        return null;
    }

    static Object oddNums(Req r) {
        Set<String> pts = new HashSet<>(ids(points(site(r))));
        List<JsonObject> rows = where("orders", x -> pts.contains(s(x, "point")) && b(x, "is_play_ordered") && effective(x, true)
                && claimOf(s(x, "id")) == null).stream().sorted(Comparator.comparing((JsonObject x) -> s(x, "date")).thenComparing(BY_ID).reversed())
                .map(x -> o("order_number", orderNo(x), "order_detail_id", (long) n(x, "id"), "type", s(x, "type"), "recommend", s(x, "recommend")))
                .collect(Collectors.toList());
        r.msg = rows.isEmpty() ? "暂无数据" : "获取成功";
        return rows;
    }

    static JsonObject site(Req r) {
        JsonObject site = r.s("site_id").isEmpty() ? r.user : user(r.s("site_id"));
        if (!under(site, r.user)) throw new Fail("无权查看");
        return site;
    }

    static Object inputChange(Req r) {
        JsonObject x = ownOrder(r.s("odd_num"), r.user, false);
        if (!b(x, "is_play_ordered")) throw new Fail("该订单尚未打单，不能兑奖");
        if (claimOf(s(x, "id")) != null) throw new Fail("该订单已兑奖");
        double m = amount(r.s("money"), "请输入兑奖金额");
        JsonObject c = add("claims", o("order", s(x, "id"), "money", money(m), "image", picPath(r.s("image")),
                "date", today().toString(), "recommend", r.s("recommend")));
        push(chain(user(s(x, "point"))));
        r.msg = "提交成功";
        return o("id", s(c, "id"));
    }

    static JsonObject ownClaim(Req r) {
        JsonObject c = find("claims", r.s("id"));
        if (c == null) throw new Fail("兑奖记录不存在");
        ownOrder(s(c, "order"), r.user, false);
        return c;
    }

    static String recText(JsonObject c, JsonObject x) {
        return s(c, "recommend").isEmpty() ? s(x, "type") + "    " + s(x, "recommend") : s(c, "recommend");
    }

    static String picPath(String picId) {
        if (picId.isEmpty()) return "";
        JsonObject p = find("pics", picId);
        if (p == null) throw new Fail("图片不存在，请重新上传");
        return s(p, "path");
    }

    static Part upload(Req r) {
        Part p = r.file();
        if (p == null || p.bytes().length == 0) throw new Fail("请选择图片");
        return p;
    }

    // ---- statistics ----
    /** Rows per day (type 1: the date and the days before it; type 2: the month) or per month (type 3: the quarter). */
    static Object stats(String path, Req r) {
        JsonObject u = r.user;
        int type = (int) num(r.s("type"));
        if (type < 1 || type > 3) type = 1;
        LocalDate[] per = period(type, r.s("date"));
        boolean cust = path.endsWith("/dlsStatisticsProfit") || path.endsWith("/investCustomerProfit");
        String ch = path.startsWith("/mobile/spot") ? channel(r) : null;
        Set<String> pts = new HashSet<>(ids(points(u)));
        TreeMap<String, double[]> rows = new TreeMap<>(Comparator.reverseOrder());
        int t = type;
        java.util.function.BiConsumer<String, double[]> add = (date, v) -> {
            LocalDate d = LocalDate.parse(date);
            if (d.isBefore(per[0]) || d.isAfter(per[1]) || d.isAfter(today())) return;
            double[] row = rows.computeIfAbsent(t == 3 ? date.substring(0, 7) : date, k -> new double[5]);
            for (int i = 0; i < 5; i++) row[i] += v[i];
        };
        for (JsonObject x : where("orders", x -> pts.contains(s(x, "point")) && (ch == null || ch.equals(s(x, "channel"))))) {
            if (psum(x) > 0) add.accept(s(x, "date"), new double[]{0, 0, 0, psum(x), 0});
            JsonObject c = claimOf(s(x, "id"));
            if (c != null) add.accept(s(c, "date"), new double[]{0, 0, 0, 0, n(c, "money")});
        }
        if (!cust) {
            for (JsonObject x : where("remittances", x -> pts.contains(s(x, "point")))) {
                boolean in = "1".equals(s(x, "type"));
                add.accept(s(x, "remittance_time"), new double[]{in ? n(x, "documentary_money") : 0, in ? 0 : n(x, "documentary_money"), 0, 0, 0});
            }
        } else {
            for (JsonObject c : customers(u)) {
                if (!b(c, "check_status")) continue;
                add.accept(s(c, "do_plan_date"), new double[]{n(c, "documentary_money"), 0, 0, 0, 0});
                LocalDate end = planEnd(c);
                if (!end.isAfter(today())) add.accept(end.toString(), new double[]{0, n(c, "documentary_money"), 0, 0, 0});
                LocalDate from = LocalDate.parse(s(c, "do_plan_date"));
                for (LocalDate d = from.isBefore(per[0]) ? per[0] : from; d.isBefore(end) && !d.isAfter(per[1]) && !d.isAfter(today()); d = d.plusDays(1))
                    add.accept(d.toString(), new double[]{0, 0, rate(c), 0, 0});
            }
        }
        String chn = ch == null ? "全部渠道" : chName(ch);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, double[]> e : rows.entrySet()) {
            double[] v = e.getValue();
            out.add(o("format_date", e.getKey(), "date", e.getKey(), "total_money", money(v[0]), "recovery_money", money(v[1]),
                    "now_money", money(cust ? v[2] : v[0] - v[1]), "order_total", money(v[3]), "sjwin_total", money(v[4]), "channel_name", chn));
        }
        return page(out, r.page());
    }

    /** Lenient y-M-d (missing parts = 1); today when empty or unreadable. */
    static LocalDate day(String v) {
        try {
            String[] p = v.trim().split("[-/]");
            return LocalDate.of(Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 1, p.length > 2 ? Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length()))) : 1);
        } catch (RuntimeException e) {
            return today();
        }
    }

    static LocalDate[] period(int type, String date) {
        if (type == 1) return new LocalDate[]{LocalDate.of(2000, 1, 1), date.isEmpty() ? today() : day(date)};
        LocalDate d = date.isEmpty() ? today() : day(date);
        if (type == 2) return new LocalDate[]{d.withDayOfMonth(1), d.withDayOfMonth(1).plusMonths(1).minusDays(1)};
        String[] p = date.split("-");
        int q = p.length > 1 && p[1].matches("0?[1-4]") ? Integer.parseInt(p[1]) : (d.getMonthValue() - 1) / 3 + 1;
        LocalDate from = LocalDate.of(d.getYear(), (q - 1) * 3 + 1, 1);
        return new LocalDate[]{from, from.plusMonths(3).minusDays(1)};
    }

    static Object historic(Req r) {
        JsonObject t = r.s("network_id").isEmpty() ? null : user(r.s("network_id"));
        if (!under(t, r.user)) t = r.user;
        Set<String> pts = new HashSet<>(ids(points(t)));
        LocalDate m0 = today();
        double[] v = new double[4];
        for (JsonObject x : where("orders", x -> pts.contains(s(x, "point")))) {
            LocalDate d = LocalDate.parse(s(x, "date"));
            int k = (m0.getYear() * 12 + m0.getMonthValue()) - (d.getYear() * 12 + d.getMonthValue());
            if (k >= 0 && k < 4) v[k] += psum(x);
        }
        return o("this_month", money(v[0]), "prev_month", money(v[1]), "prev_two_month", money(v[2]), "prev_three_month", money(v[3]));
    }

    static Object floatIncome(Req r) {
        LocalDate from = day(r.s("begin_date")), to = day(r.s("end_date"));
        List<JsonObject> rows = customers(r.user).stream().filter(c -> activeDays(c, from, to) > 0).sorted(BY_ID)
                .map(c -> o("name", s(c, "user_name"), "mobile", s(c, "mobile"), "init_money", money(n(c, "documentary_money")),
                        "target_money", money(rate(c) * n(c, "order_time")), "float_income", money(rate(c) * activeDays(c, from, to))))
                .collect(Collectors.toList());
        return o("total_page", rows.isEmpty() ? 0 : 1, "list", rows);
    }

    // ---- area tree and remittances ----
    static Object areaList(Req r) {
        JsonObject node = r.s("id").isEmpty() ? r.user : user(r.s("id"));
        if (!under(node, r.user)) throw new Fail("无权查看");
        List<JsonObject> kids = where("users", x -> s(x, "parent").equals(s(node, "id")));
        kids.sort(BY_ID);
        String level = kids.isEmpty() ? String.valueOf((int) n(node, "level") + 1) : s(kids.get(0), "level");
        return o("children_level", level, "children", page(kids.stream().map(x -> o("id", s(x, "id"), "level", s(x, "level"),
                "create_date", s(x, "create_date"), "user_name", s(x, "user_name"), "mobile", s(x, "mobile"), "address", s(x, "address"),
                "total_money", money(quota(x, "total_money")), "now_money", money(quota(x, "now_money")), "network_status", status(x)))
                .collect(Collectors.toList()), r.page()));
    }

    static JsonObject ownPoint(String id, JsonObject u) {
        JsonObject p = user(id);
        if (p == null || !isPoint(p) || !under(p, u)) throw new Fail("网点不存在");
        return p;
    }

    static Object addRemittance(Req r) {
        JsonObject u = r.user;
        if (!List.of("1", "2", "3").contains(s(u, "level"))) throw new Fail("只有代理商可以添加记录");
        JsonObject p = ownPoint(r.s("id"), u);
        String t = r.s("type");
        if (!t.equals("1") && !t.equals("2")) throw new Fail("记录类型错误");
        double m = amount(r.s("documentary_money"), "请输入金额");
        String date = required(r, "remittance_time", "请选择时间");
        List<String> pics = r.list("remittance_pictures");
        if (pics.isEmpty()) throw new Fail("请上传凭证");
        double now = n(p, "now_money") + (t.equals("1") ? m : -m);
        if (now < 0) throw new Fail("实际收款金额过大");
        p.addProperty("now_money", money(now));
        add("remittances", o("point", s(p, "id"), "agent", s(u, "id"), "type", t, "documentary_money", money(m),
                "remittance_time", day(date).toString(), "create_date", today().toString(), "pictures", pics, "now_money", money(now)));
        push(chain(p));
        r.msg = "提交成功";
        return null;
    }

    // ---- customers and drafts ----
    static List<JsonObject> customers(JsonObject u) {
        return where("customers", c -> under(user(s(c, "owner")), u));
    }

    /** Only a province agent reviews customer remittances. */
    static boolean canCheck(JsonObject u) { return "1".equals(s(u, "level")); }

    static String urls(List<String> paths) {
        return paths.stream().map(StandInServer::url).collect(Collectors.joining(","));
    }

    static JsonObject form(JsonObject c) {
        JsonObject f = new JsonObject();
        for (String k : FORM) f.addProperty(k, s(c, k));
        f.addProperty("plan_money", whole(n(c, "plan_money")));
        f.addProperty("id_card_img", String.join(",", strs(c, "id_card_img")));
        f.addProperty("id_card_img_url", urls(strs(c, "id_card_img")));
        return f;
    }

    static JsonObject custOut(JsonObject c, JsonObject u) {
        boolean checked = b(c, "check_status");
        String end = checked ? planEnd(c).toString() : "";
        double earn = rate(c) * activeDays(c, LocalDate.of(2000, 1, 1), today());
        JsonObject f = form(c);
        Map.of("id", s(c, "id"), "create_date", s(c, "create_date"), "do_plan_date", s(c, "do_plan_date"), "do_plan_time", s(c, "do_plan_date"),
                "end_plan_date", end, "documentary_money", checked ? money(n(c, "documentary_money")) : "",
                "customer_earnings", money(earn), "total", money(n(c, "documentary_money") + earn),
                "remittance_pictures", urls(strs(c, "remittance_pictures"))).forEach(f::addProperty);
        f.addProperty("check_status", checked);
        f.addProperty("can_check", !checked && canCheck(u));
        f.addProperty("can_phone", true);
        f.addProperty("can_termination", b(c, "terminated") || (checked && !LocalDate.parse(end).isAfter(today())));
        f.addProperty("is_belong", s(c, "owner").equals(s(u, "id")));
        return f;
    }

    static Object reviewRemittance(Req r) {
        JsonObject c = find("customers", r.s("customer_apply_id"));
        if (c == null || !under(user(s(c, "owner")), r.user)) throw new Fail("客户申请不存在");
        if (b(c, "check_status")) throw new Fail("该客户已审核");
        if (!canCheck(r.user)) throw new Fail("请联系省代审核此客户");
        double m = amount(r.s("documentary_money"), "请输入汇款金额");
        if (m % 10000 != 0) throw new Fail("汇款金额是万元的倍数");
        String date = day(required(r, "remittance_time", "请选择汇款时间")).toString();
        List<String> pics = r.list("remittance_pictures");
        if (pics.isEmpty()) throw new Fail("请上传汇款凭证");
        c.addProperty("check_status", true);
        c.addProperty("documentary_money", money(m));
        c.addProperty("do_plan_date", date);
        c.add("remittance_pictures", j(pics));
        r.msg = "审核成功";
        return null;
    }

    static Object addCustomer(Req r) {
        JsonObject c = o("owner", s(r.user, "id"), "create_date", today().toString(), "check_status", false, "terminated", false,
                "documentary_money", "", "remittance_pictures", List.of());
        String[] msgs = {"请输入姓名", "请输入身份证号", "请输入联系电话", "请输入跟单金额", "请选择跟单期限", "请输入现居地址", "请输入开户行账号", "请输入开户行地址"};
        for (int i = 0; i < FORM.size(); i++) c.addProperty(FORM.get(i), required(r, FORM.get(i), msgs[i]));
        if (!s(c, "card_id").matches("\\d{17}[\\dXx]")) throw new Fail("身份证号格式不正确");
        if (!s(c, "mobile").matches("1[3-9]\\d{9}")) throw new Fail("联系方式格式不正确");
        if (n(c, "plan_money") <= 0 || n(c, "plan_money") % 10000 != 0) throw new Fail("跟单金额是万元的倍数");
        if (!List.of("90", "180", "360").contains(s(c, "order_time"))) throw new Fail("请选择跟单期限");
        List<String> pics = r.list("id_card_img");
        if (pics.isEmpty()) throw new Fail("请上传身份证照片");
        c.add("id_card_img", j(pics));
        add("customers", c);
        r.msg = "提交成功";
        return o("id", s(c, "id"));
    }

    static JsonObject ownDraft(Req r) {
        JsonObject d = find("drafts", r.s("id"));
        if (d == null || !s(d, "owner").equals(s(r.user, "id"))) throw new Fail("草稿不存在");
        return d;
    }

    static Object saveDraft(Req r) {
        JsonObject d = o("owner", s(r.user, "id"), "create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        d.addProperty("user_name", required(r, "user_name", "请输入姓名"));
        for (String k : FORM) if (!r.s(k).isEmpty()) d.addProperty(k, r.s(k));
        d.add("id_card_img", j(r.list("id_card_img")));
        add("drafts", d);
        r.msg = "保存成功";
        return o("id", s(d, "id"));
    }

    // ---- pools, channels, order plans, reviews ----
    static void staffOnly(JsonObject u) { if (!staff(u)) throw new Fail("无权操作"); }

    /** An issuer sees its own plan groups; a reviewer (11) sees all. */
    static boolean visible(JsonObject g, JsonObject u) {
        return "11".equals(s(u, "level")) || s(g, "issuer").equals(s(u, "id"));
    }

    static double poolSum(List<String> ids) { return ids.stream().mapToDouble(i -> n(find("pools", i), "total_money")).sum(); }

    static double chanSum(List<String> ids) { return ids.stream().mapToDouble(i -> n(find("channels", i), "total_money")).sum(); }

    static List<JsonObject> poolsOut(List<String> ids) {
        return ids.stream().map(i -> find("pools", i)).filter(p -> p != null)
                .map(p -> o("id", s(p, "id"), "pool_name", s(p, "pool_name"), "total_money", whole(n(p, "total_money")))).collect(Collectors.toList());
    }

    static Object channelList(Req r) {
        staffOnly(r.user);
        List<String> pools = r.list("pools_id");
        Set<String> chs = new LinkedHashSet<>();
        for (String p : pools) if (find("pools", p) != null) chs.addAll(strs(find("pools", p), "channels"));
        return o("pool_total_money", whole(poolSum(pools.stream().filter(p -> find("pools", p) != null).collect(Collectors.toList()))),
                "data", chs.stream().sorted().map(c -> o("channel_id", c, "channel_name", chName(c), "total_money", whole(n(find("channels", c), "total_money"))))
                        .collect(Collectors.toList()));
    }

    static List<JsonObject> groupsOf(JsonObject v) {
        return strs(v, "groups").stream().map(g -> find("groups", g)).filter(g -> g != null).collect(Collectors.toList());
    }

    static double gMoney(JsonObject g) {
        double m = 0;
        for (JsonElement e : g.getAsJsonArray("rows")) m += n(e.getAsJsonObject(), "touzhu_money") * n(e.getAsJsonObject(), "order_numbers");
        return m;
    }

    static JsonObject groupOut(JsonObject g) {
        List<JsonObject> rows = new ArrayList<>();
        double count = 0;
        for (JsonElement e : g.getAsJsonArray("rows")) {
            JsonObject x = e.getAsJsonObject();
            count += n(x, "order_numbers");
            rows.add(o("odd_num", s(x, "odd_num"), "recommend", s(x, "recommend"), "type", s(x, "type"), "peilv", s(x, "peilv"),
                    "touzhu_money", s(x, "touzhu_money"), "winning_money", money(n(x, "touzhu_money") * n(x, "peilv")),
                    "order_numbers", s(x, "order_numbers"), "order_moneys", money(n(x, "touzhu_money") * n(x, "order_numbers"))));
        }
        return o("group_id", s(g, "id"), "group_num", s(g, "group_num"), "order_plan_num", s(g, "order_plan_num"), "order_status", s(g, "order_status"),
                "content", s(g, "content"), "f_number_total", whole(count), "f_money_total", money(gMoney(g)), "data", rows);
    }

    static Object setOrderPlan(Req r) {
        JsonObject u = r.user;
        staffOnly(u);
        List<String> gs = r.list("groups_id"), pools = r.list("pools_id"), chs = r.list("channels_id");
        if (gs.isEmpty()) throw new Fail("请选择出单方案");
        if (pools.isEmpty() || chs.isEmpty()) throw new Fail("请选择资金池和渠道");
        for (String id : gs) {
            JsonObject g = find("groups", id);
            if (g == null || !visible(g, u) || !List.of("0", "2").contains(s(g, "order_status"))) throw new Fail("出单方案不可分配: " + id);
        }
        JsonObject v = add("reviews", o("issuer", s(u, "id"), "date", today().toString(), "status", "0", "groups", gs, "pools", pools,
                "channels", chs, "provinces", new JsonObject()));
        for (String id : gs) { find("groups", id).addProperty("order_status", "1"); find("groups", id).addProperty("content", ""); }
        r.msg = "分配成功";
        return o("id", s(v, "id"));
    }

    static JsonObject review(Req r) {
        staffOnly(r.user);
        JsonObject v = find("reviews", r.s("id"));
        if (v == null) throw new Fail("审核申请不存在");
        return v;
    }

    static JsonObject reviewToDecide(Req r) {
        if (!"11".equals(s(r.user, "level"))) throw new Fail("无审核权限");
        JsonObject v = review(r);
        if (!"0".equals(s(v, "status"))) throw new Fail("该申请已审核");
        return v;
    }

    /** Selected province ids of a channel in a review: the stored choice, else all of the channel's. */
    static List<String> provinces(JsonObject v, String c) {
        JsonElement p = v.get("provinces");
        if (p != null && p.isJsonObject() && p.getAsJsonObject().has(c)) return strs(p.getAsJsonObject(), c);
        List<String> all = new ArrayList<>();
        for (JsonElement e : find("channels", c).getAsJsonArray("provinces")) all.add(s(e.getAsJsonObject(), "province_id"));
        return all;
    }

    static List<JsonObject> provinceRows(String c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : find("channels", c).getAsJsonArray("provinces")) l.add(e.getAsJsonObject());
        return l;
    }

    static Object reviewPlans(Req r) {
        JsonObject v = review(r);
        List<String> chs = r.list("channels_id").stream().filter(c -> find("channels", c) != null).collect(Collectors.toList());
        if (chs.isEmpty()) chs = strs(v, "channels");
        List<JsonObject> chOut = new ArrayList<>();
        for (String c : chs) {
            List<String> sel = provinces(v, c);
            List<JsonObject> ps = provinceRows(c).stream().map(p -> o("province_id", s(p, "province_id"), "province_value", s(p, "province_value"),
                    "channel_name", chName(c), "status", sel.contains(s(p, "province_id")), "total_money", whole(n(p, "total_money")))).collect(Collectors.toList());
            double tot = provinceRows(c).stream().filter(p -> sel.contains(s(p, "province_id"))).mapToDouble(p -> n(p, "total_money")).sum();
            chOut.add(o("channel_id", c, "channel_name", chName(c), "default_total_money", tot, "provinces", ps));
        }
        return o("channel_total_money", whole(chanSum(chs)), "order_total_money", money(groupsOf(v).stream().mapToDouble(Api::gMoney).sum()),
                "data", groupsOf(v).stream().map(Api::groupOut).collect(Collectors.toList()), "channels", chOut);
    }

    static Object reviewedDetail(Req r) {
        JsonObject v = review(r);
        List<String> pools = strs(v, "pools"), chs = strs(v, "channels");
        List<JsonObject> chOut = new ArrayList<>();
        for (String c : chs) {
            List<String> sel = provinces(v, c);
            List<JsonObject> ps = provinceRows(c).stream().filter(p -> sel.contains(s(p, "province_id"))).collect(Collectors.toList());
            chOut.add(o("id", c, "user_name", chName(c), "channel_name", chName(c), "invest_total", whole(n(find("channels", c), "total_money")),
                    "network_total", ps.stream().mapToDouble(p -> n(p, "total_money")).sum(),
                    "province", ps.stream().map(p -> o("province_id", s(p, "province_id"), "province_value", s(p, "province_value"),
                            "total", whole(n(p, "total_money")))).collect(Collectors.toList())));
        }
        return o("status", s(v, "status"), "content", s(v, "content"), "accredit_total_money", money(poolSum(pools)),
                "order_plan_total_money", money(groupsOf(v).stream().mapToDouble(Api::gMoney).sum()),
                "pool_total_money", whole(poolSum(pools)), "channel_total_money", whole(chanSum(chs)), "pool_list", poolsOut(pools),
                "order_data", groupsOf(v).stream().map(Api::groupOut).collect(Collectors.toList()), "channel_list", chOut);
    }

    /** Approves a review and sends its bets as network orders to the points of the chosen channels and provinces. */
    static Object adopt(Req r) {
        JsonObject v = reviewToDecide(r);
        List<String> chs = r.list("channels_id").stream().filter(c -> find("channels", c) != null).collect(Collectors.toList());
        if (chs.isEmpty()) chs = strs(v, "channels");
        if (!r.list("pools_id").isEmpty()) v.add("pools", j(r.list("pools_id")));
        JsonElement cp = r.json.get("channel_province");
        if (cp == null && !r.s("channel_province").isEmpty()) cp = JsonParser.parseString(r.s("channel_province"));
        JsonObject prov = new JsonObject();
        if (cp != null && cp.isJsonObject())
            for (Map.Entry<String, JsonElement> e : cp.getAsJsonObject().entrySet()) {
                List<String> l = new ArrayList<>();
                if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) l.add(x.getAsString());
                prov.add(e.getKey(), j(l));
            }
        v.add("channels", j(chs));
        v.add("provinces", prov);
        v.addProperty("status", "1");
        v.addProperty("reviewer", s(r.user, "id"));
        List<String[]> targets = new ArrayList<>();
        for (String c : chs) {
            List<String> sel = provinces(v, c);
            for (JsonObject p : where("users", p -> isPoint(p) && channelsOf(p).contains(c) && sel.contains(s(p, "province_id"))))
                targets.add(new String[]{s(p, "id"), c});
        }
        Set<String> notify = new HashSet<>();
        int made = 0;
        for (JsonObject g : groupsOf(v)) {
            g.addProperty("order_status", "3");
            for (JsonElement e : g.getAsJsonArray("rows")) {
                JsonObject row = e.getAsJsonObject();
                for (String[] t : targets) {
                    long f = Math.max(1, (long) n(row, "order_numbers") / targets.size());
                    add("orders", o("point", t[0], "channel", t[1], "date", today().toString(), "type", s(row, "type"), "recommend", s(row, "recommend"),
                            "touzhu_money", s(row, "touzhu_money"), "multiple", "1", "f_order_number", String.valueOf(f), "p_order_number", "0",
                            "is_play_ordered", false, "review", s(v, "id")));
                    notify.addAll(chain(user(t[0])));
                    made++;
                }
            }
        }
        push(notify);
        r.msg = "审核通过";
        return o("orders", made);
    }

    // ---- parameter checks ----
    static String required(Req r, String k, String msg) {
        if (r.s(k).isEmpty()) throw new Fail(msg);
        return r.s(k);
    }

    static double amount(String v, String msg) {
        if (!v.trim().matches("\\d+(\\.\\d+)?") || num(v) <= 0) throw new Fail(msg);
        return num(v);
    }
}
