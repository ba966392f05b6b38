/*
 * Empty marker event; on arrival, the managed-circle list hides its create entry and reloads.
 */
package cn.tellazo.hdzx.event;

public class CircleCreateEvent {
}
