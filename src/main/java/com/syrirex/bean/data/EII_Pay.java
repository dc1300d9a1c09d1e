/*
 * Holds twelve String fields with pass-through accessors and no logic. MI_Pay declares eleven of
 * the same names. The difference is that this class has AAE080 where MI_Pay has AAE082, so a
 * field-by-field copy between them cannot carry that one value across.
 */
package com.syrirex.bean.data;

public class EII_Pay {
    private String AAB069;
    private String AAC003;
    private String AAC002;
    private String AAC012;
    private String AAE002;
    private String AAE003;
    private String AAE140;
    private String AAD006;
    private String AAA157;
    private String AAE180;
    /**
     * AAE080 exists here but not in MI_Pay. Code that treats the two classes alike must handle
     * this field separately.
     */
    private String AAE080;
    private String AAE079;

    /**
     * Each setter stores its argument unchanged, null included, and each getter returns that same
     * reference.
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

    public String getAAE080() {
        return AAE080;
    }

    public void setAAE080(String AAE080) {
        this.AAE080 = AAE080;
    }

    public String getAAE079() {
        return AAE079;
    }

    public void setAAE079(String AAE079) {
        this.AAE079 = AAE079;
    }
}
