package cn.tellazo.hdzx.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of the user's online classes; total counts all pages.
 */
@Getter
@Setter
public class MyClassDataBean {
    private int total;
    private List<MyClassBean> data;
}
