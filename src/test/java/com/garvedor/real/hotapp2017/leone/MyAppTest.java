/*
 * Checks that the running application is MyApp and that it puts its own font behind the platform's
 * serif typeface. The second test follows the user's route: SplashActivity is created, the intent
 * it started is taken, and PdActivity is built from it.
 */
package com.garvedor.real.hotapp2017.leone;

import static com.garvedor.real.hotapp2017.leone.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Typeface;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Activity.PdActivity;
import com.garvedor.real.hotapp2017.leone.Activity.SplashActivity;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void startsWithItsFontAsSerif() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // Robolectric records the asset file a typeface was built from as its family name, so this
        // holds only if MyApp put a face made from that font file into the serif slot.
        assertEquals("TEKTONPRO.OTF", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
    }

    // The theme asks for the serif face, so the texts of the screens show the font MyApp put there.
    @Test
    public void theCardsThatSplashActivityOpensShowThatFont() {
        Application app = RuntimeEnvironment.getApplication();
        new SharedPreference().storeRegionCode(app, "IN");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Region code and storage permission are in place before the splash is created; the test
        // then expects the splash to have started an activity whose intent builds PdActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PdActivity cards = Robolectric.buildActivity(PdActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        // assertSame checks identity: the view must hold the SERIF object itself, not an equal
        // face.
        assertSame(Typeface.SERIF, ((TextView) cards.findViewById(R.id.tv_l)).getTypeface());
        assertSame(Typeface.SERIF, ((TextView) cards.findViewById(R.id.btn_start)).getTypeface());
    }
}
