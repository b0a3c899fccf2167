package com.ralreDor.myfamily.activities;

/** Lists the covid help contacts, through ImportantPhoneActivity's screen and request. */
public class CovidHelpActivity extends ImportantPhoneActivity {

    @Override
    protected String getContactType() {
        return "1";
    }
}
