/*
 * Carries the token string given at construction in a public, reassignable field.
 */
package cn.tellazo.hdzx.event;

public class UserLoginedEvent {
    public String token;

    public UserLoginedEvent(String token) {
        this.token = token;
    }
}
