/*
 * Plain holder for one contact, with a getter and setter for each field; every value, priority and
 * phone included, is a string stored as given, with no checks or conversion.
 */
package com.gardera.nevendo.model;

/**
 * One support desk contact. priority is "10" or "20"; fcm_token, when set, lets the user chat with
 * the contact.
 */
public class SupportModel {
    private String id;
    private String name;
    private String phone;
    private String priority;
    /**
     * Null until set; its accessors keep the underscore, as getFcm_token and setFcm_token.
     */
    private String fcm_token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getFcm_token() {
        return fcm_token;
    }

    public void setFcm_token(String fcm_token) {
        this.fcm_token = fcm_token;
    }
}
