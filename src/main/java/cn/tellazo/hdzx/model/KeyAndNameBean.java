/*
 * Serializable pair of a String key and a name, with no logic.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;

public class KeyAndNameBean implements Serializable {
    public String key;
    public String name;
}
