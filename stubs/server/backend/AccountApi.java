/*
 * Backend stand-in (see BackendServer): app configuration, SMS login, the user's profile and its
 * edits (phone, WeChat unbinding, pay password), log out, log off, and the Qiniu upload token.
 */
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackendServer.ApiError;

final class AccountApi {

    private AccountApi() {
    }

    static void register(BackendServer s) {
        s.route("api.setting/baseData", r -> s.db.getAsJsonObject("app_config"));
        s.route("api.sms/getSmsCode", r -> {
            String mobile = r.get("mobile", "");
            if (!mobile.matches("\\d{6,15}")) throw new ApiError(0, "请输入正确的手机号码");
            // No SMS is sent here; the code only stays in memory, where tests read it through
            // smsCode.
            s.issueSmsCode(mobile);
            return obj();
        });
        s.route("api.user/login", r -> {
            if (!"2".equals(r.get("type"))) throw new ApiError(0, "微信登录不可用");
            String mobile = r.get("mobile", "");
            if (!s.checkSmsCode(mobile, r.get("sms_code"))) throw new ApiError(0, "验证码错误");
            JsonObject user = s.find("users", "mobile", mobile);
            if (user == null) {
                user = obj("userid", String.valueOf(s.nextId("users", "userid")), "username", "用户" + mobile.substring(mobile.length() - 4),
                        "mobile", mobile, "headimgurl", s.base + "img/avatar.png", "gender", "0", "isvip", "0",
                        "is_set_paypwd", "0", "is_real_name_auth", "0", "cloud_integral", "0", "intro", "", "idnum", "",
                        "hangyeid", "", "zhiwuid", "", "wxname", "", "unionid", "", "openid", "");
                s.table("users").add(user);
            }
            return login(s, user);
        });
        s.route("api.user/logout", r -> {
            r.user();
            s.dropToken(r.token);
            return obj();
        });
        s.route("api.user/logoff", r -> {
            s.table("users").remove(r.user());
            s.dropToken(r.token);
            return obj();
        });
        s.route("api.user/bingMobile", r -> {
            JsonObject user = r.user();
            String mobile = r.get("mobile", "");
            if (!s.checkSmsCode(mobile, r.get("sms_code"))) throw new ApiError(0, "验证码错误");
            if ("2".equals(r.get("type"))) {
                if (!mobile.equals(str(user, "mobile"))) throw new ApiError(0, "请输入正确的手机号码");
                if (str(user, "unionid").isEmpty()) throw new ApiError(0, "解绑或修改手机号前请先绑定微信");
                user.addProperty("mobile", "");
            } else {
                JsonObject other = s.find("users", "mobile", mobile);
                if (other != null) throw new ApiError(0, "该手机号已被绑定");
                user.addProperty("mobile", mobile);
            }
            return obj("user", user);
        });
        s.route("api.user/unBindWechat", r -> {
            JsonObject user = r.user();
            if (str(user, "mobile").isEmpty()) throw new ApiError(0, "解绑微信前请先绑定手机号码");
            user.addProperty("unionid", "");
            user.addProperty("openid", "");
            return obj("user", user);
        });
        s.route("api.user/updatePaypwd", r -> {
            JsonObject user = r.user();
            String mobile = r.get("mobile", "");
            if (!mobile.equals(str(user, "mobile"))) throw new ApiError(0, "请输入正确的手机号码");
            if (!s.checkSmsCode(mobile, r.get("sms_code"))) throw new ApiError(0, "验证码错误");
            if (r.get("pwd", "").isEmpty()) throw new ApiError(0, "请输入密码");
            JsonObject pwd = s.find("pay_passwords", "userid", str(user, "userid"));
            if (pwd == null) s.table("pay_passwords").add(pwd = obj("userid", str(user, "userid")));
            pwd.addProperty("pwd", r.get("pwd"));
            user.addProperty("is_set_paypwd", "1");
            return obj();
        });
        s.route("api.user/updateUser", r -> {
            JsonObject user = r.user();
            if (r.get("provinceid") != null) {
                JsonObject p = area(s.table("areas"), r.get("provinceid"));
                JsonObject c = p == null ? null : area(p.getAsJsonArray("child"), r.get("cityid"));
                JsonObject t = c == null ? null : area(c.getAsJsonArray("child"), r.get("townid"));
                if (t == null) throw new ApiError(0, "地区不存在");
                for (String k : new String[]{"provinceid", "cityid", "townid"}) user.addProperty(k, r.get(k));
                user.addProperty("province", str(p, "name"));
                user.addProperty("city", str(c, "name"));
                user.addProperty("town", str(t, "name"));
            }
            for (String k : new String[]{"headimgurl", "wxname", "intro", "idnum", "gender", "hangyeid", "zhiwuid"}) {
                if (r.get(k) != null) user.addProperty(k, r.get(k));
            }
            return obj("user", user);
        });
        s.route("api.user/getUserInfo", r -> obj("user", r.user()));
        s.route("api.user/UserPage", r -> {
            JsonObject user = r.user();
            JsonObject page = s.db.getAsJsonObject("my_page").deepCopy();
            page.add("user", user);
            boolean member = "1".equals(str(user, "isvip"));
            page.addProperty("vip_state", member ? 1 : 0);
            // A member's own card from the state; one who is not a member has none.
            JsonObject card = member ? s.find("vip_cards", "userid", str(user, "userid")) : null;
            if (card != null) {
                card = card.deepCopy();
                card.addProperty("vip_time_label", str(card, "endtime") + "到期");
            }
            page.add("vip", card);
            return page;
        });
        // Qiniu's form of an upload token, access key:sign:URL-safe Base64 of the put policy, which the SDK reads.
        s.route("api.setting/getQiniuToken", r -> obj("token", "qiniu-" + System.nanoTime() + ":sign:" + java.util.Base64.getUrlEncoder()
                .encodeToString(("{\"scope\":\"hdzx\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes()),
                "qiniu_domain", s.base + "files/"));
    }

    /** The node of an area list with the given id, or null. */
    private static JsonObject area(JsonArray list, String id) {
        for (int i = 0; list != null && i < list.size(); i++) {
            if (str(list.get(i).getAsJsonObject(), "id").equals(id)) return list.get(i).getAsJsonObject();
        }
        return null;
    }

    static JsonObject login(BackendServer s, JsonObject user) {
        return obj("user", user, "token_info", obj("token", s.issueToken(BackendServer.str(user, "userid")),
                "expire_time", System.currentTimeMillis() / 1000 + 7 * 24 * 3600));
    }
}
