/*
 * Pairs four int paging counters with a list of CollectLiveItemBean entries, and each counter
 * reads as 0 when never set. Item fields are Strings except sale_type, which is an int.
 */
package cn.tellazo.hdzx.model;

import java.util.List;

public class CollectLiveBean {

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<CollectLiveItemBean> data;

    public static class CollectLiveItemBean {

        public String price;
        public String detail_h5_url;
        public String thumbnail_url;
        public String start_time_text;
        public String end_time;
        public String live_type_text;
        public String name;
        public String start_time;
        public int sale_type;
    }
}
