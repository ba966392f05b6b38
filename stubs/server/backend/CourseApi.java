/*
 * Backend stand-in (see BackendServer): online courses. Columns (专栏) with their catalogue of audio
 * and video courses, free claims, collections, study progress and counts, comments with likes and
 * replies, evaluations, the member card, my online classes, gifts and collected lives. Orders for
 * buying, gifting, the price difference and the card are created unpaid; only markPaid, called by
 * a test, pays one. The course media are silent WAV files served under files/media/: six minutes for
 * a trial course (so that the five-minute trial limit can be reached), one second for the others.
 */
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

public final class CourseApi {

    private static final long YEAR = 365L * 24 * 3600;

    private CourseApi() {
    }

    static void register(BackendServer s) {
        byte[] second = wav(1), sixMinutes = wav(360);
        for (JsonObject c : s.filter("courses", c -> true)) {
            for (String k : new String[]{"app_audio_url", "app_video_url"}) {
                if (str(c, k).startsWith(s.fileUrl(""))) {
                    s.putFile(str(c, k).substring(s.fileUrl("").length()), c.get("is_attempt").getAsInt() == 1 ? sixMinutes : second);
                }
            }
        }
        s.route("api.OnlineCourse/index", r -> {
            List<JsonObject> courses = s.filter("courses", c -> true);
            JsonObject home = obj("live_url", str(s.db.getAsJsonObject("online_course_home"), "live_url"));
            home.add("hande_cate", map(s.filter("columns", c -> shown(c) && "1".equals(str(c, "type"))), CourseApi::columnItem));
            home.add("star_cate", map(s.filter("columns", c -> shown(c) && "2".equals(str(c, "type"))), CourseApi::columnItem));
            home.add("recent_course", map(BackendServer.sorted(courses, Comparator.comparing((JsonObject c) -> str(c, "create_time")).reversed()), c -> courseItem(s, c)));
            home.add("hot_course", map(BackendServer.sorted(courses, Comparator.comparingInt((JsonObject c) -> c.get("read_count").getAsInt()).reversed()), c -> courseItem(s, c)));
            home.add("attempt_course", map(s.filter("courses", c -> c.get("is_attempt").getAsInt() == 1), c -> courseItem(s, c)));
            return home;
        });
        s.route("api.OnlineCourse/more_cate", r -> {
            String type = r.get("type", ""), keyword = r.get("keyword", ""), courseType = r.get("course_type", ""), order = r.get("order_type", "");
            List<JsonObject> list = s.filter("columns", c -> shown(c) && str(c, "name").contains(keyword)
                    && (type.isEmpty() || "1".equals(type) == "1".equals(str(c, "type")))
                    && (courseType.isEmpty() || courseType.equals(str(c, "course_type"))));
            Comparator<JsonObject> byPrice = Comparator.comparing(c -> new BigDecimal(str(c, "price")));
            list.sort("price_asc".equals(order) ? byPrice : "price_desc".equals(order) ? byPrice.reversed()
                    : "sale_desc".equals(order) ? Comparator.comparingInt((JsonObject c) -> c.get("member_count").getAsInt()).reversed()
                    : Comparator.comparingInt((JsonObject c) -> c.get("id").getAsInt()));
            return obj("total", list.size(), "data", s.page(list, r, CourseApi::columnItem));
        });
        s.route("api.OnlineCourse/cate_info", r -> {
            JsonObject col = s.require("columns", "id", r.get("id"));
            String uid = uid(r), cate = str(col, "id");
            JsonObject d = obj("type", col.get("type"), "course_type", col.get("course_type"), "name", str(col, "name"),
                    "app_thumbnail", str(col, "thumbnail"), "content", str(col, "content"),
                    "comment_count", topComments(s, cate, "", null).size(), "is_comment", topComments(s, cate, "", uid).isEmpty() ? 0 : 1);
            return access(s, uid, col, d, "column/" + cate);
        });
        s.route("api.OnlineCourse/info", r -> {
            JsonObject c = s.require("courses", "course_id", r.get("id"));
            JsonObject col = s.require("columns", "id", str(c, "cate_id"));
            String uid = uid(r), id = str(c, "course_id");
            JsonObject d = catalogItem(s, uid, col, c, isPay(s, uid, col));
            d.add("course_type", c.get("type"));
            d.addProperty("app_video_thumbnail", str(c, "app_thumbnail"));
            d.addProperty("comment_count", topComments(s, str(col, "id"), id, null).size());
            d.addProperty("is_comment", topComments(s, str(col, "id"), id, uid).isEmpty() ? 0 : 1);
            return access(s, uid, col, d, "course/" + id);
        });
        s.route("api.OnlineCourse/cate_collection", r -> {
            String uid = r.userId(), cate = str(s.require("columns", "id", r.get("cate_id")), "id");
            return obj("is_collection", s.toggle("course_collections", obj("userid", uid, "cate_id", cate)) ? 1 : 0);
        });
        s.route("api.OnlineCourse/free_receive", r -> {
            String uid = r.userId();
            JsonObject col = s.require("columns", "id", r.get("cate_id"));
            if (col.get("sale_type").getAsInt() != 1) throw new ApiError(0, "请先购买");
            if (isPay(s, uid, col) == 0) own(s, uid, str(col, "id"));
            return obj();
        });
        s.route("api.OnlineCourse/study", r -> {
            String uid = r.userId();
            JsonObject c = s.require("courses", "course_id", r.get("course_id"));
            JsonObject st = study(s, uid, str(c, "course_id"));
            if (st == null) {
                st = obj("userid", uid, "cate_id", str(c, "cate_id"), "course_id", str(c, "course_id"), "is_complete", 0);
                s.table("course_study").add(st);
            }
            st.addProperty("read_process", String.valueOf(Math.max(0, Math.min(100, r.num("read_process", 0)))));
            if (r.num("is_complete", 0) == 1) st.addProperty("is_complete", 1);
            if (r.get("course_time") != null) st.addProperty("course_time", r.get("course_time"));
            return obj();
        });
        s.route("api.OnlineCourse/study_count", r -> {
            JsonObject c = s.require("courses", "course_id", r.get("course_id"));
            c.addProperty("read_count", c.get("read_count").getAsInt() + 1);
            return obj();
        });
        s.route("api.OnlineCourse/comment_cate_list", r -> comments(s, uid(r), r.get("cate_id", ""), ""));
        s.route("api.OnlineCourse/comment_list", r -> comments(s, uid(r), r.get("cate_id", ""), r.get("course_id", "")));
        s.route("api.OnlineCourse/comment_cate", r -> comment(s, r, ""));
        s.route("api.OnlineCourse/comment", r -> comment(s, r, str(s.require("courses", "course_id", r.get("course_id")), "course_id")));
        s.route("api.OnlineCourse/cate_agree", r -> agree(s, r));
        s.route("api.OnlineCourse/agree", r -> agree(s, r));
        s.route("api.OnlineCourse/buy", r -> {
            JsonObject col = s.require("columns", "id", r.get("cate_id"));
            JsonObject o = order(s, r, "buy", str(col, "price"));
            o.addProperty("cate_id", str(col, "id"));
            for (String k : new String[]{"name", "mobile", "province", "city", "town"}) o.addProperty(k, r.get(k, ""));
            return payReply(s, o);
        });
        s.route("api.OnlineCourse/give", r -> {
            JsonObject col = s.require("columns", "id", r.get("cate_id"));
            int count = Math.max(1, r.num("count", 1));
            JsonObject o = order(s, r, "give", new BigDecimal(str(col, "price")).multiply(new BigDecimal(count)).toPlainString());
            o.addProperty("cate_id", str(col, "id"));
            o.addProperty("count", count);
            return payReply(s, o);
        });
        s.route("api.OnlineCourse/repair_money", r -> {
            JsonObject su = s.owned("course_signups", "signup_id", r.get("signup_id"), r);
            JsonObject o = order(s, r, "diff", str(s.require("columns", "id", str(su, "cate_id")), "diff_money"));
            o.addProperty("signup_id", str(su, "signup_id"));
            return payReply(s, o);
        });
        s.route("api.OnlineCourse/card_info", r -> {
            String uid = uid(r);
            JsonObject card = s.find("course_cards", "userid", uid);
            JsonArray offers = new JsonArray();
            for (JsonObject o : s.filter("card_offers", o -> true)) {
                offers.add(obj("id", o.get("id"), "price", str(o, "price"),
                        "card_end_time", String.valueOf(now() + o.get("days").getAsLong() * 24 * 3600)));
            }
            int integral = r.user == null ? 0 : new BigDecimal(str(r.user, "cloud_integral").isEmpty() ? "0" : str(r.user, "cloud_integral")).intValue();
            return obj("user_info", obj("cloud_integral", integral, "is_card", hasCard(s, uid) ? 1 : 0,
                    "card_end_time", card == null ? "" : str(card, "card_end_time")), "card_info", offers);
        });
        s.route("api.OnlineCourse/buy_card_new", r -> {
            JsonObject offer = s.require("card_offers", "id", r.get("card_id"));
            JsonObject pwd = s.find("pay_passwords", "userid", r.userId());
            if (r.get("paypwd") != null && (pwd == null || !r.get("paypwd").equals(str(pwd, "pwd")))) throw new ApiError(0, "支付密码错误");
            JsonObject o = order(s, r, "card", str(offer, "price"));
            o.addProperty("card_id", str(offer, "id"));
            o.add("days", offer.get("days"));
            return payReply(s, o);
        });
        s.route("api.OnlineCourse/queryByOutTradeNo", r -> {
            JsonObject o = s.owned("course_orders", "outtradeno", r.get("outtradeno"), r);
            return obj("outtradeno", str(o, "outtradeno"), "order_state", str(o, "order_state"));
        });
        s.route("api.User/online_index", r -> {
            String uid = r.userId();
            return classPage(s, r, s.filter("course_signups", o -> "own".equals(str(o, "kind")) && uid.equals(str(o, "userid"))), o -> o);
        });
        s.route("api.User/online_collection", r -> {
            String uid = r.userId();
            return classPage(s, r, s.filter("course_collections", o -> uid.equals(str(o, "userid"))), o -> null);
        });
        s.route("api.User/course_record", r -> {
            String uid = r.userId();
            return classPage(s, r, s.filter("course_signups", o -> "gift".equals(str(o, "kind")) && uid.equals(str(o, "userid"))), o -> o);
        });
        s.route("api.User/give_course", r -> {
            JsonObject su = s.require("course_signups", "signup_id", r.get("signup_id"));
            int status = su.has("app_receive_status") ? su.get("app_receive_status").getAsInt() : 0;
            if (!"gift".equals(str(su, "kind")) || !r.userId().equals(str(su, "userid")) || status == 3) throw new ApiError(0, "数据不存在");
            su.addProperty("app_receive_status", 2);
            su.addProperty("give_time", time(now()));
            return obj("app_share_url", s.base + "page/receive/" + str(su, "signup_id"));
        });
        s.route("api.Live/index", r -> {
            String uid = r.userId();
            List<JsonObject> list = s.filter("live_collections", o -> uid.equals(str(o, "userid")));
            int size = r.num("page_size", 10);
            return obj("current_page", Math.max(1, r.num("page", 1)), "last_page", Math.max(1, (list.size() + size - 1) / size),
                    "per_page", size, "total", list.size(), "data", s.page(list, r));
        });
    }

