/*
 * Downloads one XML page over HTTP GET and turns each item element into an ImageItemsData, reading
 * it in a single pass with a pull parser. The parser fields serve as scratch state: start tags
 * fill image, title and resolutions, the item start tag supplies the big_img attribute, and each
 * closing item tag copies these values into a new item. The nextpage text is written into the
 * shared AppState.nextPageUrl as a side effect, so the caller reads it after parse returns. Each
 * instance handles one URL, and parse opens and closes its own stream.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Utils;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageItemsData;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads one page of an XML image feed from a URL into ImageItemsData items. The next-page value is
 * stored in AppState.nextPageUrl.
 */
public class ImageListParser {

    private String pageUrl = null;
    private InputStream inputStream = null;
    private List<ImageItemsData> items;
    private XmlPullParser parser;
    private XmlPullParserFactory parserFactory;
    private ImageItemsData currentItem;
    private String tagName;
    private String image = null;
    private String title = null;
    private String bigImage = null;
    private String resolutions = null;
    private String url = null;


    public static final String ITEM_TAG = "item";
    public static final String ITEMS_TAG = "items";
    public static final String NEXT_PAGE_TAG = "nextpage";
    public static final String IMAGE_TAG = "image";
    public static final String TITLE_TAG = "title";
    public static final String URL_TAG = "url";
    public static final String RESOLUTIONS_TAG = "resolutions";
    public static final String CHANNEL_TAG = "channel";
    public static final String BIG_IMG_TAG = "big_img";

    public ImageListParser(String url) {
        pageUrl = url;
    }


    /**
     * Opens a plain GET connection and returns the response body; any IOException from connecting
     * or reading goes to the caller.
     */
    public static InputStream openUrlStream(String url) throws IOException {
        URL u = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.connect();
        return conn.getInputStream();
    }


    public List<ImageItemsData> parse() {

        try {
            parserFactory = XmlPullParserFactory.newInstance();
            parser = parserFactory.newPullParser();
            inputStream = openUrlStream(pageUrl);
            // A null encoding leaves the parser to work out the character set from the stream.
            parser.setInput((inputStream), null);

            int eventType = parser.getEventType();
            boolean done = false;
            currentItem = new ImageItemsData();
            items = new ArrayList<ImageItemsData>();
            // Items are only collected until the closing "items" tag
            boolean newItem = true;
            while (eventType != XmlPullParser.END_DOCUMENT && done == false) {
                // getName is null for text events, but the name is compared only in the start and
                // end tag cases.
                tagName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (tagName.equals(ITEMS_TAG)) {
                            currentItem = new ImageItemsData();
                        }
                        if (tagName.equals(ITEM_TAG)) {
                            currentItem = new ImageItemsData();
                            // big_img is an attribute of the item element itself, not a child tag,
                            // so it has to be read while the parser is on this start tag.
                            bigImage = parser.getAttributeValue(null, BIG_IMG_TAG);
                        }
                        if (tagName.equals(IMAGE_TAG)) {
                            // nextText consumes the element's text and leaves the parser on its
                            // end tag, so the next loop step moves past it.
                            image = parser.nextText().toString();
                        }
                        if (tagName.equals(TITLE_TAG)) {
                            title = parser.nextText().toString();
                        }
                        if (tagName.equals(RESOLUTIONS_TAG)) {
                            resolutions = parser.nextText().toString();
                        }

                        if (tagName.equals(URL_TAG)) {
                            url = parser.nextText().toString();
                        }

                        if (tagName.equals(NEXT_PAGE_TAG)) {
                            // Kept in the static AppState rather than returned, so it is available
                            // to whatever loads the following page.
                            AppState.nextPageUrl = parser.nextText().toString();
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        // A closing channel tag ends the loop, so nothing after it is read.
                        if (tagName.equals(CHANNEL_TAG)) {
                            done = true;
                            break;
                        }
                        if (tagName.equals(ITEM_TAG)) {
                            // Each closed item adds a fresh object built from the latest captured
                            // values, but only until the items element has closed.
                            if (newItem) {
                                currentItem = new ImageItemsData();
                                currentItem.setImage(image);
                                currentItem.setTitledata(title);
                                currentItem.setBigimage(bigImage);
                                currentItem.setResolution(resolutions);
                                items.add(currentItem);
                            }
                        } else if (tagName.equals(ITEMS_TAG)) {
                            // After items closes, further item end tags add nothing.
                            newItem = false;
                        } else if (tagName.equals(NEXT_PAGE_TAG)) {
                            done = true;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // On any failure the stack trace is printed and parsing stops; the list gathered so
            // far is returned, or null if the failure came before the list was created.
            e.printStackTrace();
        } finally {
            // Closing the stream frees the page's connection.
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
            }
        }

        return items;


    }
}
