/*
 * Wraps one image URL in two layers: getdefualtimage returns the nested object stored in the field
 * high, and getthumimage on that object returns the URL string.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class Thumbnails
{
    public class DefultImageClass{
        private String url;
        public String getthumimage()
        {
            return url;
        }
        public void setthumimage( String url)
        {
            this.url = url;
        }
    }

    private DefultImageClass high;

    public  DefultImageClass getdefualtimage()
    {
        return high;
    }
    public void setdefualtimage( DefultImageClass high)
    {
        this.high = high;

    }
}
