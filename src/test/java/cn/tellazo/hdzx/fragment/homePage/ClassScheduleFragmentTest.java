package cn.tellazo.hdzx.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.MainActivity;

/** The class schedule tab: its four filters narrow the list, which pages; rows open their pages. */
@Config(qualifiers = "w400dp-h3000dp")
public class ClassScheduleFragmentTest extends AppTest {

    @Test
    public void theFiltersNarrowThePagedListAndRowsOpenTheirPages() {
        consentGiven();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.classTime).performClick();
        View tab = tab(main, ClassScheduleFragment.class);
        RecyclerView list = tab.findViewById(R.id.listView);
        waitFor("the schedule", () -> titles(list).equals(Arrays.asList("高效沟通", "销售团队打造", "团队领导力", "会员私董会", "管理者角色认知")));

        // Type: the main type picks its sub types; a sub type applies both.
        tap(tab, R.id.typeTag);
        clickRow(tab.findViewById(R.id.mainTypeListView), "会员课程");
        clickRow(tab.findViewById(R.id.typeListView), "全部");
        waitFor("member classes", () -> titles(list).equals(Arrays.asList("会员私董会")));
        tap(tab, R.id.typeTag);
        clickRow(tab.findViewById(R.id.mainTypeListView), "线下课程");
        clickRow(tab.findViewById(R.id.typeListView), "公开课");
        waitFor("open classes", () -> titles(list).equals(Arrays.asList("高效沟通", "销售团队打造", "管理者角色认知")));
        // Time applies on confirm, teacher from the full list at once, area on confirm; cancel drops a filter.
        tap(tab, R.id.timeTag);
        clickRow(tab.findViewById(R.id.timeListView), "2027年01月");
        tap(tab, R.id.timeConfirmBtn);
        waitFor("January", () -> titles(list).equals(Arrays.asList("高效沟通", "销售团队打造")));
        tap(tab, R.id.teacherTag);
        clickRow(tab.findViewById(R.id.teacherListView), "孙老师");
        waitFor("孙老师", () -> titles(list).equals(Arrays.asList("销售团队打造")));
        tap(tab, R.id.areaTag);
        clickRow(tab.findViewById(R.id.areaTagListView), "浙江省");
        tap(tab, R.id.areaConfirmBtn);
        waitFor("none in 浙江省", () -> titles(list).isEmpty());
        assertEquals(Arrays.asList("公开课", "2027年01月", "孙老师", "浙江省"), Arrays.asList(text(tab, R.id.typeText), text(tab, R.id.timeText),
                text(tab, R.id.teacherText), text(tab, R.id.areaText)));
        tap(tab, R.id.areaTag);
        tap(tab, R.id.areaCancelBtn);
        waitFor("the area dropped", () -> titles(list).equals(Arrays.asList("销售团队打造")) && text(tab, R.id.areaText).equals("区域"));

        // A row opens its page, its "报名" button its apply page.
        rowOf(list, "销售团队打造").findViewById(R.id.navFrame).performClick();
        assertEquals(server.base + "page/course/34", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        rowOf(list, "销售团队打造").findViewById(R.id.applyBtn).performClick();
        assertEquals(server.base + "page/apply/34", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // Twenty more of 孙老师's January classes: a second page with the same filters.
        for (int i = 0; i < 20; i++) {
            JsonObject c = server.find("class_schedule", "id", "34").deepCopy();
            c.addProperty("id", String.valueOf(900 + i));
            server.table("class_schedule").add(c);
        }
        tap(tab, R.id.timeTag);
        tap(tab, R.id.timeConfirmBtn);
        // Rows plus the list's header and footer.
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 20 + 2);
        assertEquals("1", server.last("api.Course/CourseList").params.get("page"));
        list.scrollToPosition(21);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 21 + 2);
        Map<String, String> sent = server.last("api.Course/CourseList").params;
        assertEquals(Arrays.asList("2", "20", "53", "2027-01-01", "1"), Arrays.asList(sent.get("page"), sent.get("page_size"),
                sent.get("teacher_id"), sent.get("start_time"), sent.get("catelog_id")));
    }

    /** Taps a view and lets the screen lay out what it opened. */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The class titles the list shows, in order. */
    private static List<String> titles(View list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            TextView title = ((ViewGroup) list).getChildAt(i).findViewById(R.id.title);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }
}
