/*
 * Adds one AAE010 string to BaseRequest, with no validation in its accessors.
 */
package com.syrirex.bean.request;

public class UI_InfoRequest extends BaseRequest {
    public String getAAE010() {
        return AAE010;
    }

    public void setAAE010(String AAE010) {
        this.AAE010 = AAE010;
    }

    private String AAE010;

}
