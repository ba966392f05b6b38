/*
 * Static helpers for the UI: digit grouping, list splitting and joining, int-to-IPv4 text, URL
 * query parsing, random strings, date and countdown formatting, splitting HTML at img tags, and
 * spans that color, bold or make parts of comment lines clickable. The methods are independent,
 * except that URLRequest uses TruncateUrlPage, getTextFromHtml combines cutStringByImgTag and
 * getImgSrc, and changeStringColor uses the two ClickableSpan subclasses and reports clicks
 * through StringTextOnClick. The shared DateFormat constant is the only state.
 */
package cn.tellazo.base.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Fields are unpadded and h is the 1 to 12 hour with no AM/PM marker, so a time of 21:05:07
     * formats its time part as 9:5:7.
     */
    public static final DateFormat DEFAULT_FORMAT_KANKAN_1 = new SimpleDateFormat("y-M-d h:m:s", Locale.US);

    /**
     * 将字符串的数字加上逗号，如 12345678给就是 12,345,678
     *
     * @param str
     * @return
     */
    public static String addComma(String str) {
        // The string is reversed so groups of three can be cut from the right end. For "1234567"
        // the reverse "7654321" becomes "765,432,1", which reverses to "1,234,567". Every
        // character counts toward a group, so the input is expected to be plain digits.
        String reverseStr = new StringBuilder(str).reverse().toString();
        String strTemp = "";
        for (int i = 0; i < reverseStr.length(); i++) {
            // The last chunk is shorter than three; for "123456" it is empty, which leaves the
            // trailing comma that the check below removes.
            if (i * 3 + 3 > reverseStr.length()) {
                strTemp += reverseStr.substring(i * 3, reverseStr.length());
                break;
            }
            strTemp += reverseStr.substring(i * 3, i * 3 + 3) + ",";
        }
        if (strTemp.endsWith(",")) {
            strTemp = strTemp.substring(0, strTemp.length() - 1);
        }
        return new StringBuilder(strTemp).reverse().toString();
    }

    /**
     * string分割成List
     *
     * @param str
     * @param reg
     * @return
     */
    public static List<String> string2List(String str, String reg) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(reg)) {
            return null;
        }

        // reg is a regular expression, and split drops trailing empty strings, so "a,b,," with ","
        // gives [a, b].
        String[] arr = str.split(reg);
        if (arr == null) {
            return null;
        }

        List<String> list = new ArrayList<String>();
        for (String a : arr) {
            list.add(a);
        }

        return list;
    }

    /**
     * List分割成String
     *
     * @param list
     * @return
     */
    public static String list2String(List<String> list, String reg) {
        if (list == null || TextUtils.isEmpty(reg)) {
            return null;
        }
        StringBuffer sb = new StringBuffer("");
        for (String string : list) {
            // The separator is skipped while the buffer is still empty, so ["", "b"] with ","
            // gives "b", and an empty list gives "".
            if (sb.toString().equals("")) {
                sb.append(string);
            } else {
                sb.append(reg + string);
            }
        }
        return sb.toString();
    }

    /**
     * 整型转成IP字符串
     *
     * @param i
     * @return
     */
    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * 取得页面路径
     *
     * @param url
     * @return
     */
    public static String UrlPage(String url) {
        String strPage = null;
        String[] arrSplit = null;

        url = url.trim();
        // Returns the text before the first '?' only when a query part follows, so "a/b?x=1" gives
        // "a/b" and "a/b" gives null.
        arrSplit = url.split("[?]");
        if (url.length() > 0) {
            if (arrSplit.length > 1) {
                if (arrSplit[0] != null) {
                    strPage = arrSplit[0];
                }
            }
        }

        return strPage;
    }

    /**
     * 取得请求字符串
     *
     * @param url
     * @return
     */
    private static String TruncateUrlPage(String url) {
        String strAllParam = null;
        String[] arrSplit = null;

        url = url.trim();
        // Returns the text between the first and second '?'; for "p?a=1&b=2" that is "a=1&b=2",
        // and for "p?" split yields only ["p"], so the result is null.
        arrSplit = url.split("[?]");
        if (url.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }

    /**
     * 返回key-value对
     *
     * @param url
     * @return
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        String[] arrSplit = null;

        String strUrlParam = TruncateUrlPage(url);
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");
            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                // An empty segment, such as the one between "&&", splits to a single empty string
                // and is skipped, while "a=" splits to ["a"] and maps a to "".
                if (!"".equals(arrSplitEqual[0])) {
                    //只有参数没有值，值为空字符串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    public static String getRandomString(int length) {

        String str = "abcdefghijklmnopqrstuvwxyz0123456789";

        Random random = new Random();

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < length; i++) {

            // nextInt(36) indexes every character of the 36-character alphabet; a length of zero
            // or less gives "".
            int number = random.nextInt(36);

            sb.append(str.charAt(number));

        }
        return sb.toString();
    }

    public static String getLimitString(String str, int length) {
        if (str != null) {
            // A longer string is cut to length characters plus four dots, so "abcdef" with 3 gives
            // "abc....".
            if (str.length() <= length) {
                return str;
            } else {
                return str.substring(0, length) + "....";
            }
        } else {
            return null;
        }
    }

    /**
     * long转字符串，date自定义格式
     *
     * @param date
     * @param millSec
     * @return
     */
    public static String longToData(String date, long millSec) {
        // date is the pattern; formatting uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(date);
        Date d = new Date(millSec);
        return formatter.format(d);
    }

    /**
     * 时间戳转字符串，秒转为字符串
     * @param seconds
     * @return
     */
    public static String longToTimeString(long seconds) {
        // The input is Unix seconds, multiplied to the milliseconds Date expects.
        return longToData("yyyy-MM-dd HH:mm:ss", seconds * 1000);
    }

    /**
     * date转字符串
     *
     * @param date
     * @param dateFormat
     * @return
     */
    public static String date2String(final Date date, final DateFormat dateFormat) {
        return dateFormat.format(date);
    }

    /**
     * 保留两位小数
     *
     * @param value
     * @return
     */
    public static String doubleToMoney(double value) {
        // Uses the default locale, so the decimal separator can differ; 3.14159 gives "3.14" and 2
        // gives "2.00".
        return String.format("%.2f", value);
    }


    /**
     * 秒数转时分秒
     * @param leftTimeSecond
     * @return
     */
    public static HashMap<String, String> longToCountDownTime(long leftTimeSecond) {
        HashMap<String, String> timeMap = new HashMap<>();
        // For 3725 seconds this gives second "05", minute "02" and hour "01". Hours do not wrap at
        // 24, so 90000 gives "25", and only one-digit values are zero-padded.
        String secondStr = String.valueOf(leftTimeSecond % 60);
        timeMap.put("second", secondStr.length() == 1 ? ("0" + secondStr) : secondStr);

        String minuteStr = String.valueOf((leftTimeSecond / 60) % 60);
        timeMap.put("minute", minuteStr.length() == 1 ? ("0" + minuteStr) : minuteStr);
        String hourStr = String.valueOf(leftTimeSecond / 3600);
        timeMap.put("hour", hourStr.length() == 1 ? ("0" + hourStr) : hourStr);
        return timeMap;
    }


    /**
     * 将Html字符串用img标签分割成List<String>
     *
     * @param mHtmlStr
     * @return
     */
    public static List<String> cutStringByImgTag(String mHtmlStr) {
        List<String> tagStr_List = new ArrayList<>();
        // Matches only lowercase tags whose src is in double quotes, up to the first '>' after it;
        // without DOTALL a tag spanning lines is not matched.
        Pattern pattern = Pattern.compile("<img.*?src=\\\"(.*?)\\\".*?>");
        Matcher matcher = pattern.matcher(mHtmlStr);
        int lastIndex = 0;
        while (matcher.find()) {
            if (matcher.start() > lastIndex) {
                // Text before each tag is kept as its own piece only when non-empty, so "a<img
                // src=\"x\">b" gives ["a", the tag, "b"] and empty input gives an empty list.
                tagStr_List.add(mHtmlStr.substring(lastIndex, matcher.start()));
            }
            tagStr_List.add(mHtmlStr.substring(matcher.start(), matcher.end()));
            lastIndex = matcher.end();
        }
        if (lastIndex != mHtmlStr.length()) {
            tagStr_List.add(mHtmlStr.substring(lastIndex, mHtmlStr.length()));
        }
        return tagStr_List;
    }

    /**
     * 获取<img></img>标签内的src地址
     *
     * @param htmlStr
     * @return
     */
    public static String getImgSrc(String htmlStr) {
        String img = null;
        Pattern pattern;
        Matcher matcher;
        // group(2) is the tag's attribute text, in which src is then searched with either quote
        // style.
        pattern = Pattern.compile("<(img|IMG)(.*?)(/>|></img>|>)");
        matcher = pattern.matcher(htmlStr);
        boolean result = matcher.find();
        if (result) {
            // Each later tag overwrites img, so the src of the last matching tag is returned, or
            // null when there is none.
            while (result) {
                Matcher m = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')").matcher(matcher.group(2));
                if (m.find()) {
                    img = m.group(3);
                }
                result = matcher.find();
            }
        }
        return img;
    }

    /**
     * 高亮指定字符串s1，高亮颜色为#EE5C42
     *
     * @param s1 s1即为要高亮的字符
     * @return 处理后的字符
     */
    public static SpannableStringBuilder highlight(String text, String s1) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // s1 is matched literally, so characters such as '(' or '+' are highlighted as written.
        Pattern pattern = Pattern.compile(s1, Pattern.LITERAL);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // A new span is made per match because setting an already attached span object only
            // moves it.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5C42")), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * 返回HTml中的文字或者图片
     *
     * @param html
     * @param isGetImage
     * @return
     */
    public static ArrayList<String> getTextFromHtml(String html, boolean isGetImage) {
        ArrayList<String> imgs = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        List<String> htmlTagStrs = StringUtils.cutStringByImgTag(html);
        for (int i = 0; i < htmlTagStrs.size(); i++) {
            String tagstr = htmlTagStrs.get(i);
            // Only pieces holding both "<img" and "src=" count as images; other pieces keep any
            // remaining HTML markup as is.
            if (tagstr.contains("<img") && tagstr.contains("src=")) {
                imgs.add(StringUtils.getImgSrc(tagstr));
            } else {
                strings.add(tagstr);
            }
        }
        return isGetImage ? imgs : strings;
    }


    /**
     * 设置UsrName和replayName文字颜色为#000000并加粗，可点击
     *
     * @param usrName
     * @param replayName
     * @param content
     * @return
     */
    public static SpannableStringBuilder changeStringColor(final int position, String usrName, String replayName, String reply, String content, final StringTextOnClick stringTextOnClick) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Separate span objects are needed, because the else branch attaches color and bold to
        // both names and one span object can sit at only one range.
        ForegroundColorSpan usrNameColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        ForegroundColorSpan replayNameColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));

        StyleSpan usrNameStyleSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan replayNameStyleSpan = new StyleSpan(Typeface.BOLD);

        // The click spans capture position and call back with it, so a list row can tell which
        // item was tapped.
        NoLineClickSpan usrNameClick = new NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                stringTextOnClick.UserNameClick(position);
            }
        };
        NoLineClickSpan replayNameClick = new NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                stringTextOnClick.ReplayNameClick(position);
            }
        };

        NoLineClickSpanGray contentClickSpan = new NoLineClickSpanGray() {
            @Override
            public void onClick(View widget) {
                stringTextOnClick.CoentenClick(position);
            }
        };

        // Without a reply target the text is "usrName: content". For "Al" and "hi" that is "Al:
        // hi": the name spans cover [0,4), including ": ", and the content span covers [4,6).
        if (replayName == null || "null".equals(replayName) || "".equals(replayName)) {
            String str = usrName + ": " + content;
            stringBuilder = new SpannableStringBuilder(str);
            stringBuilder.setSpan(usrNameColorSpan, 0, usrName.length() + ": ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(usrNameClick, 0, usrName.length() + ": ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(usrNameStyleSpan, 0, usrName.length() + ": ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            stringBuilder.setSpan(contentClickSpan, usrName.length() + ": ".length(), usrName.length() + ": ".length() + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // For usrName "Al", reply "re", replayName "Bo" and content "hi", the text is "Al re
            // Bo: hi": the first name covers [0,2), the second name and ": " cover [6,10), and the
            // content covers [10,12).
            String str = usrName + " " + reply + " " + replayName + ": " + content;
            stringBuilder = new SpannableStringBuilder(str);
            //普通字体颜色
            stringBuilder.setSpan(usrNameColorSpan, 0, usrName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(usrNameClick, 0, usrName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(usrNameStyleSpan, 0, usrName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            //replayName点击字体颜色
            stringBuilder.setSpan(replayNameColorSpan, usrName.length() + reply.length() + " ".length() * 2, usrName.length() + ": ".length() + reply.length() + replayName.length() + " ".length() * 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(replayNameClick, usrName.length() + reply.length() + " ".length() * 2, usrName.length() + ": ".length() + reply.length() + replayName.length() + " ".length() * 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(replayNameStyleSpan, usrName.length() + reply.length() + " ".length() * 2, usrName.length() + ": ".length() + reply.length() + replayName.length() + " ".length() * 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            //被回复内容颜色

            stringBuilder.setSpan(contentClickSpan, usrName.length() + ": ".length() + reply.length() + replayName.length() + " ".length() * 2, usrName.length() + " ".length() + reply.length() + replayName.length() + ":".length() + " ".length() * 2 + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }


        return stringBuilder;
    }

    /**
     * @Description：常用文字可点击变色接口
     */
    public interface StringTextOnClick {

        /**
         * Each receives the position given to changeStringColor: the first name, the replied-to
         * name and the content each trigger their own method.
         */
        void UserNameClick(int poision);

        void ReplayNameClick(int poision);

        void CoentenClick(int poision);

    }


    /**
     * 设置无下划线的ClickSpan，黑色文字
     */
    public static abstract class NoLineClickSpan extends ClickableSpan {
        /**
         * Replaces ClickableSpan's default link color and underline with black, non-underlined
         * text.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#000000"));
            ds.setUnderlineText(false);
        }

        public abstract void onClick(View widget);
    }


    /**
     * 设置无下划线的ClickSpan，灰色文字
     */
    public static abstract class NoLineClickSpanGray extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Same as NoLineClickSpan but gray, used for the comment content.
            ds.setColor(Color.parseColor("#666666"));
            ds.setUnderlineText(false);
        }

        public abstract void onClick(View widget);

    }


}
