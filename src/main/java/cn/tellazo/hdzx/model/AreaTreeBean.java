/*
 * Recursive node: each node has string attributes and a child list of the same type, so a tree
 * walk must stop wherever child is null or empty.
 */
package cn.tellazo.hdzx.model;

import java.util.ArrayList;

public class AreaTreeBean {
    public String type;
    public String id;
    public String name;
    public String pic;
    public String le;
    public ArrayList<AreaTreeBean> child;
}
