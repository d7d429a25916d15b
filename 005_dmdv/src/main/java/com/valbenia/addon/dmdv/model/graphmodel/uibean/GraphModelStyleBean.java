/*
 * Gathers the graph's style settings: a table style for ordinary tables and another for external
 * ones, plus tooltip, link, association-link and synchronization styles, a hover color and a
 * DisplayOption. It has no constructor of its own, so every part starts null until set.
 * GraphModelDisplayBean holds one as its style.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.model.graphmodel.config.DisplayOption;

public final class GraphModelStyleBean {

	private GraphModelStyleTableBean table;
	/**
	 * Same type as table but a separate field, set and read on its own.
	 */
	private GraphModelStyleTableBean externalTable;
	private GraphModelStyleTooltipBean tooltip;
	private GraphModelStyleLinkBean link;
	private GraphModelStyleAssociationLinkBean associationLink;
	/**
	 * Unlike the other parts, this bean's own constructor fills its three table styles, so a
	 * synchronization style has all three unless a setter passes null.
	 */
	private GraphModelStyleSynchronizationBean synchronization;
	private String hoverColor;
	private DisplayOption displayOption;
	
	
	public GraphModelStyleTableBean getTable() {
		return table;
	}
	public void setTable(GraphModelStyleTableBean table) {
		this.table = table;
	}
	public GraphModelStyleTableBean getExternalTable() {
		return externalTable;
	}
	public void setExternalTable(GraphModelStyleTableBean externalTable) {
		this.externalTable = externalTable;
	}
	public GraphModelStyleTooltipBean getTooltip() {
		return tooltip;
	}
	public void setTooltip(GraphModelStyleTooltipBean tooltip) {
		this.tooltip = tooltip;
	}
	public GraphModelStyleLinkBean getLink() {
		return link;
	}
	public void setLink(GraphModelStyleLinkBean link) {
		this.link = link;
	}
	public GraphModelStyleSynchronizationBean getSynchronization() {
		return synchronization;
	}
	public void setSynchronization(GraphModelStyleSynchronizationBean synchronization) {
		this.synchronization = synchronization;
	}
	public String getHoverColor() {
		return hoverColor;
	}
	public void setHoverColor(String hoverColor) {
		this.hoverColor = hoverColor;
	}
	public DisplayOption getDisplayOption() {
		return displayOption;
	}
	public void setDisplayOption(DisplayOption displayOption) {
		this.displayOption = displayOption;
	}
	public GraphModelStyleAssociationLinkBean getAssociationLink() {
		return associationLink;
	}
	public void setAssociationLink(GraphModelStyleAssociationLinkBean associationLink) {
		this.associationLink = associationLink;
	}
}
