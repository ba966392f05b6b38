/*
 * Carries the list position of a deleted notification, given at construction.
 */
package cn.tellazo.hdzx.event;

public class NotificationDeletedEvent {
    public int position;

    public NotificationDeletedEvent(int position) {
        this.position = position;
    }
}
