/*
 * A mutable pair of double coordinates, both 0 when built with no arguments.
 */
package com.valbenia.addon.dmdv.model.graphmodel.display;

/**
 * A point of the graph model layout. The layout grid places nodes on whole cells, and the
 * display keeps their locations as coordinates.
 */
public final class GraphPoint {

	private double x;
	private double y;

	public GraphPoint() {
	}

	public GraphPoint(final double x, final double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public void setX(final double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(final double y) {
		this.y = y;
	}

	/**
	 * Returns a new point, the sum of this one and the given offset; neither is changed.
	 */
	public GraphPoint add(final GraphPoint offset) {
		// For example, (2, 3) plus (1, -1) gives a new point (3, 2); a null offset throws
		// NullPointerException.
		return new GraphPoint(this.x + offset.getX(), this.y + offset.getY());
	}
}