    /** For tests: the payment of an order (see course_orders) went through; applies what it bought. */
    public static void markPaid(BackendServer s, String outtradeno) {
        JsonObject o = s.find("course_orders", "outtradeno", outtradeno);
        if (o == null) throw new IllegalArgumentException("no order " + outtradeno);
        if ("10".equals(str(o, "order_state"))) return;
        o.addProperty("order_state", "10");
        o.addProperty("pay_time", time(now()));
        String uid = str(o, "userid");
        switch (str(o, "kind")) {
            case "buy":
                own(s, uid, str(o, "cate_id"));
                break;
            case "give":
                for (int i = 0; i < o.get("count").getAsInt(); i++) {
                    s.table("course_signups").add(obj("signup_id", s.nextId("course_signups", "signup_id"), "kind", "gift", "userid", uid,
                            "cate_id", str(o, "cate_id"), "app_receive_status", 1, "pay_time", time(now()),
                            "give_time", "", "receive_time", "", "receive_user", ""));
                }
                break;
            case "diff":
                s.find("course_signups", "signup_id", str(o, "signup_id")).addProperty("is_forever", 1);
                break;
            default:
                JsonObject card = s.find("course_cards", "userid", uid);
                if (card == null) s.table("course_cards").add(card = obj("userid", uid, "card_end_time", String.valueOf(now())));
                long from = Math.max(now(), Long.parseLong(str(card, "card_end_time")));
                card.addProperty("card_end_time", String.valueOf(from + o.get("days").getAsLong() * 24 * 3600));
        }
    }

