package com.garvedor.real.hotapp2017.leone;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.VolleySingleton;

import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;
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

    /**
     * Runs the main looper until the app's AsyncTasks have ended: a list that still loads when its
     * test ends would lay out its rows in the next test's start, where the app has no process yet.
     */
    public static void letTheLoadsEnd() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Glide's engine, Volley's queue and the design library's snackbar queue outlive a test, but
     * the main looper's queue does not: what they posted as the last test ended never arrives, and
     * a later load of the same image or URL, or a later snackbar, would wait for it for ever. Each
     * test gets them new, as a new process would.
     */
    public static void forgetTheLastTest() {
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        VolleySingleton volley = ReflectionHelpers.getStaticField(VolleySingleton.class, "instance");
        if (volley != null) volley.getRequestQueue().stop();
        ReflectionHelpers.setStaticField(VolleySingleton.class, "instance", null);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(MainLooper.class.getClassLoader(),
                "android.support.design.widget.SnackbarManager"), "sSnackbarManager", null);
    }
}
