/*
 * Runs the city picker in a Robolectric activity, selects province, city and county by clicking
 * their wheel lists, confirms, and checks the bean passed to the callback. A second round picks
 * only a province and expects the city and county to fall back to that province's first entries.
 */
package cn.tellazo.base.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.ProvinceCityAreaBean;

/** The city picker (assets/city.json): the picked province, city and county come back. */
public class CityChooseDialogTest extends AppTest {

    /**
     * Clicks every row whose adapter item equals name; if no row matches, nothing is clicked. The
     * row position is passed as both position and id, and the row view is null.
     */
    private static void pick(View root, int wheelId, String name) {
        ListView wheel = root.findViewById(wheelId);
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            if (name.equals(wheel.getAdapter().getItem(i))) wheel.performItemClick(null, i, i);
        }
    }

    @Test
    public void returnsThePickedProvinceCityAndCounty() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CityChooseDialog dialog = new CityChooseDialog(host);
        // A one-element array lets the lambda store the result, because a local variable captured
        // by a lambda must be effectively final.
        ProvinceCityAreaBean[] picked = new ProvinceCityAreaBean[1];
        dialog.setCallback(value -> picked[0] = value);
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        pick(root, R.id.province, "浙江省");
        pick(root, R.id.city, "宁波市");
        pick(root, R.id.area, "鄞州区");
        // Confirming is what delivers the current choice to the callback set above.
        root.findViewById(R.id.tv_deter).performClick();
        assertEquals("浙江省 330000 宁波市 330200 鄞州区 330212", picked[0].province + " " + picked[0].pid + " "
                + picked[0].city + " " + picked[0].cid + " " + picked[0].area + " " + picked[0].aid);

        // Another province starts again from its first city and county.
        dialog.show();
        // Reuses root from the first show, so this relies on the dialog keeping the same window
        // decor view across shows.
        pick(root, R.id.province, "江苏省");
        root.findViewById(R.id.tv_deter).performClick();
        // Only names are compared here; the codes were already checked in the first round.
        assertEquals("江苏省 南京市 玄武区", picked[0].province + " " + picked[0].city + " " + picked[0].area);
    }
}
