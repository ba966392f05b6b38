/*
 * Serializable tag with an id, a title and a time range. isSelected starts false and, being
 * non-transient, is serialized along with the other fields.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;

public class ClassTypeTagBean implements Serializable {
    public String id;
    public String title;
    public String start_time;
    public String end_time;
    public boolean isSelected;
}
