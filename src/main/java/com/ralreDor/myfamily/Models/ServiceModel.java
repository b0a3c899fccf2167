/*
 * Describes one service entry: image URL, name, numeric id, description, whether a payment gateway
 * is active, the charge, and whether a form must be filled. All seven values go to the single
 * constructor in that order and are then read or replaced through getters and setters.
 */
package com.ralreDor.myfamily.Models;

public class ServiceModel {
    String ServiceImgUrl;
    String ServiceName;
    /**
     * ServiceId is a primitive int, so it always holds a number. The boxed Boolean and Double
     * fields below may be null and throw NullPointerException if unboxed while null.
     */
    int ServiceId;
    String Description;
    Boolean IsPaymentGateWayActivate;
    Double ServiceCharges;
    Boolean IsFormFillingNeeded;

    public ServiceModel(String serviceImgUrl, String serviceName, int serviceId, String description,Boolean isPaymentGateWayActivate,Double serviceCharges, Boolean isFormFillingNeeded ) {
        ServiceImgUrl = serviceImgUrl;
        ServiceName = serviceName;
        ServiceId = serviceId;
        Description = description;
        IsPaymentGateWayActivate = isPaymentGateWayActivate;
        ServiceCharges = serviceCharges;
        IsFormFillingNeeded = isFormFillingNeeded;
    }

    /**
     * The Boolean getters and setters drop the Is prefix of their fields, so
     * IsPaymentGateWayActivate is reached through getPaymentGateWayActivate.
     */
    public Boolean getPaymentGateWayActivate() {
        return IsPaymentGateWayActivate;
    }

    public void setPaymentGateWayActivate(Boolean paymentGateWayActivate) {
        IsPaymentGateWayActivate = paymentGateWayActivate;
    }

    public Double getServiceCharges() {
        return ServiceCharges;
    }

    public void setServiceCharges(Double serviceCharges) {
        ServiceCharges = serviceCharges;
    }

    public Boolean getFormFillingNeeded() {
        return IsFormFillingNeeded;
    }

    public void setFormFillingNeeded(Boolean formFillingNeeded) {
        IsFormFillingNeeded = formFillingNeeded;
    }

    public void setServiceId(int serviceId) {
        ServiceId = serviceId;
    }

    public String getServiceImgUrl() {
        return ServiceImgUrl;
    }

    public void setServiceImgUrl(String serviceImgUrl) {
        ServiceImgUrl = serviceImgUrl;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public int getServiceId() {
        return ServiceId;
    }


    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
