/*
 * Drives the suits screens end to end in Robolectric, tapping rows, buttons and menu items and
 * checking which activity each step starts. The setup fills the static category list and accent
 * colours before every test. The helpers chain: home() brings up MainActivity, filled() runs the
 * main looper until a list shows a given row count, row() and text() read laid-out rows, and
 * started() consumes the intent the app launched and builds that activity. Camera screens get
 * their events by hand: addBackCamera registers a camera2 device, previewReady and surfaceShown
 * act out the display's surface callbacks, and DeviceCamera replaces the old Camera API's open and
 * takePicture in tests that name it in @Config.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits;

import static com.garvedor.real.hotapp2017.leone.MainLooper.forgetTheLastTest;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.Camera2Activity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.CameraActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.CategoryActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.DownloadImageActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.GalleryActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.MainActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.SaveImageActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.SuiteorTatooActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.BookmarkFavouriteSuiteData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment.CategoryDialogFragment;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.FavouritesManager;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.SharedAppData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.CategoryXmlParser;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.SubCategoryImageXmlParser;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.TattooImageXmlParser;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * The jobs of the suits section, from its home (MainActivity) on, against the replacement server.
 * Each starts where PdActivity's fifth card leaves off: camera permission granted, the yellow
 * accent set and the categories loaded as its CategoryLoadTask loads them.
 */
@RunWith(RobolectricTestRunner.class)
public class SuitsJobsTest {

