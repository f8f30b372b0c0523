package com.wz.edu.parent.bean;

/**
 * One splash-screen advert (emp/advert/list). Cached as JSON by ShareData, so it keeps bean
 * accessors.
 */
public class AdvertInfo {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
