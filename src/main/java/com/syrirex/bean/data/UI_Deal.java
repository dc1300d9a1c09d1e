/*
 * Holds one row of deal data as plain strings. A getter and setter pair exists for each value,
 * with nothing else: no constructor arguments, no validation and no derived state. A caller fills
 * the object through the setters and reads it back through the getters. No call order is required,
 * and each value stays null until its setter runs.
 */
package com.syrirex.bean.data;

/**
 * Each accessor name repeats its field name exactly, including case, so renaming a value means
 * changing the field, the getter and the setter together.
 */
public class UI_Deal {
    public String getAAC003() {
        return AAC003;
    }

    public void setAAC003(String AAC003) {
        // Stores the argument as given, with no trimming, format check or null check, so any
        // checking of the value has to happen before this call or after reading it back.
        this.AAC003 = AAC003;
    }

    private String AAC003;

    public String getAAC002() {
        return AAC002;
    }

    public void setAAC002(String AAC002) {
        this.AAC002 = AAC002;
    }

    private String AAC002;

    public String getAAC021() {
        return AAC021;
    }

    public void setAAC021(String AAC021) {
        this.AAC021 = AAC021;
    }

    private String AAC021;

    public String getAJC001() {
        return AJC001;
    }

    public void setAJC001(String AJC001) {
        this.AJC001 = AJC001;
    }

    private String AJC001;

    public String getAJC055() {
        return AJC055;
    }

    public void setAJC055(String AJC055) {
        this.AJC055 = AJC055;
    }

    private String AJC055;

    public String getAJC058() {
        return AJC058;
    }

    public void setAJC058(String AJC058) {
        this.AJC058 = AJC058;
    }

    private String AJC058;

    public String getAJC059() {
        return AJC059;
    }

    public void setAJC059(String AJC059) {
        this.AJC059 = AJC059;
    }

    private String AJC059;

    public String getAJC090() {
        return AJC090;
    }

    public void setAJC090(String AJC090) {
        this.AJC090 = AJC090;
    }

    private String AJC090;

    public String getAJC097() {
        return AJC097;
    }

    public void setAJC097(String AJC097) {
        this.AJC097 = AJC097;
    }

    private String AJC097;

    public String getAJC099() {
        return AJC099;
    }

    public void setAJC099(String AJC099) {
        this.AJC099 = AJC099;
    }

    private String AJC099;

    public String getAJC100() {
        return AJC100;
    }

    public void setAJC100(String AJC100) {
        this.AJC100 = AJC100;
    }

    private String AJC100;

    public String getAJC106() {
        return AJC106;
    }

    public void setAJC106(String AJC106) {
        this.AJC106 = AJC106;
    }

    private String AJC106;

    public String getAAE116() {
        return AAE116;
    }

    public void setAAE116(String AAE116) {
        this.AAE116 = AAE116;
    }

    /**
     * Like the other fields here, AAE116 is still null if its setter is never called, so readers
     * should expect null for any value the caller left out.
     */
    private String AAE116;

}
