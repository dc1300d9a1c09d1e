/*
 * Holds seven String fields behind plain getters and setters, with no checks or derived values, so
 * unset fields read as null. EEI_Pension declares the same seven names but is a separate type.
 */
package com.syrirex.bean.data;

public class CRI_Pension {
    private String AAB069;
    private String AAB100;
    private String AAC003;
    private String AAC002;
    private String AAE002;
    private String AAE129;
    /**
     * AA076 has two letters before its digits, unlike the other fields. Its getter and setter use
     * that exact spelling.
     */
    private String AA076;

    public String getAAC003() {
        return AAC003;
    }

    public void setAAC003(String AAC003) {
        this.AAC003 = AAC003;
    }

    public String getAAC002() {
        return AAC002;
    }

    public void setAAC002(String AAC002) {
        this.AAC002 = AAC002;
    }

    public String getAAB069() {
        return AAB069;
    }

    public void setAAB069(String AAB069) {
        this.AAB069 = AAB069;
    }

    public String getAAB100() {
        return AAB100;
    }

    public void setAAB100(String AAB100) {
        this.AAB100 = AAB100;
    }

    public String getAAE002() {
        return AAE002;
    }

    public void setAAE002(String AAE002) {
        this.AAE002 = AAE002;
    }

    public String getAA076() {
        return AA076;
    }

    public void setAA076(String AA076) {
        this.AA076 = AA076;
    }

    public String getAAE129() {
        return AAE129;
    }

    public void setAAE129(String AAE129) {
        this.AAE129 = AAE129;
    }
}