    // ---- columns and courses ------------------------------------------------------------------

    private static boolean shown(JsonObject col) {
        return col.get("status").getAsInt() == 1;
    }

    private static JsonObject columnItem(JsonObject c) {
        return obj("id", c.get("id").getAsInt(), "name", str(c, "name"), "course_type", c.get("course_type"), "sale_type", c.get("sale_type"),
                "price", str(c, "price"), "member_count", c.get("member_count"), "thumbnail", str(c, "thumbnail"), "app_thumbnail", str(c, "thumbnail"));
    }

    /** A course on the online-course home tabs, priced as its column. */
    private static JsonObject courseItem(BackendServer s, JsonObject c) {
        JsonObject col = s.find("columns", "id", str(c, "cate_id"));
        return obj("id", c.get("course_id"), "name", str(c, "name"), "course_type", c.get("type"), "sale_type", col.get("sale_type"),
                "price", str(col, "price"), "member_count", c.get("read_count"), "app_thumbnail", str(c, "app_thumbnail"));
    }

    /** The user's own access to a column (bought, claimed), or null. */
    private static JsonObject signup(BackendServer s, String uid, String cate) {
        return s.first("course_signups", o -> "own".equals(str(o, "kind")) && uid.equals(str(o, "userid")) && cate.equals(str(o, "cate_id")));
    }

