/*
 * Groups several URL strings, a MyStudyRecordMainBean and a list of MyRecentClassInfoBean.
 * studyRecord is camelCase, unlike its sibling fields.
 */
package cn.tellazo.hdzx.model;

import java.util.ArrayList;

public class MyClassPageBean {
    public String my_assistant_url;
    public String study_report_url;
    public MyStudyRecordMainBean studyRecord;
    public String offline_class_url;
    public ArrayList<MyRecentClassInfoBean> last_course;
}
