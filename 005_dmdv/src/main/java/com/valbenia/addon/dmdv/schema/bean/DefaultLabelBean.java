/*
 * Wraps a single string with a getter and a setter; the no-argument constructor leaves it null,
 * and nothing parses or checks the text.
 */
package com.valbenia.addon.dmdv.schema.bean;

/**
 * Object Bean for a label group that holds one text value: a default label, a foreign key path or
 * a condition.
 */
public final class DefaultLabelBean {

	/**Text of the label*/
	private String label;

	/**DEFAULT CONSTRUCTOR**/
	public DefaultLabelBean(){}

	public DefaultLabelBean(final String label){
		this.label = label;
	}

	public String getLabel(){return this.label;}
	public void setLabel(final String label){this.label = label;}
}
