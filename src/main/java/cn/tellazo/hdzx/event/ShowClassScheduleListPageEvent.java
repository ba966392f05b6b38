/*
 * Event object holding a HomePageBean.ClassBriefInfoBean in a public field that the constructor
 * sets and callers may reassign.
 */
package cn.tellazo.hdzx.event;

import cn.tellazo.hdzx.model.HomePageBean;

/**
 * Wraps one class brief.
 */
public class ShowClassScheduleListPageEvent {
    public HomePageBean.ClassBriefInfoBean classBrief;

    public ShowClassScheduleListPageEvent(HomePageBean.ClassBriefInfoBean classBrief) {
        this.classBrief = classBrief;
    }
}
