/*
 * Backend stand-in (see BackendServer): the "my" screens' data: profile choice lists and the area
 * tree, identities, help questions, feedback, cloud integral records, invoices and invoice headers,
 * and the coach and teacher lists.
 */
package backend;

import static backend.BackendServer.arr;
import static backend.BackendServer.obj;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

final class MyApi {

    private MyApi() {
    }

    static void register(BackendServer s) {
        s.route("api.user/updateUserinfoPage", r -> {
            r.user();
            return obj("zhiwu", s.table("zhiwu"), "hangye", s.table("hangye"), "area", s.table("areas"));
        });
        s.route("api.setting/getAreaList", r -> obj("area", s.table("areas")));
        s.route("api.user/identity", r -> identities(s, r.userId()));

        s.route("api.User/question_list", r -> {
            String kw = r.get("keyword", "");
            return s.page(s.filter("help_questions", q -> str(q, "title").contains(kw) || str(q, "content").contains(kw)), r);
        });
        s.route("api.User/question_info", r -> s.require("help_questions", "id", r.get("id")));

        s.route("api.User/feedback_list", r -> {
            String uid = r.userId();
            JsonArray out = new JsonArray();
            for (JsonObject f : newestFirst(s.filter("feedbacks", f -> uid.equals(str(f, "userid"))), "id")) {
                out.add(obj("id", f.get("id").getAsInt(), "content", str(f, "content"), "is_read", f.get("is_read").getAsInt()));
            }
            return out;
        });
        s.route("api.User/feedback_info", r -> {
            JsonObject f = s.owned("feedbacks", "id", r.get("id"), r);
            f.addProperty("is_read", 1);
            return obj("content", str(f, "content"), "app_img_list", f.get("img"),
                    "reply_content", str(f, "reply_content"), "app_reply_time", str(f, "app_reply_time"));
        });
        s.route("api.User/feedback_add", r -> {
            String uid = r.userId();
            String content = r.get("content", "").trim();
            if (content.isEmpty()) throw new ApiError(0, "请填写您的建议");
            JsonArray img = r.array("img");
            // Without a reply there is nothing unread yet.
            s.table("feedbacks").add(obj("id", s.nextId("feedbacks", "id"), "userid", uid, "content", content, "img", img,
                    "reply_content", "", "app_reply_time", "", "is_read", 1, "create_time", now()));
            return obj();
        });

        s.route("api.user/cloud_integral_info", r -> {
            JsonObject user = r.user();
            String uid = str(user, "userid");
            List<JsonObject> list = newestFirst(s.filter("cloud_integral_records",
                    c -> uid.equals(str(c, "userid")) && inRange(r, str(c, "created_at"))), "created_at");
            return obj("user_info", obj("cloud_integral", Integer.parseInt(str(user, "cloud_integral").isEmpty() ? "0" : str(user, "cloud_integral")),
                    "is_card", "1".equals(str(user, "isvip")) ? 1 : 0), "list", s.page(list, r));
        });

        s.route("api.Invoice/applyList", r -> {
            String uid = r.userId();
            String type = r.get("type", "1");
            String invoiced = r.get("is_invoice", "0");
            List<JsonObject> list = newestFirst(s.filter("invoice_orders", o -> uid.equals(str(o, "userid"))
                    && type.equals(str(o, "type")) && invoiced.equals(str(o, "is_invoice"))
                    && inRange(r, str(o, "invoice_create_time"))), "invoice_create_time");
            return obj("total", list.size(), "data", s.page(list, r));
        });
        s.route("api.Invoice/apply", r -> {
            String uid = r.userId();
            JsonArray ids = r.json == null || !r.json.has("other_id") ? new JsonArray() : r.json.getAsJsonArray("other_id");
            if (ids.size() == 0) throw new ApiError(0, "请选择发票");
            if (r.get("head_name", "").isEmpty()) throw new ApiError(0, "请填写需要开具发票的企业名称");
            if ("1".equals(r.get("type")) && r.get("company_tax", "").isEmpty()) throw new ApiError(0, "请填写纳税人识别号");
            java.math.BigDecimal money = java.math.BigDecimal.ZERO;
            for (JsonElement id : ids) {
                JsonObject o = s.find("invoice_orders", "id", id.getAsString());
                if (o == null || !uid.equals(str(o, "userid")) || !"0".equals(str(o, "is_invoice"))) throw new ApiError(0, "订单不可开票");
                money = money.add(new java.math.BigDecimal(str(o, "invoice_money")));
            }
            int applyId = s.nextId("invoice_applies", "id");
            for (JsonElement id : ids) {
                JsonObject o = s.find("invoice_orders", "id", id.getAsString());
                o.addProperty("is_invoice", "1");
                o.addProperty("apply_id", applyId);
            }
            JsonObject apply = r.json.deepCopy();
            apply.addProperty("id", applyId);
            apply.addProperty("userid", uid);
            apply.addProperty("money", money.toPlainString());
            apply.addProperty("create_time", now());
            s.table("invoice_applies").add(apply);
            return obj();
        });

        s.route("api.Invoice/user_index", r -> {
            String uid = r.userId();
            String type = r.get("type", "");
            return arr(s.filter("invoice_heads", h -> uid.equals(str(h, "userid")) && (type.isEmpty() || type.equals(str(h, "type")))));
        });
        s.route("api.Invoice/user_info", r -> s.owned("invoice_heads", "id", r.get("id"), r));
        s.route("api.Invoice/user_save", r -> {
            String uid = r.userId();
            if (r.get("head_name", "").isEmpty()) throw new ApiError(0, "请输入抬头名称");
            JsonObject h = obj("id", s.nextId("invoice_heads", "id"), "userid", uid, "type", r.num("type", 1), "head_name", "",
                    "company_tax", "", "is_default", 0, "is_profession", 0, "address", "", "mobile", "", "bank", "", "bank_account", "");
            s.table("invoice_heads").add(h);
            return saveHead(s, h, r);
        });
        s.route("api.Invoice/user_update", r -> saveHead(s, s.owned("invoice_heads", "id", r.get("id"), r), r));

        s.route("api.jiaolian/simpleList", r -> people(s, "coaches", r));
        s.route("api.xuandao/simpleList", r -> people(s, "teachers", r));
    }

