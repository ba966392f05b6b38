package cn.tellazo.hdzx.model.circle;

public class CricleOnlineCourse {

    public int id;
    public String course_name;
    public String cover_url;
    public int course_type;
    public int member_count;
    /**
     * price is a String, so any arithmetic or formatting needs explicit parsing.
     */
    public String price;
    // 1:开放 2:购买 后显示：立即购买 3:分销 4:VIP 后显示 ：购买VIP
    public int sale_type;
}
