/*
 * Carries a commenter's user name and a comment id as public mutable fields.
 */
package cn.tellazo.hdzx.event;

public class CommentEvent {
    public String commentUserName;
    public String commentId;
}
