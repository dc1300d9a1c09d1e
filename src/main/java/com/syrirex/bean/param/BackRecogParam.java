/*
 * Adds face-capture request values to BaseParam: two identifying strings, a captured-photo string,
 * two integer mode flags, a batch number and an operator string. The values are set and read back
 * unchanged, with no checks.
 */
package com.syrirex.bean.param;

public class BackRecogParam extends BaseParam {
    private String AAC100; //用户渠道标识
    private String AAA666; //用户账号
    /**
     * The photo is held as a single String of any length. Nothing here checks its size or content
     * before it is stored.
     */
    private String AAC903; //抓拍照片
    /**
     * Left unset, bioType stays 0, which the field note lists as the face type. An instance built
     * without calling setBioType therefore already selects that type.
     */
    private int bioType; //生物特征类型 0:人脸
    /**
     * An unset modelType likewise defaults to 0, the variant without quality control.
     */
    private int modelType; //是否使用质控版本  0 无质控版本  1 有质控版本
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

    public int getBioType() {
        return bioType;
    }

    public void setBioType(int bioType) {
        this.bioType = bioType;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getAAC903() {
        return AAC903;
    }

    public void setAAC903(String AAC903) {
        this.AAC903 = AAC903;
    }

    public String getAAE011() {
        return AAE011;
    }

    public void setAAE011(String AAE011) {
        this.AAE011 = AAE011;
    }
}
