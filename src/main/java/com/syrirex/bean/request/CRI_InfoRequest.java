/*
 * Adds one string, AAE010, to BaseRequest, held and returned unchanged.
 */
package com.syrirex.bean.request;

public class CRI_InfoRequest extends BaseRequest {
    private String AAE010;

    public String getAAE010() {
        return AAE010;
    }

    public void setAAE010(String AAE010) {
        this.AAE010 = AAE010;
    }

}
