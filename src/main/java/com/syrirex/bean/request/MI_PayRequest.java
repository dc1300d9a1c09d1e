/*
 * Adds AAE010, the AAE030/AAE031 pair and two paging values to BaseRequest, all strings. The
 * setters store input unchanged, with no cross-field checks.
 */
package com.syrirex.bean.request;

public class MI_PayRequest extends BaseRequest {
    private String AAE010;
    private String AAE030;
    private String AAE031;
    /**
     * PAGEINDEX and PAGESIZE are not parsed here, so "-5" or an empty string is kept as is for a
     * later reader to handle.
     */
    private String PAGEINDEX;
    private String PAGESIZE;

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

}
