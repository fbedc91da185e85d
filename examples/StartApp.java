/*
 * Starts the app as a user would, with Robolectric as its host: SplashActivity, then each screen
 * the app opens by itself. It prints the name of each screen shown and writes a picture of it to
 * target/screens/<screen>.png. As the host it grants the storage permission the app asks for. It
 * delivers no push message, so the Pro pages stay locked. Run it as README.md says.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garvedor.real.hotapp2017.leone.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class StartApp {

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {

        @Test
        public void run() throws Exception {
            String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(screen);
            // The user allows the storage permission that SplashActivity asks for.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
            screen.onRequestPermissionsResult(112, storage, new int[]{PackageManager.PERMISSION_GRANTED});
            for (Intent next = nextScreen(screen); next != null; next = nextScreen(screen)) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                show(screen);
            }
        }

        /** The screen the activity opens within ten seconds (the permission dialog aside), or null. */
        private static Intent nextScreen(Activity activity) throws InterruptedException {
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(getMainLooper()).idle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    return next;
                }
            }
            return null;
        }

        private static void show(Activity screen) throws Exception {
            shadowOf(getMainLooper()).idle();
            View view = screen.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(picture));
            File file = new File("target/screens", screen.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(screen.getClass().getSimpleName() + ": " + file);
        }
    }
}
