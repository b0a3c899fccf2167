package com.ralreDor.myfamily.Models;

/**
 * Pairs a slider image URL with its integer id; both come from the constructor, and the setters
 * let either be replaced later.
 */
public class sliderModel {
    String SliderImgUrl;
    /**
     * An int, so the id is never null.
     */
    int SliderImgId;

    public sliderModel(String sliderImgUrl, int sliderImgId) {
        SliderImgUrl = sliderImgUrl;
        SliderImgId = sliderImgId;
    }

    public String getSliderImgUrl() {
        return SliderImgUrl;
    }

    public void setSliderImgUrl(String sliderImgUrl) {
        SliderImgUrl = sliderImgUrl;
    }

    public int getSliderImgId() {
        return SliderImgId;
    }

    public void setSliderImgId(int sliderImgId) {
        SliderImgId = sliderImgId;
    }
}
