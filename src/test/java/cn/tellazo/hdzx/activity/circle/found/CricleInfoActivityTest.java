/*
 * Robolectric test of a circle's detail screen, first as circle 1's owner and then as a new user.
 * The owner part checks the counts against the server and the hot-posts tab. It also checks the
 * introduction dialog, a background upload whose stored bytes must equal the picked file, and the
 * poster, which needs the storage permission before it saves. The new-user part goes through the
 * join states: circle 2 is joined as pending, rejected by its owner through IpiService and applied
 * for again; circle 1 is joined and then left. open and joinState carry the waiting that each
 * state change needs.
 */
package cn.tellazo.hdzx.activity.circle.found;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

/** A circle's detail: info and strips, posts, introduction, the owner's background, the poster, join / leave / apply again. */
@Config(qualifiers = "h4000dp")
public class CricleInfoActivityTest extends AppTest {

    @Test
    public void circleDetailForItsOwnerAndForAJoiningUser() throws Exception {
        Activity hub = openCircleHub("13800000001");
        ((View) findText(hub.getWindow().getDecorView(), "发现").getParent()).performClick();
        waitFor("发现", () -> findText(hub.getWindow().getDecorView(), "管理者成长圈") != null);
        clickRow(hub.getWindow().getDecorView(), "管理者成长圈");
        // 简介 while the circle is still on its way shows nothing yet.
        Activity info;
        // Tapping 简介 inside the block synchronized on server happens before the circle has loaded;
        // per the comment above it shows nothing yet, and the later tap checks the real text.
        synchronized (server) {
            info = followStartedActivity(hub);
            info.findViewById(R.id.tv_introduce).performClick();
        }
        View root = info.getWindow().getDecorView();
        waitFor("the circle", () -> findText(root, "只给自己看的复盘笔记。") != null);
        assertTrue(texts(root).containsAll(Arrays.asList("管理者成长圈", "张老师", "圈主", "李同学", "管理者的十堂课", "免费入门课", "高效沟通", "# 管理心得", "3")));
        // The shown member count must equal the circle's status-1 membership rows.
        int members = server.filter("circle_members", m -> m.get("circle_id").getAsInt() == 1 && m.get("status").getAsInt() == 1).size();
        assertEquals(String.valueOf(members), text(info, R.id.tv_cricle_personnel_number));
        assertEquals("owners do not join", View.GONE, info.findViewById(R.id.ll_add_cricle).getVisibility());
        ((View) findText(root, "热门").getParent()).performClick();
        // Fragment 1 in the manager is the 热门 page, so the search for hot posts stays inside it.
        View hot = ((FragmentActivity) info).getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("the hot posts", () -> findText(hot, "#管理心得#十堂课的第三讲很受启发。") != null);
        info.findViewById(R.id.tv_introduce).performClick();
        assertEquals("管理者交流带团队的经验。", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_introduce_content)).getText().toString());

        // The owner's new background goes through Qiniu to the stand-in.
        info.findViewById(R.id.iv_cricle_bg).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传背景");
        File picked = pickPictures(info, "background").get(0);
        JsonObject circle = server.find("circles", "id", "1");
        // The circle row is read once and then polled, so the poll sees the server updating that
        // same row object.
        waitFor("the background", () -> !circle.get("app_background_img").getAsString().isEmpty());
        String url = circle.get("app_background_img").getAsString();
        // Stripping the server base plus files/ from the URL gives the stored file's key, whose
        // bytes must equal the picked picture.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), server.storedFile(url.substring((server.base + "files/").length())));

        // The poster asks for the storage permission through its activity, then saves.
        info.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_video_poster).performClick();
        View poster = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The poster shows the member count and the number of circle 1's posts, for example
        // N人已加入｜M篇.
        assertTrue(texts(poster).containsAll(Arrays.asList("分享美好生活", members + "人已加入｜" + server.filter("circle_articles", a -> a.get("circle_id").getAsInt() == 1).size() + "篇")));
        poster.findViewById(R.id.operate_btn).performClick();
        // The first tap only asks the activity for the storage permission and does not save.
        assertEquals(10010, shadowOf(info).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        poster.findViewById(R.id.operate_btn).performClick();
        // After the grant, the same tap saves and reports where the poster went.
        assertTrue(toastText().startsWith("海报已保存在"));

        // A new user: join a reviewed circle, rejected, apply again; join and leave an open one.
        String me = login("13900120007").user.userid;
        Activity sales = open(2);
        sales.findViewById(R.id.iv_create_article).performClick();
        // A user who has not joined cannot post, so the create button only shows a toast.
        assertEquals("你尚未加入该圈子，无法发布帖子", toastText());
        joinState(sales, "加入", "待审核");
        JsonObject mine = server.filter("circle_members", m -> m.get("circle_id").getAsInt() == 2 && m.get("userid").getAsString().equals(me)).get(0);
        login("13800000002");
        // The owner's member operation on this row rejects it, which the wait below sees as status
        // 2.
        IpiService.memberManagerOperationList(app(), "2", mine.get("member_id").getAsString(), "2").subscribe(new EmptyObserver<>());
        waitFor("the rejection", () -> mine.get("status").getAsInt() == 2);
        login("13900120007");
        joinState(open(2), "申请被拒", null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新申请加入");
        // Applying again resets the same row to status 0.
        waitFor("applied again", () -> mine.get("status").getAsInt() == 0);

        joinState(open(1), "加入", "待审核");
        Activity joined = open(1);
        // A newly opened page of circle 1 shows 已加入, and tapping it opens the sheet whose 退出圈子
        // turns the label back to 加入.
        joinState(joined, "已加入", null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出圈子");
        waitFor("left", () -> text(joined, R.id.tv_add_state).equals("加入"));
    }

    /** A circle's detail launched with its id, once it shows the circle's name. */
    static Activity open(int circleId) {
        // The expected name comes from the server, so the caller only gets the page once it shows
        // the loaded circle.
        String name = server.find("circles", "id", String.valueOf(circleId)).get("name").getAsString();
        Activity a = launch(CricleInfoActivity.class, new Intent(app(), CricleInfoActivity.class).putExtra(CricleInfoActivity.CRICLE_ID, circleId));
        waitFor("the circle", () -> text(a, R.id.tv_cricle_name).equals(name));
        return a;
    }

    /** Checks the join button's label, taps it, and waits for the next label (if any). */
    private static void joinState(Activity a, String label, String next) {
        assertEquals(label, text(a, R.id.tv_add_state));
        a.findViewById(R.id.ll_add_cricle).performClick();
        // A null next means the tap opens a sheet instead of changing the label, and the caller
        // picks from that sheet.
        if (next != null) waitFor(next, () -> text(a, R.id.tv_add_state).equals(next));
    }
}
