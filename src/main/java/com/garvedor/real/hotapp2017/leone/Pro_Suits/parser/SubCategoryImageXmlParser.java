package com.garvedor.real.hotapp2017.leone.Pro_Suits.parser;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalSubcategoryimageData;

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
 * Reads an XML feed of sub category images from a url, giving one FinalSubcategoryimageData per
 * Image element.
 */
public class SubCategoryImageXmlParser {
    // the url string of the xml file.
    private String url;
    // i want to get result back as list of FinalSubcategoryimageData object.
    private List<FinalSubcategoryimageData> imageList;
    // create variable for FinalSubcategoryimageData.
    private FinalSubcategoryimageData currentImage;
    // name of the tag being read
    private String currentTag = "";
    // we need xmlpullparser for parsing
    private XmlPullParserFactory parserFactory;
    private XmlPullParser parser;
    private InputStream inputStream;

    // tag names as constants.
    public static final String imageTag = "Image";
    public static final String catIdTag = "CatId";
    public static final String subCatImageIdTag = "SubCatImageId";
    public static final String subCatImageTag = "SubCatImage";
    public static final String subThumbnailTag = "SubThumbnail";
    public static final String subCatIdTag = "SubCatId";
    public static final String countryTag = "Country";
    public static final String channelTag = "channel";

    // declare each data type variable to store the data that in the image.
    private String imageId;
    private String catId;
    private String subCatImage;
    private String subThumbnail;
    private String subCatId;
    private String country;



    public SubCategoryImageXmlParser(String url) {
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

        // The url must use http or https, because any other scheme makes this cast throw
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
     * Blocks on network I/O. Returns the images parsed before any error. If opening fails, the
     * result is null on a first call, or the previous call's list when this object is reused.
     */
    public List<FinalSubcategoryimageData> parseSubCategoryImages() {

        try {
            parserFactory = XmlPullParserFactory.newInstance();
            parser = parserFactory.newPullParser();
            // open stream.
            inputStream = openStream(url);
            // give the stream to the parser.
            parser.setInput(inputStream,null);

            int tagEvent = parser.getEventType();
            boolean isDocumentEnd = false;

            // initialize the data finalSubcategoryimageData object.
            currentImage = new FinalSubcategoryimageData();
            // initialize the list object.
            imageList = new ArrayList<FinalSubcategoryimageData>();
            // read each parser event.
            while (tagEvent != XmlPullParser.END_DOCUMENT && !isDocumentEnd) {

                // getName is null for text and document events, so it is only compared inside the
                // two tag cases, where it is set.
                currentTag=parser.getName();

                // Only start and end tags are handled. Text, comments and other events fall to
                // default and are skipped.
                switch (tagEvent) {
                    case XmlPullParser.START_TAG:

                        // an image start tag begins a new image object.
                        if(currentTag.equals(imageTag)){
                            currentImage = new FinalSubcategoryimageData();
                        }
                        // Field values live in members and carry over between records, so an Image
                        // missing a tag reuses the previous Image's value.
                        if(currentTag.equals(catIdTag)){
                            // nextText reads the text and leaves the parser on this element's end
                            // tag, so that end tag never reaches the switch. Child elements make
                            // it throw.
                            catId=parser.nextText().toString();
                        }
                        if(currentTag.equals(subCatImageIdTag)){
                            imageId =parser.nextText().toString();
                        }

                        if(currentTag.equals(subThumbnailTag)){
                            subThumbnail =parser.nextText().toString();                }

                        if(currentTag.equals(subCatImageTag)){
                            subCatImage=parser.nextText().toString();
                        }

                        if(currentTag.equals(subCatIdTag)){
                            subCatId=parser.nextText().toString();
                        }

                        if(currentTag.equals(countryTag)){
                            country=parser.nextText().toString();
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        // if it is channel tag, then set the variable to true.
                        if (currentTag.equals(channelTag)) {
                            // Stops before END_DOCUMENT, so anything after the closing channel tag
                            // is never read.
                            isDocumentEnd = true;
                        }
                        // the closing image tag completes an object; add it.
                        else if(currentTag.equals(imageTag)){


                            // create new item object.
                            currentImage = new FinalSubcategoryimageData(imageId, subCatId,
                                    catId, subCatImage, subThumbnail, country);
                            // add item to the list.
                            imageList.add(currentImage);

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
        return imageList;

    }// end of  parseSubCategoryImage method


}
