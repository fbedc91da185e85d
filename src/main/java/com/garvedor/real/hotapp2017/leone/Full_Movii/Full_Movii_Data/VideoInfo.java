/*
 * Wraps a single Video_Body, which stays null until setBody is called.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data;

public class VideoInfo {

    private Video_Body body;

    public Video_Body getBody() {
        return body;
    }

    public void setBody(Video_Body body) {
        this.body = body;
    }
}
