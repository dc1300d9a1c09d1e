/*
 * Holds eight String fields with plain getters and setters, so unset fields read as null. AAC039
 * and ALA040 appear in no other class here. AAA036 is shared with Bear, and AAE129 with the
 * pension holders.
 */
package com.syrirex.bean.data;

public class EII_Deal {

    private String AAB069;
    private String AAC003;
    private String AAC002;
    private String AAE002;
    private String AAC039;
    private String ALA040;
    private String AAA036;
    private String AAE129;

    /**
     * The accessors do no conversion or checks. A value set as null or "" is returned exactly as
     * given.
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

    public String getAAE002() {
        return AAE002;
    }

    public void setAAE002(String AAE002) {
        this.AAE002 = AAE002;
    }

    public String getAAC039() {
        return AAC039;
    }

    public void setAAC039(String AAC039) {
        this.AAC039 = AAC039;
    }

    public String getALA040() {
        return ALA040;
    }

    public void setALA040(String ALA040) {
        this.ALA040 = ALA040;
    }

    public String getAAA036() {
        return AAA036;
    }

    public void setAAA036(String AAA036) {
        this.AAA036 = AAA036;
    }

    public String getAAE129() {
        return AAE129;
    }

    public void setAAE129(String AAE129) {
        this.AAE129 = AAE129;
    }
}
