/*
 * Collects the server endpoint addresses as string constants, each built by appending a path to
 * BaseURL. Constants that end in a query parameter and an equals sign expect the caller to append
 * that value, for example URL_OTP plus a mobile number; the rest are used as given.
 */
package com.ralreDor.myfamily.Volley;

public class URLs {

    /**
     * Paths are joined to BaseURL with no separator, so it must keep its trailing slash. Every
     * constant here is a compile-time constant, and Java inlines such constants into other
     * classes, so changing BaseURL needs those classes recompiled too.
     */
    public static final String BaseURL = "https://service.example/";


    public static final String URL_LOG_In = BaseURL + "api/Registration/Login";

    public static final String URL_REGISTER = BaseURL + "api/Registration/RegistrationInsertUpdate";
    /**
     * This path, like URL_REQUEST, URL_OTP and URL_UPDATE_PASSWORD_otp, sits directly under
     * BaseURL without the api/ segment used by the others.
     */
    public static final String URL_OTP_SIGNUP = BaseURL + "User_Authentication/SignupCheckUserAndSendOTP";

    /**
     * Ends with RegistrationId=, so the caller appends the registration id; URL_GETFAMILYMEBERS
     * and URL_FAMILYMEMBERSADDEDFORMEMBERORNOT take the same value.
     */
    public static final String URL_UPDATE_PROFILE = BaseURL + "api/Registration/RegistrationMasterGETApi?RegistrationId=";
    public static final String URL_GETFAMILYMEBERS = BaseURL + "api/Registration/FamilyMembersGET?RegistrationId=";

    public static final String URL_REQUEST = BaseURL + "CandidateRequestApi/CandidateRequestMasterInsertUpdate";
    public static final String URL_CategoryName = BaseURL + "api/CandidateRequestApi/CastCategoryMasterGETName?Search=";
    public static final String URL_CourseName = BaseURL + "api/CandidateRequestApi/CourseMasterGETName?Search=";
    public static final String URL_ADDFAMILY = BaseURL + "api/Registration/FamilyMembersInsertUpdate";
    public static final String URL_TALUKAGET = BaseURL + "api/Registration/TalukaGet";
    public static final String URL_FAMILYMEMBERSADDEDFORMEMBERORNOT = BaseURL + "api/Registration/FamilyMembersAddedForMemberOrNot?RegistrationId=";
    public static final String URL_REGISTER_TOKEN = BaseURL + "api/Registration/UserTokenUpdate";
    public static final String URL_RESERVATION_Get = BaseURL + "api/ReservationApi/ReservationMasterGETApi?Search=";
    public static final String URL_Notification_Get = BaseURL + "api/NotificationAlertApi/NotificationMasterGETApi?UserId=";
    public static final String URL_SLIDER_IMG = BaseURL + "api/SliderImageApi/SliderImgApiGET?Search=";

    public static final String URL_OTP = BaseURL + "User_Authentication/GetOTP?MobileNo=";

    public static final String URL_UPDATE_PASSWORD = BaseURL + "api/UpdatePasswordApi/UserUpdatePasswordApi";
    public static final String URL_UPDATE_PASSWORD_otp = BaseURL + "User_Authentication/OTPGenerate";

    public static final String URL_FAMILYMEMBERSDYNAMICINSERTUPDATE = BaseURL + "api/Registration/FamilyMembersDynamicInsertUpdate";

    public static final String URL_FAMILYMEMBERSSATURATIONSINSERTUPDATE = BaseURL + "api/Registration/FamilyMembersSaturationsInsertUpdate";

    public static final String URL_FAMILYMEMBERSOXYTEMPINSERTUPDATE = BaseURL + "api/Registration/FamilyMembersOxyTempInsertUpdate";

    public static final String URL_FAMILYMEMBERSSYMPTOMSSATURATIONINSERTUPDATE = BaseURL + "api/Registration/FamilyMembersSymptomsSaturationInsertUpdate";

    /**
     * The caller appends a contact type here, and a search term to URL_SERVICE.
     */
    public static final String URL_CONTACTSGET = BaseURL + "api/ServiceApi/ContactsGET?ContactType=";
    public static final String URL_SERVICE = BaseURL + "api/ServiceApi/ServiceMasterApiGET?Search=";

}
