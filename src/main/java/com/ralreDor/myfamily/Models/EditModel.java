/*
 * Carries edited oxygen and temperature readings as strings; with no constructor declared, both
 * fields start null until their setters are called.
 */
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

    public String getEditOxygen() {
        return editOxygen;
    }

    public void setEditOxygen(String editOxygen) {
        this.editOxygen = editOxygen;
    }
}
