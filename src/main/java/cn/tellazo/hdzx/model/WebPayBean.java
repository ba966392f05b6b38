package cn.tellazo.hdzx.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * What the pay page asks for through hd_get_payurl: the pay type (1 WeChat, 2 Alipay, 3 UnionPay)
 * and its pay data (WeChat mweb_url, or the Base64 Alipay form).
 */
@Getter
@AllArgsConstructor
public class WebPayBean implements Serializable {
    private int payType;
    private String payData;
}
