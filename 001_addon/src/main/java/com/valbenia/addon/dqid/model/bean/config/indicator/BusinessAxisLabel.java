/*
 * Plain holder pairing a string key with a Label, with no checks: either field stays null until it
 * is set.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.base.text.bean.Label;

public final class BusinessAxisLabel {

	private String key;
	private Label label;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Label getLabel() {
		return label;
	}

	public void setLabel(Label label) {
		this.label = label;
	}
}
