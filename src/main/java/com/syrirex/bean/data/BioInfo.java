/*
 * Mutable pair of ints, bioType and status, with plain accessors; both read 0 until set.
 */
package com.syrirex.bean.data;

public class BioInfo {
    private int bioType;
    private int status;

    public int getBioType() {
        return bioType;
    }

    public void setBioType(int bioType) {
        this.bioType = bioType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
