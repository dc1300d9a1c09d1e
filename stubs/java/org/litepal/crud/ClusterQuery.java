/*
 * A stand-in for LitePal's org.litepal.crud.ClusterQuery: the chain DataSupport.where(...) /
 * order(...) builds, then limit(int) and find(Class). The query runs on the host's SQLite through
 * the DataSupport stand-in, with the condition's values as SQL parameters.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

	String[] mConditions;
	String mOrderBy;
	String mLimit;

	ClusterQuery() {
	}

	public ClusterQuery order(String column) {
		mOrderBy = column;
		return this;
	}

	public ClusterQuery limit(int value) {
		mLimit = String.valueOf(value);
		return this;
	}

	public <T> List<T> find(Class<T> modelClass) {
		return DataSupport.query(modelClass, mConditions, mOrderBy, mLimit);
	}
}
