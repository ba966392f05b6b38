package cn.tellazo.hdzx.event;

/**
 * 用户登出事件
 */
public class LogoutEvent {
}
