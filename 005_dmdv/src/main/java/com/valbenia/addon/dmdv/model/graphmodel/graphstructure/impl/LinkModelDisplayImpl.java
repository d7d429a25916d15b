/*
 * Link model that adds drawing attributes (a label, text, end spots and curve settings) to
 * LinkModelImpl's endpoints and key. The attributes are plain fields with getters and setters, and
 * @JsonbNillable makes JSON-B write null fields out as null rather than leaving them out.
 */
package com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl;

import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.LinkModelDisplay;

import javax.json.bind.annotation.JsonbNillable;

@JsonbNillable
public final class LinkModelDisplayImpl extends LinkModelImpl implements LinkModelDisplay {

	private String toText;
	private String label;
	private String toSpot;
	private String fromSpot;
	/**
	 * curviness starts at 0 and curvy at false until set.
	 */
	private int curviness;
	private boolean curvy;

	public LinkModelDisplayImpl() {
		super();
	}

	public LinkModelDisplayImpl(String startNodeKey, String endNodeKey, String foreignKey) {
		// The parent computes the link key from the three keys; the display fields stay null or
		// zero.
		super(startNodeKey, endNodeKey, foreignKey);
	}

	@Override
	public String getToText() {
		return toText;
	}

	@Override
	public void setToText(String toText) {
		this.toText = toText;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public int getCurviness() {
		return curviness;
	}

	@Override
	public void setCurviness(int curviness) {
		this.curviness = curviness;
	}

	@Override
	public String getToSpot() {
		return toSpot;
	}

	@Override
	public void setToSpot(String toSpot) {
		this.toSpot = toSpot;
	}

	@Override
	public String getFromSpot() {
		return fromSpot;
	}

	@Override
	public void setFromSpot(String fromSpot) {
		this.fromSpot = fromSpot;
	}

	@Override
	public boolean isCurvy() {
		return curvy;
	}

	@Override
	public void setCurvy(boolean curvy) {
		this.curvy = curvy;
	}

}
