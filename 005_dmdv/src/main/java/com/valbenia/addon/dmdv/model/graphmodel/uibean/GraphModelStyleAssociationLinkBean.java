/*
 * Holds one string for each of three kinds of association link: by foreign key, over a link, and
 * by XPath filter.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

public final class GraphModelStyleAssociationLinkBean {

	private String byForeignKey;
	private String byOverALink;
	private String byXpathFilter;

	/**
	 * Leaves all three strings null. The three-argument constructor sets them in the order foreign
	 * key, over a link, XPath filter.
	 */
	public GraphModelStyleAssociationLinkBean() {
	}

	public GraphModelStyleAssociationLinkBean(String byForeignKey, String byOverALink, String byXpathFilter) {
		super();
		this.byForeignKey = byForeignKey;
		this.byOverALink = byOverALink;
		this.byXpathFilter = byXpathFilter;
	}

	public String getByForeignKey() {
		return byForeignKey;
	}

	public void setByForeignKey(String byForeignKey) {
		this.byForeignKey = byForeignKey;
	}

	public String getByOverALink() {
		return byOverALink;
	}

	public void setByOverALink(String byOverALink) {
		this.byOverALink = byOverALink;
	}

	public String getByXpathFilter() {
		return byXpathFilter;
	}

	public void setByXpathFilter(String byXpathFilter) {
		this.byXpathFilter = byXpathFilter;
	}

}
