/*
 * Keeps one GraphModelStyleTableBean per synchronization outcome: create, update and delete.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

public final class GraphModelStyleSynchronizationBean {
	
	private GraphModelStyleTableBean create;
	private GraphModelStyleTableBean update;
	private GraphModelStyleTableBean delete;


	/**
	 * Creates three separate table style instances, so changing one does not affect the others and
	 * a fresh bean returns no null from its getters.
	 */
	public GraphModelStyleSynchronizationBean() {
		this.create = new GraphModelStyleTableBean();
		this.update = new GraphModelStyleTableBean();
		this.delete = new GraphModelStyleTableBean();	
	}
	
	public GraphModelStyleTableBean getCreate() {
		return create;
	}
	public void setCreate(GraphModelStyleTableBean create) {
		this.create = create;
	}
	public GraphModelStyleTableBean getUpdate() {
		return update;
	}
	public void setUpdate(GraphModelStyleTableBean update) {
		this.update = update;
	}
	public GraphModelStyleTableBean getDelete() {
		return delete;
	}
	public void setDelete(GraphModelStyleTableBean delete) {
		this.delete = delete;
	}
}
