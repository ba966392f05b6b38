/*
 * Carries a qiniu_domain and token string pair; Serializable for Java serialization.
 */
package cn.tellazo.hdzx.model;

import java.io.Serializable;

public class QiNiuTokenBean implements Serializable {

    public String qiniu_domain;//七牛存储地址
    public String token;//token
}
