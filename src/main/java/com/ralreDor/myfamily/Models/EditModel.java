package com.ralreDor.myfamily.Models;

public class EditModel {

    private String editOxygen;
    private String editTemprature;

    public String getEditTemprature() {
        return editTemprature;
    }

    public void setEditTemprature(String editTemprature) {
        this.editTemprature = editTemprature;
    }

    /**
     * These accessors read and write editOxygen; there is no separate text-value field.
     */
    public String getEditTextValue() {
        return editOxygen;
    }

    public void setEditTextValue(String editOxygen) {
        this.editOxygen = editOxygen;
    }
}
