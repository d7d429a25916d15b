/*
 * Mutable holder of raw transfer settings that the EBXTransferDatasetOption constructor reads,
 * turning the mode string into an EBXWriteMode and copying each target into a new
 * TargetDatasetOptionBean.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset;

import java.util.ArrayList;
import java.util.List;

public class EBXTransferDatasetOptionBean {
	/**
	 * Copied unchanged into the option's user template UUID.
	 */
	private String loadUserTemplate;
	/**
	 * Kept as text, but the option constructor passes it to EBXWriteMode.valueOf, so it must match
	 * a constant name exactly or that constructor throws.
	 */
	private String transferMode;

    private boolean includeComputedValues;
    private boolean ignoreTheEmptyOrNullValues;
    private boolean checkEmptyOrNullPrimaryKey;
    
	/**
	 * Starts empty, so a bean with no targets gives the option an empty target list when the
	 * constructor iterates it.
	 */
	private List<TargetDatasetOptionBean> target = new ArrayList<>();
	public String getLoadUserTemplate() {
		return loadUserTemplate;
	}
	public void setLoadUserTemplate(String loadUserTemplate) {
		this.loadUserTemplate = loadUserTemplate;
	}
	public String getTransferMode() {
		return transferMode;
	}
	public void setTransferMode(String transferMode) {
		this.transferMode = transferMode;
	}
	public List<TargetDatasetOptionBean> getTarget() {
		return target;
	}
	public void setTarget(List<TargetDatasetOptionBean> target) {
		this.target = target;
	}
	public boolean isIncludeComputedValues() {
		return includeComputedValues;
	}
	public void setIncludeComputedValues(boolean includeComputedValues) {
		this.includeComputedValues = includeComputedValues;
	}
	public boolean isIgnoreTheEmptyOrNullValues() {
		return ignoreTheEmptyOrNullValues;
	}
	public void setIgnoreTheEmptyOrNullValues(boolean ignoreTheEmptyOrNullValues) {
		this.ignoreTheEmptyOrNullValues = ignoreTheEmptyOrNullValues;
	}
	public boolean isCheckEmptyOrNullPrimaryKey() {
		return checkEmptyOrNullPrimaryKey;
	}
	public void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
		this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
	} 
	
	

}
