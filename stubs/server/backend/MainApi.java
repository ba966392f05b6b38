/*
 * Backend stand-in (see BackendServer): the start and tab screens beyond the home index: phone
 * prefixes, the class schedule (filters, list, search), guide classes, salons, the online column
 * search, notifications, comment messages and their replies, the user's class signups (cancel,
 * check-in) and study records.
 */
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

public final class MainApi {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private MainApi() {
    }

    static void register(BackendServer s) {
        s.route("api.user/mobile_prefix", r -> obj("list", s.table("mobile_prefixes")));
        s.route("api.Course/searchData", r -> conditions(s));
        s.route("api.Course/CourseList", r -> obj("data", s.page(courses(s, r), r)));
        s.route("api/xuandaoCourse", r -> obj("data", s.page(s.filter("xuandao_courses", g -> has(r, g, "title", "fullname", "address")), r)));
        s.route("api.salon/salonCourseList", r -> obj("data", s.page(s.filter("salons", g -> has(r, g, "title", "address", "jiangshi_name")), r)));
        s.route("api.OnlineCourse/hot_keyword", r -> obj("hot_keyword", s.db.getAsJsonObject("search_hot_keywords").get("online")));
        s.route("api.OnlineCourse/search", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.filter("columns", c -> !"0".equals(str(c, "status")) && has(r, c, "name"))) {
                out.add(obj("id", c.get("id"), "name", str(c, "name"), "course_type", c.get("course_type"), "sale_type", c.get("sale_type"),
                        "price", str(c, "price"), "app_thumbnail", str(c, "thumbnail"), "member_count", c.get("member_count")));
            }
            return obj("data", s.page(out, r));
        });

        s.route("api/systemMessage", r -> {
            String uid = r.userId();
            return obj("data", s.page(newestFirst(s.filter("notifications", n -> uid.equals(str(n, "userid")))), r));
        });
        s.route("api/readMessage", r -> {
            String uid = r.userId();
            String id = r.get("id", "0");
            if (!"0".equals(id)) s.owned("notifications", "id", id, r);
            for (JsonObject n : s.filter("notifications", n -> uid.equals(str(n, "userid")) && ("0".equals(id) || id.equals(str(n, "id"))))) {
                n.addProperty("is_read", "1");
            }
            return obj();
        });
        s.route("api/systemMessage/delete", r -> {
            s.table("notifications").remove(s.owned("notifications", "id", r.get("id"), r));
            return obj();
        });

        s.route("api/commentMessage", r -> {
            List<JsonObject> out = messages(s, r.userId(), r.get("type", "1"));
            for (JsonObject o : out) {
                JsonObject from = s.user(str(o, "userid"));
                o.addProperty("reply_username", str(from, "username"));
                o.addProperty("reply_headimgurl", str(from, "headimgurl"));
            }
            out.sort(Comparator.comparing((JsonObject o) -> str(o, "create_time_text")).reversed());
            return obj("data", s.page(out, r));
        });
        s.route("api.Course/comment", r -> reply(s, r, "1", "courseid", r.get("course_id", "")));
        s.route("api.salon/comment", r -> reply(s, r, "4", "courseid", r.get("course_id", "")));
        s.route("api.activity/worksComment", r -> reply(s, r, "2", "works_id", r.get("works_id", "")));

        s.route("api/myCourse", r -> myClasses(s, r.userId()));
        s.route("api.user/study_course", r -> studyRecords(s, r.userId()));
        s.route("api/mySignup/cancel", r -> {
            JsonObject g = s.owned("class_signups", "signupid", r.get("signupid"), r);
            g.addProperty("status", "0");
            g.addProperty("cancel_remark", r.get("remark", ""));
            return obj();
        });
        s.route("api.Course/getCheckinStatus", r -> {
            String uid = r.userId();
            for (JsonObject g : s.filter("class_signups", g -> uid.equals(str(g, "userid")) && "1".equals(str(g, "checkin"))
                    && !"1".equals(str(g, "checkin_told")))) {
                g.addProperty("checkin_told", "1");
                return obj("status", "1");
            }
            return obj("status", "0");
        });
    }

    /** For tests: the staff scanned the check-in code of this signup. */
    public static void checkIn(BackendServer s, String signupid) {
        s.find("class_signups", "signupid", signupid).addProperty("checkin", "1");
    }

    /** The offline courses by start date, as the home page and the class schedule show them. */
    static List<JsonObject> schedule(BackendServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : BackendServer.sorted(s.filter("class_schedule", c -> true), Comparator.comparing(c -> str(c, "start_time")))) {
            out.add(course(s, c));
        }
        return out;
    }

    private static JsonObject course(BackendServer s, JsonObject c) {
        String id = str(c, "id");
        String start = str(c, "start_time");
        JsonObject t = s.find("lecturers", "jiangshiid", str(c, "jiangshiid"));
        String teacher = t == null ? "" : str(t, "jiangshiname");
        String type = catelogName(s, str(c, "catelog_id"));
        String web = s.base + "page/course/" + id;
        JsonObject o = c.deepCopy();
        for (String[] kv : new String[][]{{"courseid", id}, {"title", str(c, "course_name")}, {"course_type_name", type},
                {"catelog_name", type}, {"jiangshiname", teacher}, {"jiangshi_name", teacher}, {"app_start_time", monthDay(start)},
                {"app_end_time", monthDay(str(c, "signup_end"))}, {"time_desc_text", start + " 至 " + str(c, "end_time")},
                {"apply_url", s.base + "page/apply/" + id}, {"web_url", web}, {"href_type", "100"}, {"target", web}}) {
            o.addProperty(kv[0], kv[1]);
        }
        return o;
    }

    private static List<JsonObject> courses(BackendServer s, Req r) {
        String cat = r.get("catelog_id", "");
        String type = r.get("course_type", "");
        String from = r.get("start_time", "");
        String to = r.get("end_time", "");
        String teacher = r.get("teacher_id", "");
        String province = r.get("province", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : schedule(s)) {
            String start = str(c, "start_time");
            if ((cat.isEmpty() || cat.equals(str(c, "catelog_id"))) && (type.isEmpty() || type.equals(str(c, "course_type")))
                    && (from.isEmpty() || start.compareTo(from) >= 0) && (to.isEmpty() || start.compareTo(to) <= 0)
                    && (teacher.isEmpty() || teacher.equals(str(c, "jiangshiid"))) && (province.isEmpty() || province.equals(str(c, "provinceid")))
                    && has(r, c, "course_name", "jiangshiname", "course_type_name")) {
                out.add(c);
            }
        }
        return out;
    }

    /** The class schedule's filters, from the state: types, teachers, provinces with courses, months with courses. */
    private static JsonObject conditions(BackendServer s) {
        JsonArray recommend = new JsonArray();
        JsonArray teachers = new JsonArray();
        recommend.add(obj("jiangshiid", "", "jiangshiname", "全部"));
        for (JsonObject l : s.filter("lecturers", l -> true)) {
            JsonObject t = obj("jiangshiid", str(l, "jiangshiid"), "jiangshiname", str(l, "jiangshiname"), "name", str(l, "jiangshiname"));
            teachers.add(t);
            if ("1".equals(str(l, "recommend"))) recommend.add(t);
        }
        List<JsonObject> hot = new ArrayList<>();
        TreeMap<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject p : s.filter("schedule_provinces", p -> true)) {
            String id = str(p, "provinceid");
            int n = s.filter("class_schedule", c -> id.equals(str(c, "provinceid"))).size();
            if (n > 0) hot.add(obj("province", str(p, "name"), "name", str(p, "name"), "provinceid", id, "total_count", String.valueOf(n)));
            groups.computeIfAbsent(str(p, "key"), k -> new JsonArray()).add(obj("name", str(p, "name"), "provinceid", id));
        }
        hot.sort(Comparator.comparing(p -> -Integer.parseInt(str(p, "total_count"))));
        hot.add(0, obj("province", "全部", "provinceid", ""));
        JsonArray province = new JsonArray();
        groups.forEach((k, v) -> province.add(obj("key", k, "itmes", v)));
        JsonArray time = new JsonArray();
        time.add(obj("label", "全部", "start_time", "", "end_time", ""));
        TreeSet<String> months = new TreeSet<>();
        for (JsonObject c : s.filter("class_schedule", c -> true)) months.add(str(c, "start_time").substring(0, 7));
        for (String m : months) {
            YearMonth ym = YearMonth.parse(m);
            time.add(obj("label", ym.getYear() + "年" + m.substring(5) + "月", "start_time", ym.atDay(1).toString(), "end_time", ym.atEndOfMonth().toString()));
        }
        return obj("hot_keyword", s.db.getAsJsonObject("search_hot_keywords").get("offline"), "course_catelog", s.table("course_catelog"),
                "teacher_recommend", recommend, "teacher", teachers, "hot_province", BackendServer.arr(hot), "province", province, "time_option", time);
    }

    private static String catelogName(BackendServer s, String id) {
        for (JsonObject t : s.filter("course_catelog", t -> true)) {
            for (JsonElement e : t.getAsJsonArray("catelog_list")) {
                if (id.equals(str(e.getAsJsonObject(), "catelogid"))) return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /**
     * A user's comment messages of one type: this stand-in's own (offline courses, works, salons) and
     * answers to the user derived from the course stand-in's comments (type 1) and the circle stand-in's (type 3).
     */
    private static List<JsonObject> messages(BackendServer s, String uid, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.filter("comment_messages", m -> uid.equals(str(m, "to_userid")) && type.equals(str(m, "msg_type")))) {
            out.add(m.deepCopy());
        }
        if ("1".equals(type)) {
            for (JsonObject c : s.filter("course_comments", c -> uid.equals(str(c, "replyid")) && !uid.equals(str(c, "userid")))) {
                JsonObject mine = s.find("course_comments", "id", str(c, "dpid"));
                List<JsonObject> back = s.filter("course_comments", b -> uid.equals(str(b, "userid")) && str(c, "id").equals(str(b, "dpid")));
                out.add(message(c, "0".equals(str(c, "pid")) ? str(c, "id") : str(c, "pid"), mine == null ? "" : str(mine, "content"), back,
                        "cate_id", str(c, "cate_id"), "courseid", str(c, "course_id"), "course_type", str(c, "course_id").isEmpty() ? 2 : 1));
            }
        }
        if ("3".equals(type)) {
            for (JsonObject c : s.filter("circle_comments", c -> !uid.equals(str(c, "userid")) && (uid.equals(str(c, "reply_userid"))
                    || str(c, "reply_userid").isEmpty() && uid.equals(str(article(s, c), "user_id"))))) {
                String top = "0".equals(str(c, "pid")) ? str(c, "id") : str(c, "pid");
                List<JsonObject> back = s.filter("circle_comments", b -> uid.equals(str(b, "userid")) && top.equals(str(b, "pid"))
                        && str(c, "userid").equals(str(b, "reply_userid")) && Integer.parseInt(str(b, "id")) > Integer.parseInt(str(c, "id")));
                JsonObject a = article(s, c);
                out.add(message(c, str(c, "pid"), str(a, "content"), back, "article_id", str(c, "article_id"),
                        "circle_id", str(a, "circle_id"), "topic_id", str(a, "topic_id")));
            }
        }
        return out;
    }

    private static JsonObject message(JsonObject c, String pid, String selfContent, List<JsonObject> back, Object... more) {
        JsonElement t = c.get("create_time");
        String time = t.getAsString().matches("\\d+") ? LocalDateTime.ofEpochSecond(t.getAsLong(), 0, java.time.ZoneOffset.ofHours(8)).format(MINUTE)
                : t.getAsString().substring(0, Math.min(16, t.getAsString().length()));
        JsonArray earlier = new JsonArray();
        for (int i = 0; i < back.size() - 1; i++) earlier.add(replyOf(back.get(i)));
        JsonObject m = obj("id", str(c, "id"), "type", "1", "userid", str(c, "userid"), "pid", pid, "content", str(c, "content"),
                "self_content", selfContent, "self_reply_content", back.isEmpty() ? "" : str(back.get(back.size() - 1), "content"),
                "create_time_text", time, "reply_list", earlier);
        for (java.util.Map.Entry<String, JsonElement> e : obj(more).entrySet()) m.add(e.getKey(), e.getValue());
        return m;
    }

    /** One of the user's earlier answers to a message, as MessageBean.ReplyBean reads it. */
    private static JsonObject replyOf(JsonObject b) {
        return obj("id", str(b, "id"), "userid", str(b, "userid"), "replyid", str(b, "replyid"), "pid", str(b, "pid"), "type", "1",
                "content", str(b, "content"), "create_time", str(b, "create_time"));
    }

    private static JsonObject article(BackendServer s, JsonObject comment) {
        JsonObject a = s.find("circle_articles", "article_id", str(comment, "article_id"));
        return a == null ? new JsonObject() : a;
    }

    /** A reply from the message center: notes it on the message replied to and tells the user replied to. */
    private static JsonObject reply(BackendServer s, Req r, String msgType, String key, String target) throws ApiError {
        String uid = r.userId();
        String content = r.get("comment_content", "").trim();
        if (content.isEmpty()) throw new ApiError(0, "请输入内容");
        JsonObject to = s.find("comment_messages", "id", r.get("dpid", ""));
        if (to != null && uid.equals(str(to, "to_userid"))) {
            if (!str(to, "self_reply_content").isEmpty()) {
                to.getAsJsonArray("reply_list").add(replyOf(obj("id", to.getAsJsonArray("reply_list").size() + 1, "userid", uid,
                        "replyid", str(to, "userid"), "pid", str(to, "id"), "content", str(to, "self_reply_content"))));
            }
            to.addProperty("self_reply_content", content);
        }
        String replyTo = r.get("replyid", "");
        if (!replyTo.equals(uid) && s.find("users", "userid", replyTo) != null) {
            String pid = r.get("pid", "0");
            s.table("comment_messages").add(obj("id", String.valueOf(s.nextId("comment_messages", "id")), "to_userid", replyTo,
                    "msg_type", msgType, "type", "1", "userid", uid, "pid", "0".equals(pid) ? r.get("dpid", "0") : pid, key, target,
                    "course_type", 0, "self_content", to == null ? "" : str(to, "content"), "content", content, "self_reply_content", "",
                    "create_time_text", LocalDateTime.now().format(MINUTE), "reply_list", new JsonArray()));
        }
        return obj();
    }

    private static JsonObject myClasses(BackendServer s, String uid) {
        JsonArray last = new JsonArray();
        for (JsonObject c : schedule(s)) {
            for (JsonObject g : s.filter("class_signups", g -> uid.equals(str(g, "userid")) && "1".equals(str(g, "status"))
                    && str(c, "id").equals(str(g, "courseid")))) {
                boolean paid = "1".equals(str(g, "pay_status"));
                boolean in = "1".equals(str(g, "checkin"));
                String id = str(g, "signupid");
                last.add(obj("id", id, "signupid", id, "courseid", str(c, "id"), "userid", uid, "username", str(g, "username"),
                        "is_family", str(g, "is_family"), "health", str(g, "health"), "checkin", in ? "1" : "0",
                        "title", str(c, "course_name"), "jiangshi_name", str(c, "jiangshi_name"), "filldateText", str(g, "filldate"),
                        "startDateText", str(c, "time_desc_text"), "endDateText", str(c, "end_time"), "address", str(c, "course_address"),
                        "thumbnail_url", str(c, "cover_url"), "web_url", str(c, "web_url"), "lng", "", "lat", "",
                        "status_text", in ? "已签到" : paid ? "报名成功" : "待支付", "pay_status_text", paid ? "已支付" : "未支付",
                        "pay_url", s.base + "page/pay/signup/" + id, "pay_tips", "", "show_pay_btn", paid ? "0" : "1",
                        "show_cancel_btn", in ? "0" : "1", "show_sign_code", paid && !in ? "1" : "0",
                        "course_qr", s.base + "img/qr_signup_" + id + ".png"));
            }
        }
        return obj("my_assistant_url", s.base + "page/assistant", "study_report_url", s.base + "page/report",
                "offline_class_url", s.base + "page/offline", "last_course", last);
    }

    /** The user's online study, latest first: lessons, and their columns once each (tables of the course stand-in). */
    private static JsonObject studyRecords(BackendServer s, String uid) {
        JsonArray course = new JsonArray();
        JsonArray cate = new JsonArray();
        Set<String> cates = new HashSet<>();
        List<JsonObject> study = s.filter("course_study", st -> uid.equals(str(st, "userid")));
        for (int i = study.size() - 1; i >= 0; i--) {
            JsonObject st = study.get(i);
            String cateId = str(st, "cate_id");
            JsonObject lesson = s.find("courses", "course_id", str(st, "course_id"));
            JsonObject column = s.find("columns", "id", cateId);
            if (lesson != null) {
                course.add(obj("id", str(st, "course_id"), "course_id", str(st, "course_id"), "cate_id", cateId, "type", str(lesson, "type"),
                        "name", str(lesson, "name"), "app_thumbnail", str(lesson, "app_thumbnail"), "read_process", str(st, "read_process")));
            }
            if (column != null && cates.add(cateId)) {
                cate.add(obj("id", cateId, "course_id", "", "cate_id", cateId, "name", str(column, "name"),
                        "app_thumbnail", str(column, "thumbnail"), "read_process", str(st, "read_process")));
            }
        }
        return obj("course", course, "cate", cate);
    }

    /** Whether the request's keyword (none: any) is in one of the fields. */
    private static boolean has(Req r, JsonObject o, String... keys) {
        String kw = r.get("keyword", "").trim();
        for (String k : keys) {
            if (str(o, k).contains(kw)) return true;
        }
        return false;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        return BackendServer.sorted(list, Comparator.comparing(o -> -Integer.parseInt(str(o, "id"))));
    }

    private static String monthDay(String date) {
        return date.length() < 10 ? date : date.substring(5, 7) + "月" + date.substring(8, 10) + "日";
    }
}
