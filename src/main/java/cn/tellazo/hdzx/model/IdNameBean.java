/*
 * Serializable id-name pair in which selected starts false.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;

public class IdNameBean implements Serializable {
    public String id;
    public String name;

    //辅助选择
    public boolean selected;
}
