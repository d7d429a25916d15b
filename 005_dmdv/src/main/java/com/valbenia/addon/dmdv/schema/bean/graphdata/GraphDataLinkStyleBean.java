/*
 * Holds one link style as mutable fields. The condition is held as a DefaultLabelBean, so its text
 * sits inside that wrapper and not directly here.
 */
package com.valbenia.addon.dmdv.schema.bean.graphdata;

import com.valbenia.addon.dmdv.schema.bean.DefaultLabelBean;

/**
 * Object Bean of one link style: the condition it applies under (empty for the default style),
 * the color, the line style (shape), the style (line type) and the width.
 */
public final class GraphDataLinkStyleBean {

	/**
	 * After the default constructor this is null, not an empty wrapper.
	 */
	private DefaultLabelBean condition;
	private String color;
	private String lineStyle;
	private String style;
	/**
	 * The width is an int and reads 0 when never set.
	 */
	private int width;

	/**DEFAULT CONSTRUCTOR**/
	public GraphDataLinkStyleBean(){}

	public DefaultLabelBean getCondition(){return this.condition;}
	public void setCondition(final DefaultLabelBean condition){this.condition = condition;}

	public String getColor(){return this.color;}
	public void setColor(final String color){this.color = color;}

	public String getLineStyle(){return this.lineStyle;}
	public void setLineStyle(final String lineStyle){this.lineStyle = lineStyle;}

	public String getStyle(){return this.style;}
	public void setStyle(final String style){this.style = style;}

	public int getWidth(){return this.width;}
	public void setWidth(final int width){this.width = width;}
}
