package com.valbenia.addon.dmdv.schema.bean.graphdata;

import com.valbenia.addon.dmdv.schema.bean.DefaultLabelBean;

/**
 * Object Bean to store information for Conditonal Colour items
 *
 */
public final class ColorConditionBean extends ConditionBean {
	
	/**Color to fill for condition**/
	private String color;
	
	/**DEFAULT CONSTRUCTOR**/
	public ColorConditionBean(){}
	
	/**
	 * Name and condition are stored through the ConditionBean setters, and color is stored here.
	 */
	public ColorConditionBean(final String name, final String color, final DefaultLabelBean condition){
		this.color = color;
		this.setName(name);
		this.setCondition(condition);
	}
	
	public String getColor(){return this.color;}
	public void setColor(final String color){this.color = color;}
}
