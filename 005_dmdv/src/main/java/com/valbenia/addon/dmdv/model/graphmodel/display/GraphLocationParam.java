/*
 * Holds four bounds that callers widen as they place nodes. The constructor sets all four at once,
 * and each setter overwrites one bound without checking it against its partner.
 */
package com.valbenia.addon.dmdv.model.graphmodel.display;

/**
 * Bounds of the nodes placed so far: the smallest and largest x and y.
 */
public final class GraphLocationParam {

	/**
	 * The class keeps no order between a min and its max; any value a setter gets is stored.
	 */
	private double minX;
	private double maxX;
	private double minY;
	private double maxY;

	public GraphLocationParam(final double minX, final double maxX, final double minY, final double maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	public double getMinX() {
		return minX;
	}

	public void setMinX(final double minX) {
		this.minX = minX;
	}

	public double getMaxX() {
		return maxX;
	}

	public void setMaxX(final double maxX) {
		this.maxX = maxX;
	}

	public double getMinY() {
		return minY;
	}

	public void setMinY(final double minY) {
		this.minY = minY;
	}

	public double getMaxY() {
		return maxY;
	}

	public void setMaxY(final double maxY) {
		this.maxY = maxY;
	}
}
