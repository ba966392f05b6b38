/*
 * One entry in a draft list: cover image, id, text and update time.
 */
package cn.tellazo.hdzx.model.circle;

public class DraftBean {

    public String app_img;
    public int draft_id;
    public String content;
    public String update_date;
    /**
     * The only boolean here; it starts as false until something sets it.
     */
    public boolean isSelect;
}
