/*
 * Carries one int count, not_read, which reads as 0 when never assigned.
 */
package cn.tellazo.hdzx.model;

public class MessageUnreadNumBean {
    public int not_read;
}
