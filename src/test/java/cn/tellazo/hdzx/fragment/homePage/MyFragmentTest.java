/*
 * Checks the my tab for three users with different membership, each built by myTab from a phone
 * number. For the member, the level frame and member centre show, and each entry in a table of
 * view id, target activity and URL suffix is clicked and its intent compared. The non-member sees
 * the app name and a buy button leading to the pay page. The third user becomes a member by
 * editing the server's users and vip_cards data, which must happen before that tab is built.
 */
package cn.tellazo.hdzx.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.BuildConfig;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.activity.homePage.MessageCenterActivity;
import cn.tellazo.hdzx.activity.my.HelpActivity;
import cn.tellazo.hdzx.activity.my.MyIdentityActivity;
import cn.tellazo.hdzx.activity.my.MyInfoActivity;
import cn.tellazo.hdzx.activity.my.SettingActivity;

/** The my tab: the header by membership (vip_state), the level icon, the version, and where each entry leads. */
public class MyFragmentTest extends AppTest {

    @Test
    public void theHeaderFollowsTheMembershipAndEachEntryOpensItsScreen() {
        View tab = myTab("13800000001");
        // The hosting activity comes from the tab's context so its started intents can be read.
        Activity main = (Activity) tab.getContext();
        waitFor("the my page", () -> texts(tab).contains("老张"));
        // vip_state 1 (member for life): the level frame and the member centre, no buy button.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.levelFrame).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.memberCenter).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.topBtn).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.appName).getVisibility());
        // The level logo arrives later than the text, so the wait lasts until the ImageView holds
        // a BitmapDrawable.
        waitFor("the level logo", () -> ((ImageView) tab.findViewById(R.id.levelIcon)).getDrawable() instanceof BitmapDrawable);
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) tab.findViewById(R.id.txtVersion)).getText().toString());

        // Each row is {view id, expected activity, URL suffix or null}, where null means the
        // intent must carry no url extra.
        Object[][] entries = {{R.id.headPic, MyInfoActivity.class, null}, {R.id.userName, MyInfoActivity.class, null},
                {R.id.messageCenter, MessageCenterActivity.class, null}, {R.id.myIdentity, MyIdentityActivity.class, null},
                {R.id.memberCenter, WebViewActivity.class, "page/member"}, {R.id.myMember, WebViewActivity.class, "page/member"},
                {R.id.myCircleBtn, WebViewActivity.class, "page/circle"}, {R.id.liveManage, WebViewActivity.class, "page/live"},
                {R.id.mySpeak, WebViewActivity.class, "page/guide"}, {R.id.spreadBtn, WebViewActivity.class, "page/spread"},
                {R.id.helpCenter, HelpActivity.class, null}, {R.id.settingBtn, SettingActivity.class, null}};
        // heartBtn (我的智心馆, no address here): OpenSoonActivityTest.
        for (Object[] e : entries) {
            tab.findViewById((Integer) e[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            // For example, {memberCenter, WebViewActivity, page/member} expects server.base
            // followed by page/member.
            assertEquals(e[2] == null ? null : server.base + e[2], next.getStringExtra("url"));
        }

        // vip_state 0: the app name and "立即开通", which opens the payment page.
        View other = myTab("13800000002");
        // Waits for memberCenter to turn GONE, which marks the non-member layout.
        waitFor("the my page", () -> other.findViewById(R.id.memberCenter).getVisibility() == View.GONE);
        assertEquals("立即开通", ((TextView) other.findViewById(R.id.topBtnText)).getText().toString());
        assertEquals(View.VISIBLE, other.findViewById(R.id.topBtn).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.appName).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.levelFrame).getVisibility());
        other.findViewById(R.id.topBtn).performClick();
        assertEquals(server.base + "page/pay", shadowOf((Activity) other.getContext()).getNextStartedActivity().getStringExtra("url"));

        // Another member sees their own card: level 2 from the bundled icons, as their card has no logo.
        server.find("users", "userid", "3").addProperty("isvip", "1");
        // User 3 gets isvip 1 and a card with vipyear 2 but no logo field, so the level icon must
        // come from the bundled drawables.
        server.table("vip_cards").add(JsonParser.parseString("{\"userid\": \"3\", \"handid\": \"HD0003\", \"vipyear\": \"2\"}"));
        View third = myTab("13800000003");
        waitFor("the my page", () -> third.findViewById(R.id.levelFrame).getVisibility() == View.VISIBLE);
        // getCurrent unwraps a container drawable to the one actually shown.
        Drawable level = ((ImageView) third.findViewById(R.id.levelIcon)).getDrawable().getCurrent();
        // The bundled level-2 icon is a GradientDrawable, whose fill colour is compared as a
        // single ARGB int.
        assertEquals(0xFF4CAF50, ((GradientDrawable) level).getColor().getDefaultColor());
    }
}
