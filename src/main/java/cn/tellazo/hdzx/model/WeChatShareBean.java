package cn.tellazo.hdzx.model;

public class WeChatShareBean {
    /*
     * "title": "课程分享标题",
     "content": "课程分享描述",
     "img": "分享图片"
      "link": "分享链接"
     "type": "3"
     *
     * */
    public String title;
    public String img;
    public String link;
    /**
     * type is a String, as in the sample "3". The field order here has no effect on key matching.
     */
    public String type;
    public String content;
}
