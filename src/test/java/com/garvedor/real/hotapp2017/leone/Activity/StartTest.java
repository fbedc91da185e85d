/*
 * Runs the app's start under Robolectric, from SplashActivity through PdActivity's card pager to
 * the screens each card starts, and checks what those screens leave in shared statics and
 * preferences. Each test begins with forgetTheLastTest, builds activities with
 * Robolectric.buildActivity and drives them by direct calls such as onRequestPermissionsResult or
 * by clicks on views. Started screens are read off the activity's shadow. The private helpers
 * page, nextStarted, snackbarText and clickSnackbarAction wait through MainLooper.waitFor until
 * the view or intent they need exists. Statics such as AppState.currentRegionCode and Cheeses.puri
 * carry what one activity sets to the assertions made after it.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import static com.garvedor.real.hotapp2017.leone.MainLooper.forgetTheLastTest;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.text;
import static com.garvedor.real.hotapp2017.leone.MainLooper.idle;
import static com.garvedor.real.hotapp2017.leone.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.SharedPreference;
import com.garvedor.real.hotapp2017.leone.Full_Six.Activity.SixActivity;
import com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data.Cheeses;
import com.garvedor.real.hotapp2017.leone.Google.GoogleActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.SharedAppData;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start as the app joins it: SplashActivity (storage permission, push message, region code)
 * opening PdActivity, whose cards open every part, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The application Robolectric creates for the test; permissions are granted on its shadow,
     * preferences are read from it and broadcast receivers are registered on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each test begins from what forgetTheLastTest resets rather than
     * from the previous test's state.
     */
    @Before
    public void startAsANewProcess() {
        forgetTheLastTest();
    }

    // Granted: the region the server reports is fetched, stored and used.
    @Test
    public void firstStartAsksForStorageThenFetchesTheRegionAndOpensTheCards() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Setting up the splash screen already requests the storage permission; index 0 is the
        // first permission in that request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        idle();
        // Before any answer to the request, no snackbar has been shown.
        assertNull(splash.findViewById(android.support.design.R.id.snackbar_text));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Grants on the shadow first so later permission checks pass, then delivers the result by
        // hand with grant 0, which is PackageManager.PERMISSION_GRANTED.
        splash.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});

        // nextStarted waits for the region fetch to end in a screen start, skipping the intent
        // that the permission request left on the queue.
        Intent next = nextStarted(splash);
        assertEquals(PdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IN", AppState.currentRegionCode);
        // The fetched region is kept both in the static and in the stored preference.
        assertEquals("IN", new SharedPreference().loadRegcode(app));
        // PdActivity is built from the very intent the splash screen started, so any extras on it
        // reach the card screen.
        PdActivity cards = Robolectric.buildActivity(PdActivity.class, next).setup().get();
        assertEquals(0, ((ViewPager) cards.findViewById(R.id.pager)).getCurrentItem());
        // Without the push message the first card shows the plain title, not the Pro one.
        assertEquals("Desi Videos", text(page(cards, 0), R.id.tv_l));
    }

    // Denied: with the rationale the message offers Ok (ask again), without it Settings.
    @Test
    public void deniedStorageSaysPleaseEnablePermissionWithOkOrSettings() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the rationale flag set, a denial (-1, PackageManager.PERMISSION_DENIED) leads to
        // the Ok choice, which asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        splash.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("Please enable permission", snackbarText(splash));
        clickSnackbarAction(splash, "Ok");
        // The request made by Ok is for storage alone, one permission in all.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);

        // Advances the main looper by five seconds, running what the first round posted for that
        // span, before the second denial.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Without the rationale the same denial offers Settings instead, which opens this
        // package's details page in the system settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        splash.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        clickSnackbarAction(splash, "Settings");
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Going to Settings leaves the splash screen open rather than finishing it.
        assertFalse(splash.isFinishing());
    }

    // A stored region code opens the cards at once, with no fetch in between.
    @Test
    public void laterStartUsesTheStoredRegionWithoutAFetch() {
        // A stored code plus an already granted permission lets setup start PdActivity directly,
        // so getNextStartedActivity needs no wait and the splash screen finishes.
        new SharedPreference().storeRegionCode(app, "GB");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PdActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The stored GB, not the server's IN, becomes the current region, which shows no fetch
        // replaced it.
        assertEquals("GB", AppState.currentRegionCode);
    }

    // The push message is stored and unlocks cards 1-3, whose Start buttons open their parts.
    @Test
    public void pushMessageUnlocksMoviesSixAndWallpapersAndHidesPro() throws Exception {
        // The push message's JSON sets the part URLs checked below in static fields of the app's
        // parts and shows the Pro toast.
        PdActivity cards = startWithPushMessage();
        assertEquals("Enjoy Pro Features!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("https://six.example.com/search/sunny/", Cheeses.puri);
        assertEquals("https://walls.example.com/feed/categories", com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState.categoriesUrl);
        assertEquals("https://movies.example.com/api/v1/video?id=BangId", com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState.videoUrlTemplate);
        assertEquals("Desi Videos Pro", text(page(cards, 0), R.id.tv_l));
        // Cards 0 to 3 hide their activate button once unlocked; card 4 is not checked here.
        for (int i = 0; i < 4; i++) {
            assertEquals(View.GONE, page(cards, i).findViewById(R.id.btn_activate).getVisibility());
        }

        // Each Start click is read with nextStarted, which waits for that start, so the cards are
        // checked one after another.
        page(cards, 2).findViewById(R.id.btn_start).performClick();
        assertEquals(SixActivity.class.getName(), nextStarted(cards).getComponent().getClassName());
        page(cards, 3).findViewById(R.id.btn_start).performClick();
        assertEquals(com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.MainActivity.class.getName(), nextStarted(cards).getComponent().getClassName());
        assertEquals("Watch Movies", text(page(cards, 1), R.id.btn_start));
        page(cards, 1).findViewById(R.id.btn_start).performClick();
        assertEquals(com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Activities.MainActivity.class.getName(), nextStarted(cards).getComponent().getClassName());
        // Once the movies MainActivity has started, its chart items are already filled.
        assertFalse(com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState.getChartItems().isEmpty());

        // A card screen gone (rotated, say) before the movies answer no longer acts on the answer.
        ActivityController<PdActivity> gone = Robolectric.buildActivity(PdActivity.class).setup();
        // Start on this second card screen sends a movies request; destroying the activity right
        // after leaves the answer with no live screen.
        page(gone.get(), 1).findViewById(R.id.btn_start).performClick();
        gone.pause().stop().destroy();
        // A one-element array lets the anonymous receiver set a flag the lambda below can read.
        boolean[] answered = {false};
        BroadcastReceiver answer = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answered[0] = true;
            }
        };
        // Registered for BROADCAST_ACTION on the same LocalBroadcastManager, the receiver marks
        // when the movies answer has gone out, so the check below runs after the answer and not
        // before it.
        LocalBroadcastManager.getInstance(app).registerReceiver(answer,
                new IntentFilter(com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState.BROADCAST_ACTION));
        waitFor(() -> answered[0]);
        // Unregistered so the receiver does not outlive the test.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(answer);
        // The destroyed screen started nothing in reaction to the answer.
        assertNull(shadowOf(gone.get()).getNextStartedActivity());
    }

    // A swipe changes the header picture and the colours; Videos and Suits open from their cards.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swipingChangesHeaderAndColoursAndVideosAndSuitsOpen() {
        // NATIVE graphics mode gives bitmaps real pixels, so headerColour can read the colour of
        // the loaded picture.
        PdActivity cards = Robolectric.buildActivity(PdActivity.class).setup().get();
        ViewPager pager = (ViewPager) cards.findViewById(R.id.pager);
        ImageView header = (ImageView) cards.findViewById(R.id.img_pd);
        pager.setCurrentItem(1);
        // Glide loads the header picture asynchronously, so the test waits until its centre pixel
        // matches card 1's colour; the status bar takes a darker shade of it.
        waitFor(() -> headerColour(header) == Color.parseColor("#44994a"));
        assertEquals(Color.parseColor("#367a3b"), cards.getWindow().getStatusBarColor());

        // Card 0's Start opens HomeActivity and sets AppConstants.accentColor on the way.
        page(cards, 0).findViewById(R.id.btn_start).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(cards).getComponent().getClassName());
        assertEquals("#CB2750", AppConstants.accentColor);

        pager.setCurrentItem(4);
        waitFor(() -> headerColour(header) == Color.parseColor("#fdcd06"));
        assertEquals(Color.parseColor("#caa404"), cards.getWindow().getStatusBarColor());
        page(cards, 4).findViewById(R.id.btn_start).performClick();
        // The suits card asks for the camera before it opens anything; the start follows the
        // granted result delivered by hand.
        assertEquals(Manifest.permission.CAMERA, shadowOf(cards).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        cards.onRequestPermissionsResult(112, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals(com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.MainActivity.class.getName(), nextStarted(cards).getComponent().getClassName());
        assertEquals("#fdcd06", AppConstants.accentColor);
        // The suits part's categories are filled by the time it starts, with Coloring Tatoo as the
        // last entry.
        assertEquals("Coloring Tatoo", SharedAppData.categories.get(SharedAppData.categories.size() - 1).getCategoryName());
        assertTrue(SharedAppData.categories.size() > 2);
    }

    // Pro opens the sign-in screen; signed in or not, the cards stay locked.
    @Test
    public void proOpensTheSignInScreenAndTheCardsStayLocked() {
        PdActivity cards = Robolectric.buildActivity(PdActivity.class).setup().get();
        // A locked card keeps Start invisible, not gone, while its activate button stays visible.
        assertEquals(View.INVISIBLE, page(cards, 1).findViewById(R.id.btn_start).getVisibility());
        // The Pro button on card 0 opens the sign-in screen rather than unlocking anything.
        page(cards, 0).findViewById(R.id.btn_activate).performClick();
        Intent pro = shadowOf(cards).getNextStartedActivity();
        assertEquals(GoogleActivity.class.getName(), pro.getComponent().getClassName());

        GoogleActivity google = Robolectric.buildActivity(GoogleActivity.class, pro).setup().get();
        // With no account on the device the first sign-in click fails and the status says so.
        google.findViewById(R.id.btn_sign_in).performClick();
        assertEquals("Not signed in", text(google.getWindow().getDecorView(), R.id.tv_status));

        // An account of type com.google with a token for the email scope on the shadow
        // AccountManager lets the second click succeed; the status is set asynchronously, hence
        // the wait.
        Account account = new Account("user@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(account);
        AccountManager.get(app).setAuthToken(account, "oauth2:https://www.googleapis.com/auth/userinfo.email", "token");
        google.findViewById(R.id.btn_sign_in).performClick();
        waitFor(() -> text(google.getWindow().getDecorView(), R.id.tv_status).startsWith("Signed in"));
        assertEquals("Signed in as user@example.com", text(google.getWindow().getDecorView(), R.id.tv_status));

        google.finish();
        // The four preference files stay empty after sign-in, and a fresh PdActivity still shows
        // card 1 locked.
        for (String prefs : new String[]{"bosedk", "box", "zopdike", "jdapp"}) {
            assertTrue(app.getSharedPreferences(prefs, Context.MODE_PRIVATE).getAll().isEmpty());
        }
        PdActivity again = Robolectric.buildActivity(PdActivity.class).setup().get();
        assertEquals(View.INVISIBLE, page(again, 1).findViewById(R.id.btn_start).getVisibility());
        assertEquals(View.VISIBLE, page(again, 1).findViewById(R.id.btn_activate).getVisibility());
    }

    /** SplashActivity started by the push message (the "message" extra), then PdActivity it opens. */
    private PdActivity startWithPushMessage() throws Exception {
        // Reads the push message from the stub server file, relative to the directory the tests
        // run in.
        String message = new String(Files.readAllBytes(Paths.get("stubs/server/push-message.json")), StandardCharsets.UTF_8);
        // A stored region and a granted permission make the splash screen start PdActivity at
        // once, so the message is the only new input.
        new SharedPreference().storeRegionCode(app, "IN");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The message travels in the message extra of the splash screen's start intent.
        Intent start = new Intent(app, SplashActivity.class).putExtra("message", message);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        return Robolectric.buildActivity(PdActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /**
     * Titles in pager order; page matches a card by prefix, so the unlocked title Desi Videos Pro
     * still matches Desi Videos at index 0.
     */
    private static final String[] TITLES = {"Desi Videos", "Desi Movies", "xXx Videos", "Desi Wallpapers", "Desi Suits"};

    /** The card at position i (known by its title), made by moving the pager there. */
    private static View page(PdActivity cards, int i) {
        ViewPager pager = (ViewPager) cards.findViewById(R.id.pager);
        // Jumping without smooth scroll and idling makes the pager lay out page i; its children
        // are not kept in position order, so the loop finds the card by its title.
        pager.setCurrentItem(i, false);
        idle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (text(pager.getChildAt(c), R.id.tv_l).startsWith(TITLES[i])) {
                return pager.getChildAt(c);
            }
        }
        // Reached only if page i was not among the pager's children after the move.
        throw new AssertionError("no page " + i);
    }

    /** The next screen the activity starts (the permission dialog's intent aside). */
    private static Intent nextStarted(Activity activity) {
        // Polls the shadow's queue of started intents without consuming them until one names a
        // component.
        waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            // An intent with no component, such as the one a permission request leaves on the
            // queue, is taken off so the next poll sees what comes after it.
            if (next != null && next.getComponent() == null) shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        // Consumes the intent just peeked, so a later call waits for a later start.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String snackbarText(Activity activity) {
        // The snackbar text view may not exist yet when the result has just been handled, so its
        // presence is awaited.
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        return text(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
    }

    private static void clickSnackbarAction(Activity activity, String action) {
        // Waits on the action's label as well as its view, so a click meant for Settings never
        // lands on an earlier Ok.
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_action) != null
                && action.equals(text(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_action)));
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
    }

    /** The centre colour of the header picture Glide shows (after its cross-fade), or 0. */
    private static int headerColour(ImageView header) {
        Drawable drawable = header.getDrawable();
        // During Glide's cross-fade the ImageView holds a TransitionDrawable whose layer 1 is the
        // incoming picture.
        if (drawable instanceof TransitionDrawable) drawable = ((TransitionDrawable) drawable).getDrawable(1);
        // Returns 0 while no picture is loaded; no opaque colour from parseColor equals 0, so
        // waitFor keeps polling.
        if (!(drawable instanceof GlideBitmapDrawable)) return 0;
        Bitmap bitmap = ((GlideBitmapDrawable) drawable).getBitmap();
        // Samples the centre pixel; for a 200 by 100 bitmap that is (100, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
