/*
 * Serializable holder for one picture record: an id, two image URL strings, a caption, a status
 * code, a like flag, and like and share counts, with plain getters and setters and no checks. The
 * int fields start at 0 and the strings at null until set. None of the fields is transient, so
 * every one is written out and restored along with the object.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

import java.io.Serializable;

public class FetchImages implements Serializable {
    private String picId;
    private int status;
    private  String smallImage;
    private String picUrl;
    private int likeCount;
    /**
     * Kept as a string, separate from likeCount; nothing here keeps the two in step.
     */
    private String likeFlag;
    private String picCaption;
    private int shareCount;



    public String getPicCaption() {
        return picCaption;
    }

    public String getLikeFlag() {
        return likeFlag;
    }

    public int getLikeCount()
    {
        return  likeCount;
    }

    public void setLikeCount(int likeCount)
    {
        this.likeCount=likeCount;
    }
    public String getPicId()
    {
        return  picId;
    }

    public int getStatus()
    {
        return  status;
    }

    public String getSmallImage()
    {
        return  smallImage;
    }

    public String getPicUrl()
    {
        return  picUrl;
    }

    public int getShareCount()
    {
        return  shareCount;
    }

    public void setLikeFlag(String likeFlag)
    {
        this.likeFlag=likeFlag;
    }

    public void setPicCaption(String picCaption)
    {
        this.picCaption=picCaption;
    }
    public void setPicId(String picId)
    {
            this.picId= picId;
    }

    public void setStatus(int status)
    {
        this.status=status;
    }

    public void setSmallImage(String smallImage)
    {
        this.smallImage= smallImage;
    }

    public void setPicUrl(String picUrl)
    {
        this.picUrl= picUrl;
    }

    public void setShareCount(int shareCount)
    {
        this.shareCount=shareCount;
    }
}
