package cn.tellazo.hdzx.event;

/**
 * 用来请求刷新页面
 */

public class UpdatePageStateEvent {
}
