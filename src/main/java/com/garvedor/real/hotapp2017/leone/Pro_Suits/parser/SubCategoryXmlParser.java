package com.garvedor.real.hotapp2017.leone.Pro_Suits.parser;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.SubCategoryData;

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
 * Reads an XML feed of sub categories from a url, giving one SubCategoryData per SubCategory
 * element.
 */
public class SubCategoryXmlParser {
    // the url string of the xml file.
    private String url;
    // i want to get result back as list of SubCategoryData object.
    private  List<SubCategoryData> subCategoryList;
    // create variable for SubCategoryData.
    private SubCategoryData currentSubCategory;
    // name of the tag being read
    private String currentTag = "";
    // we need xmlpullparser for parsing
    private XmlPullParserFactory parserFactory;
    private XmlPullParser parser;
    private InputStream inputStream;

    // tag names as constants.
    public static final String subCategoryTag = "SubCategory";
    /**
     * Tag matching is exact and case-sensitive, and this feed's id tag is spelled SubcatId.
     */
    public static final String subCatIdTag = "SubcatId";
    public static final String subCategoryNameTag = "SubCategoryName";
    public static final String subCatImageNameTag = "SubCatImageName";
    public static final String descriptionTag = "Description";
    public static final String catIdTag = "CatId";
    public static final String channelTag = "channel";

    // declare each data type variable to store the data that in the sub category.
    private String subCatId;
    private String subCategoryName;
    private String subCatImageName;
    private String description;
    private String catId;

    public SubCategoryXmlParser(String url) {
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

        // The url must be http or https, since other schemes make this cast throw
        // ClassCastException.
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
     * Blocks on network I/O and returns what was parsed before any error. If opening fails, the
     * result is null on a first call, or the last call's list when this object is reused.
     */
    public List<SubCategoryData> parseSubCategories() {

        try {
            parserFactory = XmlPullParserFactory.newInstance();
            parser = parserFactory.newPullParser();
            // open stream.
            inputStream = openStream(url);
            // give the stream to the parser.
            parser.setInput(inputStream,null);

            int tagEvent = parser.getEventType();
            boolean isDocumentEnd = false;

            // initialize the data subCategoryData object.
            currentSubCategory = new SubCategoryData();
            // initialize the list object.
            subCategoryList = new ArrayList<SubCategoryData>();
            // read each parser event.
            while (tagEvent != XmlPullParser.END_DOCUMENT && !isDocumentEnd) {

                // getName is null for text and document events, so it is used only within the
                // start and end tag cases.
                currentTag=parser.getName();

                switch (tagEvent) {
                    case XmlPullParser.START_TAG:

                        // a sub category start tag begins a new sub category object.
                        if(currentTag.equals(subCategoryTag)){
                            currentSubCategory = new SubCategoryData();
                        }
                        // Values are members and carry over, so a SubCategory missing a tag gets
                        // the previous one's value.
                        if(currentTag.equals(subCatIdTag)){
                            // nextText reads the text and stops on the end tag, which the switch
                            // then misses. Nested elements make it throw.
                            subCatId=parser.nextText().toString();
                        }

                        if(currentTag.equals(subCategoryNameTag)){
                            subCategoryName =parser.nextText().toString();
                        }

                        if(currentTag.equals(subCatImageNameTag)){
                            subCatImageName =parser.nextText().toString();                }

                        if(currentTag.equals(descriptionTag)){
                            description=parser.nextText().toString();
                        }

                        if(currentTag.equals(catIdTag)){
                            catId=parser.nextText().toString();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // if it is channel tag, then set the variable to true.
                        if (currentTag.equals(channelTag)) {
                            // Stops at the closing channel tag, before END_DOCUMENT, so later
                            // content is not read.
                            isDocumentEnd = true;
                        }
                        // the closing sub category tag completes an object; add it.
                        else if(currentTag.equals(subCategoryTag)){


                            // create new item object.
                            currentSubCategory = new SubCategoryData(subCatId, subCategoryName,
                                    subCatImageName, description, catId);
                            // add item to the list.
                           subCategoryList.add(currentSubCategory);

                        }
                        break;
                    default:



                }// end of switch
                // move to the next event.
                tagEvent = parser.next();

            }// end of while loop

        }// end of try
        catch (Exception ex){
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
        return subCategoryList;

    }// end of  parseSubCategories method


}
