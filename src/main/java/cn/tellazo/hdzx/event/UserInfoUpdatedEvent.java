package cn.tellazo.hdzx.event;

/**
 * 更改用户个人信息行为
 */
public class UserInfoUpdatedEvent {
}
