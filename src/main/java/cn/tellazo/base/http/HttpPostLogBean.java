/*
 * A row of the httpLog table, keyed by the request url, holding start and end times, a success
 * flag and server-side timing values.
 */
package cn.tellazo.base.http;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "httpLog")
public class HttpPostLogBean {

    @Id
    public String url;
    @Column(column = "startTime") public long startTime;
    public long endTime;
    public boolean requestIsSuccess;
    public double serverGetRequestTime;
    public String apiProcessTime ;
    public double serverSendResponseTime;
}
