/*
 * Tests the teacher picker, launched with a type extra of teacher or coach. The list loads, a
 * search runs through the input's search editor action, and rows are ticked through their
 * checkboxes. Confirm puts the ticked person on the result intent as a serializable bean extra.
 * tick idles the main looper after each click so the list redraws before a box's selected state is
 * read.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.TeacherInfoBean;

/** The teacher / coach picker (no entry): search by mobile or name, one ticked at most, the result. */
public class TeacherSettingActivityTest extends AppTest {

    private static TeacherSettingActivity open(String type) {
        return launch(TeacherSettingActivity.class, new Intent(app(), TeacherSettingActivity.class).putExtra("type", type));
    }

    private static void search(TeacherSettingActivity picker, String words) {
        EditText input = picker.findViewById(R.id.input);
        input.setText(words);
        // The search is started by the IME search action on the input, not by a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static View box(RecyclerView list, String name) {
        return rowOf(list, name).findViewById(R.id.checkbox);
    }

    private static void tick(RecyclerView list, String name) {
        box(list, name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksOneFoundByMobileOrName() {
        consentGiven();
        login("13800000001");
        TeacherSettingActivity teachers = open("teacher");
        RecyclerView list = teachers.findViewById(R.id.listView);
        waitFor("the teachers", () -> texts(list).containsAll(Arrays.asList("陈讲师", "刘讲师")));
        tick(list, "刘讲师");
        teachers.findViewById(R.id.confirmBtn).performClick();
        // The result intent holds a TeacherInfoBean under "bean", and its mobile identifies who
        // was ticked.
        TeacherInfoBean picked = (TeacherInfoBean) shadowOf(teachers).getResultIntent().getSerializableExtra("bean");
        assertEquals("13700000006", picked.mobile);

        TeacherSettingActivity coaches = open("coach");
        // The coach type changes the title.
        assertEquals("我的教练", ((TextView) coaches.findViewById(R.id.titleBarTitle)).getText().toString());
        RecyclerView found = coaches.findViewById(R.id.listView);
        waitFor("the coaches", () -> texts(found).contains("张老师"));
        search(coaches, "13900000004");
        // A mobile search narrows the list to the one coach with that mobile.
        waitFor("the coach with that mobile", () -> texts(found).contains("赵教练") && !texts(found).contains("王教练"));
        search(coaches, "教练");
        // A name search for 教练 keeps both coaches and drops 张老师.
        waitFor("the coaches with that name", () -> texts(found).containsAll(Arrays.asList("王教练", "赵教练")) && !texts(found).contains("张老师"));
        tick(found, "王教练");
        tick(found, "赵教练");
        // Ticking 赵教练 after 王教练 clears 王教练's box, so at most one person stays ticked.
        assertFalse(box(found, "王教练").isSelected());
        tick(found, "赵教练");
        // A second tap on 赵教练 leaves it selected, so tapping a ticked box does not untick it.
        assertTrue(box(found, "赵教练").isSelected());
        coaches.findViewById(R.id.confirmBtn).performClick();
        // Confirm returns 赵教练's mobile, the same one the mobile search found.
        assertEquals("13900000004", ((TeacherInfoBean) shadowOf(coaches).getResultIntent().getSerializableExtra("bean")).mobile);
    }
}
