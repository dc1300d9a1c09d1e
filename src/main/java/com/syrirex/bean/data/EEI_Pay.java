/*
 * Holds thirteen String fields with pass-through accessors and no validation or defaults. CRI_Pay
 * in this package has the identical field set, but nothing links the two types. A value of one
 * cannot be used where the other is expected, and converting means copying each field by hand.
 */
package com.syrirex.bean.data;

public class EEI_Pay {

    /**
     * The declaration order differs from the accessor order. No member reads another, so the order
     * has no effect on behaviour.
     */
    private String AAB069;
    private String AAB100;
    private String AAC003;
    private String AAC002;
    private String AAE003;
    private String AAE030;
    private String AAE031;
    private String AIF004;
    private String AIF005;
    private String AAE080;
    private String AAE180;
    private String AAE081;
    /**
     * AAE082 is stored as text like every other field. Callers wanting a number must parse it and
     * handle null.
     */
    private String AAE082;

    /**
     * Each setter replaces the stored reference, null included, and each getter returns it as is.
     * Nothing is derived from other fields.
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

    public String getAAB100() {
        return AAB100;
    }

    public void setAAB100(String AAB100) {
        this.AAB100 = AAB100;
    }

    public String getAAE003() {
        return AAE003;
    }

    public void setAAE003(String AAE003) {
        this.AAE003 = AAE003;
    }

    public String getAAE030() {
        return AAE030;
    }

    public void setAAE030(String AAE030) {
        this.AAE030 = AAE030;
    }

    public String getAAE031() {
        return AAE031;
    }

    public void setAAE031(String AAE031) {
        this.AAE031 = AAE031;
    }

    public String getAIF004() {
        return AIF004;
    }

    public void setAIF004(String AIF004) {
        this.AIF004 = AIF004;
    }

    public String getAIF005() {
        return AIF005;
    }

    public void setAIF005(String AIF005) {
        this.AIF005 = AIF005;
    }

    public String getAAE080() {
        return AAE080;
    }

    public void setAAE080(String AAE080) {
        this.AAE080 = AAE080;
    }

    public String getAAE180() {
        return AAE180;
    }

    public void setAAE180(String AAE180) {
        this.AAE180 = AAE180;
    }

    public String getAAE081() {
        return AAE081;
    }

    public void setAAE081(String AAE081) {
        this.AAE081 = AAE081;
    }

    public String getAAE082() {
        return AAE082;
    }

    public void setAAE082(String AAE082) {
        this.AAE082 = AAE082;
    }
}
