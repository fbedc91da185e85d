package com.garvedor.real.hotapp2017.leone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void startsWithItsFontAsSerif() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertEquals("TEKTONPRO.OTF", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
    }
}
