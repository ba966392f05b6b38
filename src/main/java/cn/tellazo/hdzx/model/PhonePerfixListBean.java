/*
 * Holds a list of country and mobile_prefix string pairs in public fields.
 */
package cn.tellazo.hdzx.model;

import java.util.ArrayList;

public class PhonePerfixListBean {

    public ArrayList<PhonePerfix> list;

    public static class PhonePerfix {
        public String country;
        public String mobile_prefix;
    }
}