    /**
     * The Robolectric application, used as the context for intents and for the favourites store
     * that the asserts read back.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startAsPdActivity() {
        // The statics set below outlive a single test, so they are set afresh before every test.
        forgetTheLastTest();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppConstants.accentColor = "#fdcd06";
        AppConstants.accentColorDark = "#caa404";
        // Relies on the category feed opening, because parseCategories gives null when it cannot
        // (see SuitsRulesTest) and add would then throw. The home list is waited on for five rows,
        // so the feed supplies three categories and the two tattoo entries follow them: row 0 is
        // "Punjabi Suits", row 3 "Black Tatoo" and row 4 "Coloring Tatoo".
        List<CategoryData> categories = new CategoryXmlParser(SharedAppData.categoryListUrl).parseCategories();
        categories.add(new CategoryData("", "Black Tatoo", "", "", "Black"));
        categories.add(new CategoryData("", "Coloring Tatoo", "", "", "Color"));
        SharedAppData.categories = categories;
        SharedAppData.photoSource = "";
    }

    /** Runs the main looper, where work from AsyncTask and Glide threads arrives, until done. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Each round checks the condition first, so a condition that is already true returns
        // without touching the looper. Otherwise the round fails once 10 s have passed, runs what
        // is queued on the main looper, and sleeps 20 ms so real background threads can post more.
        // About 500 rounds fit before the deadline when idling is quick.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The activity the app started last, which must be of the given type, brought up. */
    static <T extends Activity> T started(Class<T> type) {
        // getNextStartedActivity consumes the most recent start, so a second call sees an earlier
        // one, or null when none is left; the old-camera test relies on that.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits until the list has an adapter with exactly count items and at least one laid-out
     * child; the child check matters because row() can only find bound holders. A different count
     * never satisfies the wait, so the test fails with "timed out" after 10 s.
     */
    private static RecyclerView filled(View root, int id, int count) throws Exception {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers only ask for rows the list has on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static MainActivity home() {
        // setup() takes the activity through create, start and resume; idling afterwards runs what
        // those steps posted to the main looper.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Home, a category row, a tile of that category, as a user taps through. */
    private static SuiteorTatooActivity imageGrid(int categoryRow, int tile, int images) throws Exception {
        // categoryRow indexes the five home rows, tile indexes the two rows CategoryActivity
        // shows, and images is the count the grid must reach. For example, imageGrid(0, 0, 2) is
        // Punjabi Suits, then Cotton, then its 2 images; imageGrid(3, 0, 3) is Black Tatoo, then
        // its first tattoo category, then 3 images.
        row(filled(home().getWindow().getDecorView(), R.id.recycler_view_explorer, 5), categoryRow).performClick();
        CategoryActivity category = started(CategoryActivity.class);
        row(filled(category.getWindow().getDecorView(), R.id.recycler_view_suite, 2), tile).performClick();
        SuiteorTatooActivity grid = started(SuiteorTatooActivity.class);
        filled(grid.getWindow().getDecorView(), R.id.recycler_view_suite, images);
        return grid;
    }

    /** The device's back camera (640x480 preview) as the camera2 shadow offers it. */
    private void addBackCamera() {
        // Registered under id "0" with a back-facing lens and a single output size; 640x480 is the
        // size the preview-shape check in the capture test works from.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(back);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(640, 480)).build());
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
    }

    /** What the display does once the preview surface exists. */
    private static TextureView previewReady(Activity camera) {
        TextureView preview = (TextureView) camera.findViewById(R.id.suits_texture_camera2);
        // A texture named 0 is enough here. The test sets it on the view, then calls the
        // activity's own listener, which must already be attached, with the view's current size,
        // as the display would once the surface exists. Idling afterwards lets what the listener
        // posted to the main looper run.
        SurfaceTexture surface = new SurfaceTexture(0);
        preview.setSurfaceTexture(surface);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    /** A black tattoo category as SuiteorTatooActivity makes it a favourite. */
    static BookmarkFavouriteSuiteData blackTattooFavourite(String name, String categoryId) {
        BookmarkFavouriteSuiteData tattoo = new BookmarkFavouriteSuiteData();
        // The id "Black Tatoo " plus the category id, e.g. "Black Tatoo 1", is what SuitsRulesTest
        // later removes by. The title "Blacking " plus the name gives the tab text "Blacking
        // Lettering" in the favourites dialog test.
        tattoo.setId("Black Tatoo " + categoryId);
        tattoo.setTitle("Blacking " + name);
        tattoo.setType("Tatoo");
        tattoo.setTatooImageListData(new TattooImageXmlParser(SharedAppData.tattooImageByCategoryUrl + categoryId).parseTattooImages());
        return tattoo;
    }

    static byte[] png(int color, int width, int height) {
        // A solid one-colour picture of the given size as PNG bytes; PNG is lossless, so the
        // quality of 100 does not change the output.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /** The composed photo that SaveImageActivity was opened on. */
    static byte[] composed(Activity save) throws IOException {
        // SaveImageActivity receives a file path in its "path" extra rather than the picture
        // itself, so the composed bytes are read back from that file.
        return Files.readAllBytes(Paths.get(save.getIntent().getStringExtra("path")));
    }

    /**
     * The device's cameras as CameraActivity (Android 4.0 to 4.4) meets them: ids below count open,
     * others fail as an absent or busy camera does; a picture comes as the JPEG given.
     */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * count and jpeg are static and shared by every test that installs this shadow, so each
         * such test sets count before the activity opens a camera. Ids 0 to count - 1 open: with
         * count 2 both back (0) and front (1) work, and with 0 neither does.
         */
        static int count;
        static byte[] jpeg;
        @RealObject
        private Camera device;

        @Implementation
        protected static Camera open(int id) {
            if (id >= count) {
                // Throws the RuntimeException that the platform's Camera.open throws when it
                // cannot connect, which is the failure CameraActivity must handle.
                throw new RuntimeException("Fail to connect to camera service");
            }
            // Delegating to ShadowCamera.open records the id, which getLastOpenedCameraId reports
            // later.
            return ShadowCamera.open(id);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback picture) {
            // The picture callback runs at once, on the caller's thread, with the preset JPEG; the
            // shutter and raw callbacks are never called.
            picture.onPictureTaken(jpeg, device);
        }
    }

    /** CameraActivity on the images of a suit subcategory, at the second. */
    private CameraActivity oldCamera() {
        // Subcategory 101 of category 1 is the Cotton set with two images (see the last test).
        // They reach CameraActivity as a JSON string, and ImagePosition 1 picks the second image.
        String suits = new Gson().toJson(new SubCategoryImageXmlParser(SharedAppData.imageByCategoryUrl
                + "1&subcatid=101&country=NoCountry&pnumber=1&imgperpage=5000").parseSubCategoryImages());
        return Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)
                .putExtra("title", "suit").putExtra("ImagePosition", 1).putExtra("list_as_string", suits)).setup().get();
    }

    /** What the display does when the preview surface of CameraActivity appears (again). */
    private static ShadowSurfaceView.FakeSurfaceHolder surfaceShown(CameraActivity camera) {
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) camera.findViewById(R.id.surfaceview_camera)).getFakeSurfaceHolder();
        // Every registered callback hears that the surface exists before the size change is sent.
        // 1080x1920 is a full-HD portrait surface, the width the capture test later finds in the
        // composed photo.
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        surface.emitSurfaceChanged(PixelFormat.RGBX_8888, 1080, 1920);
        return surface;
    }

