/*
 * HotPointBean subclass adding content, img, create_time_text and is_read. is_read is a String,
 * not a boolean.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;

public class NotificationBean extends HotPointBean implements Serializable {

    public String content;
    public String img;
    public String create_time_text;
    public String is_read;
}
