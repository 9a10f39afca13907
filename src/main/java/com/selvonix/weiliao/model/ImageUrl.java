/*
 * Pairs two image addresses, a full one and a thumbnail, as independent strings. Neither is
 * derived from the other, and each is null until set.
 */
package com.selvonix.weiliao.model;

/**
 * 话题图片: 原图与缩略图地址
 */
public class ImageUrl {
    private String image;
    private String thumb_image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }
}
