/*
 * Holds one photo record of seven strings: ids, name, storage path, full and thumbnail URLs and an
 * MD5 hash value. PersonalSpaceData.DataBean.PhotoListBean extends it without additions, so
 * changes here reshape that list too.
 */
package com.selvonix.weiliao.model;

/**
 * 照片墙的一张照片 (user-photo/get-photo-list)
 */
public class PhotoWall {
    private String id;
    private String image_name;
    private String image_path;
    private String image_url;
    /**
     * Stored as received; nothing here computes or checks the hash against image data.
     */
    private String md5_hash;
    /**
     * A separate string from image_url; neither is built from the other, so showing both sizes
     * needs both set.
     */
    private String thumb_image_url;
    private String user_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getMd5_hash() {
        return md5_hash;
    }

    public void setMd5_hash(String md5_hash) {
        this.md5_hash = md5_hash;
    }

    public String getThumb_image_url() {
        return thumb_image_url;
    }

    public void setThumb_image_url(String thumb_image_url) {
        this.thumb_image_url = thumb_image_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
