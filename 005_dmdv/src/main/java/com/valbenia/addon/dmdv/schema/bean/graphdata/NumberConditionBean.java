/*
 * Adds one int value to what ConditionBean holds; the value reads 0 until set, with no range
 * check.
 */
package com.valbenia.addon.dmdv.schema.bean.graphdata;

/**
 * Object Bean to store information for conditional number items (border style, border width)
 *
 */
public final class NumberConditionBean extends ConditionBean {

	/**Value to apply for condition**/
	private int value;

	/**DEFAULT CONSTRUCTOR**/
	public NumberConditionBean(){}

	public int getValue(){return this.value;}
	public void setValue(final int value){this.value = value;}
}
