/*
 * Drives the identity screen from the my tab for a user whose backend record holds two identities.
 * It checks the listed identities and grades and the star count, then checks the grade detail
 * screen that a grade row opens and that changes grade in place.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.Arrays;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

public class MyIdentityActivityTest extends AppTest {

    @Test
    public void identitiesShowTheirGradesAndAGradeItsDetail() {
        View tab = myTab("13800000001");
        tab.findViewById(R.id.myIdentity).performClick();
        Activity identity = followStartedActivity((Activity) tab.getContext());
        waitFor("the identities", () -> texts(identity).contains("已获得2个身份"));
        assertEquals(Arrays.asList("老张", "已获得2个身份", "学员", "初级学员", "中级学员", "高级学员", "讲师", "认证讲师", "金牌讲师"),
                texts(identity.findViewById(android.R.id.content)));
        // The stars frame must hold exactly two children, the same count as the two identities in
        // the header text.
        assertEquals(2, ((ViewGroup) identity.findViewById(R.id.starsFrame)).getChildCount());

        clickRow(identity.getWindow().getDecorView(), "中级学员");
        Activity detail = followStartedActivity(identity);
        assertTrue(texts(detail).containsAll(Arrays.asList("当前等级：中级学员", "完成五门课程即可获得")));
        // Tapping another grade on the open detail screen updates its texts in place, and the same
        // activity is read again.
        clickRow(detail.getWindow().getDecorView(), "高级学员");
        assertTrue(texts(detail).containsAll(Arrays.asList("当前等级：高级学员", "完成十门课程即可获得")));
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
    }
}
