/*
 * Declares class BR with a single int constant, _all, equal to 0.
 */
package cn.tellazo.hdzx;

public class BR {
  public static final int _all = 0;
}
