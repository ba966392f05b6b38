/*
 * HotPointBean subclass adding course_id, cate_id, app_thumbnail and read_process, all Strings.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;

public class MyStudyRecordBean extends HotPointBean implements Serializable {
    public String course_id;
    public String cate_id;
    public String app_thumbnail;
    public String read_process;
}
