/*
 * Holds eleven String fields behind plain getters and setters. Nothing is computed, checked or
 * defaulted, so unset fields read as null. Every value, whatever it holds, is typed as String, so
 * a caller needing a number must parse it and handle null or non-numeric text.
 */
package com.syrirex.bean.data;

public class MI_Detail {
    private String AAC003;
    private String AAC002;
    private String AAE030;
    private String AAB069;
    /**
     * The AKA and AKC fields from here down appear in no other holder in this package. AAC003,
     * AAC002, AAE030 and AAB069 are shared with several others.
     */
    private String AKA130;
    private String AKC264;
    private String AKE039;
    private String AKE034;
    private String AKC228;
    private String AKC229;
    private String AKC230;

    /**
     * Accessor pairs follow the same pattern throughout: store the given reference, return it
     * unchanged.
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

    public String getAAE030() {
        return AAE030;
    }

    public void setAAE030(String AAE030) {
        this.AAE030 = AAE030;
    }

    public String getAAB069() {
        return AAB069;
    }

    public void setAAB069(String AAB069) {
        this.AAB069 = AAB069;
    }

    public String getAKA130() {
        return AKA130;
    }

    public void setAKA130(String AKA130) {
        this.AKA130 = AKA130;
    }

    public String getAKC264() {
        return AKC264;
    }

    public void setAKC264(String AKC264) {
        this.AKC264 = AKC264;
    }

    public String getAKE039() {
        return AKE039;
    }

    public void setAKE039(String AKE039) {
        this.AKE039 = AKE039;
    }

    public String getAKE034() {
        return AKE034;
    }

    public void setAKE034(String AKE034) {
        this.AKE034 = AKE034;
    }

    public String getAKC228() {
        return AKC228;
    }

    public void setAKC228(String AKC228) {
        this.AKC228 = AKC228;
    }

    public String getAKC229() {
        return AKC229;
    }

    public void setAKC229(String AKC229) {
        this.AKC229 = AKC229;
    }

    public String getAKC230() {
        return AKC230;
    }

    public void setAKC230(String AKC230) {
        this.AKC230 = AKC230;
    }
}
