/*
 * Mutable bean for one bespoke indicator parameter, filled through its setters; every field stays
 * null until set.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import java.util.List;

/**
 * Bean of one bespoke parameter of an indicator (the implementation/bespokeParams group): a key
 * with a single value and a list of values, three separate nodes.
 */
public final class BespokeParam {

	private String key;
	private String value;
	private List<String> values;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		// Stores the list passed in rather than a copy, so later changes to that list show through
		// getValues.
		this.values = values;
	}
}
