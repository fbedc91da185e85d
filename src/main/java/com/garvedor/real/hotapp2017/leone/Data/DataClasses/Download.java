/*
 * Holds a single name string behind a getter and setter; it is null until set.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class Download {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
