/*
 * Holds one row of payments data as nine string values, each with a matching getter and setter.
 * The object does no parsing or checking, and no value depends on another. Fields left unset stay
 * null.
 */
package com.syrirex.bean.data;

public class UI_Payments {
    public String getAAC003() {
        return AAC003;
    }

    public void setAAC003(String AAC003) {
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

    public String getAAC010() {
        return AAC010;
    }

    public void setAAC010(String AAC010) {
        this.AAC010 = AAC010;
    }

    private String AAC010;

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

    public String getAAE030() {
        return AAE030;
    }

    public void setAAE030(String AAE030) {
        this.AAE030 = AAE030;
    }

    /**
     * AAE030 and AAE031 are stored separately as text. Nothing here checks that both are set or
     * that they agree with each other, so any such rule belongs to the code that fills or reads
     * them.
     */
    private String AAE030;

    public String getAAE031() {
        return AAE031;
    }

    public void setAAE031(String AAE031) {
        this.AAE031 = AAE031;
    }

    private String AAE031;

    public String getAAE129() {
        return AAE129;
    }

    public void setAAE129(String AAE129) {
        this.AAE129 = AAE129;
    }

    private String AAE129;

}
