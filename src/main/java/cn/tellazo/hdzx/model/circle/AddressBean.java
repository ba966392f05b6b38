/*
 * Wraps one UserOtherInfoBean in a single public data field and adds no behavior.
 */
package cn.tellazo.hdzx.model.circle;

import cn.tellazo.hdzx.model.UserOtherInfoBean;

public class AddressBean {
    public UserOtherInfoBean data;
}
