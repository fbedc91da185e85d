package com.garvedor.real.hotapp2017.leone;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.VolleySingleton;

import org.robolectric.util.ReflectionHelpers;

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
     * Runs the main looper until every load the app has started has delivered its result: the
     * app's tasks run one after another, so one started now ends after them. A test that ends
     * with its loads done leaves none to lay out rows in the next test's start, where the app has
     * no process yet.
     */
    public static void awaitTheLoads() {
        boolean[] done = {false};
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... nothing) {
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                done[0] = true;
            }
        }.execute();
        waitFor(() -> done[0]);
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