    private static boolean hasCard(BackendServer s, String uid) {
        JsonObject card = s.find("course_cards", "userid", uid);
        return card != null && Long.parseLong(str(card, "card_end_time")) > now();
    }

    /** 1 when the user may study the column: a valid signup, or a valid card for a 涵德专栏 (type 1). */
    private static int isPay(BackendServer s, String uid, JsonObject col) {
        JsonObject su = signup(s, uid, str(col, "id"));
        boolean own = su != null && (su.get("is_forever").getAsInt() == 1 || su.get("expire_time").getAsLong() > now());
        return own || (hasCard(s, uid) && col.get("type").getAsInt() == 1) ? 1 : 0;
    }

    private static void own(BackendServer s, String uid, String cate) {
        JsonObject su = signup(s, uid, cate);
        if (su == null) {
            s.table("course_signups").add(su = obj("signup_id", s.nextId("course_signups", "signup_id"), "kind", "own", "userid", uid, "cate_id", cate));
            JsonObject col = s.find("columns", "id", cate);
            col.addProperty("member_count", col.get("member_count").getAsInt() + 1);
        }
        su.addProperty("is_forever", 1);
        su.addProperty("expire_time", now() + YEAR);
        su.addProperty("pay_time", time(now()));
    }

    private static JsonObject study(BackendServer s, String uid, String courseId) {
        return s.first("course_study", o -> uid.equals(str(o, "userid")) && courseId.equals(str(o, "course_id")));
    }

    /** A catalogue entry as the user sees it; the media of a course that is neither paid nor a trial are withheld. */
    private static JsonObject catalogItem(BackendServer s, String uid, JsonObject col, JsonObject c, int pay) {
        boolean open = pay == 1 || c.get("is_attempt").getAsInt() == 1;
        JsonObject st = study(s, uid, str(c, "course_id"));
        return obj("course_id", c.get("course_id"), "cate_id", c.get("cate_id"), "name", str(c, "name"), "type", c.get("type"),
                "is_attempt", c.get("is_attempt"), "length", str(c, "length"), "read_count", c.get("read_count"),
                "study_process", st == null ? "0" : str(st, "read_process"), "app_thumbnail", str(c, "app_thumbnail"),
                "content", str(c, "content"), "sale_type", col.get("sale_type"), "is_pay", pay,
                "app_audio_url", open ? str(c, "app_audio_url") : "", "app_video_url", open ? str(c, "app_video_url") : "");
    }

