/*
 * Pairs a batchId string with a ModelStatus list on top of BaseResult; neither field is checked or
 * given a default.
 */
package com.syrirex.bean.result;

import com.syrirex.bean.data.ModelStatus;

import java.util.List;

public class IfCanRecogResult extends BaseResult{
	
	private String batchId;

	private List<ModelStatus> modelStatus;

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public List<ModelStatus> getModelStatus() {
		return modelStatus;
	}

	/**
	 * Stores the given list itself, not a copy.
	 */
	public void setModelStatus(List<ModelStatus> modelStatus) {
		this.modelStatus = modelStatus;
	}
	
	
}
