/*
 * Single no-argument callback, onComplete, for signalling that some work has finished.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Utils;

public interface LoadCallback {
    public void onComplete();
}
