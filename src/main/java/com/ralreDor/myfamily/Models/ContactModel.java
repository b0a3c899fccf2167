/*
 * Holds one contact record as plain strings: an id, a type name and up to three numbers. The
 * single constructor sets all five together, and getters and setters then read or replace each
 * field with no checks on any value.
 */
package com.ralreDor.myfamily.Models;

public class ContactModel {
    /**
     * Fields are package-private, so classes in this package can read and write them directly
     * without going through the setters.
     */
    String ContactId;
    String ContactTypeName;
    String ContactNo1;
    String ContactNo2;
    String ContactNo3;

    public ContactModel(String contactId, String contactTypeName, String contactNo1, String contactNo2, String contactNo3) {
        ContactId = contactId;
        ContactTypeName = contactTypeName;
        ContactNo1 = contactNo1;
        ContactNo2 = contactNo2;
        ContactNo3 = contactNo3;
    }


    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
    }

    public String getContactTypeName() {
        return ContactTypeName;
    }

    public void setContactTypeName(String contactTypeName) {
        ContactTypeName = contactTypeName;
    }

    public String getContactNo1() {
        return ContactNo1;
    }

    public void setContactNo1(String contactNo1) {
        ContactNo1 = contactNo1;
    }

    public String getContactNo2() {
        return ContactNo2;
    }

    public void setContactNo2(String contactNo2) {
        ContactNo2 = contactNo2;
    }

    public String getContactNo3() {
        return ContactNo3;
    }

    public void setContactNo3(String contactNo3) {
        ContactNo3 = contactNo3;
    }
}
