/*
 * Reads and writes the stored user under fixed keys in one private preferences file. getInstance
 * builds a new wrapper on every call, but each wrapper opens the same file through the application
 * context. A user written by userLogin on one screen is therefore read by isLoggedIn and getUser
 * on another.
 */
package com.ralreDor.myfamily.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralreDor.myfamily.Models.User;

/**
 * Keeps the signed-in user in shared preferences. getUser never returns null: with nobody signed
 * in it gives a user with id 0 and empty fields.
 */
public class SharedPrefManager {
    private static final String SHARED_PREF_NAME = "myfamilysharedpref";
    private static final String KEY_ID = "keyid";
    private static final String KEY_USERNAME = "keyusername";
    private static final String KEY_EMAIL = "keyemail";
    private static final String KEY_MOBILE = "keymobile";
    private static final String KEY_FAMILY_ADDED = "keyfamilyadded";
    private static final String KEY_SYMPTOMS_ADDED = "keysymptomsadded";
    private static final String KEY_TALUKA = "keytaluka";
    private static final String KEY_TALUKAID = "keytalukaid";

    private final SharedPreferences sharedPreferences;

    private SharedPrefManager(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefManager getInstance(Context context) {
        // No instance is cached; calling this often is harmless because the state lives in the
        // preferences, not in this object.
        return new SharedPrefManager(context);
    }

    public void userLogin(User user) {
        // All eight values go into one editor and one apply, so the in-memory preferences take
        // them together; the disk write happens later.
        sharedPreferences.edit()
                .putInt(KEY_ID, user.getId())
                .putString(KEY_USERNAME, user.getUsername())
                .putString(KEY_EMAIL, user.getEmail())
                .putString(KEY_MOBILE, user.getMobile())
                .putBoolean(KEY_FAMILY_ADDED, user.isFamilyMembersAdded())
                .putBoolean(KEY_SYMPTOMS_ADDED, user.isSymptomsAdded())
                .putString(KEY_TALUKA, user.getTaluka())
                .putString(KEY_TALUKAID, user.getTalukaid())
                .apply();
    }

    public boolean isLoggedIn() {
        // The id doubles as the signed-in marker, so a user stored with id 0 counts as signed out.
        return sharedPreferences.getInt(KEY_ID, 0) != 0;
    }

    public User getUser() {
        return new User(
                sharedPreferences.getInt(KEY_ID, 0),
                sharedPreferences.getString(KEY_USERNAME, ""),
                sharedPreferences.getString(KEY_EMAIL, ""),
                sharedPreferences.getString(KEY_MOBILE, ""),
                sharedPreferences.getBoolean(KEY_FAMILY_ADDED, false),
                sharedPreferences.getBoolean(KEY_SYMPTOMS_ADDED, false),
                sharedPreferences.getString(KEY_TALUKA, ""),
                sharedPreferences.getString(KEY_TALUKAID, ""));
    }
}
