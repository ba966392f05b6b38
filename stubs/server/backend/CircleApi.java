/*
 * Backend stand-in (see BackendServer): the circle community. Circles and their types, members and
 * roles (level 1 owner, 2 sub-admin, 3 member; status 0 pending, 1 joined, 2 rejected), articles
 * with likes, comments, replies and reports, topics, drafts, follows between users, and the feeds
 * (followed, same city, hot, per circle, per topic, per user). A circle's own "status" is 0 pending
 * review, 1 approved, 2 rejected; the app reads it as app_circle_status 1, 2, 3. The recommended
 * circles (api.circle/recomment_hot_lists) are served by HomeApi from the same "circles" table.
 */
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

public final class CircleApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private CircleApi() {
    }

    static void register(BackendServer s) {
        // ---- users: page counts, follows, a user's articles and circles ----
        s.route("api.circle/user_info", r -> {
            String me = r.userId();
            JsonObject u = s.require("users", "userid", r.get("user_id", me));
            String id = str(u, "userid");
            int replies = 0;
            for (JsonObject a : s.filter("circle_articles", a -> id.equals(str(a, "user_id")))) {
                replies += comments(s, a, c -> !id.equals(str(c, "userid"))).size();
            }
            return obj("user_id", id, "username", str(u, "username"), "headimgurl", str(u, "headimgurl"),
                    "is_self", id.equals(me) ? 1 : 0, "is_follow", follows(s, me, id) ? 1 : 0,
                    "follow_number", s.filter("user_follows", f -> id.equals(str(f, "userid"))).size(),
                    "fans_number", s.filter("user_follows", f -> id.equals(str(f, "follow_userid"))).size(),
                    "comment_number", replies);
        });
        s.route("api.circleArticle/follow", r -> {
            String me = r.userId();
            String other = str(s.require("users", "userid", r.get("user_id")), "userid");
            if (me.equals(other)) throw new ApiError(0, "不能关注自己");
            return obj("is_follow", s.toggle("user_follows", obj("userid", me, "follow_userid", other)) ? 1 : 0);
        });
        s.route("api.circle/user_article", r -> {
            String me = r.userId(), id = r.get("user_id", me);
            return list(s, r, articles(s, me, a -> id.equals(str(a, "user_id"))), a -> dynamic(s, a, me));
        });
        s.route("api.circle/user_circle", r -> {
            String me = r.userId(), id = r.get("user_id", me);
            return list(s, r, circles(s, c -> joined(s, str(c, "id"), id)), c -> userCircle(s, c, me));
        });

        // ---- circles: lists, search, detail, join and quit ----
        s.route("api.circle/classify_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : s.filter("circle_types", t -> true)) list.add(obj("id", num(t, "id"), "name", str(t, "name")));
            return obj("list", list);
        });
        s.route("api.circle/all_lists", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : s.filter("circle_types", t -> true)) {
                JsonArray items = new JsonArray();
                for (JsonObject c : circles(s, c -> str(c, "classify_id").equals(str(t, "id")))) items.add(searchItem(s, c));
                list.add(obj("classify_id", num(t, "id"), "classify_name", str(t, "name"), "items", items));
            }
            return obj("list", list);
        });
        s.route("api.circle/lists", r -> {
            String me = r.userId();
            JsonArray list = new JsonArray();
            for (JsonObject c : circles(s, c -> joined(s, str(c, "id"), me))) {
                list.add(obj("circle_id", num(c, "id"), "name", str(c, "name"), "app_img", str(c, "app_img"),
                        "total_member", members(s, c), "total_article", articleCount(s, c)));
            }
            return obj("list", list);
        });
        s.route("api.circle/search", r -> {
            String kw = r.get("keyword", "");
            return list(s, r, circles(s, c -> str(c, "name").contains(kw)), c -> searchItem(s, c));
        });
        s.route("api.circle/hot_lists", r -> {
            String me = r.userId();
            List<JsonObject> hot = BackendServer.sorted(circles(s, c -> true),
                    Comparator.comparingInt((JsonObject c) -> -(members(s, c) + articleCount(s, c))));
            return list(s, r, hot, c -> userCircle(s, c, me));
        });
        s.route("api.circle/detail_info", r -> {
            String me = r.userId();
            JsonObject c = s.require("circles", "id", r.get("circle_id"));
            String cid = str(c, "id");
            JsonObject m = membership(s, cid, me);
            int status = m == null ? 4 : num(m, "status");
            JsonArray courses = new JsonArray();
            for (JsonObject o : online(s, c)) courses.add(obj("course_id", num(o, "id"), "type", 1, "course_name", str(o, "name"), "web_url", ""));
            for (JsonObject o : offline(s, c)) courses.add(obj("course_id", num(o, "id"), "type", 2, "course_name", str(o, "course_name"), "web_url", str(o, "web_url")));
            JsonArray memberList = new JsonArray();
            for (JsonObject mm : joinedMembers(s, cid)) {
                JsonObject u = s.user(str(mm, "userid"));
                memberList.add(obj("user_id", str(mm, "userid"), "headimgurl", str(u, "headimgurl"), "username", str(u, "username"), "level", num(mm, "level")));
            }
            JsonArray topics = new JsonArray();
            for (JsonObject t : circleTopics(s, cid, "")) topics.add(obj("topic_id", num(t, "topic_id"), "topic_name", str(t, "name")));
            JsonObject info = obj("circle_id", num(c, "id"), "name", str(c, "name"), "content", str(c, "content"),
                    "app_img", str(c, "app_img"), "app_background_img", str(c, "app_background_img"),
                    "is_member", status == 0 || status == 1 ? 1 : 0, "member_level", status == 1 ? num(m, "level") : 0,
                    "member_status", status, "total_member", members(s, c), "total_course", courses.size(),
                    "total_article", articleCount(s, c), "total_topic", topics.size());
            return obj("info", info, "course_list", courses, "member_list", memberList, "topic_list", topics);
        });
        s.route("api.circle/member_add", r -> {
            String me = r.userId();
            JsonObject c = approved(s, r.get("circle_id"));
            JsonObject m = membership(s, str(c, "id"), me);
            if (m != null && num(m, "status") != 2) throw new ApiError(0, num(m, "status") == 1 ? "已加入" : "待审核");
            int status = "1".equals(str(c, "is_verify")) ? 0 : 1;
            if (m == null) s.table("circle_members").add(newMember(s, c, me, 3, status));
            else m.addProperty("status", status);
            return obj("member_status", status);
        });
        s.route("api.circle/quit", r -> {
            String me = r.userId();
            JsonObject m = membership(s, r.get("circle_id", ""), me);
            if (m == null) throw new ApiError(0, "数据不存在");
            if (num(m, "level") == 1) throw new ApiError(0, "圈主不能退出圈子");
            s.table("circle_members").remove(m);
            return obj();
        });
        s.route("api.circle/update_img", r -> {
            JsonObject c = owned(s, r);
            c.addProperty("app_background_img", r.get("img", ""));
            return obj();
        });
        s.route("api.circle/member", r -> {
            String me = r.userId(), cid = r.get("circle_id", "");
            return list(s, r, joinedMembers(s, cid), m -> {
                JsonObject u = s.user(str(m, "userid"));
                return obj("user_id", str(m, "userid"), "headimgurl", str(u, "headimgurl"), "username", str(u, "username"),
                        "is_self", me.equals(str(m, "userid")) ? 1 : 0, "is_follow", follows(s, me, str(m, "userid")) ? 1 : 0,
                        "level", num(m, "level"));
            });
        });
        s.route("api.circle/course_list", r -> {
            JsonObject c = s.require("circles", "id", r.get("circle_id"));
            JsonArray out = new JsonArray();
            if ("2".equals(r.get("type"))) {
                for (JsonObject o : offline(s, c)) {
                    out.add(obj("id", num(o, "id"), "course_name", str(o, "course_name"), "cover_url", str(o, "cover_url"),
                            "web_url", str(o, "web_url"), "course_address", str(o, "course_address"),
                            "app_start_time", str(o, "app_start_time"), "app_end_time", str(o, "app_end_time"),
                            "jiangshiname", str(o, "jiangshi_name")));
                }
            } else {
                for (JsonObject o : online(s, c)) {
                    out.add(obj("id", num(o, "id"), "course_name", str(o, "name"), "cover_url", str(o, "thumbnail"),
                            "course_type", num(o, "course_type"), "member_count", num(o, "member_count"),
                            "price", str(o, "price"), "sale_type", num(o, "sale_type")));
                }
            }
            return out;
        });

        // ---- apply for, edit and manage a circle ----
        s.route("api.circle/user_manage_list", r -> {
            String me = r.userId();
            JsonArray list = new JsonArray();
            boolean own = false;
            for (JsonObject m : s.filter("circle_members", m -> me.equals(str(m, "userid")) && num(m, "status") == 1 && num(m, "level") <= 2)) {
                JsonObject c = s.find("circles", "id", str(m, "circle_id"));
                if (c == null) continue;
                own |= num(m, "level") == 1;
                list.add(obj("circle_id", num(c, "id"), "circle_name", str(c, "name"), "content", str(c, "content"),
                        "app_img", str(c, "app_img"), "level", num(m, "level"), "app_circle_status", num(c, "status") + 1));
            }
            return obj("list", list, "is_own_circle", own ? 1 : 0);
        });
        s.route("api.circle/all_user", r -> {
            String me = r.userId(), kw = r.get("keyword", "");
            List<JsonObject> users = s.filter("users", u -> !me.equals(str(u, "userid"))
                    && (str(u, "username").contains(kw) || str(u, "mobile").contains(kw)));
            return list(s, r, users, u -> obj("user_id", str(u, "userid"), "username", str(u, "username"),
                    "mobile", str(u, "mobile"), "headimgurl", str(u, "headimgurl")));
        });
        s.route("api.circle/apply", r -> {
            String me = r.userId();
            int id = s.nextId("circles", "id");
            JsonObject c = obj("id", id, "status", "0", "app_background_img", "", "course_id", "", "course_name", "",
                    "online_course_ids", new JsonArray(), "offline_course_ids", new JsonArray(), "create_time", now());
            fillCircle(s, r, c);
            s.table("circles").add(c);
            s.table("circle_members").add(newMember(s, c, me, 1, 1));
            for (JsonElement e : r.array("member_user_ids")) {
                String uid = e.getAsString();
                if (!uid.equals(me) && s.find("users", "userid", uid) != null && membership(s, String.valueOf(id), uid) == null) {
                    s.table("circle_members").add(newMember(s, c, uid, 2, 1));
                }
            }
            return obj("circle_id", id);
        });
        s.route("api.circle/info", r -> {
            JsonObject c = owned(s, r);
            JsonObject t = s.find("circle_types", "id", str(c, "classify_id"));
            return obj("info", obj("circle_id", num(c, "id"), "circle_name", str(c, "name"), "content", str(c, "content"),
                    "app_img", str(c, "app_img"), "province_id", str(c, "province_id"), "province_name", str(c, "province"),
                    "city_id", str(c, "city_id"), "city_name", str(c, "city"), "county_id", str(c, "county_id"),
                    "county_name", str(c, "county"), "classify_id", num(c, "classify_id"),
                    "classify_name", t == null ? "" : str(t, "name"), "reason", str(c, "reason"), "is_verify", num(c, "is_verify")));
        });
        s.route("api.circle/edit", r -> {
            JsonObject c = owned(s, r);
            fillCircle(s, r, c);
            c.addProperty("status", "0");
            return obj("circle_id", num(c, "id"));
        });
        s.route("api.circle/user_member", r -> {
            String me = r.userId(), kw = r.get("keyword", "");
            JsonObject mine = manager(s, r.get("circle_id", ""), me);
            List<JsonObject> rows = BackendServer.sorted(s.filter("circle_members", m -> str(m, "circle_id").equals(str(mine, "circle_id"))
                    && str(s.user(str(m, "userid")), "username").contains(kw)), Comparator.comparingInt(m -> num(m, "level")));
            return list(s, r, rows, m -> {
                JsonObject u = s.user(str(m, "userid"));
                boolean self = me.equals(str(m, "userid"));
                return obj("member_id", num(m, "member_id"), "user_id", str(m, "userid"), "status", num(m, "status"), "level", num(m, "level"),
                        "is_self", self ? 1 : 0, "is_edit", !self && num(m, "level") > num(mine, "level") ? 1 : 0,
                        "username", str(u, "username"), "headimgurl", str(u, "headimgurl"));
            });
        });
        s.route("api.circle/user_verify", r -> {
            JsonObject mine = manager(s, r.get("circle_id", ""), r.userId());
            JsonObject m = s.require("circle_members", "member_id", r.get("member_id"));
            int level = num(m, "level"), status = num(m, "status"), op = r.num("status", 0);
            boolean owner = num(mine, "level") == 1;
            if (!str(m, "circle_id").equals(str(mine, "circle_id")) || level <= num(mine, "level")) throw new ApiError(0, "无权操作");
            if ((op == 1 || op == 2) && status == 0) m.addProperty("status", op);
            else if (op == 3 && owner && level == 2) m.addProperty("level", 3);
            else if (op == 4 && owner && level == 3 && status == 1) m.addProperty("level", 2);
            else if (op == 5) s.table("circle_members").remove(m);
            else throw new ApiError(0, "无权操作");
            return obj();
        });

        // ---- topics ----
        s.route("api.circle/recomment_lists", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : s.filter("circle_topics", t -> num(t, "recommend") == 1)) {
                list.add(obj("id", num(t, "topic_id"), "name", str(t, "name"), "total_article", topicArticles(s, t)));
            }
            return obj("list", list);
        });
        s.route("api.circle/topic_lists", r -> {
            String kw = r.get("keyword", "");
            return list(s, r, s.filter("circle_topics", t -> str(t, "name").contains(kw)), t -> topicItem(s, t));
        });
        s.route("api.circle/circle_topic", r -> {
            return s.page(circleTopics(s, r.get("circle_id", ""), r.get("keyword", "")), r, t -> topicItem(s, t));
        });
        s.route("api.circle/detail_topic", r -> {
            String me = r.userId();
            JsonObject t = s.require("circle_topics", "topic_id", r.get("topic_id"));
            t.addProperty("total_read", num(t, "total_read") + 1);
            JsonArray list = new JsonArray();
            for (JsonObject a : articles(s, me, a -> str(a, "topic_id").equals(str(t, "topic_id")))) list.add(feedItem(s, a, me));
            return obj("info", obj("topic_id", num(t, "topic_id"), "name", str(t, "name"), "total_article", topicArticles(s, t),
                    "total_read", num(t, "total_read")), "list", list);
        });

        // ---- articles: feeds, post, edit, delete, like, report ----
        s.route("api.circleArticle/follow_lists", r -> {
            String me = r.userId();
            return list(s, r, articles(s, me, a -> !me.equals(str(a, "user_id"))
                    && (follows(s, me, str(a, "user_id")) || joined(s, str(a, "circle_id"), me))), a -> feedItem(s, a, me));
        });
        s.route("api.circleArticle/together_lists", r -> {
            JsonObject u = r.user();
            String me = str(u, "userid");
            return list(s, r, articles(s, me, a -> (!str(u, "cityid").isEmpty() && str(u, "cityid").equals(str(a, "city_id")))
                    || (!str(u, "city").isEmpty() && str(u, "city").equals(str(a, "city")))), a -> feedItem(s, a, me));
        });
        s.route("api.circleArticle/hot_lists", r -> {
            String me = r.userId();
            return list(s, r, hot(s, articles(s, me, a -> true)), a -> feedItem(s, a, me));
        });
        s.route("api.circleArticle/circle_new_lists", r -> {
            String me = r.userId(), cid = r.get("circle_id", "");
            return list(s, r, articles(s, me, a -> cid.equals(str(a, "circle_id"))), a -> feedItem(s, a, me));
        });
        s.route("api.circleArticle/circle_hot_lists", r -> {
            String me = r.userId(), cid = r.get("circle_id", "");
            return list(s, r, hot(s, articles(s, me, a -> cid.equals(str(a, "circle_id")))), a -> feedItem(s, a, me));
        });
        s.route("api.circleArticle/info", r -> {
            String me = r.userId();
            return dynamic(s, article(s, r, me), me);
        });
        s.route("api.circleArticle/add", r -> {
            String me = r.userId();
            JsonObject a = obj("article_id", s.nextId("circle_articles", "article_id"), "user_id", me, "create_time", now());
            fillArticle(s, r, a, me);
            s.table("circle_articles").add(a);
            String draft = r.get("draft_id", "");
            removeIf(s, "circle_drafts", d -> me.equals(str(d, "userid")) && draft.equals(str(d, "draft_id")));
            return obj("article_id", num(a, "article_id"));
        });
        s.route("api.circleArticle/edit", r -> {
            String me = r.userId();
            JsonObject a = article(s, r, me);
            if (!me.equals(str(a, "user_id"))) throw new ApiError(0, "无权操作");
            fillArticle(s, r, a, me);
            return obj("article_id", num(a, "article_id"));
        });
        s.route("api.circleArticle/delete", r -> {
            String me = r.userId();
            JsonObject a = article(s, r, me);
            if (!me.equals(str(a, "user_id"))) throw new ApiError(0, "无权操作");
            String id = str(a, "article_id");
            s.table("circle_articles").remove(a);
            removeIf(s, "circle_comments", c -> id.equals(str(c, "article_id")));
            removeIf(s, "circle_article_agrees", g -> id.equals(str(g, "article_id")));
            return obj();
        });
        s.route("api.circleArticle/agree", r -> {
            String me = r.userId();
            JsonObject a = article(s, r, me);
            boolean on = s.toggle("circle_article_agrees", obj("article_id", num(a, "article_id"), "userid", me));
            return obj("is_agree", on ? 1 : 0, "agree_number", agrees(s, a));
        });
        s.route("api.circleArticle/complain", r -> {
            String me = r.userId();
            JsonObject a = article(s, r, me);
            String reason = r.get("reason", "");
            boolean known = false;
            for (JsonElement e : s.table("circle_report_reasons")) known |= e.getAsString().equals(reason);
            if (!known) throw new ApiError(0, "请选择举报理由");
            s.table("circle_reports").add(obj("id", s.nextId("circle_reports", "id"), "article_id", num(a, "article_id"),
                    "userid", me, "reason", reason, "create_time", now()));
            return obj();
        });

        // ---- comments ----
        s.route("api.circleArticle/comment_list", r -> {
            String me = r.userId();
            JsonObject a = article(s, r, me);
            String author = str(a, "user_id");
            List<JsonObject> tops = newest(comments(s, a, c -> num(c, "pid") == 0), "id");
            return s.page(tops, r, c -> {
                JsonObject item = comment(s, c, me, author);
                JsonArray items = new JsonArray();
                for (JsonObject reply : comments(s, a, x -> num(x, "pid") == num(c, "id"))) {
                    JsonObject two = comment(s, reply, me, author);
                    two.addProperty("pid", num(reply, "pid"));
                    two.addProperty("reply_username", str(s.user(str(reply, "reply_userid")), "username"));
                    items.add(two);
                }
                item.add("items", items);
                return item;
            });
        });
        s.route("api.circleArticle/comment", r -> {
            JsonObject u = r.user();
            String me = str(u, "userid");
            JsonObject a = article(s, r, me);
            String content = r.get("content", "").trim();
            if (content.isEmpty()) throw new ApiError(0, "评论内容不能为空");
            int pid = 0;
            String replyTo = "";
            String ref = r.get("id", "");
            if (!ref.isEmpty() && !"0".equals(ref)) {
                JsonObject to = s.require("circle_comments", "id", ref);
                if (!str(to, "article_id").equals(str(a, "article_id"))) throw new ApiError(0, "数据不存在");
                pid = num(to, "pid") == 0 ? num(to, "id") : num(to, "pid");
                replyTo = str(to, "userid");
            }
            int id = s.nextId("circle_comments", "id");
            s.table("circle_comments").add(obj("id", id, "article_id", num(a, "article_id"), "userid", me, "content", content,
                    "pid", pid, "reply_userid", replyTo, "create_time", now()));
            return obj("comment_info", obj("id", id, "userid", me, "username", str(u, "username"),
                    "app_thumbnail_url", str(u, "headimgurl"), "content", content,
                    "create_time", String.valueOf(System.currentTimeMillis() / 1000), "level", pid == 0 ? 1 : 2,
                    "is_author", me.equals(str(a, "user_id")) ? 1 : 0, "pid", pid,
                    "reply_username", replyTo.isEmpty() ? "" : str(s.user(replyTo), "username"), "total_agree", 0, "is_agree", 0));
        });
        s.route("api.circleArticle/comment_agree", r -> {
            String me = r.userId();
            JsonObject a = article(s, r, me);
            JsonObject c = s.require("circle_comments", "id", r.get("comment_id"));
            if (!str(c, "article_id").equals(str(a, "article_id"))) throw new ApiError(0, "数据不存在");
            boolean on = s.toggle("circle_comment_agrees", obj("comment_id", num(c, "id"), "userid", me));
            return obj("is_agree", on ? 1 : 0, "agree_number", commentAgrees(s, c));
        });

        // ---- drafts ----
        s.route("api.circleArticle/draft_list", r -> {
            String me = r.userId();
            List<JsonObject> drafts = BackendServer.sorted(s.filter("circle_drafts", d -> me.equals(str(d, "userid"))),
                    Comparator.comparing((JsonObject d) -> str(d, "update_time")).reversed());
            return s.page(drafts, r, d -> {
                JsonArray img = d.has("img") && d.get("img").isJsonArray() ? d.getAsJsonArray("img") : new JsonArray();
                return obj("draft_id", num(d, "draft_id"), "content", str(d, "content"),
                        "app_img", img.size() == 0 ? "" : img.get(0).getAsString(), "update_date", str(d, "update_time").substring(0, 16));
            });
        });
        s.route("api.circleArticle/save_draft", r -> {
            String me = r.userId();
            JsonObject d = obj("draft_id", s.nextId("circle_drafts", "draft_id"), "userid", me);
            fillDraft(r, d);
            s.table("circle_drafts").add(d);
            return obj("draft_id", num(d, "draft_id"));
        });
        s.route("api.circleArticle/edit_draft", r -> {
            JsonObject d = s.owned("circle_drafts", "draft_id", r.get("draft_id"), r);
            fillDraft(r, d);
            return obj("draft_id", num(d, "draft_id"));
        });
        s.route("api.circleArticle/delete_draft_list", r -> {
            String me = r.userId();
            List<String> ids = new ArrayList<>();
            for (JsonElement e : r.array("draft_ids")) ids.add(e.getAsString());
            removeIf(s, "circle_drafts", d -> me.equals(str(d, "userid")) && ids.contains(str(d, "draft_id")));
            return obj();
        });
        s.route("api.circleArticle/draft_info", r -> {
            JsonObject d = s.owned("circle_drafts", "draft_id", r.get("draft_id"), r);
            JsonObject c = s.find("circles", "id", str(d, "circle_id"));
            return obj("draft_id", num(d, "draft_id"), "content", str(d, "content"), "app_img_lists", d.get("img").deepCopy(),
                    "circle_id", num(d, "circle_id"), "circle_name", c == null ? "" : str(c, "name"),
                    "province_id", num(d, "province_id"), "province_name", str(d, "province"),
                    "city_id", num(d, "city_id"), "city_name", str(d, "city"), "range_user", num(d, "range_user"),
                    "topic_id", num(d, "topic_id"), "topic_name", str(d, "topic_name"));
        });
    }

    /** For tests: the platform's review of a circle's application or edit (approved or rejected). */
    public static void review(BackendServer s, int circleId, boolean approve) {
        JsonObject c = s.find("circles", "id", String.valueOf(circleId));
        if (c == null) throw new IllegalArgumentException("no circle " + circleId);
        c.addProperty("status", approve ? "1" : "2");
    }

    // ---- helpers -------------------------------------------------------------------------------

    static String now() {
        return LocalDateTime.now(ZoneId.of("Asia/Shanghai")).format(TIME);
    }

    /** A field as an int (0 when empty or not a number). */
    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean follows(BackendServer s, String me, String other) {
        return !s.filter("user_follows", f -> me.equals(str(f, "userid")) && other.equals(str(f, "follow_userid"))).isEmpty();
    }

    static void removeIf(BackendServer s, String table, Predicate<JsonObject> drop) {
        for (JsonObject o : s.filter(table, drop)) s.table(table).remove(o);
    }

    /** The reply {list: [...]} of one page of rows, each shown through the given view. */
    static JsonObject list(BackendServer s, Req r, List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
        return obj("list", s.page(rows, r, view));
    }

    static List<JsonObject> newest(List<JsonObject> rows, String idKey) {
        return BackendServer.sorted(rows, Comparator.comparing((JsonObject o) -> str(o, "create_time"))
                .thenComparingInt(o -> num(o, idKey)).reversed());
    }

    // circles and members

    /** Approved circles that pass the filter. */
    static List<JsonObject> circles(BackendServer s, Predicate<JsonObject> keep) {
        return s.filter("circles", c -> "1".equals(str(c, "status")) && keep.test(c));
    }

    static JsonObject approved(BackendServer s, String id) throws ApiError {
        JsonObject c = s.require("circles", "id", id);
        if (!"1".equals(str(c, "status"))) throw new ApiError(0, "圈子审核中");
        return c;
    }

    static JsonObject membership(BackendServer s, String circleId, String uid) {
        return s.first("circle_members", o -> circleId.equals(str(o, "circle_id")) && uid.equals(str(o, "userid")));
    }

    static boolean joined(BackendServer s, String circleId, String uid) {
        JsonObject m = membership(s, circleId, uid);
        return m != null && num(m, "status") == 1;
    }

    static List<JsonObject> joinedMembers(BackendServer s, String circleId) {
        return BackendServer.sorted(s.filter("circle_members", m -> circleId.equals(str(m, "circle_id")) && num(m, "status") == 1),
                Comparator.comparingInt((JsonObject m) -> num(m, "level")).thenComparingInt(m -> num(m, "member_id")));
    }

    static JsonObject newMember(BackendServer s, JsonObject c, String uid, int level, int status) {
        return obj("member_id", s.nextId("circle_members", "member_id"), "circle_id", num(c, "id"), "userid", uid,
                "level", level, "status", status);
    }

    /** The caller's membership when they are the circle's owner or a sub-admin. */
    static JsonObject manager(BackendServer s, String circleId, String uid) throws ApiError {
        JsonObject m = membership(s, circleId, uid);
        if (m == null || num(m, "status") != 1 || num(m, "level") > 2) throw new ApiError(0, "无权操作");
        return m;
    }

    /** The circle of the request's circle_id when the caller owns it. */
    static JsonObject owned(BackendServer s, Req r) throws ApiError {
        JsonObject c = s.require("circles", "id", r.get("circle_id"));
        if (num(manager(s, str(c, "id"), r.userId()), "level") != 1) throw new ApiError(0, "无权操作");
        return c;
    }

    static int members(BackendServer s, JsonObject c) {
        return joinedMembers(s, str(c, "id")).size();
    }

    static int articleCount(BackendServer s, JsonObject c) {
        return s.filter("circle_articles", a -> str(a, "circle_id").equals(str(c, "id"))).size();
    }

    static JsonObject searchItem(BackendServer s, JsonObject c) {
        return obj("circle_id", num(c, "id"), "name", str(c, "name"), "app_img", str(c, "app_img"),
                "total_member", members(s, c), "total_article", articleCount(s, c),
                "course_id", str(c, "course_id"), "course_name", str(c, "course_name"));
    }

    /** A circle with its two newest articles the viewer may see. */
    static JsonObject userCircle(BackendServer s, JsonObject c, String me) {
        List<JsonObject> list = articles(s, me, a -> str(a, "circle_id").equals(str(c, "id")));
        JsonArray items = new JsonArray();
        for (JsonObject a : list.subList(0, Math.min(2, list.size()))) {
            items.add(obj("article_id", num(a, "article_id"), "article_content", str(a, "content"), "article_img", a.get("img").deepCopy()));
        }
        return obj("circle_id", num(c, "id"), "circle_name", str(c, "name"), "circle_img", str(c, "app_img"),
                "total_article", list.size(), "items", items);
    }

    static void fillCircle(BackendServer s, Req r, JsonObject c) throws ApiError {
        if (r.get("name", "").trim().isEmpty()) throw new ApiError(0, "请输入圈子名称");
        if (r.get("content", "").trim().isEmpty()) throw new ApiError(0, "请输入圈子描述");
        s.require("circle_types", "id", r.get("classify_id"));
        c.addProperty("name", r.get("name").trim());
        c.addProperty("content", r.get("content").trim());
        c.addProperty("app_img", r.get("img", ""));
        c.addProperty("classify_id", Integer.parseInt(r.get("classify_id")));
        for (String k : new String[]{"is_verify", "province_id", "province", "city_id", "city", "county_id", "county", "reason"}) {
            c.addProperty(k, r.get(k, ""));
        }
    }

    /** The columns (online courses) and the offline courses (class_schedule, as MainApi shows them) a circle links to. */
    static List<JsonObject> online(BackendServer s, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : c.has("online_course_ids") ? c.getAsJsonArray("online_course_ids") : new JsonArray()) {
            JsonObject o = s.find("columns", "id", id.getAsString());
            if (o != null) out.add(o);
        }
        return out;
    }

    static List<JsonObject> offline(BackendServer s, JsonObject c) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : c.has("offline_course_ids") ? c.getAsJsonArray("offline_course_ids") : new JsonArray()) ids.add(id.getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : MainApi.schedule(s)) if (ids.contains(str(o, "id"))) out.add(o);
        return out;
    }

    // articles

    /** Whether the viewer may see it: range_user 1 everyone, 2 the circle's members, 3 the author. */
    static boolean visible(BackendServer s, JsonObject a, String me) {
        if (me.equals(str(a, "user_id"))) return true;
        switch (str(a, "range_user")) {
            case "3":
                return false;
            case "2":
                return joined(s, str(a, "circle_id"), me);
            default:
                return true;
        }
    }

    /** The articles the viewer may see that pass the filter, newest first. */
    static List<JsonObject> articles(BackendServer s, String me, Predicate<JsonObject> keep) {
        return newest(s.filter("circle_articles", a -> keep.test(a) && visible(s, a, me)), "article_id");
    }

    static List<JsonObject> hot(BackendServer s, List<JsonObject> list) {
        return BackendServer.sorted(list, Comparator.comparingInt(a -> -(agrees(s, a) + comments(s, a, c -> true).size())));
    }

    static JsonObject article(BackendServer s, Req r, String me) throws ApiError {
        JsonObject a = s.require("circle_articles", "article_id", r.get("article_id"));
        if (!visible(s, a, me)) throw new ApiError(0, "数据不存在");
        return a;
    }

    static int agrees(BackendServer s, JsonObject a) {
        return s.filter("circle_article_agrees", g -> str(g, "article_id").equals(str(a, "article_id"))).size();
    }

    static boolean agreed(BackendServer s, JsonObject a, String me) {
        return !s.filter("circle_article_agrees", g -> str(g, "article_id").equals(str(a, "article_id")) && me.equals(str(g, "userid"))).isEmpty();
    }

    static String topicName(BackendServer s, JsonObject a) {
        JsonObject t = s.find("circle_topics", "topic_id", str(a, "topic_id"));
        return t == null ? "" : str(t, "name");
    }

    static String circleName(BackendServer s, JsonObject a) {
        JsonObject c = s.find("circles", "id", str(a, "circle_id"));
        return c == null ? "" : str(c, "name");
    }

    static String time(JsonObject o, String pattern) {
        return LocalDateTime.parse(str(o, "create_time"), TIME).format(DateTimeFormatter.ofPattern(pattern));
    }

    /** An article as the feeds show it (FollowCircleArticleItemBean). */
    static JsonObject feedItem(BackendServer s, JsonObject a, String me) {
        JsonObject u = s.user(str(a, "user_id"));
        JsonArray items = new JsonArray();
        for (JsonObject c : comments(s, a, c -> num(c, "pid") == 0)) {
            items.add(obj("id", num(c, "id"), "article_id", num(a, "article_id"), "user_id", str(c, "userid"),
                    "username", str(s.user(str(c, "userid")), "username"), "content", str(c, "content"), "top", 0));
        }
        return obj("article_id", num(a, "article_id"), "user_id", str(a, "user_id"), "username", str(u, "username"),
                "headimgurl", str(u, "headimgurl"), "circle_id", num(a, "circle_id"), "circle_name", circleName(s, a),
                "city", str(a, "city"), "img", a.get("img").deepCopy(), "article_content", str(a, "content"),
                "create_time", time(a, "yyyy-MM-dd HH:mm"), "agree_number", agrees(s, a), "is_agree", agreed(s, a, me) ? 1 : 0,
                "total_comment", comments(s, a, c -> true).size(), "items", items,
                "is_follow", follows(s, me, str(a, "user_id")) ? 1 : 0, "topic_id", num(a, "topic_id"), "topic_name", topicName(s, a));
    }

    /** An article as a user's page and the editor show it (CricleDynamicBean.DynamicItemBean). */
    static JsonObject dynamic(BackendServer s, JsonObject a, String me) {
        JsonObject u = s.user(str(a, "user_id"));
        return obj("article_id", num(a, "article_id"), "user_id", str(a, "user_id"), "username", str(u, "username"),
                "headimgurl", str(u, "headimgurl"), "create_date", time(a, "yyyy-MM-dd"), "content", str(a, "content"),
                "app_img_list", a.get("img").deepCopy(), "total_comment", comments(s, a, c -> true).size(),
                "agree_number", agrees(s, a), "is_agree", agreed(s, a, me) ? 1 : 0, "range_user", num(a, "range_user"),
                "circle_id", num(a, "circle_id"), "circle_name", circleName(s, a), "topic_id", num(a, "topic_id"),
                "topic_name", topicName(s, a), "province_id", str(a, "province_id"), "province_name", str(a, "province"),
                "city_id", str(a, "city_id"), "city_name", str(a, "city"));
    }

    /** Sets an article from a post or edit (EditDynamicBO); the author must have joined the circle. */
    static void fillArticle(BackendServer s, Req r, JsonObject a, String me) throws ApiError {
        String content = r.get("content", "").trim();
        if (content.isEmpty()) throw new ApiError(0, "请填写你遇到的问题");
        if (r.get("city_id", "").isEmpty()) throw new ApiError(0, "请选择地址");
        JsonObject c = s.find("circles", "id", r.get("circle_id", ""));
        if (c == null) throw new ApiError(0, "请选择圈子");
        if (!joined(s, str(c, "id"), me)) throw new ApiError(0, "你尚未加入该圈子，无法发布帖子");
        JsonArray img = r.array("img");
        if (img.size() == 0) throw new ApiError(0, "请添加对应图片");
        a.addProperty("circle_id", num(c, "id"));
        a.addProperty("topic_id", topic(s, r, me));
        a.addProperty("content", content);
        a.add("img", img.deepCopy());
        a.addProperty("range_user", r.get("range_user", "1"));
        for (String k : new String[]{"province_id", "province", "city_id", "city"}) a.addProperty(k, r.get(k, ""));
    }

    // topics

    /** The topic a post names: by topic_id, else by topic_name (created when new), else none (0). */
    static int topic(BackendServer s, Req r, String me) throws ApiError {
        String id = r.get("topic_id", ""), name = r.get("topic_name", "").trim();
        if (!id.isEmpty() && !"0".equals(id)) return num(s.require("circle_topics", "topic_id", id), "topic_id");
        if (name.isEmpty()) return 0;
        JsonObject t = s.find("circle_topics", "name", name);
        if (t == null) {
            t = obj("topic_id", s.nextId("circle_topics", "topic_id"), "name", name, "recommend", 0, "total_read", 0, "userid", me);
            s.table("circle_topics").add(t);
        }
        return num(t, "topic_id");
    }

    static int topicArticles(BackendServer s, JsonObject t) {
        return s.filter("circle_articles", a -> str(a, "topic_id").equals(str(t, "topic_id"))).size();
    }

    static JsonObject topicItem(BackendServer s, JsonObject t) {
        return obj("topic_id", num(t, "topic_id"), "name", str(t, "name"), "total_article", topicArticles(s, t), "total_read", num(t, "total_read"));
    }

    /** The topics of a circle's articles whose name has the keyword. */
    static List<JsonObject> circleTopics(BackendServer s, String circleId, String keyword) {
        return s.filter("circle_topics", t -> str(t, "name").contains(keyword) && !s.filter("circle_articles",
                a -> circleId.equals(str(a, "circle_id")) && str(a, "topic_id").equals(str(t, "topic_id"))).isEmpty());
    }

    // comments

    /** An article's comments that pass the filter, oldest first. */
    static List<JsonObject> comments(BackendServer s, JsonObject a, Predicate<JsonObject> keep) {
        return s.filter("circle_comments", c -> str(c, "article_id").equals(str(a, "article_id")) && keep.test(c));
    }

    static int commentAgrees(BackendServer s, JsonObject c) {
        return s.filter("circle_comment_agrees", g -> str(g, "comment_id").equals(str(c, "id"))).size();
    }

    static JsonObject comment(BackendServer s, JsonObject c, String me, String author) {
        JsonObject u = s.user(str(c, "userid"));
        return obj("id", num(c, "id"), "article_id", num(c, "article_id"), "userid", str(c, "userid"),
                "username", str(u, "username"), "headimgurl", str(u, "headimgurl"), "content", str(c, "content"),
                "create_time", time(c, "MM-dd"), "agree_number", commentAgrees(s, c),
                "is_agree", s.filter("circle_comment_agrees", g -> str(g, "comment_id").equals(str(c, "id")) && me.equals(str(g, "userid"))).isEmpty() ? 0 : 1,
                "is_author", author.equals(str(c, "userid")) ? 1 : 0);
    }

    // drafts

    /** Sets a draft from PushArticleDraftModel; every field may be empty. */
    static void fillDraft(Req r, JsonObject d) {
        for (String k : new String[]{"circle_id", "province_id", "province", "city_id", "city", "range_user", "topic_id", "topic_name", "content"}) {
            d.addProperty(k, r.get(k, ""));
        }
        d.add("img", r.array("img").deepCopy());
        d.addProperty("update_time", now());
    }
}
