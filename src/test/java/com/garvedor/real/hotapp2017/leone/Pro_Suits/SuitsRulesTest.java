/*
 * Checks one at a time the rules that the suits jobs lean on. The XML parsers read each field of a
 * record and give null for a feed that cannot be opened. FilePathHelper gives null for a content
 * URI without a row, FavouritesManager keeps one entry per id, and GalleryActivity's capture draws
 * the chosen overlay over the photo. The file reuses SuitsJobsTest's helpers for waiting on the
 * main looper, building the started activity, reading the composed file and making a tattoo
 * favourite.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits;

import static com.garvedor.real.hotapp2017.leone.MainLooper.forgetTheLastTest;
import static com.garvedor.real.hotapp2017.leone.Pro_Suits.SuitsJobsTest.blackTattooFavourite;
import static com.garvedor.real.hotapp2017.leone.Pro_Suits.SuitsJobsTest.composed;
import static com.garvedor.real.hotapp2017.leone.Pro_Suits.SuitsJobsTest.started;
import static com.garvedor.real.hotapp2017.leone.Pro_Suits.SuitsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.GalleryActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.SaveImageActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.BookmarkFavouriteSuiteData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalSubcategoryimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalTatooimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.SubCategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.FavouritesManager;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.SharedAppData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.CategoryXmlParser;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.SubCategoryImageXmlParser;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.SubCategoryXmlParser;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.TattooImageXmlParser;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.FilePathHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** The rules the suits jobs rest on: the four XML feeds, the favourites store, the composed photo. */
@RunWith(RobolectricTestRunner.class)
public class SuitsRulesTest {

    /**
     * The Robolectric application, the context passed to FilePathHelper and to the favourites
     * store.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startAsANewProcess() {
        forgetTheLastTest();
    }

    @Test
    public void parsersReadEveryFieldOfTheirRecords() {
        // Each check reads a record past the first, so the parser must keep reading beyond one
        // record.
        CategoryData category = new CategoryXmlParser(SharedAppData.categoryListUrl).parseCategories().get(1);
        assertEquals("2", category.getCategoryId());
        assertEquals("Anarkali Suits", category.getCategoryName());
        assertEquals("https://images.example.com/suit-cat-2.png", category.getImage());

        SubCategoryData subcategory = new SubCategoryXmlParser(
                "http://content.example/SuitsApp/API/xml_getsubcategory.aspx?catid=2").parseSubCategories().get(1);
        assertEquals("202", subcategory.getSub_CategoryId());
        assertEquals("Jacket Style", subcategory.getSub_CategoryName());
        assertEquals("https://images.example.com/suit-sub-202.png", subcategory.getSub_Image());
        assertEquals("2", subcategory.getCat_id());

        FinalSubcategoryimageData suit = new SubCategoryImageXmlParser(SharedAppData.imageByCategoryUrl
                + "2&subcatid=201&country=NoCountry&pnumber=1&imgperpage=5000").parseSubCategoryImages().get(1);
        assertEquals("2002", suit.getSubCatImageId());
        assertEquals("201", suit.getSubCatId());
        assertEquals("https://images.example.com/suit-2002.png", suit.getSubCatImage());
        assertEquals("https://images.example.com/suit-2002-thumb.png", suit.getSubThumbnail());
        // NoCountry in the query still yields records tagged with a country, here Pakistan.
        assertEquals("Pakistan", suit.getCountry());

        // colorCategoryUrl plus a category id is read by the same TattooImageXmlParser as the
        // black tattoo URL.
        List<FinalTatooimageData> colourTattoos = new TattooImageXmlParser(SharedAppData.colorCategoryUrl + "12").parseTattooImages();
        FinalTatooimageData tattoo = colourTattoos.get(2);
        assertEquals("12", tattoo.getImageId());
        assertEquals("12", tattoo.getCategoryId());
        assertEquals("https://images.example.com/tattoo-12-thumb.png", tattoo.getThumbnail());
        assertEquals("https://images.example.com/tattoo-12.png", tattoo.getImageName());
        assertEquals("2017-04-22", tattoo.getModifiedOn());
    }

    @Test
    public void parserGivesNullWhenItsFeedCannotBeOpened() {
        // A feed that cannot be opened gives null, not an empty list, so callers must check for
        // null before using the result.
        assertNull(new CategoryXmlParser("http://api-host.example/SuitsApp/API/xml_missing.aspx").parseCategories());
    }

    /** A photo provider that has no row for any URI. */
    public static class NoPhotos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return new MatrixCursor(projection);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void filePathOfAContentUriWithoutARowIsNull() {
        // Registers the provider under the authority photos.example, so the content URI below
        // resolves to it.
        Robolectric.buildContentProvider(NoPhotos.class).create("photos.example");
        Uri photo = Uri.parse("content://photos.example/images/7");
        // Both the content-URI helper and the general one give null when the cursor has no row.
        assertNull(FilePathHelper.getPathFromContentUri(app, photo));
        assertNull(FilePathHelper.getPathFromUri(app, photo));
    }

