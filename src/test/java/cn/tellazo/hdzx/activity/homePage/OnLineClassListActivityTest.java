/*
 * Drives the online-course home as a logged-in user. It waits for the first load from the test
 * server, then checks the columns, the card price and the three course tabs. It then buys a card
 * over HTTP, marks the order paid on the server and posts a login event so the screen that is
 * already open reloads. The shared `server` records every request it receives, and the reload is
 * recognised by looking only at requests that arrive after a count taken just before the event.
 */
package cn.tellazo.hdzx.activity.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;

import backend.BackendServer;
import backend.CourseApi;
import cn.tellazo.base.http.HttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.event.UserLoginedEvent;
import cn.tellazo.hdzx.model.LoginResultBean;

/** The online-course home: columns, the three course tabs and the card status; a login while it is open reloads it. */
public class OnLineClassListActivityTest extends AppTest {

    @Test
    public void columnsTabsAndCardStatusShowAndALoginReloadsThemInPlace() {
        consentGiven();
        LoginResultBean user = login("13900000091");
        Activity list = openOnlineCourses();
        // Waiting for both a course title and the buy-now text means both the course lists and the
        // card section have been drawn.
        waitFor("the online courses", () -> texts(list).contains("财务思维") && texts(list).contains("立即购买"));
        assertTrue(texts(list).containsAll(Arrays.asList("涵德专栏", "管理者的十堂课", "免费入门课", "星级专栏", "销售实战课", "¥365.00")));
        ViewPager pager = list.findViewById(R.id.vp_onlineclass_calsshottry);
        SlidingTabLayout tabs = list.findViewById(R.id.tab_onlinecalss_calsshottry);
        assertEquals(3, tabs.getTabCount());
        ((View) findText(tabs, "试听专区").getParent()).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Reads the third page's fragment view straight from the adapter to check the trial
        // lessons it lists.
        View trial = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        assertTrue(texts(trial).containsAll(Arrays.asList("第一课 认识管理", "销售开场白", "读懂报表")));

        // The user gets a card, and a login (as the login screens announce it) reloads the screen in place.
        HashMap<String, String> params = new HashMap<>();
        params.put("card_id", "1");
        params.put("pay_type", "1");
        // The callback is a bare HttpCallBack, so the reply is not used here; the order is
        // observed on the server side instead.
        HttpPostHelper.httpPost(app(), Constant.API_SpecialColumn_My_HanDeKa_BuyCard, new HttpCallBack(), params);
        // Requires exactly one order for this user, so the get(0) below picks the order that this
        // request created.
        waitFor("the card order", () -> server.last("api.OnlineCourse/buy_card_new") != null
                && server.filter("course_orders", o -> user.user.userid.equals(BackendServer.str(o, "userid"))).size() == 1);
        JsonObject order = server.filter("course_orders", o -> user.user.userid.equals(BackendServer.str(o, "userid"))).get(0);
        // Marks that order paid by its out-trade number, so the reload after the login shows the
        // card.
        CourseApi.markPaid(server, BackendServer.str(order, "outtradeno"));
        // Requests received before the event; the wait below skips this many so that only requests
        // made after the login count.
        int loads = server.received.size();
        EventBus.getDefault().post(new UserLoginedEvent(user.token_info.token));
        // The card row shows an expiry ending in "到期" only once the paid card has been loaded.
        waitFor("the card", () -> texts(list).stream().anyMatch(t -> t.endsWith("到期")));
        waitFor("the lists again", () -> server.received.stream().skip(loads).anyMatch(r -> r.path.endsWith("api.OnlineCourse/index")));
        waitFor("the reload shown", () -> texts(list).contains("财务思维"));
        // Still three tabs and three pages after the reload, so reloading replaces the tabs rather
        // than adding to them.
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, pager.getAdapter().getCount());
    }
}
