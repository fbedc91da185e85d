package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data;

/**
 * A list page as the movie service sends it: {"body": {..., "items": [...]}}.
 */
public class Box {

    private Body body;

    public Body getBody() {
        return body;
    }
}
