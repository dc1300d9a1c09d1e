/*
 * Holds nine String fields with pass-through getters and setters; unset fields read as null.
 * AAC012, AAB100 and AAB069 also occur in other holders here, while the remaining six names appear
 * only in this class.
 */
package com.syrirex.bean.data;

public class SIInfo {

    /**
     * AAC001 is declared before AAC000, but the accessors list AAC000 first. Each field is
     * independent, so the order changes nothing.
     */
    private String AAC001;
    private String AAC000;
    private String AAC008;
    private String AAC012;
    private String AAZ500;
    private String AAB301;
    private String AAB034;
    private String AAB100;
    private String AAB069;

    /**
     * The getters and setters add no logic. Whatever is set, including null, is returned as is.
     */
    public String getAAC000() {
        return AAC000;
    }

    public void setAAC000(String AAC000) {
        this.AAC000 = AAC000;
    }

    public String getAAC001() {
        return AAC001;
    }

    public void setAAC001(String AAC001) {
        this.AAC001 = AAC001;
    }

    public String getAAC008() {
        return AAC008;
    }

    public void setAAC008(String AAC008) {
        this.AAC008 = AAC008;
    }

    public String getAAC012() {
        return AAC012;
    }

    public void setAAC012(String AAC012) {
        this.AAC012 = AAC012;
    }

    public String getAAZ500() {
        return AAZ500;
    }

    public void setAAZ500(String AAZ500) {
        this.AAZ500 = AAZ500;
    }

    public String getAAB301() {
        return AAB301;
    }

    public void setAAB301(String AAB301) {
        this.AAB301 = AAB301;
    }

    public String getAAB034() {
        return AAB034;
    }

    public void setAAB034(String AAB034) {
        this.AAB034 = AAB034;
    }

    public String getAAB100() {
        return AAB100;
    }

    public void setAAB100(String AAB100) {
        this.AAB100 = AAB100;
    }

    public String getAAB069() {
        return AAB069;
    }

    public void setAAB069(String AAB069) {
        this.AAB069 = AAB069;
    }
}
