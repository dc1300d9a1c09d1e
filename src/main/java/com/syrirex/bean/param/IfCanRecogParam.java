/*
 * Adds two strings to BaseParam, each stored and returned unchanged. An unset value reads as null.
 */
package com.syrirex.bean.param;

public class IfCanRecogParam extends BaseParam {
    private String AAC100; //用户渠道标识
    private String AAA666; //用户账号

    public String getAAA666() {
        return AAA666;
    }

    public void setAAA666(String AAA666) {
        this.AAA666 = AAA666;
    }

    public String getAAC100() {
        return AAC100;
    }

    public void setAAC100(String AAC100) {
        this.AAC100 = AAC100;
    }
}
