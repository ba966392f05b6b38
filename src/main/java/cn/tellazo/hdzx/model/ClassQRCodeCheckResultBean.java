/*
 * Carries a single String status field, null until assigned.
 */
package cn.tellazo.hdzx.model;

public class ClassQRCodeCheckResultBean {
    public String status;
}