    /** Adds the column's price, the user's access, collection and the column's catalogue to a detail. */
    private static JsonObject access(BackendServer s, String uid, JsonObject col, JsonObject d, String sharePath) {
        String cate = str(col, "id");
        int pay = isPay(s, uid, col);
        JsonObject su = signup(s, uid, cate);
        JsonArray catalog = new JsonArray();
        for (JsonObject c : s.filter("courses", c -> cate.equals(str(c, "cate_id")))) catalog.add(catalogItem(s, uid, col, c, pay));
        JsonArray posters = new JsonArray();
        posters.add(s.base + "img/poster_" + cate + ".png");
        d.addProperty("cate_id", col.get("id").getAsInt());
        d.add("sale_type", col.get("sale_type"));
        d.addProperty("price", str(col, "price"));
        d.add("member_count", col.get("member_count"));
        d.addProperty("is_pay", pay);
        d.addProperty("is_collection", s.filter("course_collections", o -> uid.equals(str(o, "userid")) && cate.equals(str(o, "cate_id"))).isEmpty() ? 0 : 1);
        d.addProperty("is_forever", su == null ? 0 : su.get("is_forever").getAsInt());
        d.addProperty("signup_expire_time", su == null ? "" : str(su, "expire_time"));
        d.addProperty("signup_id", su == null ? "" : str(su, "signup_id"));
        d.addProperty("diff_money", str(col, "diff_money"));
        d.add("gift_type", col.get("gift_type"));
        d.add("catalog", catalog);
        d.addProperty("share_title", str(d, "name"));
        d.addProperty("share_describe", str(col, "name"));
        d.addProperty("share_img", str(d, "app_thumbnail"));
        d.addProperty("app_share_url", s.base + "page/" + sharePath);
        d.add("app_share_poster", posters);
        return d;
    }

    // ---- comments -----------------------------------------------------------------------------

    /** Top-level comments (evaluations) on a column (courseId "") or a course, of one user when uid is set. */
    private static List<JsonObject> topComments(BackendServer s, String cate, String courseId, String uid) {
        return s.filter("course_comments", o -> "0".equals(str(o, "pid")) && cate.equals(str(o, "cate_id"))
                && courseId.equals(str(o, "course_id")) && (uid == null || uid.equals(str(o, "userid"))));
    }

    private static JsonArray comments(BackendServer s, String uid, String cate, String courseId) {
        JsonArray out = new JsonArray();
        for (JsonObject t : BackendServer.sorted(topComments(s, cate, courseId, null), Comparator.comparingLong((JsonObject o) -> o.get("create_time").getAsLong()).reversed())) {
            String id = str(t, "id");
            JsonObject u = s.user(str(t, "userid"));
            JsonObject o = obj("id", t.get("id"), "userid", str(t, "userid"), "username", str(u, "username"), "headimgurl", str(u, "headimgurl"),
                    "content", str(t, "content"), "create_time", t.get("create_time"), "star", t.get("star"), "agree", t.get("agree"),
                    "is_agree", s.filter("course_comment_agrees", a -> uid.equals(str(a, "userid")) && id.equals(str(a, "comment_id"))).isEmpty() ? 0 : 1);
            o.add("items", map(s.filter("course_comments", c -> id.equals(str(c, "pid"))), c -> reply(s, c)));
            out.add(o);
        }
        return out;
    }

    private static JsonObject reply(BackendServer s, JsonObject c) {
        return obj("id", str(c, "id"), "userid", str(c, "userid"), "username", str(s.user(str(c, "userid")), "username"),
                "reply_username", str(s.user(str(c, "replyid")), "username"), "content", str(c, "content"));
    }

