package cn.tellazo.hdzx.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * The optional extra lines of a company invoice; sent as the info object of the apply request.
 */
@Getter
@Setter
public class InvoceRemarkBean implements Serializable {
    private String company_address;
    private String company_mobile;
    private String bank;
    private String remark;
}
