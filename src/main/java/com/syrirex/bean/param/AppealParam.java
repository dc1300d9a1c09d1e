/*
 * Adds two identifying strings, a batch number and an operator string to what BaseParam already
 * carries. The setters store values as given, with no checks.
 */
package com.syrirex.bean.param;

public class AppealParam extends BaseParam {
    private String AAC100;
    private String AAA666;
    /**
     * As a primitive int, an unset batchId reads as 0, so a caller cannot tell "never set" apart
     * from a real batch 0.
     */
    private int batchId; //请求批次标识（用于识别哪些请求为同一批次生成）
    private String AAE011; //操作人员
    public String getAAC100() {
        return AAC100;
    }

    public void setAAC100(String AAC100) {
        this.AAC100 = AAC100;
    }

    public String getAAA666() {
        return AAA666;
    }

    public void setAAA666(String AAA666) {
        this.AAA666 = AAA666;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getAAE011() {
        return AAE011;
    }

    public void setAAE011(String AAE011) {
        this.AAE011 = AAE011;
    }


}