    /** An evaluation (no pid, with star) or a reply (pid = the top comment, replyid = the user answered). */
    private static Object comment(BackendServer s, Req r, String courseId) throws ApiError {
        String uid = r.userId();
        String cate = str(s.require("columns", "id", r.get("cate_id")), "id");
        String content = r.get("comment_content", "").trim();
        if (content.isEmpty()) throw new ApiError(0, "请输入评论内容");
        String pid = r.get("pid", "0");
        if (!"0".equals(pid)) pid = str(s.require("course_comments", "id", pid), "id");
        JsonObject c = obj("id", s.nextId("course_comments", "id"), "cate_id", cate, "course_id", courseId, "pid", Integer.parseInt(pid),
                "userid", uid, "replyid", r.get("replyid", ""), "dpid", r.get("dpid", ""), "content", content,
                "star", "0".equals(pid) ? r.num("star", 0) : 0, "agree", 0, "create_time", now());
        s.table("course_comments").add(c);
        return obj("comment_info", reply(s, c));
    }

    /** Toggles the user's like of a comment; the reply's data is empty ({}), as both callers expect. */
    private static Object agree(BackendServer s, Req r) throws ApiError {
        String uid = r.userId();
        JsonObject c = s.require("course_comments", "id", r.get("comment_id"));
        String id = str(c, "id");
        boolean on = s.toggle("course_comment_agrees", obj("userid", uid, "comment_id", id));
        c.addProperty("agree", Math.max(0, c.get("agree").getAsInt() + (on ? 1 : -1)));
        return obj();
    }

    // ---- orders and my classes ----------------------------------------------------------------

    private static JsonObject order(BackendServer s, Req r, String kind, String amount) throws ApiError {
        int id = s.nextId("course_orders", "id");
        JsonObject o = obj("id", id, "outtradeno", "CO" + (100000 + id), "kind", kind, "userid", r.userId(), "amount", amount,
                "pay_type", r.get("pay_type", "1"), "cloud_integral", r.get("cloud_integral", "0"), "order_state", "0", "create_time", time(now()));
        s.table("course_orders").add(o);
        return o;
    }

    /** The payment data: the pay page on the stand-in; payData is a string for Alipay (2), else an object. */
    private static JsonObject payReply(BackendServer s, JsonObject o) {
        String no = str(o, "outtradeno"), url = s.base + "page/pay/" + no;
        return obj("outtradeno", no, "h5_pay_url", url, "payData", "2".equals(str(o, "pay_type"))
                ? "out_trade_no=" + no + "&total_amount=" + str(o, "amount") : obj("mweb_url", url, "outtradeno", no));
    }

    /** A page of my-class rows, newest first; signupOf gives the row's signup (null for a collection). */
    private static JsonObject classPage(BackendServer s, Req r, List<JsonObject> list, Function<JsonObject, JsonObject> signupOf) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject su = signupOf.apply(list.get(i)), col = s.find("columns", "id", str(list.get(i), "cate_id"));
            rows.add(obj("cate_id", col.get("id").getAsInt(), "name", str(col, "name"), "app_thumbnail", str(col, "thumbnail"),
                    "course_type", str(col, "course_type"), "price", str(col, "price"), "sale_type", col.get("sale_type"),
                    "app_show_status", col.get("status"), "app_signup_status", su == null ? 0 : 1,
                    "signup_id", su == null ? -1 : su.get("signup_id").getAsInt(),
                    "expire_time", su == null || !su.has("expire_time") ? 0 : su.get("expire_time").getAsLong(),
                    "pay_time", su == null ? "" : str(su, "pay_time"),
                    "app_receive_status", su == null || !su.has("app_receive_status") ? 0 : su.get("app_receive_status").getAsInt(),
                    "give_time", su == null ? "" : str(su, "give_time"), "receive_time", su == null ? "" : str(su, "receive_time"),
                    "receive_user", su == null ? "" : str(su, "receive_user")));
        }
        return obj("total", rows.size(), "data", s.page(rows, r));
    }

    // ---- small helpers ------------------------------------------------------------------------

    private static String uid(Req r) {
        return r.user == null ? "" : str(r.user, "userid");
    }

    private static JsonArray map(List<JsonObject> list, Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(f.apply(o));
        return a;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * Seconds of silence: WAV, A-law, 8 kHz, mono. The player reads its length and seeks in it, and
     * with no A-law decoder under Robolectric it keeps time by its own clock (the test's).
     */
    private static byte[] wav(int seconds) {
        int n = 8000 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 6).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0xD5);
        return b.array();
    }
}
