/*
 * Holds six String fields with pass-through accessors. Setters accept null, and getters return
 * null for anything never set. AAB069, AAC003 and AAC002 recur in other holders here, while the
 * three ALC fields appear only in this class.
 */
package com.syrirex.bean.data;

public class EII_Accident {
    private String AAB069;
    private String AAC003;
    private String AAC002;
    private String ALC020;
    private String ALC026;
    private String ALC007;

    /**
     * As in the other holders, the accessors store and return references unchanged.
     */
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

    public String getALC020() {
        return ALC020;
    }

    public void setALC020(String ALC020) {
        this.ALC020 = ALC020;
    }

    public String getALC026() {
        return ALC026;
    }

    public void setALC026(String ALC026) {
        this.ALC026 = ALC026;
    }

    public String getALC007() {
        return ALC007;
    }

    public void setALC007(String ALC007) {
        this.ALC007 = ALC007;
    }
}
