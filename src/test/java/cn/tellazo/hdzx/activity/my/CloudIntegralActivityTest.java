/*
 * Checks the cloud points screen: first the balance and the three records loaded from the server,
 * then the date-range dialog with its two checks. Each attempt reopens the dialog through
 * openRange. pickDate collects the ListView wheels of the picker shown last, depth-first, clicks
 * the entry equal to the year, month and day on the first three wheels, and confirms. A valid
 * range reloads the list with two records and sends the start time to the server.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** Cloud points (no entry): balance, records, and the date-range filter with its checks. */
public class CloudIntegralActivityTest extends AppTest {

    @Test
    public void showsBalanceAndRecordsFilteredByDateRange() {
        consentGiven();
        login("13800000001");
        CloudIntegralActivity points = launch(CloudIntegralActivity.class);
        RecyclerView rows = points.findViewById(R.id.rec_cloud_integral);
        // Three rows is the full record list before any filter.
        waitFor("the records", () -> rows.getChildCount() == 3);
        assertEquals("120", ((TextView) points.findViewById(R.id.tv_cloud_integral_num)).getText().toString());
        // Row 0 is the newest record and row 2 the oldest; amounts carry their sign.
        assertEquals(Arrays.asList("涵德卡支付", "2024-04-10 14:00:00", "-30"), texts(rows.getChildAt(0)));
        assertEquals(Arrays.asList("会员缴费", "2024-01-01 10:00:00", "+100"), texts(rows.getChildAt(2)));

        // Confirming with no start date shows the first check's toast.
        View range = openRange(points);
        range.findViewById(R.id.tv_dialog_cloud_integral_ok).performClick();
        assertEquals("请选择起始日期", toastText());
        range = openRange(points);
        range.findViewById(R.id.tv_cloud_integral_startdate).performClick();
        pickDate("2024", "03", "01");
        range.findViewById(R.id.tv_dialog_cloud_integral_ok).performClick();
        assertEquals("请选择终止日期", toastText());

        range = openRange(points);
        range.findViewById(R.id.tv_cloud_integral_startdate).performClick();
        pickDate("2024", "03", "01");
        range.findViewById(R.id.tv_cloud_integral_enddate).performClick();
        pickDate("2024", "04", "10");
        range.findViewById(R.id.tv_dialog_cloud_integral_ok).performClick();
        waitFor("the records in range", () -> rows.getChildCount() == 2);
        // The start date 2024-03-01 is sent as midnight, 2024-03-01 00:00:00.
        assertEquals("2024-03-01 00:00:00", server.last("cloud_integral_info").params.get("start_time"));
        // The second of the two rows left in the range.
        assertEquals("线上课程支付", texts(rows.getChildAt(1)).get(0));
    }

    private static View openRange(CloudIntegralActivity points) {
        points.findViewById(R.id.tv_cloud_integral_time).performClick();
        // The range dialog is the dialog shown last.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks year, month and day on the wheels of the date picker shown last, then confirms. */
    private static void pickDate(String... ymd) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<ListView> wheels = new ArrayList<>();
        // The depth-first order of the wheels decides which one gets the year, the month and the
        // day.
        wheels(picker, wheels);
        for (int i = 0; i < 3; i++) {
            ListView wheel = wheels.get(i);
            for (int j = 0; j < wheel.getAdapter().getCount(); j++) {
                // Matches with equals on the adapter item, so the entries must be strings written
                // like "03"; a wheel with no match is left as it was.
                if (ymd[i].equals(wheel.getAdapter().getItem(j))) wheel.performItemClick(null, j, j);
            }
        }
        clickText(picker, "确定");
    }

    /**
     * Stops at a ListView without searching its children, so rows inside a wheel are not
     * collected.
     */
    private static void wheels(View v, List<ListView> out) {
        if (v instanceof ListView) out.add((ListView) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
