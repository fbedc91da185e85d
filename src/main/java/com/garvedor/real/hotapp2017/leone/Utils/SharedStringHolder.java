/*
 * Keeps one process-wide string in a static field that any caller can read or replace.
 */
package com.garvedor.real.hotapp2017.leone.Utils;

public class SharedStringHolder{
    public static String value;

    public static String getValue() {
        return value;
    }

    public static void setValue(String value) {
        SharedStringHolder.value = value;
    }
}
