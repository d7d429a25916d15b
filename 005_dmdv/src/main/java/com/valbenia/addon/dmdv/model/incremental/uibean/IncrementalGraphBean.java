/*
 * Holds the data for an incremental graph as a map from string keys to sets of link beans, plus a
 * list of record beans. Both fields can be replaced at any time through the setters.
 */
package com.valbenia.addon.dmdv.model.incremental.uibean;

import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IncrementalGraphBean {






	/**
	 * The two-argument constructor and setLinkMap replace this map with the reference they are
	 * given rather than merging into it. A null argument is stored as null.
	 */
	private Map<String, Set<LinkBean>> linkMap = DMDVCollectionUtils.newHashMap();


	private List<RecordBean> records = DMDVCollectionUtils.newArrayList();



	public IncrementalGraphBean(){
		super();
	}

	public IncrementalGraphBean(final Map<String, Set<LinkBean>> argLinkMap,
			final List<RecordBean> argRecords){
		this();
		linkMap = argLinkMap;
		records = argRecords;
	}

	public Map<String, Set<LinkBean>> getLinkMap() {
		return linkMap;
	}

	public void setLinkMap(final Map<String, Set<LinkBean>> argLinkMap) {
		linkMap = argLinkMap;
	}

	public List<RecordBean> getRecords() {
		return records;
	}

	public void setRecords(final List<RecordBean> argRecords) {
		records = argRecords;
	}



}
