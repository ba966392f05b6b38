/*
 * Declares an empty class with no fields or methods.
 */
package cn.tellazo.hdzx.model;

public class BaseBean {
}
