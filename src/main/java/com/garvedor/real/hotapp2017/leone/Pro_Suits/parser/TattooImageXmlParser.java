package com.garvedor.real.hotapp2017.leone.Pro_Suits.parser;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalTatooimageData;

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
 * Reads an XML feed of tattoo images from a url, giving one FinalTatooimageData per Image element.
 */
public class TattooImageXmlParser {

    // the url string of the xml file.
    private String url;
    // i want to get result back as list of FinalTatooimageData object.
    private List<FinalTatooimageData> imageList;
    // create variable for FinalTatooimageData.
    private FinalTatooimageData currentImage;
    // name of the tag being read
    private String currentTag = "";
    // we need xmlpullparser for parsing
    private XmlPullParserFactory parserFactory;
    private XmlPullParser parser;
    private InputStream inputStream;

    // tag names as constants.
    public static final String imageTag = "Image";
    public static final String imageIdTag = "ImageId";
    public static final String categoryIdTag = "CategoryId";
    public static final String thumbnailTag = "Thumbnail";
    public static final String imageNameTag = "ImageName";
    public static final String createdOnTag = "CreatedOn";
    public static final String modifiedOnTag = "ModifiedOn";
    public static final String channelTag = "channel";

    // declare each data type variable to store the data that in the image.
    private String imageId;
    private String categoryId;
    private String thumbnail;
    private String imageName;
    private String createdOn;
    private String modifiedOn;

    public TattooImageXmlParser(String url) {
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

        // Only http or https urls work here, because other schemes make this cast throw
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
     * Blocks on network I/O and returns whatever was parsed before an error. If opening fails, the
     * result is null on a first call, or the earlier call's list when this object is reused.
     */
    public List<FinalTatooimageData> parseTattooImages() {

        try {
            parserFactory = XmlPullParserFactory.newInstance();
            parser = parserFactory.newPullParser();
            // open stream.
            inputStream = openStream(url);
            // give the stream to the parser.
            parser.setInput(inputStream,null);

            int tagEvent = parser.getEventType();
            boolean isDocumentEnd = false;

            // initialize the data finalTatooimageData object.
            currentImage = new FinalTatooimageData();
            // initialize the list object.
            imageList = new ArrayList<FinalTatooimageData>();
            // read each parser event.
            while (tagEvent != XmlPullParser.END_DOCUMENT && !isDocumentEnd) {

                // getName is null on text and document events, so it is read only within the start
                // and end tag cases below.
                currentTag=parser.getName();

                // Events other than start and end tags fall to default and are ignored.
                switch (tagEvent) {
                    case XmlPullParser.START_TAG:

                        // an image start tag begins a new image object.
                        if(currentTag.equals(imageTag)){
                            currentImage = new FinalTatooimageData();
                        }

                        // These values are members, not per record, so an Image lacking a tag
                        // keeps the value from the Image before it.
                        if(currentTag.equals(categoryIdTag)){
                            // nextText returns the text and moves to this element's end tag, which
                            // the switch then never sees. Nested elements make it throw.
                            categoryId=parser.nextText().toString();
                        }

                        if(currentTag.equals(imageIdTag)){
                            imageId =parser.nextText().toString();
                        }

                        if(currentTag.equals(thumbnailTag)){
                            thumbnail =parser.nextText().toString();                }

                        if(currentTag.equals(imageNameTag)){
                            imageName=parser.nextText().toString();
                        }

                        if(currentTag.equals(createdOnTag)){
                            createdOn=parser.nextText().toString();
                        }

                        if(currentTag.equals(modifiedOnTag)){
                            modifiedOn=parser.nextText().toString();
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        // if it is channel tag, then set the variable to true.
                        if (currentTag.equals(channelTag)) {
                            // Ends the loop at the closing channel tag, so content after it is
                            // ignored.
                            isDocumentEnd = true;
                        }
                        // the closing image tag completes an object; add it.
                        else if(currentTag.equals(imageTag)){

                            // create new image object.
                            currentImage = new FinalTatooimageData(imageId, categoryId, thumbnail,
                                    imageName, createdOn, modifiedOn);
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

    }// end of  parseTattooImages method


}
