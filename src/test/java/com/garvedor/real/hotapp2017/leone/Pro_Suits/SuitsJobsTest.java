package com.garvedor.real.hotapp2017.leone.Pro_Suits;

import static com.garvedor.real.hotapp2017.leone.MainLooper.forgetTheLastTest;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.Camera2Activity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.CategoryActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.DownloadImageActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.GalleryActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.MainActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.SaveImageActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.SuiteorTatooActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.BookmarkFavouriteSuiteData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The jobs of the suits section, from its home (MainActivity) on, against the replacement server.
 * Each starts where PdActivity's fifth card leaves off: camera permission granted, the yellow
 * accent set and the categories loaded as its CategoryLoadTask loads them.
 */
@RunWith(RobolectricTestRunner.class)
public class SuitsJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startAsPdActivity() {
        forgetTheLastTest();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppConstants.accentColor = "#fdcd06";
        AppConstants.accentColorDark = "#caa404";
        List<CategoryData> categories = new CategoryXmlParser(SharedAppData.categoryListUrl).parseCategories();
        categories.add(new CategoryData("", "Black Tatoo", "", "", "Black"));
        categories.add(new CategoryData("", "Coloring Tatoo", "", "", "Color"));
        SharedAppData.categories = categories;
        SharedAppData.currentTitle = "";
    }

    /** Runs the main looper, where work from AsyncTask and Glide threads arrives, until done. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The activity the app started last, which must be of the given type, brought up. */
    static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView filled(View root, int id, int count) throws Exception {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Home, a category row, a tile of that category, as a user taps through. */
    private static SuiteorTatooActivity imageGrid(int categoryRow, int tile, int images) throws Exception {
        row(filled(home().getWindow().getDecorView(), R.id.recycler_view_explorer, 5), categoryRow).performClick();
        CategoryActivity category = started(CategoryActivity.class);
        row(filled(category.getWindow().getDecorView(), R.id.recycler_view_suite, 2), tile).performClick();
        SuiteorTatooActivity grid = started(SuiteorTatooActivity.class);
        filled(grid.getWindow().getDecorView(), R.id.recycler_view_suite, images);
        return grid;
    }

    /** The device's back camera (640x480 preview) as the camera2 shadow offers it. */
    private void addBackCamera() {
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
        SurfaceTexture surface = new SurfaceTexture(0);
        preview.setSurfaceTexture(surface);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    /** A black tattoo category as SuiteorTatooActivity makes it a favourite. */
    static BookmarkFavouriteSuiteData blackTattooFavourite(String name, String categoryId) {
        BookmarkFavouriteSuiteData tattoo = new BookmarkFavouriteSuiteData();
        tattoo.setId("Black Tatoo " + categoryId);
        tattoo.setTitle("Blacking " + name);
        tattoo.setType("Tatoo");
        tattoo.setTatooImageListData(new TattooImageXmlParser(SharedAppData.tattooImageByCategoryUrl + categoryId).parseTattooImages());
        return tattoo;
    }

    static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    @Test
    public void homeListsTheCategoriesItsSecondPageAndTheFavourites() throws Exception {
        MainActivity home = home();
        RecyclerView categories = filled(home.getWindow().getDecorView(), R.id.recycler_view_explorer, 5);
        assertEquals("Punjabi Suits", text(categories, 0, R.id.cat_title));
        assertEquals("Coloring Tatoo", text(categories, 4, R.id.cat_title));

        ((ViewPager) home.findViewById(R.id.suits_pager_main)).setCurrentItem(1);
        RecyclerView bundled = filled(home.getWindow().getDecorView(), R.id.suits_recycler_bundled, 2);
        assertEquals("Bridal", text(bundled, 0, R.id.cat_title));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.suits_recycler_saved)).getAdapter().getItemCount());
        // A bundled suit opens its images from the app's assets.
        row(bundled, 0).performClick();
        SuiteorTatooActivity suit = started(SuiteorTatooActivity.class);
        assertEquals(2, ((RecyclerView) suit.findViewById(R.id.recycler_view_suite)).getAdapter().getItemCount());
        ImageView thumbnail = (ImageView) suit.findViewById(R.id.thumbnail_row_suite);
        waitFor(() -> thumbnail.getDrawable() != null);

        shadowOf(home).clickMenuItem(R.id.suits_favourites);
        shadowOf(Looper.getMainLooper()).idle();
        View favourites = home.getSupportFragmentManager().findFragmentByTag("favourites").getView();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void suitCategoryOpensItsSubcategoriesAndTattooEntryItsTattooCategories() throws Exception {
        RecyclerView categories = filled(home().getWindow().getDecorView(), R.id.recycler_view_explorer, 5);
        row(categories, 0).performClick();
        CategoryActivity suits = started(CategoryActivity.class);
        RecyclerView subcategories = filled(suits.getWindow().getDecorView(), R.id.recycler_view_suite, 2);
        assertEquals("Cotton", text(subcategories, 0, R.id.title_row_category_dialog));
        assertEquals("Punjabi Suits", suits.getSupportActionBar().getTitle());

        row(categories, 3).performClick();
        CategoryActivity tattoos = started(CategoryActivity.class);
        RecyclerView tattooCategories = filled(tattoos.getWindow().getDecorView(), R.id.recycler_view_suite, 2);
        assertEquals("Lettering", text(tattooCategories, 1, R.id.title_row_category_dialog));
    }

    @Test
    public void subcategoryShowsItsImagesAndTheFavouriteToggles() throws Exception {
        SuiteorTatooActivity grid = imageGrid(0, 0, 2);
        View fab = grid.findViewById(R.id.fab);
        fab.performClick();
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());
        BookmarkFavouriteSuiteData saved = new FavouritesManager().getFavourites(app).get(0);
        assertEquals("Punjabi Suits Cotton", saved.getTitle());
        assertEquals(2, saved.getSubcatImageListData().size());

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
        addBackCamera();
        SuiteorTatooActivity grid = imageGrid(0, 0, 2);
        row((RecyclerView) grid.findViewById(R.id.recycler_view_suite), 1).performClick();
        Camera2Activity camera = started(Camera2Activity.class);
        ViewPager overlays = (ViewPager) camera.findViewById(R.id.pager_camera);
        assertEquals(2, overlays.getAdapter().getCount());
        assertEquals(1, overlays.getCurrentItem());
        TextureView preview = previewReady(camera);
        // The preview takes the camera's shape, turned upright: 480x640.
        assertTrue(Math.abs(preview.getWidth() * 640 - preview.getHeight() * 480) <= 640);
        assertFalse(camera.isFinishing());

        camera.findViewById(R.id.btn_capture_camera).performClick();
        SaveImageActivity save = started(SaveImageActivity.class);
        save.findViewById(R.id.suits_btn_save).performClick();
        File[] saved = SaveImageActivity.savedFolder().listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(save.getIntent().getByteArrayExtra("byteArray"), Files.readAllBytes(saved[0].toPath()));

        overlays.setCurrentItem(0);
        camera.findViewById(R.id.btn_gallery_camera).performClick();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(0, gallery.getIntExtra("position", -1));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void inGalleryModeAnImageOpensTheGalleryThatComposesOnAPickedPhoto() throws Exception {
        shadowOf(home()).clickMenuItem(R.id.suits_gallery_mode);
        SuiteorTatooActivity grid = imageGrid(3, 0, 3);
        row((RecyclerView) grid.findViewById(R.id.recycler_view_suite), 2).performClick();
        GalleryActivity gallery = started(GalleryActivity.class);
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.pager_camera)).getCurrentItem());

        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png(0xFFFF0000));
        }
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(gallery.findViewById(R.id.framview_pager).getBackground());
        gallery.findViewById(R.id.btn_capture_camera).performClick();
        assertTrue(started(SaveImageActivity.class).getIntent().getByteArrayExtra("byteArray").length > 0);
    }

    @Test
    public void favouritesDialogHasOneTabPerFavouriteEachOpeningTheCamera() throws Exception {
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
        RecyclerView tattoos = filled(pages.getChildAt(pages.getChildCount() - 1), R.id.recycler_view_favouritesuite, 3);
        row(tattoos, 2).performClick();
        Camera2Activity camera = started(Camera2Activity.class);
        assertEquals("tatoo", camera.getIntent().getStringExtra("title"));
        assertEquals(2, ((ViewPager) camera.findViewById(R.id.pager_camera)).getCurrentItem());
    }

    @Test
    public void savedPhotosShowInAGridAndOpenOneByOne() throws Exception {
        SaveImageActivity save = Robolectric.buildActivity(SaveImageActivity.class,
                new Intent(app, SaveImageActivity.class).putExtra("byteArray", png(0xFF00FF00))).setup().get();
        save.findViewById(R.id.suits_btn_save).performClick();

        MainActivity home = home();
        ((ViewPager) home.findViewById(R.id.suits_pager_main)).setCurrentItem(1);
        RecyclerView photos = filled(home.getWindow().getDecorView(), R.id.suits_recycler_saved, 1);
        row(photos, 0).performClick();
        DownloadImageActivity photo = started(DownloadImageActivity.class);
        assertEquals(SaveImageActivity.savedFolder().listFiles()[0].getPath(), photo.getIntent().getStringExtra("path"));
        ImageView shown = (ImageView) ((ViewGroup) photo.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(80, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void favouriteBeforeTheImagesLoadAsksToWaitAndCameraMissingClosesTheScreen() throws Exception {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        Intent intent = new Intent(app, SuiteorTatooActivity.class).putExtra("title", "Cotton")
                .putExtra("type", "").putExtra("cat_id", "1").putExtra("subcatid", "101");
        SuiteorTatooActivity grid = Robolectric.buildActivity(SuiteorTatooActivity.class, intent).setup().get();
        grid.findViewById(R.id.fab).performClick();
        assertEquals("Data is loading. Please wait...", ShadowToast.getTextOfLatestToast());
        assertTrue(new FavouritesManager().getFavourites(app).isEmpty());

        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class, new Intent(app, Camera2Activity.class)
                .putExtra("title", "suit").putExtra("list_as_string", "[]")).setup().get();
        previewReady(camera);
        assertEquals("Camera Open Error", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());
    }
}
