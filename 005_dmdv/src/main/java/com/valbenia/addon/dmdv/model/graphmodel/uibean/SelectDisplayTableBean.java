/*
 * Mutable bean holding a starting background color and schema location, an ordered list of
 * SelectTableBean entries, a set of expanded data-model keys and DisplayOptions; all fields are
 * null until set.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.model.extension.DisplayOptions;

import java.util.List;
import java.util.Set;

public final class SelectDisplayTableBean {

	private String startingBackgroundColor;

	private String startingSchemaLocation;

	private List<SelectTableBean> selectTableBeans;

	/**
	 * Held as a Set, so adding the same string twice records it once; the iteration order depends
	 * on whatever set the caller passes to the setter.
	 */
	private Set<String> expandedDataModel;

	private DisplayOptions displayOptions;

	public String getStartingBackgroundColor() {
		return startingBackgroundColor;
	}

	public void setStartingBackgroundColor(String startingBackgroundColor) {
		this.startingBackgroundColor = startingBackgroundColor;
	}

	public String getStartingSchemaLocation() {
		return startingSchemaLocation;
	}

	public void setStartingSchemaLocation(String startingSchemaLocation) {
		this.startingSchemaLocation = startingSchemaLocation;
	}

	public List<SelectTableBean> getSelectTableBeans() {
		return selectTableBeans;
	}

	public void setSelectTableBeans(List<SelectTableBean> selectTableBeans) {
		this.selectTableBeans = selectTableBeans;
	}

	public Set<String> getExpandedDataModel() {
		return expandedDataModel;
	}

	public void setExpandedDataModel(Set<String> expandedDataModel) {
		this.expandedDataModel = expandedDataModel;
	}

	public DisplayOptions getDisplayOptions() {
		return displayOptions;
	}

	public void setDisplayOptions(DisplayOptions displayOptions) {
		this.displayOptions = displayOptions;
	}

}
