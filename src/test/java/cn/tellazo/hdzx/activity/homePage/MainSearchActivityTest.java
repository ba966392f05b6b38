/*
 * Checks the search screen in two modes. From the home tab it searches all four kinds, each in its
 * own fragment tab, and pages the salon tab. In classSchedule mode it checks the hot keywords, the
 * single offline-class list and the search history. History is kept in shared preferences as one
 * string with the entries joined by "###!!!###", newest first. The tests read it back to check its
 * order, duplicates and cap. Helpers count rows through each tab's RecyclerView adapter, taking
 * away the header and footer rows.
 */
package cn.tellazo.hdzx.activity.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.tellazo.base.utils.SharedPreferenceHelper;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.MainActivity;

/** Search from the home tab (all four kinds) and from the class schedule (hot keywords, history). */
public class MainSearchActivityTest extends AppTest {

    /**
     * Sets the keyword and fires the keyboard's search action, as a user pressing search would.
     */
    private static void search(MainSearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The tabs' pages, in tab order. */
    private static List<View> pages(MainSearchActivity search) {
        List<View> out = new ArrayList<>();
        // Fragments are taken in the manager's order, which the tests treat as tab order.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) out.add(f.getView());
        return out;
    }

    private static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** The results a tab lists (its list also holds a header and the "load more" footer). */
    private static int results(View page) {
        // For example an adapter reporting 22 items holds 20 results once the header and footer
        // rows are taken away.
        return rows(page.findViewById(R.id.listView)) - 2;
    }

    @Test
    public void homeSearchFindsEachKindAndPages() {
        consentGiven();
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.searchBtn).performClick();
        MainSearchActivity search = (MainSearchActivity) followStartedActivity(main);
        List<View> pages = pages(search);
        // The home search has four tabs; the salons are the fourth, at index 3.
        assertEquals(4, pages.size());
        // Adds 20 copies of salon 72 with ids 900 to 919 and titles containing 管理. With a page
        // size of 20 the first page comes back full, so a second page is requested.
        for (int i = 0; i < 20; i++) {
            JsonObject salon = server.find("salons", "salonid", "72").deepCopy();
            salon.addProperty("salonid", 900 + i);
            salon.addProperty("title", "管理沙龙加场" + i);
            server.table("salons").add(salon);
        }
        search(search, "管理");
        waitFor("the salons' first page", () -> results(pages.get(3)) == 20);
        // Lets delayed main-thread work run before the visibility checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Once a search runs, the keyword panel is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.keysFrame).getVisibility());
        assertEquals("\"管理\"", ((TextView) pages.get(3).findViewById(R.id.keywords)).getText().toString());
        assertTrue(findText(pages.get(0), "管理者的十堂课") != null && findText(pages.get(1), "管理者角色认知") != null);
        // The first three tabs hold 1, 1 and 0 results, and the empty tab shows its empty view.
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(results(pages.get(0)), results(pages.get(1)), results(pages.get(2))));
        assertEquals(View.VISIBLE, pages.get(2).findViewById(R.id.emptyView).getVisibility());
        RecyclerView salons = pages.get(3).findViewById(R.id.listView);
        // Scrolling to the last row, the footer, triggers loading the next page; one more result
        // makes 21.
        salons.scrollToPosition(rows(salons) - 1);
        waitFor("the second page", () -> results(pages.get(3)) == 21);
        assertEquals(Arrays.asList("2", "20", "管理"), Arrays.asList(server.last("api.salon/salonCourseList").params.get("page"),
                server.last("api.salon/salonCourseList").params.get("page_size"), server.last("api.salon/salonCourseList").params.get("keyword")));
        // The only history entry is the keyword just searched.
        assertEquals("管理", SharedPreferenceHelper.getSharedPreferences("historySearchKeys"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void hotKeywordsAndHistory() {
        consentGiven();
        login("13800000001");
        // Seeds a full history of ten entries in the stored format.
        SharedPreferenceHelper.saveSharedPreferences("historySearchKeys", String.join("###!!!###",
                "k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8", "k9", "k10"));
        MainSearchActivity search = launch(MainSearchActivity.class,
                new Intent(app(), MainSearchActivity.class).putExtra("type", "classSchedule"));
        View history = search.findViewById(R.id.historyTagsRV);
        // All ten stored entries are shown as history rows.
        assertEquals(10, rows(history));
        waitFor("the hot keywords", () -> rows(search.findViewById(R.id.hotTagsRV)) == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // In classSchedule mode there is a single result list, so the tab indicator is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.magicIndicator).getVisibility());
        clickRow(search.findViewById(R.id.hotTagsRV), "沟通");
        View list = pages(search).get(0);
        waitFor("the offline classes", () -> findText(list, "高效沟通") != null);
        // Searching a hot keyword puts it first and drops the oldest entry, k10, keeping ten.
        assertEquals("沟通###!!!###k1###!!!###k2###!!!###k3###!!!###k4###!!!###k5###!!!###k6###!!!###k7###!!!###k8###!!!###k9",
                SharedPreferenceHelper.getSharedPreferences("historySearchKeys"));
        search(search, "k5");
        // Searching an entry already in history moves it to the front instead of adding it twice,
        // so the count stays ten.
        assertTrue(SharedPreferenceHelper.getSharedPreferences("historySearchKeys").startsWith("k5###!!!###沟通###!!!###k1###"));
        assertEquals(10, rows(history));
        search.findViewById(R.id.clearHistoryBtn).performClick();
        assertEquals(0, rows(history));

        // The OnLineClass mode loads its own hot keywords; 财务 appears there.
        MainSearchActivity online = launch(MainSearchActivity.class,
                new Intent(app(), MainSearchActivity.class).putExtra("type", "OnLineClass"));
        waitFor("the online hot keywords", () -> findText(online.findViewById(R.id.hotTagsRV), "财务") != null);
    }
}
