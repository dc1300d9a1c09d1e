package com.syrirex.bean.data;

/**
 * One model entry of a person: bio type, model type and status (1 ready, 0 none).
 */
public class ModelStatus {

	private int bioType;	//生物特征类型
	private int modelType;	//模板类型
	private int status;	//模板状态

	public void setBioType(int bioType) {
		this.bioType = bioType;
	}

	public int getModelType() {
		return modelType;
	}

	public void setModelType(int modelType) {
		this.modelType = modelType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
