/*
 * Checks the data layer without any screen. ImageListParser reads one page of an image feed and
 * leaves the next page's URL in the shared AppState.nextPageUrl. ItemsFetcher turns the categories
 * feed into titled items. AppDataStore keeps one favourite per image and one home pin per category
 * id, and it reports each outcome through flag fields that are read after the call. The first
 * test's second parse starts from the URL the first parse left, so those two calls must run in
 * that order.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.Homelist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageFavist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageItemsData;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ItemsData;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppDataStore;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.ImageListParser;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.ItemsFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The feeds' parsers against the replacement server, and the favourites and home-pin stores. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRulesTest {

    /**
     * Base of every feed URL on the replacement server; each test appends a feed path and page.
     */
    private static final String FEEDS = "https://walls.example.com/feed/";

    /**
     * Robolectric's application, passed as the context to every AppDataStore call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anImageFeedPageLeavesItsNextPageAndTheLastAnEmptyOne() {
        // Page 1 of the cars feed holds three images; row 1 is checked field by field.
        List<ImageItemsData> first = new ImageListParser(FEEDS + "cars?page=1").parse();
        assertEquals(3, first.size());
        ImageItemsData image = first.get(1);
        assertEquals("https://images.example.com/wall-10.png", image.getBigimage());
        assertEquals("https://images.example.com/wall-10-thumb.png", image.getImage());
        assertEquals("Cars", image.getTitledata());
        assertEquals("720x1280", image.getResolution());
        // The parser does not return the next page's URL; it leaves it in static AppState, which
        // the next line reads back.
        assertEquals(FEEDS + "cars?page=2", AppState.nextPageUrl);

        // Page 2 holds one image and is the last page, so parsing it resets nextPageUrl.
        assertEquals(1, new ImageListParser(AppState.nextPageUrl).parse().size());
        // The screens stop paging on this very "" (they compare with !=).
        assertSame("", AppState.nextPageUrl);
    }

    @Test
    public void theCategoriesFeedGivesEachTitleImageAndFeedAndNothingOnAnError() {
        // The categories feed has four entries; the last one shows how title, image and feed URL
        // map onto ItemsData.
        List<ItemsData> categories = new ItemsFetcher(FEEDS + "categories").loadCategories();
        assertEquals(4, categories.size());
        ItemsData category = categories.get(3);
        assertEquals("Indian TV Serials", category.getTitle());
        assertEquals("https://images.example.com/wall-cat-tv-serials.png", category.getImage());
        assertEquals(FEEDS + "tv-serials?page=1", category.getUrl());

        // A feed the server does not serve gives an empty list, not an exception.
        assertTrue(new ItemsFetcher(FEEDS + "nowhere").loadCategories().isEmpty());
    }

    @Test
    public void favouritesAreOnePerImageAndHomePinsOnePerCategory() {
        // The store's results live in its fields (alreadyFavourite, favExists, alreadyOnHome,
        // homeExists), so each is asserted right after the call that sets it.
        AppDataStore store = new AppDataStore();
        ImageFavist favourite = new ImageFavist();
        favourite.setBigimage("https://images.example.com/wall-3.png");
        store.addFavourite(app, favourite);
        // This is the first add of this big image, so the flag stays false.
        assertFalse(store.alreadyFavourite);
        store.addFavourite(app, favourite);
        // A second add of the same image sets the flag, and the list still holds a single entry.
        assertTrue(store.alreadyFavourite);
        assertEquals(1, store.getFavList(app).size());
        store.removeFavourite(app, favourite);
        // checkFavourite reports through favExists, which is false once the image has been
        // removed.
        store.checkFavourite(app, favourite);
        assertFalse(store.favExists);

        Homelist pin = new Homelist();
        pin.setCat_id(FEEDS + "nature?page=1");
        pin.setCat_Name("Nature");
        // This pin has the same cat_id but another name, so pins are matched by category id, not
        // by name.
        Homelist sameCategory = new Homelist();
        sameCategory.setCat_id(pin.getCat_id());
        sameCategory.setCat_Name("Other name");
        store.addHome(app, pin);
        store.addHome(app, sameCategory);
        assertTrue(store.alreadyOnHome);
        // The first pin's name survives, so the second add was refused rather than replacing the
        // first.
        assertEquals("Nature", store.getHomeList(app).get(0).getCat_Name());
        store.checkHome(app, sameCategory);
        assertTrue(store.homeExists);
        // Removing through sameCategory drops the Nature pin, again matched by id, and leaves the
        // list empty.
        store.removeHome(app, sameCategory);
        assertEquals(0, store.getHomeList(app).size());
    }
}
