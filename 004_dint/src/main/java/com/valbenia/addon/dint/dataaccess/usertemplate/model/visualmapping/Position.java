/*
 * Holds the x and y of a drawing position as BigDecimal values, both null until set; nothing here
 * limits their range.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping;

import java.math.BigDecimal;

/**
 * The place of an asset or a transform on the drawing of a visual mapping (the ./position group).
 */
public final class Position {

	private BigDecimal x;

	private BigDecimal y;

	public BigDecimal getX() {
		return x;
	}

	public void setX(BigDecimal x) {
		this.x = x;
	}

	public BigDecimal getY() {
		return y;
	}

	public void setY(BigDecimal y) {
		this.y = y;
	}
}
