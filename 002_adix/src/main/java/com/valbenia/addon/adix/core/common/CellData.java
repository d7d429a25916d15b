package com.valbenia.addon.adix.core.common;

import java.util.HashMap;
import java.util.Map;

/**
 * {@code CellData} is a simple POJO that maps a given value 
 * to a set of meta-data such as comment, label, hyperlink or 
 * even error messages.
 */
public final class CellData {

	private final Object value;
	private final Map<MetaDataType, Object> cellMetaData;
	private boolean isLabel;
	private String description;
	
	/**
	 * Constructor
	 */
	public CellData(Object data) {
		this.value = data;
		// Holds one value per metadata type. A second addMetaData call with the same type replaces
		// the first. Iteration order over the types is not fixed.
		this.cellMetaData = new HashMap<>();
		this.isLabel = false;
		this.description = "";
	}
	/**
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}
	/**
	 * @return the cellMetaData
	 */
	public Map<MetaDataType, Object> getCellMetaData() {
		// Returns the internal map itself, so callers can change the metadata through it.
		return cellMetaData;
	}
	
	/**
	 * Adds meta data of a given type
	 * @param metaDataType 
	 * @param metaData
	 */
	public void addMetaData(MetaDataType metaDataType, Object metaData) {
		this.cellMetaData.put(metaDataType, metaData);
	}
	/**
	 * @return the isLabel
	 */
	public boolean isLabel() {
		return isLabel;
	}
	/**
	 * @param isLabel the isLabel to set
	 */
	public void setLabel(boolean isLabel) {
		this.isLabel = isLabel;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
}
