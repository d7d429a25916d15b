package com.valbenia.addon.dmdv.schema.bean.graphdata;

import com.valbenia.addon.dmdv.schema.bean.DefaultLabelBean;

/**
 * 
 * Common bean for withs condition value
 *
 */
public abstract class ConditionBean {
	
	/**Name of condition item*/
	private String name;
	/**Condition value of condition bean*/
	private DefaultLabelBean condition;
	
	/**
	 * No field has a default, so each getter returns null until its setter or a constructor has
	 * set it.
	 */
	public String getName(){return this.name;}
	public void setName(final String name){this.name = name;}
	
	public DefaultLabelBean getCondition(){return this.condition;}
	public void setCondition(final DefaultLabelBean condition){this.condition = condition;}
	
}
