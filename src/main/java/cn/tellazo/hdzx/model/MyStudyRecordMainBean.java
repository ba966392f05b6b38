/*
 * HotPointBean subclass holding two lists of MyStudyRecordBean, course and cate, besides the
 * inherited fields.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyStudyRecordMainBean extends HotPointBean implements Serializable {
    public ArrayList<MyStudyRecordBean> course;
    public ArrayList<MyStudyRecordBean> cate;
}
