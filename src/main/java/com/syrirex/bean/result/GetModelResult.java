/*
 * Holds five string fields and two lists, one of BioInfo and one of ModelStatus, on top of
 * BaseResult. Each field has a plain getter and setter, and nothing checks one field against
 * another.
 */
package com.syrirex.bean.result;

import com.syrirex.bean.data.BioInfo;
import com.syrirex.bean.data.ModelStatus;

import java.util.List;

public class GetModelResult extends BaseResult{
	
	private String AAC100;
	
	private String AAC002;
	
	private String AAC003;
	
	private String AAC903;
	
	private String AAA666;
	
	private List<BioInfo> bioInfo;
	
	private List<ModelStatus> modelStatus;

	public String getAAC100() {
		return AAC100;
	}

	public void setAAC100(String aAC100) {
		AAC100 = aAC100;
	}

	public String getAAC002() {
		return AAC002;
	}

	public void setAAC002(String aAC002) {
		AAC002 = aAC002;
	}

	public String getAAC003() {
		return AAC003;
	}

	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
	}

	public String getAAC903() {
		return AAC903;
	}

	public void setAAC903(String aAC903) {
		AAC903 = aAC903;
	}

	public String getAAA666() {
		return AAA666;
	}

	public void setAAA666(String aAA666) {
		AAA666 = aAA666;
	}

	public List<BioInfo> getBioInfo() {
		return bioInfo;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through getBioInfo. The field stays null, not empty, until this is called.
	 */
	public void setBioInfo(List<BioInfo> bioInfo) {
		this.bioInfo = bioInfo;
	}

	public List<ModelStatus> getModelStatus() {
		return modelStatus;
	}

	public void setModelStatus(List<ModelStatus> modelStatus) {
		this.modelStatus = modelStatus;
	}
	
	
}
