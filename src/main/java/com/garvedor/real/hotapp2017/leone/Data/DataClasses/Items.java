/*
 * Groups one video's id with three nested objects (Snippet, ContentDetailClass and
 * StatisticClass), each null until its setter runs.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class Items {


    private String id;
    private Snippet snippet;
    private ContentDetailClass contentDetails;
    private StatisticClass statistics;

    /**
     * getContent and setContent read and write the contentDetails field; a caller must check for
     * null before reading details from it.
     */
    public ContentDetailClass getContent() {
        return contentDetails;
    }


    public String getid() {
        return id;
    }


    public Snippet getsnippet() {
        return snippet;
    }


    public StatisticClass getstatistics() {
        return statistics;
    }

    public void setContent(ContentDetailClass contentDetails) {
        this.contentDetails = contentDetails;
    }


    public void setid(String id) {
        this.id = id;
    }


    public void setsnippet(Snippet snippet) {
        this.snippet = snippet;
    }


    public void setstatistics(StatisticClass statistics) {
        this.statistics = statistics;
    }


}
