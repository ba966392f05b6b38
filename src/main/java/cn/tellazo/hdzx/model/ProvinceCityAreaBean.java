package cn.tellazo.hdzx.model;

/**
 * 省、市、县区域级联模型
 */
public class ProvinceCityAreaBean {
    /*
     *"aid": "5",
            "area": "光明区",
            "cid": "639",
            "city": "深圳市",
            "pid": "19",
            "province": "广东省"
     */
    public String aid;
    public String area;
    public String cid;
    public String city;
    public String pid;
    public String province;
}
