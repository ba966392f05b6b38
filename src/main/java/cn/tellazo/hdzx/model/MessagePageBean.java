/*
 * Serializable wrapper around one ArrayList of MessageBean in data.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MessagePageBean implements Serializable {
    public ArrayList<MessageBean> data;
}
