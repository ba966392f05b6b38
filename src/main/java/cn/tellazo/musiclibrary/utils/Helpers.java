/*
 * Declares an empty class with no fields or methods.
 */
package cn.tellazo.musiclibrary.utils;

public class Helpers {
}
