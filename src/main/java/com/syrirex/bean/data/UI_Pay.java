/*
 * Carries one payment row as eight independent string values, each with a plain getter and setter.
 * Nothing is computed, checked or linked between values. An unset value reads back as null.
 */
package com.syrirex.bean.data;

public class UI_Pay {

    public String getAAC003() {
        return AAC003;
    }

    public void setAAC003(String AAC003) {
        // Keeps the reference passed in, so null, empty or badly formed strings all pass through
        // unchanged to whoever reads the getter.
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

    public String getAAB069() {
        return AAB069;
    }

    public void setAAB069(String AAB069) {
        this.AAB069 = AAB069;
    }

    private String AAB069;

    public String getAAE002() {
        return AAE002;
    }

    public void setAAE002(String AAE002) {
        this.AAE002 = AAE002;
    }

    private String AAE002;

    public String getAAE003() {
        return AAE003;
    }

    public void setAAE003(String AAE003) {
        this.AAE003 = AAE003;
    }

    private String AAE003;

    public String getAAE180() {
        return AAE180;
    }

    public void setAAE180(String AAE180) {
        this.AAE180 = AAE180;
    }

    private String AAE180;

    public String getAAE080() {
        return AAE080;
    }

    public void setAAE080(String AAE080) {
        this.AAE080 = AAE080;
    }

    private String AAE080;

    public String getAAE081() {
        return AAE081;
    }

    public void setAAE081(String AAE081) {
        this.AAE081 = AAE081;
    }

    private String AAE081;

}
