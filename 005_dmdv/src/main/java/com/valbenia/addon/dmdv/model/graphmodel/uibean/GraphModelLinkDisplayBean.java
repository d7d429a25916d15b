/*
 * Describes one drawn link between two nodes, whose keys are held in from and to. It also holds
 * end texts, a label, a category, connection spots, curve settings, an external flag, a tooltip
 * and an association type.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.common.enumeration.AssociationType;

public final class GraphModelLinkDisplayBean{

	/**
	 * from and to have no setters, so only the two-argument constructor sets them.
	 */
	private String from;
	private String to;
	private String fromText;
	private String toText;
	private String label;
	private String category;
	private String fromSpot;
	private String toSpot;
	private int curviness;
	private boolean curvy;
	private boolean external;
	private String referenceTooltip;
	private AssociationType associationType;

	/**
	 * Leaves every field at its Java default: null strings, null association type, curviness 0,
	 * not curvy and not external.
	 */
	public GraphModelLinkDisplayBean() {
	}

	/**
	 * Sets the endpoints, sets category and both end texts to empty strings, and sets the
	 * association type to UNKNOWN. Label, spots and tooltip stay null, curviness stays 0, and
	 * curvy and external stay false.
	 */
	public GraphModelLinkDisplayBean(String fromNodeKey, String toNodekey) {
		this.from = fromNodeKey;
		this.to = toNodekey;
		this.category = "";
		this.fromText = "";
		this.toText = "";
		this.associationType = AssociationType.UNKNOWN;
	}

	public String getFromText() {
		return fromText;
	}

	public void setFromText(String fromText) {
		this.fromText = fromText;
	}

	public String getToText() {
		return toText;
	}

	public void setToText(String toText) {
		this.toText = toText;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getFromSpot() {
		return fromSpot;
	}

	public void setFromSpot(String fromSpot) {
		this.fromSpot = fromSpot;
	}

	public String getToSpot() {
		return toSpot;
	}

	public void setToSpot(String toSpot) {
		this.toSpot = toSpot;
	}

	public int getCurviness() {
		return curviness;
	}

	public void setCurviness(int curviness) {
		this.curviness = curviness;
	}

	public boolean isCurvy() {
		return this.curvy;
	}

	public void setCurvy(boolean curvy) {
		this.curvy = curvy;
	}
	
	public boolean isExternal() {
		return this.external;
	}

	/**
	 * The parameter is named isExternal, but it writes the external field that isExternal returns.
	 */
	public void setExternal(boolean isExternal) {
		this.external = isExternal;
	}

	public String getReferenceTooltip() {
		return referenceTooltip;
	}

	public void setReferenceTooltip(String referenceTooltip) {
		this.referenceTooltip = referenceTooltip;
	}

	public AssociationType getAssociationType() {
		return associationType;
	}

	public void setAssociationType(AssociationType associationType) {
		this.associationType = associationType;
	}
}
