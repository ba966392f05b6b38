/*
 * Carries one notification id string, given through the constructor.
 */
package cn.tellazo.hdzx.event;

public class NotificationToReadEvent {
    public String  id;

    public NotificationToReadEvent(String id) {
        this.id = id;
    }
}
