package cn.tellazo.hdzx.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of orders that can be, or have been, invoiced.
 */
@Getter
@Setter
public class InvoiceListBean {
    @SerializedName("total")
    private int total;
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * invoiceMoney is a decimal string, summed with BigDecimal. checked is the local tick state.
     */
    @Getter
    @Setter
    public static class DataBean implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("app_type")
        private String app_type;
        @SerializedName("course_name")
        private String course_name;
        @SerializedName("invoice_money")
        private String invoiceMoney;
        @SerializedName("invoice_create_time")
        private String invoiceCreateTime;
        private transient boolean checked;
    }
}
