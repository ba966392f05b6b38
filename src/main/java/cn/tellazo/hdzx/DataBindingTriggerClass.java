/*
 * Declares a public class whose body is empty, adding no fields or methods.
 */
package cn.tellazo.hdzx;

public class DataBindingTriggerClass {

}
