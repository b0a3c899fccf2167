/*
 * Holds one notification's title, description and date strings as MainActivity parses them from
 * the response; the getters return them unchanged.
 */
package com.ralreDor.myfamily.Models;

public class NotificationModel {
    String Title;
    String Description;
    String Date;

    public NotificationModel(String title, String description, String date) {
        Title = title;
        Description = description;
        Date = date;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getDate() {
        return Date;
    }
}