    @Test
    public void favouritesAreKeptOncePerIdWithTheirImagesAndRemovedById() {
        FavouritesManager store = new FavouritesManager();
        BookmarkFavouriteSuiteData tattoo = blackTattooFavourite("Tribal", "1");
        // checkFavourite reports through the public isFavourite field rather than a return value,
        // so the field is read right after each call.
        store.checkFavourite(app, tattoo);
        assertFalse(store.isFavourite);
        // Adding the same favourite twice still leaves one entry.
        store.addFavourite(app, tattoo);
        store.addFavourite(app, tattoo);
        assertTrue(store.isFavourite);

        // A new FavouritesManager reads the same list, so favourites live in the app's storage,
        // not in the manager instance. The entry keeps its tattoo image list, and the third image
        // is read back from it.
        List<BookmarkFavouriteSuiteData> kept = new FavouritesManager().getFavourites(app);
        assertEquals(1, kept.size());
        assertEquals("Blacking Tribal", kept.get(0).getTitle());
        assertEquals("https://images.example.com/tattoo-3.png", kept.get(0).getTatooImageListData().get(2).getImageName());

        // Removal matches on id alone: an object carrying only "Black Tatoo 1" removes the stored
        // favourite.
        BookmarkFavouriteSuiteData sameId = new BookmarkFavouriteSuiteData();
        sameId.setId("Black Tatoo 1");
        store.removeFavourite(app, sameId);
        store.checkFavourite(app, tattoo);
        assertFalse(store.isFavourite);
    }

    /** The photo fills the picture and the chosen overlay is drawn over it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void composedPhotoHasTheOverlayOverThePhoto() throws Exception {
        Bitmap red = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        List<FinalTatooimageData> tattoos = new TattooImageXmlParser(SharedAppData.tattooImageByCategoryUrl + "1").parseTattooImages();
        // The 30x40 red JPEG goes to the gallery as the "byteArray" extra, with the tattoo list of
        // category 1 as JSON and overlay position 1.
        Intent intent = new Intent(app, GalleryActivity.class).putExtra("byteArray", jpeg.toByteArray())
                .putExtra("title", "tatoo").putExtra("list_as_string", new Gson().toJson(tattoos)).putExtra("position", 1);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager_camera);
        // The overlays load off the main thread, so all three pages must show their images before
        // the capture.
        waitFor(() -> pager.getChildCount() == 3 && ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null && ((ImageView) pager.getChildAt(2)).getDrawable() != null);

        gallery.findViewById(R.id.btn_capture_camera).performClick();
        byte[] png = composed(started(SaveImageActivity.class));
        Bitmap composed = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The composed photo is as wide as the pager. The red photo shows at a corner, checked
        // with loose bounds because JPEG shifts colours slightly.
        assertEquals(pager.getWidth(), composed.getWidth());
        int corner = composed.getPixel(1, 1);
        assertTrue(Color.red(corner) > 240 && Color.green(corner) < 20);
        // The overlay shown, tattoo-2.png, is a shape of colour #448AE5 with clear corners.
        int middle = composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2);
        // Masking off the alpha byte compares only red, green and blue.
        assertEquals(0x448AE5, middle & 0xFFFFFF);
    }
}
