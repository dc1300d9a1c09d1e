/*
 * Holds twelve String fields with direct accessors and no validation. The field set matches
 * EII_Pay except that AAE082 takes the place of EII_Pay's AAE080. Unset fields read as null.
 */
package com.syrirex.bean.data;

public class MI_Pay {
    private String AAB069;
    private String AAC003;
    private String AAC002;
    private String AAC012;
    private String AAE180;
    private String AAE079;
    private String AAE082;
    private String AAE002;
    private String AAE003;
    private String AAE140;
    private String AAD006;
    private String AAA157;

    /**
     * The AAE082 accessors come first, out of declaration order. Like every pair here, they only
     * store and return the reference.
     */
    public String getAAE082() {
        return AAE082;
    }

    public void setAAE082(String AAE082) {
        this.AAE082 = AAE082;
    }

    /**
     * The setters accept null or empty values without complaint, and the getters return them as
     * stored.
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

    public String getAAC012() {
        return AAC012;
    }

    public void setAAC012(String AAC012) {
        this.AAC012 = AAC012;
    }

    public String getAAB069() {
        return AAB069;
    }

    public void setAAB069(String AAB069) {
        this.AAB069 = AAB069;
    }

    public String getAAE002() {
        return AAE002;
    }

    public void setAAE002(String AAE002) {
        this.AAE002 = AAE002;
    }

    public String getAAE003() {
        return AAE003;
    }

    public void setAAE003(String AAE003) {
        this.AAE003 = AAE003;
    }

    public String getAAE140() {
        return AAE140;
    }

    public void setAAE140(String AAE140) {
        this.AAE140 = AAE140;
    }

    public String getAAD006() {
        return AAD006;
    }

    public void setAAD006(String AAD006) {
        this.AAD006 = AAD006;
    }

    public String getAAA157() {
        return AAA157;
    }

    public void setAAA157(String AAA157) {
        this.AAA157 = AAA157;
    }

    public String getAAE180() {
        return AAE180;
    }

    public void setAAE180(String AAE180) {
        this.AAE180 = AAE180;
    }

    public String getAAE079() {
        return AAE079;
    }

    public void setAAE079(String AAE079) {
        this.AAE079 = AAE079;
    }
}
