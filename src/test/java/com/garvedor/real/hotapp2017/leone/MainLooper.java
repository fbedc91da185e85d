package com.garvedor.real.hotapp2017.leone;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

/**
 * The main looper for the screen tests: what Volley, Glide and AsyncTask threads post to it
 * arrives only when it runs.
 */
public final class MainLooper {

    /** Runs the main looper until done holds, for ten seconds at the most. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
