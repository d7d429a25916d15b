/*
 * Holds three color strings, given directly, taken from a SynchronizationStyle, or filled with
 * fixed defaults by the no-argument constructor; each setter overwrites one color alone.
 */
package com.valbenia.addon.dmdv.schema.bean.graphmodel;

import com.valbenia.addon.dmdv.model.extension.SynchronizationStyle;

/**
 * Colors of created, updated and deleted elements in a graph template.
 */
public final class Synchronization {

	private String _creation;
	private String _update;
	private String _delete;

	public Synchronization(String creation_value, String update_value, String delete_value) {
		_creation = creation_value;
		_update = update_value;
		_delete = delete_value;
	}

	public Synchronization() {
		// The defaults come in the order creation, update, deletion, the same order as the
		// three-argument constructor.
		this("#00B000", "#0000FF", "#FF0000");
	}

	public Synchronization(SynchronizationStyle synchronizationStyle) {
		// Maps the style's creation, update and deletion colors to the fields of the same kind.
		this(synchronizationStyle.getCreationColor(), synchronizationStyle.getUpdateColor(),
				synchronizationStyle.getDeletionColor());
	}

	public String getCreation() {
		return _creation;
	}

	public void setCreation(String creation) {
		this._creation = creation;
	}

	public String getUpdate() {
		return _update;
	}

	public void setUpdate(String update) {
		this._update = update;
	}

	public String getDelete() {
		return _delete;
	}

	public void setDelete(String delete) {
		this._delete = delete;
	}
}
