/*
 * Holds the one app-wide Alupuri array that the list reads; it is null until setAlupuri runs.
 */
package com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data;

public class Cheeses {

    private static Alupuri[] alupuri;
    public static String puri;

    public static Alupuri[] getAlupuri() {
        return alupuri;
    }

    public static void setAlupuri(Alupuri[] alupuri) {
        Cheeses.alupuri = alupuri;
    }
}
