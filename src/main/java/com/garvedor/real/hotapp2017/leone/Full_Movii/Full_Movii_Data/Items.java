/*
 * Describes one entry in a Body result list: forty metadata strings plus an Images object with its
 * picture links. Each field has a getter and setter that only read or write it, with no parsing or
 * checks. Values that look numeric or boolean, such as duration_second, release_year, num_ratings,
 * clip_count or ispaid, are kept as raw strings, so a caller must parse them and handle null or
 * non-numeric text itself.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data;

public class Items {
    /**
     * ispaid is a string, not a boolean; any test must compare the exact text stored, and null
     * means it was never set.
     */
    String ispaid;
    String seo_key;
    String co_branding;
    String item_id;
    /**
     * cliptype, type and media_type are three separate strings; nothing here relates or validates
     * them against each other.
     */
    String cliptype;
    /**
     * trailer_yt and related_video hold whatever text was set; no URL or id format is enforced.
     */
    String trailer_yt;
    String related_video;
    /**
     * num_ratings and rating are independent; rating is not computed from num_ratings here.
     */
    String num_ratings;
    String type;
    String description;
    String family_viewing;
    String vendor_id;
    /**
     * RI keeps its capital letters in its accessors too: getRI and setRI.
     */
    String RI;
    String description_short;
    /**
     * key, objectid, item_id, movie_id and seo_key are separate identifiers; setting one does not
     * update the others.
     */
    String key;
    String objectid;
    /**
     * movie_title and object_title are both kept; neither falls back to the other when unset.
     */
    String movie_title;
    String movie_id;
    String object_title;
    String release_date;
    /**
     * duration_second and duration are stored apart and can disagree: setting duration_second to
     * 5400 leaves duration null until setDuration is called.
     */
    String duration_second;
    String duration;
    /**
     * release_year is not derived from release_date; both must be set if both are needed.
     */
    String release_year;
    /**
     * parental_guidance, clip_parental_guidance, family_viewing and children_viewing are four
     * unrelated strings; no rule here picks one over another.
     */
    String parental_guidance;
    String campaign_id;
    String clip_parental_guidance;
    String children_viewing;
    /**
     * chapter_count and clip_count are counts held as text, so Integer.parseInt on them throws
     * NumberFormatException for null or non-digit values.
     */
    String chapter_count;
    String clip_rights;
    String media_type;
    String cast;
    String clip_count;
    String vendor_name;
    String director;
    String clip_name;
    /**
     * language_text, language and language_id are kept apart with no lookup between them.
     */
    String language_text;
    String language;
    String rating;
    String genre;
    String language_id;
    /**
     * Public as well as reachable through getImages and setImages, so code can change it either
     * way; it stays null until an Images object is assigned, and callers must check it before
     * reading links.
     */
    public Images images;

    public String getCampaign_id() {
        return campaign_id;
    }

    public String getCast() {
        return cast;
    }

    public String getChapter_count() {
        return chapter_count;
    }

    public String getChildren_viewing() {
        return children_viewing;
    }

    public String getClip_count() {
        return clip_count;
    }

    public String getClip_name() {
        return clip_name;
    }

    public String getClip_parental_guidance() {
        return clip_parental_guidance;
    }

    public String getClip_rights() {
        return clip_rights;
    }

    public String getCliptype() {
        return cliptype;
    }

    public String getCo_branding() {
        return co_branding;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_short() {
        return description_short;
    }

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public String getDuration_second() {
        return duration_second;
    }

    public String getFamily_viewing() {
        return family_viewing;
    }

    public String getGenre() {
        return genre;
    }

    public Images getImages() {
        return images;
    }

    public String getIspaid() {
        return ispaid;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getKey() {
        return key;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public String getLanguage_text() {
        return language_text;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public String getMovie_title() {
        return movie_title;
    }

    public String getNum_ratings() {
        return num_ratings;
    }

    public String getObject_title() {
        return object_title;
    }

    public String getObjectid() {
        return objectid;
    }

    public String getParental_guidance() {
        return parental_guidance;
    }

    public String getRI() {
        return RI;
    }

    public String getRating() {
        return rating;
    }

    public String getRelated_video() {
        return related_video;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getRelease_year() {
        return release_year;
    }

    public String getSeo_key() {
        return seo_key;
    }

    public String getTrailer_yt() {
        return trailer_yt;
    }

    public String getType() {
        return type;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setChapter_count(String chapter_count) {
        this.chapter_count = chapter_count;
    }

    public void setChildren_viewing(String children_viewing) {
        this.children_viewing = children_viewing;
    }

    public void setClip_count(String clip_count) {
        this.clip_count = clip_count;
    }

    public void setClip_name(String clip_name) {
        this.clip_name = clip_name;
    }

    public void setClip_parental_guidance(String clip_parental_guidance) {
        this.clip_parental_guidance = clip_parental_guidance;
    }

    public void setClip_rights(String clip_rights) {
        this.clip_rights = clip_rights;
    }

    public void setCliptype(String cliptype) {
        this.cliptype = cliptype;
    }

    public void setCo_branding(String co_branding) {
        this.co_branding = co_branding;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_short(String description_short) {
        this.description_short = description_short;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDuration_second(String duration_second) {
        this.duration_second = duration_second;
    }

    public void setFamily_viewing(String family_viewing) {
        this.family_viewing = family_viewing;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * Stores the given reference, not a copy, so later changes to that Images object show through
     * this item.
     */
    public void setImages(Images images) {
        this.images = images;

    }

    public void setIspaid(String ispaid) {
        this.ispaid = ispaid;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public void setLanguage_text(String language_text) {
        this.language_text = language_text;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setMovie_title(String movie_title) {
        this.movie_title = movie_title;
    }

    public void setNum_ratings(String num_ratings) {
        this.num_ratings = num_ratings;
    }

    public void setObject_title(String object_title) {
        this.object_title = object_title;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public void setParental_guidance(String parental_guidance) {
        this.parental_guidance = parental_guidance;
    }

    public void setRI(String RI) {
        this.RI = RI;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRelated_video(String related_video) {
        this.related_video = related_video;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setRelease_year(String release_year) {
        this.release_year = release_year;
    }

    public void setSeo_key(String seo_key) {
        this.seo_key = seo_key;
    }

    public void setTrailer_yt(String trailer_yt) {
        this.trailer_yt = trailer_yt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }
}
