/*
 * Static settings: YouTube Data API URL prefixes, the key and region they use, and two colour
 * strings.
 */
package com.garvedor.real.hotapp2017.leone.Utils;

public class AppConstants {

    public static String regionCode = "";
    public static String apiKey = "YOUR_API_KEY";
    /**
     * Built once at class load, so later changes to apiKey don't reach this URL.
     */
    public static String searchUrl = "https://www.googleapis.com/youtube/v3/search?part=id&maxResults=1&key=" + apiKey;
    public static String mostPopularUrl = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails,snippet,statistics&chart=mostPopular&regionCode=";
    public static String accentColor = "#CB2750";


    public static String accentColorDark = "#a21f40";

}
