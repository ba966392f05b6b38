package cn.tellazo.hdzx.event;

import cn.tellazo.hdzx.model.HomePageBean;

/**
 * Wraps one class brief; despite the field name, it holds the bean.
 */
public class ShowClassScheduleListPageEvent {
    public HomePageBean.ClassBriefInfoBean event;

    public ShowClassScheduleListPageEvent(HomePageBean.ClassBriefInfoBean event) {
        this.event = event;
    }
}
