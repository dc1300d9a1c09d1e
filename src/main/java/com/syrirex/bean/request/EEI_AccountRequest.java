/*
 * Adds AAE010 and the AAE030/AAE031 string pair to BaseRequest. The values are stored exactly as
 * given, and each defaults to null.
 */
package com.syrirex.bean.request;

public class EEI_AccountRequest extends BaseRequest {
    public String getAAE010() {
        return AAE010;
    }

    public void setAAE010(String AAE010) {
        this.AAE010 = AAE010;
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

    private String AAE010;
    private String AAE030;
    private String AAE031;
}
