/*
 * A DataObject that can hold child objects of its own type, forming a tree; children stays null
 * until setChildren is called.
 */
package com.valbenia.addon.tese.model;

import java.util.List;

public final class RecursiveDataObject extends DataObject {

	private List<RecursiveDataObject> children;
	
	public RecursiveDataObject(final String key, final String label, final String description) {
		super(key, label, description);
	}

	public RecursiveDataObject() {
		super();
	}

	public List<RecursiveDataObject> getChildren() {
		return this.children;
	}

	public void setChildren(final List<RecursiveDataObject> children) {
		this.children = children;
	}
	
}
