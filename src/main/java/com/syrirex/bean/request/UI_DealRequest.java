/*
 * Adds AAE010 and two paging strings to BaseRequest. Each accessor stores or returns its value
 * unchanged, and unset values stay null.
 */
package com.syrirex.bean.request;

public class UI_DealRequest extends BaseRequest {
    public String getAAE010() {
        return AAE010;
    }

    public void setAAE010(String AAE010) {
        this.AAE010 = AAE010;
    }

    public String getPAGEINDEX() {
        return PAGEINDEX;
    }

    public void setPAGEINDEX(String PAGEINDEX) {
        this.PAGEINDEX = PAGEINDEX;
    }

    public String getPAGESIZE() {
        return PAGESIZE;
    }

    public void setPAGESIZE(String PAGESIZE) {
        this.PAGESIZE = PAGESIZE;
    }

    private String AAE010;
    /**
     * Paging values remain text, leaving numeric parsing and range limits to whoever consumes
     * them.
     */
    private String PAGEINDEX;
    private String PAGESIZE;
}
