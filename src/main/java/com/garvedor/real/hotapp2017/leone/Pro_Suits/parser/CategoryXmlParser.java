package com.garvedor.real.hotapp2017.leone.Pro_Suits.parser;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads an XML feed of categories from a url, giving one CategoryData per Category element.
 */
public class CategoryXmlParser {

    // the url string of the xml file.
    private String url;
    // i want to get result back as list of CategoryData object.
    private List<CategoryData> categoryList;
    // create variable for CategoryData.
    private CategoryData currentCategory;
    // name of the tag being read
    private String currentTag = "";
    // we need xmlpullparser for parsing
    private XmlPullParserFactory parserFactory;
    private XmlPullParser parser;
    private InputStream inputStream;

    // tag names as constants.
    public static final String categoryTag = "Category";
    public static final String categoryIdTag = "CategoryId";
    public static final String categoryNameTag = "CategoryName";
    public static final String imageTag = "Image";
    public static final String descriptionTag = "Description";
    public static final String channelTag = "channel";

    // declare each data type variable to store the data that in the category.
    private String categoryId;
    private String categoryName;
    private String image;
    private String description;

    public CategoryXmlParser(String url) {
        // initialize the field  url
        this.url = url;
    }

    // opens a GET connection to the url and returns its input stream.
    public static InputStream openStream(String url)
            throws IOException {
        // create url object
        URL urlObj = new URL(url);
        // create url connection object
        URLConnection urlConnection = urlObj.openConnection();

        // Only http or https urls pass this cast; other schemes throw ClassCastException.
        HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
        // set the http method as GET
        httpConnection.setRequestMethod("GET");
        // set the input as true
        httpConnection.setDoInput(true);
        // establish the connection.
        httpConnection.connect();
        // return this input stream.
        return httpConnection.getInputStream();
    }// end of open stream.

    /**
     * Blocks on network I/O. Returns categories parsed up to any error. A failure while opening
     * leaves null on a first call, or the prior call's list if this object is reused.
     */
    public List<CategoryData> parseCategories() {

        try {
            parserFactory = XmlPullParserFactory.newInstance();
            parser = parserFactory.newPullParser();
            // open stream.
            inputStream = openStream(url);
            // give the stream to the parser.
            parser.setInput(inputStream, null);

            int tagEvent = parser.getEventType();
            boolean isDocumentEnd = false;

            // initialize the data categoryData object.
            currentCategory = new CategoryData();
            // initialize the list object.
            categoryList = new ArrayList<CategoryData>();
            // read each parser event.
            while (tagEvent != XmlPullParser.END_DOCUMENT && !isDocumentEnd) {

                // getName is null for text and document events, so it is compared only inside the
                // tag cases, where it is set.
                currentTag = parser.getName();

                switch (tagEvent) {
                    case XmlPullParser.START_TAG:

                        // a category start tag begins a new category object.
                        if (currentTag.equals(categoryTag)) {
                            currentCategory = new CategoryData();
                        }
                        // Values stay in members between records, so a Category without a tag
                        // reuses the previous Category's value.
                        if (currentTag.equals(categoryIdTag)) {
                            // nextText consumes the text and stops on the element's end tag, so
                            // the switch skips it. Child elements make it throw.
                            categoryId = parser.nextText().toString();
                        }

                        if (currentTag.equals(categoryNameTag)) {
                            categoryName = parser.nextText().toString();
                        }

                        // In this feed Image is a field inside Category, not the record tag.
                        if (currentTag.equals(imageTag)) {
                            image = parser.nextText().toString();
                        }

                        if (currentTag.equals(descriptionTag)) {
                            description = parser.nextText().toString();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // if it is channel tag, then set the variable to true.
                        if (currentTag.equals(channelTag)) {
                            // The loop stops at the closing channel tag, so nothing after it is
                            // read.
                            isDocumentEnd = true;
                        }
                        // the closing category tag completes an object; add it.
                        else if (currentTag.equals(categoryTag)) {


                            // create new item object.
                            currentCategory = new CategoryData(categoryId, categoryName,
                                    image, description);
                            // add item to the list.
                            categoryList.add(currentCategory);

                        }
                        break;
                    default:


                }// end of switch
                // move to the next event.
                tagEvent = parser.next();

            }// end of while loop

        }// end of try
        catch (Exception ex) {
            // print error if you get one
            ex.printStackTrace();

        }
        finally {
            // Closing the stream gives its connection back, whether the parse ended or failed.
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // return the list.
        return categoryList;

    }// end of  parseCategories method

}