    @Test
    public void homeListsTheCategoriesItsSecondPageAndTheFavourites() throws Exception {
        MainActivity home = home();
        RecyclerView categories = filled(home.getWindow().getDecorView(), R.id.recycler_view_explorer, 5);
        // Rows 0 and 4 are the first parsed category and the last entry added in setup.
        assertEquals("Punjabi Suits", text(categories, 0, R.id.cat_title));
        assertEquals("Coloring Tatoo", text(categories, 4, R.id.cat_title));

        ((ViewPager) home.findViewById(R.id.suits_pager_main)).setCurrentItem(1);
        // The second page of the home pager holds the bundled list and the saved-photos grid, and
        // the saved grid starts empty here.
        RecyclerView bundled = filled(home.getWindow().getDecorView(), R.id.suits_recycler_bundled, 2);
        assertEquals("Bridal", text(bundled, 0, R.id.cat_title));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.suits_recycler_saved)).getAdapter().getItemCount());
        // A bundled suit opens its images from the app's assets.
        row(bundled, 0).performClick();
        SuiteorTatooActivity suit = started(SuiteorTatooActivity.class);
        assertEquals(2, ((RecyclerView) suit.findViewById(R.id.recycler_view_suite)).getAdapter().getItemCount());
        ImageView thumbnail = (ImageView) suit.findViewById(R.id.thumbnail_row_suite);
        // The thumbnail loads off the main thread, so the test waits for its drawable to appear.
        waitFor(() -> thumbnail.getDrawable() != null);

        shadowOf(home).clickMenuItem(R.id.suits_favourites);
        shadowOf(Looper.getMainLooper()).idle();
        View favourites = home.getSupportFragmentManager().findFragmentByTag("favourites").getView();
        // With no favourite stored, the dialog shows its no-data view.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void suitCategoryOpensItsSubcategoriesAndTattooEntryItsTattooCategories() throws Exception {
        RecyclerView categories = filled(home().getWindow().getDecorView(), R.id.recycler_view_explorer, 5);
        row(categories, 0).performClick();
        CategoryActivity suits = started(CategoryActivity.class);
        RecyclerView subcategories = filled(suits.getWindow().getDecorView(), R.id.recycler_view_suite, 2);
        assertEquals("Cotton", text(subcategories, 0, R.id.title_row_category_dialog));
        // The action bar takes the name of the category that was tapped.
        assertEquals("Punjabi Suits", suits.getSupportActionBar().getTitle());

        // The same home list is clicked again. Row 3 is the "Black Tatoo" entry added in setup,
        // and it opens CategoryActivity on tattoo categories instead of suit subcategories.
        row(categories, 3).performClick();
        CategoryActivity tattoos = started(CategoryActivity.class);
        RecyclerView tattooCategories = filled(tattoos.getWindow().getDecorView(), R.id.recycler_view_suite, 2);
        assertEquals("Lettering", text(tattooCategories, 1, R.id.title_row_category_dialog));
    }

    @Test
    public void subcategoryShowsItsImagesAndTheFavouriteToggles() throws Exception {
        // Punjabi Suits, then Cotton, with its two images.
        SuiteorTatooActivity grid = imageGrid(0, 0, 2);
        View fab = grid.findViewById(R.id.fab);
        fab.performClick();
        // The first tap stores the subcategory. The stored title joins the category and
        // subcategory names, and the entry keeps both images.
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());
        BookmarkFavouriteSuiteData saved = new FavouritesManager().getFavourites(app).get(0);
        assertEquals("Punjabi Suits Cotton", saved.getTitle());
        assertEquals(2, saved.getSubcatImageListData().size());

        // A second tap on a favourite does not remove it at once but asks through a snackbar; only
        // the snackbar's action removes it, with a toast that names the subcategory.
        fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Remove from Favourites?",
                ((TextView) grid.findViewById(R.id.snackbar_text)).getText().toString());
        grid.findViewById(R.id.snackbar_action).performClick();
        assertEquals("Removed Cotton Category from Favourites", ShadowToast.getTextOfLatestToast());
        assertTrue(new FavouritesManager().getFavourites(app).isEmpty());
    }

    @Test
    public void imageOpensTheCameraWhoseCaptureIsSavedAndWhoseGalleryButtonOpensTheGallery() throws Exception {
        // Without this camera, Camera2Activity closes with "Camera Open Error", as the last test
        // shows.
        addBackCamera();
        SuiteorTatooActivity grid = imageGrid(0, 0, 2);
        row((RecyclerView) grid.findViewById(R.id.recycler_view_suite), 1).performClick();
        Camera2Activity camera = started(Camera2Activity.class);
        ViewPager overlays = (ViewPager) camera.findViewById(R.id.pager_camera);
        // The overlay pager holds the subcategory's two images and opens at the tapped one,
        // position 1.
        assertEquals(2, overlays.getAdapter().getCount());
        assertEquals(1, overlays.getCurrentItem());
        TextureView preview = previewReady(camera);
        // The preview takes the camera's shape, turned upright: 480x640.
        assertTrue(Math.abs(preview.getWidth() * 640 - preview.getHeight() * 480) <= 640);
        assertFalse(camera.isFinishing());

        // Capture hands the composed photo to SaveImageActivity, and saving leaves exactly one
        // file in savedFolder, byte for byte the composed file.
        camera.findViewById(R.id.btn_capture_camera).performClick();
        SaveImageActivity save = started(SaveImageActivity.class);
        save.findViewById(R.id.suits_btn_save).performClick();
        File[] saved = SaveImageActivity.savedFolder().listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(composed(save), Files.readAllBytes(saved[0].toPath()));

        // The gallery button passes the overlay now shown as "position", here 0, and closes the
        // camera screen.
        overlays.setCurrentItem(0);
        camera.findViewById(R.id.btn_gallery_camera).performClick();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(0, gallery.getIntExtra("position", -1));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void inGalleryModeAnImageOpensTheGalleryThatComposesOnAPickedPhoto() throws Exception {
        // imageGrid builds a new home, so the gallery mode chosen on this one must outlast this
        // activity instance.
        shadowOf(home()).clickMenuItem(R.id.suits_gallery_mode);
        // Black Tatoo, its first tattoo category, three images. Tapping the third opens
        // GalleryActivity instead of a camera, with its pager at that image.
        SuiteorTatooActivity grid = imageGrid(3, 0, 3);
        row((RecyclerView) grid.findViewById(R.id.recycler_view_suite), 2).performClick();
        GalleryActivity gallery = started(GalleryActivity.class);
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.pager_camera)).getCurrentItem());

        // The gallery asks for a picture with ACTION_GET_CONTENT. The test answers with a file URI
        // to a 60x80 red PNG, and the frame behind the pager takes a background from that photo.
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png(0xFFFF0000, 60, 80));
        }
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(gallery.findViewById(R.id.framview_pager).getBackground());
        gallery.findViewById(R.id.btn_capture_camera).performClick();
        assertTrue(composed(started(SaveImageActivity.class)).length > 0);
    }

    @Test
    public void favouritesDialogHasOneTabPerFavouriteEachOpeningTheCamera() throws Exception {
        // Two favourites of different kinds are stored before home is built, so the dialog opens
        // with one tab each, in the order they were added.
        FavouritesManager store = new FavouritesManager();
        BookmarkFavouriteSuiteData suit = new BookmarkFavouriteSuiteData();
        suit.setId("1101");
        suit.setTitle("Punjabi Suits Cotton");
        suit.setType("Suit");
        suit.setSubcatImageListData(new SubCategoryImageXmlParser(SharedAppData.imageByCategoryUrl
                + "1&subcatid=101&country=NoCountry&pnumber=1&imgperpage=5000").parseSubCategoryImages());
        store.addFavourite(app, suit);
        store.addFavourite(app, blackTattooFavourite("Lettering", "2"));

        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.suits_favourites);
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = home.getSupportFragmentManager().findFragmentByTag("favourites").getView();
        TabLayout tabs = (TabLayout) dialog.findViewById(R.id.detail_tabs_favouritesuite_dialog);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Blacking Lettering", tabs.getTabAt(1).getText());

        tabs.getTabAt(1).select();
        ViewPager pages = (ViewPager) dialog.findViewById(R.id.viewpager_favouritesuie_dialog);
        // With the second tab selected, the test reads the pager's last child as that tab's page,
        // where the tattoo favourite shows three images.
        RecyclerView tattoos = filled(pages.getChildAt(pages.getChildCount() - 1), R.id.recycler_view_favouritesuite, 3);
        row(tattoos, 2).performClick();
        Camera2Activity camera = started(Camera2Activity.class);
        // For tattoo favourites the camera gets "tatoo" as its title and opens its overlays at the
        // tapped image, position 2.
        assertEquals("tatoo", camera.getIntent().getStringExtra("title"));
        assertEquals(2, ((ViewPager) camera.findViewById(R.id.pager_camera)).getCurrentItem());
    }

    @Test
    public void savedPhotosShowInAGridAndOpenOneByOne() throws Exception {
        File capture = File.createTempFile("composed", ".png");
        // A full-HD green PNG is saved through a SaveImageActivity built straight from a path,
        // without the capture screens.
        Files.write(capture.toPath(), png(0xFF00FF00, 1080, 1920));
        SaveImageActivity save = Robolectric.buildActivity(SaveImageActivity.class,
                new Intent(app, SaveImageActivity.class).putExtra("path", capture.getPath())).setup().get();
        save.findViewById(R.id.suits_btn_save).performClick();

        MainActivity home = home();
        ((ViewPager) home.findViewById(R.id.suits_pager_main)).setCurrentItem(1);
        RecyclerView photos = filled(home.getWindow().getDecorView(), R.id.suits_recycler_saved, 1);
        // The grid holds a smaller copy of the full-screen photo, still covering its row.
        ImageView cell = (ImageView) row(photos, 0);
        Bitmap thumbnail = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        // The thumbnail's shorter side must be at least the cell height but under twice it; for a
        // 300-pixel cell that is 300 to 599.
        int shorterSide = Math.min(thumbnail.getWidth(), thumbnail.getHeight());
        assertTrue(shorterSide >= cell.getLayoutParams().height && shorterSide < 2 * cell.getLayoutParams().height);
        row(photos, 0).performClick();
        DownloadImageActivity photo = started(DownloadImageActivity.class);
        // Tapping opens DownloadImageActivity on the saved file's path, and it shows the picture
        // at full height, 1920.
        assertEquals(SaveImageActivity.savedFolder().listFiles()[0].getPath(), photo.getIntent().getStringExtra("path"));
        ImageView shown = (ImageView) ((ViewGroup) photo.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1920, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
    }

    @Test
    @Config(shadows = DeviceCamera.class, qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oldCameraScreenKeepsTheChosenCameraAndHandsOnItsFullScreenCapture() throws Exception {
        // w360dp-h640dp at xxhdpi (3 pixels per dp) gives a 1080x1920 screen, and count 2 lets
        // cameras 0 and 1 open.
        DeviceCamera.count = 2;
        Bitmap scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[640 * 480];
        // Seeded noise (seed 1) gives the same pixels on every run and compresses poorly, so the
        // JPEG handed to the activity is far larger than a flat colour's would be.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        scene.setPixels(pixels, 0, 640, 0, 0, 640, 480);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        scene.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        DeviceCamera.jpeg = jpeg.toByteArray();
        CameraActivity camera = oldCamera();
        ShadowSurfaceView.FakeSurfaceHolder surface = surfaceShown(camera);
        // Switches to the front camera, id 1, after the surface has been shown.
        camera.findViewById(R.id.btn_front_camera).performClick();
        // Leaving the screen and coming back destroys the preview surface and makes it anew.
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceDestroyed(surface);
        }
        surfaceShown(camera);
        // After the surface is destroyed and made again, the camera opened last is still the front
        // one.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        camera.findViewById(R.id.btn_capture_camera).performClick();
        SaveImageActivity save = started(SaveImageActivity.class);
        // The capture of a full-HD screen reaches the next screen within the 1 MB that Android
        // lets an intent carry.
        Parcel parcel = Parcel.obtain();
        save.getIntent().writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() < 1024 * 1024);
        byte[] capture = composed(save);
        // The composed photo is 1080 pixels wide, the width of the surface that surfaceShown
        // reports.
        assertEquals(1080, BitmapFactory.decodeByteArray(capture, 0, capture.length).getWidth());

        // A capture that cannot be written (its folder is taken by a file) shows an error and
        // leaves the buttons for the next try.
        File folder = new File(Environment.getExternalStorageDirectory(), "My Custom Folder");
        // delete() succeeds only on an existing empty folder, and createNewFile then puts a plain
        // file where the folder was.
        assertTrue(folder.delete() && folder.createNewFile());
        camera.findViewById(R.id.btn_capture_camera).performClick();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.linear_allbtn_camera).getVisibility());
        // The failed capture started no activity, so nothing is left to consume.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @Config(shadows = DeviceCamera.class)
    public void oldCameraScreenClosesWithoutTheCameraItNeeds() {
        // A device without a front camera: switching to it closes the screen after a toast.
        DeviceCamera.count = 1;
        // With count 1 only id 0 opens, so switching to id 1 throws in DeviceCamera.open.
        CameraActivity camera = oldCamera();
        surfaceShown(camera);
        camera.findViewById(R.id.btn_front_camera).performClick();
        assertEquals("Camera Open Error", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());

        // A busy camera: the screen closes after the same toast, and the surface's size, which the
        // display still reports, finds no camera.
        DeviceCamera.count = 0;
        // The reset clears the toast from the first half, so the next check can only pass on a
        // toast from the new screen.
        ShadowToast.reset();
        camera = oldCamera();
        // With count 0 even camera 0 fails, already when the surface is shown.
        surfaceShown(camera);
        assertEquals("Camera Open Error", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void favouriteBeforeTheImagesLoadAsksToWaitAndCameraMissingClosesTheScreen() throws Exception {
        List<Runnable> held = new ArrayList<>();
        // AsyncTask work is collected in held instead of being run, so the grid's image load stays
        // pending until the loop below.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        Intent intent = new Intent(app, SuiteorTatooActivity.class).putExtra("title", "Cotton")
                .putExtra("type", "").putExtra("cat_id", "1").putExtra("subcatid", "101");
        SuiteorTatooActivity grid = Robolectric.buildActivity(SuiteorTatooActivity.class, intent).setup().get();
        // While the images are not loaded, the favourite button only asks the user to wait and
        // stores nothing.
        grid.findViewById(R.id.fab).performClick();
        assertEquals("Data is loading. Please wait...", ShadowToast.getTextOfLatestToast());
        assertTrue(new FavouritesManager().getFavourites(app).isEmpty());

        // A category dialog closed before its subcategories arrive leaves them unshown.
        CategoryDialogFragment dialog = new CategoryDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("Cat_id", "1");
        arguments.putString("Cat_name", "Punjabi Suits");
        arguments.putString("Cat_type", "");
        dialog.setArguments(arguments);
        dialog.show(grid.getSupportFragmentManager(), "category");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Running every held task now delivers the grid's images, and anything else that was
        // queued, after the dialog is dismissed; the grid still ends with its two images.
        for (Runnable load : held) {
            load.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) grid.findViewById(R.id.recycler_view_suite)).getAdapter().getItemCount());

        // No camera was registered in this test, so opening fails once the preview surface is
        // ready; the empty JSON list gives the camera no overlays.
        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class, new Intent(app, Camera2Activity.class)
                .putExtra("title", "suit").putExtra("list_as_string", "[]")).setup().get();
        previewReady(camera);
        assertEquals("Camera Open Error", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());
    }
}
