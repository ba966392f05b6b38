/*
 * Backend stand-in (see BackendServer): the home page index (its course, teacher, guide and salon
 * sections from MainApi's tables), its popup, the unread count and the hot circles shown on it.
 */
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class HomeApi {

    private HomeApi() {
    }

    static void register(BackendServer s) {
        s.route("api.index/index", r -> {
            JsonObject home = s.db.getAsJsonObject("home").deepCopy();
            JsonArray online = new JsonArray();
            for (JsonObject c : s.filter("columns", c -> true)) {
                online.add(obj("id", str(c, "id"), "courseid", str(c, "id"), "course_type", str(c, "course_type"),
                        "name", str(c, "name"), "price", str(c, "price"), "thumbnail", str(c, "thumbnail"),
                        "app_thumbnail", str(c, "thumbnail"), "member_count", c.get("member_count").getAsInt(),
                        "sale_type", c.get("sale_type").getAsInt()));
            }
            home.add("online_course", online);
            JsonArray recent = new JsonArray();
            for (JsonObject c : MainApi.schedule(s)) {
                if (recent.size() < 4) recent.add(c);
            }
            home.add("new_course", recent);
            home.add("jiangshi", s.table("lecturers"));
            home.add("xuandao_course", s.table("xuandao_courses"));
            home.add("salon_course", s.table("salons"));
            return home;
        });
        s.route("api/loginAlertImage", r -> s.db.getAsJsonObject("popup"));
        s.route("api/getMessageReadNum", r -> {
            String uid = r.userId();
            int unread = s.filter("notifications", n -> uid.equals(str(n, "userid")) && "0".equals(str(n, "is_read"))).size();
            return obj("not_read", unread);
        });
        s.route("api.circle/recomment_hot_lists", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : CircleApi.circles(s, c -> true)) {
                list.add(obj("id", c.get("id").getAsInt(), "name", str(c, "name"), "app_img", str(c, "app_img")));
            }
            return obj("list", list);
        });
    }
}
