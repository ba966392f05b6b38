package cn.tellazo.hdzx.event;

/**
 * 停止监听用户登录状态
 */
public class UserLoginCancelEvent {
}
