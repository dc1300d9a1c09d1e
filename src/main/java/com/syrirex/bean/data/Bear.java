/*
 * Holds nine String values, each with a getter and setter. Nothing converts, checks or defaults
 * them, so every field reads null until its setter runs.
 */
package com.syrirex.bean.data;

public class Bear {

    /**
     * The accessors appear in a different order from these declarations. Each pair touches only
     * its own field, so calls may come in any order.
     */
    private String AAB069;
    private String AAC004;
    private String AAC003;
    private String AAC002;
    private String AMC020;
    private String AMC030;
    private String AMC032;
    private String AAE019;
    private String AAA036;

    /**
     * The setter keeps whatever reference it is given, null included, and the getter returns it
     * unchanged.
     */
    public String getAAC003() {
        return AAC003;
    }

    public void setAAC003(String AAC003) {
        this.AAC003 = AAC003;
    }

    public String getAAC004() {
        return AAC004;
    }

    public void setAAC004(String AAC004) {
        this.AAC004 = AAC004;
    }

    public String getAAB069() {
        return AAB069;
    }

    public void setAAB069(String AAB069) {
        this.AAB069 = AAB069;
    }

    public String getAAC002() {
        return AAC002;
    }

    public void setAAC002(String AAC002) {
        this.AAC002 = AAC002;
    }

    public String getAMC020() {
        return AMC020;
    }

    public void setAMC020(String AMC020) {
        this.AMC020 = AMC020;
    }

    public String getAAA036() {
        return AAA036;
    }

    public void setAAA036(String AAA036) {
        this.AAA036 = AAA036;
    }

    public String getAMC030() {
        return AMC030;
    }

    public void setAMC030(String AMC030) {
        this.AMC030 = AMC030;
    }

    public String getAMC032() {
        return AMC032;
    }

    public void setAMC032(String AMC032) {
        this.AMC032 = AMC032;
    }

    public String getAAE019() {
        return AAE019;
    }

    public void setAAE019(String AAE019) {
        this.AAE019 = AAE019;
    }
}
