/*
 * Holds a video's content details (duration, dimension, definition, caption and licensedContent)
 * as strings that are set and read through plain accessors, with no parsing.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class ContentDetailClass {

    private String duration;
    private String dimension;
    private String definition;
    private String caption;
    /**
     * licensedContent is text rather than a boolean, so a caller must compare the string itself;
     * no value here is checked or converted, and each stays null until set.
     */
    private String licensedContent;


    public String getcaption() {
        return caption;
    }


    public String getdefinition() {
        return definition;
    }


    public String getdimension() {
        return dimension;
    }


    public String getduration() {
        return duration;
    }

    public String getlicensedContent() {
        return licensedContent;
    }


    public void setcaption(String caption) {
        this.caption = caption;
    }


    public void setdefinition(String definition) {
        this.definition = definition;
    }


    public void setdimension(String dimension) {
        this.dimension = dimension;
    }


    public void setduration(String duration) {
        this.duration = duration;
    }

    public void setlicensedContent(String licensedContent) {
        this.licensedContent = licensedContent;
    }


}
