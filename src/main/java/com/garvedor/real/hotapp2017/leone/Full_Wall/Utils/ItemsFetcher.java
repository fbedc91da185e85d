package com.garvedor.real.hotapp2017.leone.Full_Wall.Utils;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ItemsData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the categories feed: the same XML as an image feed, where each item holds a title, a
 * thumbnail image and the url of that category's image feed.
 */
public class ItemsFetcher {

    private String feedUrl;

    public ItemsFetcher(String url) {
        feedUrl = url;
    }

    /**
     * Blocks on network I/O. Returns the categories read before any error, so never null.
     */
    public List<ItemsData> loadCategories() {
        List<ItemsData> categories = new ArrayList<ItemsData>();
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(ImageListParser.openUrlStream(feedUrl), null);
            ItemsData category = null;
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if (tagName.equals(ImageListParser.ITEM_TAG)) {
                        category = new ItemsData();
                    } else if (category != null && tagName.equals(ImageListParser.TITLE_TAG)) {
                        category.setTitle(parser.nextText());
                    } else if (category != null && tagName.equals(ImageListParser.IMAGE_TAG)) {
                        category.setImage(parser.nextText());
                    } else if (category != null && tagName.equals(ImageListParser.URL_TAG)) {
                        category.setUrl(parser.nextText());
                    }
                } else if (eventType == XmlPullParser.END_TAG && parser.getName().equals(ImageListParser.ITEM_TAG)) {
                    categories.add(category);
                    category = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }
}