    /** Writes the sent header fields; a default header clears the user's other defaults of its type. */
    private static JsonObject saveHead(BackendServer s, JsonObject h, Req r) {
        for (String k : new String[]{"head_name", "company_tax", "address", "mobile", "bank", "bank_account"}) {
            if (r.get(k) != null) h.addProperty(k, r.get(k));
        }
        for (String k : new String[]{"type", "is_default", "is_profession"}) {
            if (r.get(k) != null) h.addProperty(k, r.num(k, 0));
        }
        if (h.get("is_default").getAsInt() == 1) {
            for (JsonObject o : s.filter("invoice_heads", o -> o != h && str(o, "userid").equals(str(h, "userid"))
                    && str(o, "type").equals(str(h, "type")))) {
                o.addProperty("is_default", 0);
            }
        }
        return obj("id", h.get("id").getAsInt());
    }

    private static JsonObject identities(BackendServer s, String uid) {
        JsonArray list = new JsonArray();
        JsonArray icons = new JsonArray();
        for (JsonElement e : s.table("identities")) {
            JsonObject identity = e.getAsJsonObject().deepCopy();
            String best = null;
            for (JsonElement g : identity.getAsJsonArray("grade")) {
                JsonObject grade = g.getAsJsonObject();
                boolean have = !s.filter("user_grades", u -> uid.equals(str(u, "userid")) && str(grade, "id").equals(str(u, "grade_id"))).isEmpty();
                grade.addProperty("is_have", have ? "1" : "0");
                if (have) best = str(grade, "active_icon_url");
            }
            list.add(identity);
            if (best != null) icons.add(best);
        }
        return obj("identity_icon", icons, "identity_num", icons.size(), "identity_list", list);
    }

    private static JsonObject people(BackendServer s, String table, Req r) {
        String mobile = r.get("mobile", "");
        String name = r.get("fullname", "");
        return obj("data", s.page(s.filter(table, p -> str(p, "mobile").contains(mobile) && str(p, "fullname").contains(name)), r));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String key) {
        list.sort(Collections.reverseOrder((a, b) -> key.equals("id")
                ? Integer.compare(a.get(key).getAsInt(), b.get(key).getAsInt()) : stamp(str(a, key), false).compareTo(stamp(str(b, key), false))));
        return list;
    }

    /** Whether a time lies in the request's start_time..end_time (either may be absent; a bare end date counts whole). */
    private static boolean inRange(Req r, String time) {
        String t = stamp(time, false);
        String start = r.get("start_time", "");
        String end = r.get("end_time", "");
        return (start.isEmpty() || t.compareTo(stamp(start, false)) >= 0) && (end.isEmpty() || t.compareTo(stamp(end, true)) <= 0);
    }

    /** "2024-3-5[ 9:30:00]" as "20240305093000"; missing time parts are the day's start or end. */
    private static String stamp(String time, boolean endOfDay) {
        String[] p = time.trim().split("[-: ]+");
        int[] v = {0, 0, 0, endOfDay ? 23 : 0, endOfDay ? 59 : 0, endOfDay ? 59 : 0};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            int n = v[i];
            if (i < p.length) {
                try {
                    n = Integer.parseInt(p[i]);
                } catch (NumberFormatException ignored) {
                }
            }
            out.append(String.format(i == 0 ? "%04d" : "%02d", n));
        }
        return out.toString();
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
