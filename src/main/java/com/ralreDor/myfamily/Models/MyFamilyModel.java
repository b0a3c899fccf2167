/*
 * Represents one family member as strings: its own id, the registration id it belongs to, a name,
 * an age and a gender. One constructor fills them, and getters and setters expose them with no
 * validation.
 */
package com.ralreDor.myfamily.Models;

public class MyFamilyModel {
    String FamilyMemberId;
    String RegistrationId;
    String NameOfMember;
    String Gender;
    String MemberAge;

    /**
     * Parameter order differs from field order: age comes fourth and gender fifth, so a call like
     * (id, reg, name, "34", "F") stores MemberAge "34" and Gender "F".
     */
    public MyFamilyModel(  String familyMemberId,  String registrationId, String nameOfMember, String memberAge, String gender) {

        FamilyMemberId = familyMemberId;
        RegistrationId = registrationId;
        NameOfMember = nameOfMember;
        Gender = gender;
        MemberAge = memberAge;
    }

    public String getMemberAge() {
        return MemberAge;
    }

    public void setMemberAge(String memberAge) {
        MemberAge = memberAge;
    }

    public String getFamilyMemberId() {
        return FamilyMemberId;
    }

    public void setFamilyMemberId(String familyMemberId) {
        FamilyMemberId = familyMemberId;
    }

    public String getRegistrationId() {
        return RegistrationId;
    }

    public void setRegistrationId(String registrationId) {
        RegistrationId = registrationId;
    }

    public String getNameOfMember() {
        return NameOfMember;
    }

    public void setNameOfMember(String nameOfMember) {
        NameOfMember = nameOfMember;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }
}
