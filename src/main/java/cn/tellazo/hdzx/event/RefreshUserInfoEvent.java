package cn.tellazo.hdzx.event;

/**
 * 个人信息修改事件
 */
public class RefreshUserInfoEvent {
}
