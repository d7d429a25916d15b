/*
 * Height and width are ints, both 0 from the no-argument constructor, and the setters store any
 * value with no range check.
 */
package com.valbenia.addon.dmdv.model.graphmodel.display;

/**
 * Size of a node in layout cells. The constructor takes the height first, then the width.
 */
public final class GraphSize {

	private int height;
	private int width;

	public GraphSize() {
	}

	/**
	 * For example, GraphSize(2, 3) is 2 cells high and 3 wide.
	 */
	public GraphSize(final int height, final int width) {
		this.height = height;
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(final int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(final int width) {
		this.width = width;
	}
}
