/*
 * Declares an empty class with no fields or methods.
 */
package kr.torrivex.yhnews.utils;

public class YNAPermission {
}
