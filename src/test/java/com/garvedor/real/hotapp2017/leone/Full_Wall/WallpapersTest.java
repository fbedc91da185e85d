/*
 * Drives the wallpaper screens end to end under Robolectric. Each test starts activities from
 * intents it builds or captures, waits for the feed loads from the replacement server, and asserts
 * on grids, detail pages, toasts, dialogs, saved files and the shadow WallpaperManager. The
 * @Before step clears Glide, Volley and snackbar state left by the last test and pauses the
 * Choreographer. It then writes the push configuration into both the "jdapp" preferences and
 * AppState, so every test starts from the same feeds. Time moves only through idle and waitFor,
 * which step the main looper in 20 ms frames and poll real time for up to ten seconds. The store
 * field and the wallpapers folder are the same storage the screens use, so tests seed favourites,
 * pins and files directly before opening a screen.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall;

import static com.garvedor.real.hotapp2017.leone.MainLooper.forgetTheLastTest;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.DownloadImageActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.DownloadImageViewTestActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.DownloadlistActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.FavImageActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.FavImageViewTestActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.FavouritelistActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.ImageActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.ImageViewTestActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.MainActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.SecondActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.Homelist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageFavist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageItemsData;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Fragment.HomeDetailFragment;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Fragment.SampleFragment;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppDataStore;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.R;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The wallpaper jobs, each from the wallpapers home, against the replacement server, behind the
 * Pro gate: the configuration is what SplashActivity stores from the push message.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    /**
     * Base of the feed URLs; category ids and the CAT_ID tab arguments are built from it.
     */
    private static final String FEEDS = "https://walls.example.com/feed/";
    /**
     * Base of the image URLs the feeds point to; favourites and intents are compared against it.
     */
    private static final String IMAGES = "https://images.example.com/";

    /**
     * Robolectric's application, used as the context for the store, preferences, permissions and
     * started-activity checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Writes straight into the app's favourites and home pins, so seeded entries are what the
     * screens read.
     */
    private final AppDataStore store = new AppDataStore();
    /**
     * Folder where DOWNLOAD writes its files and the downloads list reads them; saved() and the
     * file assertions use it.
     */
    private final File wallpapers = new File(Environment.getExternalStorageDirectory(), "Video Hub/Wallpapers");

    /** Stores the push message's URL and URL1 as SplashActivity does: in "jdapp", then in AppState. */
    @Before
    public void storeThePushConfiguration() throws Exception {
        // Must run before any screen starts, or a load or snackbar posted in the previous test
        // would block this one.
        forgetTheLastTest();
        // Frames come only as the test moves the clock: the spinners rotate for ever, and an
        // unpaused Choreographer would run the clock on through every idle.
        ShadowChoreographer.setPaused(true);
        // The push message file gives the two feed URLs: URL for the categories and URL1 for the
        // image list.
        JSONObject message = new JSONObject(new String(Files.readAllBytes(
                Paths.get("stubs/server/push-message.json")), StandardCharsets.UTF_8));
        // commit writes synchronously, so the values are in place before the first activity reads
        // them.
        app.getSharedPreferences("jdapp", 0).edit().putString("url", message.getString("URL"))
                .putString("url1", message.getString("URL1")).commit();
        // Set in AppState as well, since no SplashActivity runs in these tests to copy them there.
        AppState.categoriesUrl = message.getString("URL");
        AppState.imageListUrl = message.getString("URL1");
    }

    @Test
    public void homeShowsCategoriesTheHomeFeedAndPinnedTabsAndReachesFavouritesAndDownloads() throws Exception {
        // The pin is stored before MainActivity starts, so a third tab is built from it.
        store.addHome(app, home("cars", "Cars"));
        MainActivity main = start(MainActivity.class, null);

        // The two fixed tabs come first, then one tab per pin, named by the pin's Cat_Name.
        TabLayout tabs = (TabLayout) main.findViewById(R.id.wall_tabs);
        assertEquals(Arrays.asList("Categories", "Latest", "Cars"),
                Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()));
        RecyclerView categories = grid(main, HomeDetailFragment.class);
        // The categories feed has four entries; count stays 0 until the adapter is attached.
        waitFor(() -> count(categories) == 4);
        // The favourite titles come first, in feed order.
        assertEquals("Tollywood Indian TV Serials Nature Cars", titles());
        // The Latest tab is the SampleFragment for the image-list feed; its first item is checked
        // once rows exist.
        RecyclerView latest = grid(main, SampleFragment.class);
        waitFor(() -> count(latest) > 0);
        assertEquals(IMAGES + "wall-16.png", fragment(main, SampleFragment.class).items.get(0).getBigimage());

        ((ViewPager) main.findViewById(R.id.wall_pager)).setCurrentItem(2);
        // One frame lets the pager create the third tab's fragment before it is looked up.
        idle();
        // The pinned tab is found by its CAT_ID argument, which equals the pin's cat_id built by
        // home().
        SampleFragment pinned = tab(main, FEEDS + "cars?page=1");
        // The load task sets items to an empty list before it parses: wait for the grid's rows.
        RecyclerView pinnedGrid = (RecyclerView) pinned.getView().findViewById(R.id.recycler_view);
        waitFor(() -> count(pinnedGrid) > 0);
        assertEquals(IMAGES + "wall-9.png", pinned.items.get(0).getBigimage());

        // Each menu item starts its list screen; nextStarted pops that intent from Robolectric's
        // queue.
        shadowOf(main).clickMenuItem(R.id.wall_favourites);
        assertEquals(FavouritelistActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.wall_downloads);
        assertEquals(DownloadlistActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void categoryOpensItsPagedGridAndIsPinnedToAndUnpinnedFromHome() throws Exception {
        // Kept as a controller so the home screen can be paused and resumed after the pin is
        // added.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        RecyclerView categories = grid(home.get(), HomeDetailFragment.class);
        waitFor(() -> count(categories) == 4);
        // Row 2 is Nature, in the order the categories feed gives.
        clickRow(categories, 2);
        Intent intent = nextStarted();
        assertEquals("Nature", intent.getStringExtra("title"));
        assertEquals(FEEDS + "nature?page=1", intent.getStringExtra("catID"));

        // SecondActivity starts with the captured intent carrying title and catID.
        SecondActivity category = start(SecondActivity.class, intent);
        // Four rows mean three wallpapers plus a null placeholder for the loading row.
        waitFor(() -> category.items != null && category.items.size() == 4);
        // Three wallpapers and the loading row, then the second page after five seconds.
        assertEquals(null, category.items.get(3));
        // The clock is paused, so moving it five seconds is what lets the second page load begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Once page 2 arrives, its first image takes row 3 in place of the null.
        waitFor(() -> category.items.size() > 3 && category.items.get(3) != null);
        assertEquals(IMAGES + "wall-4.png", category.items.get(3).getBigimage());

        // The fab pins the open category to home and reports it in a toast.
        category.fab.performClick();
        assertEquals("Added to Home", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming home brings in the new pin as a third tab and fills
        // AppState.homelists.
        home.pause().resume();
        assertEquals(3, ((TabLayout) home.get().findViewById(R.id.wall_tabs)).getTabCount());
        assertEquals("Nature", AppState.homelists.get(0).getCat_Name());

        // A second fab tap on a pinned category offers removal through the snackbar's action.
        category.fab.performClick();
        clickSnackbarAction(category);
        assertEquals("Removed Nature Category from Home", ShadowToast.getTextOfLatestToast());
        assertEquals(0, store.getHomeList(app).size());
    }

    @Test
    public void imageOpensPagesThatSwipeGoFullScreenFavouriteDownloadAndApply() throws Exception {
        // The Latest grid is the image list; its row 1 is wall-15.
        MainActivity main = start(MainActivity.class, null);
        RecyclerView latest = grid(main, SampleFragment.class);
        waitFor(() -> count(latest) > 0);
        // The tap sends the image's big URL as ImageName, along with the list and position.
        clickRow(latest, 1);
        Intent intent = nextStarted();
        assertEquals(IMAGES + "wall-15.png", intent.getStringExtra("ImageName"));

        // The detail pager opens at the tapped position, 1.
        ImageActivity images = start(ImageActivity.class, intent);
        ViewPager pager = (ViewPager) images.findViewById(R.id.wall_pager);
        assertEquals(1, pager.getCurrentItem());
        // Each detail page shows the image's category title and resolution from the feed.
        assertEquals("Indian TV Serials", text(page(images, 1), R.id.text_cat));
        assertEquals("1080x1920", text(page(images, 1), R.id.text_res));
        // Swiping to page 2 needs a frame before that page's fragment exists.
        pager.setCurrentItem(2);
        idle();
        assertEquals("1440x2560", text(page(images, 2), R.id.text_res));

        // The viewer gets all three images and opens at the page that was tapped.
        assertFullScreen(page(images, 2), ImageViewTestActivity.class, 3, 2);

        // The first fab tap stores page 2's image (wall-14); the second tap plus the snackbar
        // action removes it again.
        page(images, 2).findViewById(R.id.fab).performClick();
        assertEquals(IMAGES + "wall-14.png", store.getFavList(app).get(0).getBigimage());
        page(images, 2).findViewById(R.id.fab).performClick();
        clickSnackbarAction(images);
        assertEquals(0, store.getFavList(app).size());

        // Granted first, so DOWNLOAD saves at once instead of asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page(images, 2).findViewById(R.id.btn_download).performClick();
        waitForToast("Saved");
        // The saved file is named after the image's title plus the first free number, starting at
        // 1.
        assertTrue(new File(wallpapers, "Indian TV Serials_1.png").isFile());
        assertApplies(page(images, 2));
    }

    @Test
    public void favouritesListOpensPagesThatSwipeGoFullScreenUnfavouriteDownloadAndApply() throws Exception {
        // Seeded in this order, the favourites appear as rows 0 and 1 of the list.
        store.addFavourite(app, favourite("wall-1", "Nature"));
        store.addFavourite(app, favourite("wall-5", "Tollywood"));
        RecyclerView grid = openList(R.id.wall_favourites, FavouritelistActivity.class);
        assertEquals(2, count(grid));
        // Row 1 is Tollywood, so the pager opens on page 1.
        clickRow(grid, 1);

        FavImageActivity favourites = start(FavImageActivity.class, nextStarted());
        assertEquals("Tollywood", text(page(favourites, 1), R.id.text_cat));
        ((ViewPager) favourites.findViewById(R.id.wall_pager)).setCurrentItem(0);
        // One frame lets page 0's fragment be created after the swipe.
        idle();
        assertEquals("Nature", text(page(favourites, 0), R.id.text_cat));
        // The favourites viewer gets both favourites and opens at page 0.
        assertFullScreen(page(favourites, 0), FavImageViewTestActivity.class, 2, 0);

        // The app's folder does not exist yet: the download makes it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The download must create the missing Wallpapers folder itself.
        page(favourites, 0).findViewById(R.id.btn_download).performClick();
        waitForToast("Saved");
        assertTrue(new File(wallpapers, "Nature_1.png").isFile());
        assertApplies(page(favourites, 0));

        // Unfavouriting Nature through the snackbar leaves only Tollywood (wall-5) stored.
        page(favourites, 0).findViewById(R.id.fab).performClick();
        clickSnackbarAction(favourites);
        assertEquals(IMAGES + "wall-5.png", store.getFavList(app).get(0).getBigimage());
        assertEquals(1, store.getFavList(app).size());
        // After the removal the screen starts the favourites list again.
        assertEquals(FavouritelistActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void downloadsListOpensPagesThatGoFullScreenFavouriteApplyAndDelete() throws Exception {
        // Two files are seeded; the list shows one row per file in the folder.
        saved("Cars_1.png");
        saved("Nature_1.png");
        RecyclerView grid = openList(R.id.wall_downloads, DownloadlistActivity.class);
        assertEquals(2, count(grid));
        clickRow(grid, 0);
        Intent intent = nextStarted();
        // The intent carries every file name in this order, not just the tapped one.
        assertArrayEquals(new String[]{"Cars_1.png", "Nature_1.png"}, intent.getStringArrayExtra("names"));

        DownloadImageActivity downloads = start(DownloadImageActivity.class, intent);
        ViewGroup page = page(downloads, 0);
        assertEquals("Cars", text(page, R.id.text_cat));
        // The resolution text is filled in only after the image is read, as width " X " height.
        waitFor(() -> text(page, R.id.text_res).contains(" X "));
        // The downloads viewer here has one page, at position 0.
        assertFullScreen(page, DownloadImageViewTestActivity.class, 1, 0);

        // Favouriting a downloaded file takes the title from the file name's part before "_".
        page.findViewById(R.id.fab).performClick();
        assertEquals("Cars", store.getFavList(app).get(0).getTitledata());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertApplies(page);

        // On a downloaded image the download button is relabelled and deletes the file.
        TextView delete = (TextView) page.findViewById(R.id.btn_download);
        assertEquals("DELETE", delete.getText().toString());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One frame lets the positive button's deletion and the screen change run.
        idle();
        assertFalse(new File(wallpapers, "Cars_1.png").exists());
        // After deleting, the screen starts the downloads list again.
        assertEquals(DownloadlistActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutTheStoragePermissionDownloadAndApplyAskForItAndApplyGoesOnOnceGranted() throws Exception {
        // Without the permission, DOWNLOAD only requests it: no progress dialog appears and no
        // folder is made.
        ImageActivity images = start(ImageActivity.class, imageIntent("wall-2"));
        page(images, 0).findViewById(R.id.btn_download).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(images).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, ShadowDialog.getLatestDialog());
        page(images, 0).findViewById(R.id.btn_apply).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(wallpapers.exists());

        // The downloaded image's APPLY leaves no dialog up either.
        File file = saved("Cars_1.png");
        // The downloads screen takes parallel arrays of names and paths as extras.
        DownloadImageActivity downloads = start(DownloadImageActivity.class, new Intent(app, DownloadImageActivity.class)
                .putExtra("names", new String[]{file.getName()}).putExtra("list_as_string", new String[]{file.getPath()}));
        // APPLY here also only requests the permission, leaving no dialog up.
        page(downloads, 0).findViewById(R.id.btn_apply).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // FavImageActivity is assigned to an ImageActivity variable, so it is a subclass of it.
        ImageActivity favourites = start(FavImageActivity.class, new Intent(app, FavImageActivity.class)
                .putExtra("list_as_string", new Gson().toJson(Collections.singletonList(favourite("wall-1", "Nature")))));
        page(favourites, 0).findViewById(R.id.btn_apply).performClick();
        // (A screen asks one thing at a time: the first image screen's APPLY was answered at once.)
        ImageActivity image = start(ImageActivity.class, imageIntent("wall-2"));
        // A second image screen is opened because the first one's request has already had its
        // answer.
        page(image, 0).findViewById(R.id.btn_apply).performClick();

        // Once granted, each APPLY goes on.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each of the three screens has a pending request; feeding it a granted result lets its
        // APPLY go on.
        for (FragmentActivity screen : new FragmentActivity[]{image, downloads, favourites}) {
            // Reset so the wait below sees this screen's toast and not the previous screen's.
            ShadowToast.reset();
            // The result reuses the code and permissions of the screen's own last request, as the
            // framework would.
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            waitForToast("Set As Wallpaper Successfully");
        }
    }

    @Test
    public void aFailedDownloadOrApplySaysSoAndClosesItsDialog() throws Exception {
        // Granted up front, so any failure comes from the image and not from the permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // wall-none is an image the server does not serve, so the download fails.
        ImageActivity images = start(ImageActivity.class, imageIntent("wall-none"));
        page(images, 0).findViewById(R.id.btn_download).performClick();
        // The progress dialog is up while the download runs and is dismissed once the error toast
        // shows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitForToast("Error Occurred");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed download leaves no folder behind.
        assertFalse(wallpapers.exists());

        ImageActivity favourites = start(FavImageActivity.class, new Intent(app, FavImageActivity.class)
                .putExtra("list_as_string", new Gson().toJson(Collections.singletonList(favourite("wall-none", "Nature")))));
        // A failed APPLY on both screen types shows the error toast, dismisses its dialog and sets
        // RESULT_CANCELED.
        for (ImageActivity screen : new ImageActivity[]{images, favourites}) {
            ShadowToast.reset();
            page(screen, 0).findViewById(R.id.btn_apply).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            waitForToast("Error Occurred");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        }
    }

    @Test
    public void applyEndsWhenItsScreenHasGone() throws Exception {
        File file = saved("Cars_1.png");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Runnable> waiting = new ArrayList<>();
        // AsyncTask work is held in this list instead of running, so APPLY's task is still pending
        // when its screen is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        ActivityController<DownloadImageActivity> screen = Robolectric.buildActivity(DownloadImageActivity.class,
                new Intent(app, DownloadImageActivity.class).putExtra("names", new String[]{file.getName()})
                        .putExtra("list_as_string", new String[]{file.getPath()})).setup();
        idle();
        page(screen.get(), 0).findViewById(R.id.btn_apply).performClick();
        // The screen goes through pause, stop and destroy before its task has run.
        screen.pause().stop().destroy();
        // Running the held tasks afterwards shows APPLY still completes and sets the wallpaper.
        for (Runnable task : waiting) task.run();
        waitForToast("Set As Wallpaper Successfully");
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void downloadsTakeTheFirstFreeNumberOfTheirTitle() throws Exception {
        // Nature_1.png is taken, so the next Nature download must become Nature_2.png.
        saved("Nature_1.png");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageActivity images = start(ImageActivity.class, imageIntent("wall-2"));
        page(images, 0).findViewById(R.id.btn_download).performClick();
        waitForToast("Saved");
        // A length above zero shows image bytes were written, not an empty file.
        assertTrue(new File(wallpapers, "Nature_2.png").length() > 0);
    }

    /**
     * Builds a pin whose cat_id is the feed's first page, the same form tab() and the category
     * intents use; e.g. "cars" gives FEEDS + "cars?page=1".
     */
    private static Homelist home(String slug, String name) {
        Homelist home = new Homelist();
        home.setCat_id(FEEDS + slug + "?page=1");
        home.setCat_Name(name);
        home.setBack_url(IMAGES + "wall-cat-" + slug + ".png");
        return home;
    }

    /**
     * Builds a favourite from an image name; e.g. "wall-1" gives IMAGES + "wall-1.png" with a
     * -thumb thumbnail, and a fixed 720x1280 resolution.
     */
    private static ImageFavist favourite(String image, String title) {
        ImageFavist favourite = new ImageFavist();
        favourite.setBigimage(IMAGES + image + ".png");
        favourite.setImage(IMAGES + image + "-thumb.png");
        favourite.setTitledata(title);
        favourite.setResolution("720x1280");
        return favourite;
    }

    /** A grid's tap on one Nature image, as the adapters send it. */
    private Intent imageIntent(String image) {
        ImageItemsData item = new ImageItemsData();
        item.setBigimage(IMAGES + image + ".png");
        item.setTitledata("Nature");
        // Position 0 in a one-item list, serialised with Gson as the detail screens read it.
        return new Intent(app, ImageActivity.class).putExtra("ImagePosition", 0)
                .putExtra("list_as_string", new Gson().toJson(Collections.singletonList(item)));
    }

    /** A file as DOWNLOAD saves it under the app's Wallpapers folder. */
    private File saved(String name) throws IOException {
        // Creates the folder if needed; the app's downloads are expected here.
        wallpapers.mkdirs();
        File file = new File(wallpapers, name);
        // Files.copy refuses an existing target, so each name can be saved only once per test.
        Files.copy(Paths.get("stubs/server/data/images/wall-9.png"), file.toPath());
        return file;
    }

    /** Opens a list from the wallpapers home's menu; gives its grid, laid out. */
    private RecyclerView openList(int menuItem, Class<? extends Activity> list) {
        // Lists are reached the way a user would reach them: from the home menu, using the intent
        // it starts.
        MainActivity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(menuItem);
        RecyclerView grid = (RecyclerView) start(list, nextStarted()).findViewById(R.id.recycler_view);
        // One frame lays out the grid's rows before the caller counts or taps them.
        idle();
        return grid;
    }

    /**
     * Joins the titles in AppState.categoryList with single spaces; e.g. ["A", "B"] gives "A B".
     */
    private static String titles() {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < AppState.categoryList.size(); i++)
            titles.append(i == 0 ? "" : " ").append(AppState.categoryList.get(i).getTitle());
        return titles.toString();
    }

    /** Taps a detail page's image: the full-screen viewer opens there and a tap closes it. */
    private void assertFullScreen(ViewGroup page, Class<? extends Activity> viewer, int pages, int position) {
        // Tapping the page's image must start the given viewer class.
        page.findViewById(R.id.thumbnail).performClick();
        Intent intent = nextStarted();
        assertEquals(viewer.getName(), intent.getComponent().getClassName());
        Activity activity = start(viewer, intent);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.wall_pager);
        assertEquals(pages, pager.getAdapter().getCount());
        assertEquals(position, pager.getCurrentItem());
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
        // The viewer's first page has a clickable child, and tapping it finishes the viewer.
        assertTrue(activity.isFinishing());
    }

    /** APPLY sets the page's image as the wallpaper. */
    private void assertApplies(ViewGroup page) throws InterruptedException {
        // Callers grant the storage permission first; otherwise APPLY only requests it.
        page.findViewById(R.id.btn_apply).performClick();
        waitForToast("Set As Wallpaper Successfully");
        // The progress dialog must be closed once the success toast is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The shadow WallpaperManager keeps the bitmap set for the system screen; non-null means
        // APPLY reached it.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /** Starts the screen and lets it lay out. */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume; the idle then gives it one
        // frame.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private Intent nextStarted() {
        // Pops the oldest unconsumed started intent, so consecutive calls see consecutive starts.
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        // Fails the test rather than returning null when the screen holds no such fragment.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static SampleFragment tab(FragmentActivity activity, String feed) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Several tabs share SampleFragment; only the CAT_ID argument tells them apart.
            if (fragment instanceof SampleFragment && feed.equals(fragment.getArguments().getString("CAT_ID")))
                return (SampleFragment) fragment;
        }
        throw new AssertionError("no tab " + feed);
    }

    private static RecyclerView grid(FragmentActivity activity, Class<? extends Fragment> type) {
        // The fragment's view must already exist, so the screen has to be started and laid out
        // first.
        return (RecyclerView) fragment(activity, type).getView().findViewById(R.id.recycler_view);
    }

    /** The view of the detail page at this position. */
    private static ViewGroup page(FragmentActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Detail pages are found by their ARG_PAGE argument; the null checks skip empty slots
            // and fragments without arguments, and the default -1 matches no position.
            if (fragment != null && fragment.getArguments() != null && fragment.getArguments().getInt("ARG_PAGE", -1) == position) return (ViewGroup) fragment.getView();
        }
        throw new AssertionError("no page " + position);
    }

    private static String text(ViewGroup page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Reports 0 before the adapter is attached, so waitFor can poll a grid whose load has not
     * arrived.
     */
    private static int count(RecyclerView grid) {
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    /** The row's ripple hands its click to its child. */
    private static void clickRow(RecyclerView grid, int position) {
        // The frame lays out rows first; findViewHolderForAdapterPosition has no holder for a row
        // not yet laid out.
        idle();
        ((ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
    }

    /** The snackbar shows once the one before it (the design library keeps one for the process) has gone. */
    private static void clickSnackbarAction(Activity activity) throws InterruptedException {
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_action) != null);
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Compares with the latest toast only, so callers reset ShadowToast when an earlier toast
        // has the same text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** One frame. The Choreographer is paused, so the clock moves only here and in idleFor. */
    private static void idle() {
        // Each call moves the paused clock by 20 ms and runs what falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is in real time, since the loads finish on other threads.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" once ten seconds pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep gives background threads time to post; the idle then delivers what they
            // posted.
            Thread.sleep(20);
            idle();
        }
    }
}
