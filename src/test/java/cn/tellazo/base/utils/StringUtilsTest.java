/*
 * Checks StringUtils on fixed input. HTML is split into text pieces and whole img tags, and a
 * tag's src is read. Comment lines are built with bold names, and the target name is dropped when
 * it is the string "null".
 */
package cn.tellazo.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules that the column detail and the comment screens rely on. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void htmlIsCutIntoTextAndImageTags() {
        // Both tag endings are covered: one tag closes with ">" and the other with "/>".
        String html = "a<img src=\"http://x/1.png\">b<img src=\"http://x/2.png\"/>";
        List<String> parts = StringUtils.cutStringByImgTag(html);
        // Text and tags come back in source order, and each tag is kept whole with its closing
        // bracket.
        assertArrayEquals(new String[]{"a", "<img src=\"http://x/1.png\">", "b", "<img src=\"http://x/2.png\"/>"},
                parts.toArray());
        assertEquals("http://x/2.png", StringUtils.getImgSrc(parts.get(3)));
        // For this input, getTextFromHtml with true is expected to return two entries.
        assertEquals(2, StringUtils.getTextFromHtml(html, true).size());
    }

    @Test
    public void replyNamesAreBoldAndCommentWithoutTargetHasOneName() {
        SpannableStringBuilder reply = StringUtils.changeStringColor(0, "张三", "李四", "回复", "好", null);
        assertEquals("张三 回复 李四: 好", reply.toString());
        StyleSpan[] bold = reply.getSpans(0, reply.length(), StyleSpan.class);
        // Two bold spans are expected, one for each name.
        assertEquals(2, bold.length);
        // The second span covers the target name together with the ": " after it.
        assertEquals("李四: ", reply.subSequence(reply.getSpanStart(bold[1]), reply.getSpanEnd(bold[1])).toString());

        // The literal string "null" as the target gives the form with one name and no reply word.
        SpannableStringBuilder plain = StringUtils.changeStringColor(0, "张三", "null", "回复", "好", null);
        assertEquals("张三: 好", plain.toString());
        assertEquals(1, plain.getSpans(0, plain.length(), StyleSpan.class).length);
    }
}
