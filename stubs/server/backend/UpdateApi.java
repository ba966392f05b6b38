/*
 * Backend stand-in (see BackendServer): the update centre's version check, answered in XUpdate's
 * JSON from the latest version of the asking app (appKey) in the state, compared with the asking
 * versionCode; the apk's bytes (apk_size KB, made from the version) are served at fileUrl(apk).
 */
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.str;

import com.google.gson.JsonObject;

import java.util.Random;

final class UpdateApi {

    private UpdateApi() {
    }

    static void register(BackendServer s) {
        s.route("api.version/update", r -> new BackendServer.Raw("application/json; charset=utf-8", s.gson.toJson(check(s, r))));
    }

    private static JsonObject check(BackendServer s, BackendServer.Req r) {
        JsonObject v = s.find("app_versions", "app_key", r.get("appKey", ""));
        if (v == null) return obj("Code", 0, "UpdateStatus", 0);
        int code = v.get("version_code").getAsInt();
        int size = v.get("apk_size").getAsInt();
        byte[] apk = new byte[size * 1024];
        new Random(code).nextBytes(apk);
        s.putFile(str(v, "apk"), apk);
        return obj("Code", 0, "UpdateStatus", code > r.num("versionCode", 0) ? 1 : 0, "VersionCode", code,
                "VersionName", str(v, "version_name"), "ModifyContent", str(v, "modify_content"),
                "DownloadUrl", s.fileUrl(str(v, "apk")), "ApkSize", size);
    }
}
