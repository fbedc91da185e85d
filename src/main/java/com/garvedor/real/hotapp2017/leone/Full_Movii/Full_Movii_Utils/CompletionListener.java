/*
 * A no-argument callback, run when some piece of work has completed.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils;

public interface CompletionListener {

    public void onComplete();
}
