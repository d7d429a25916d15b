/*
 * Pairs a java.util.Locale with a label string; both stay null after the default constructor. The
 * locale is held as an object, not as text as in LocalizedLabelDisplayBean.
 */
package com.valbenia.addon.dmdv.schema.bean;

import java.util.Locale;

/**
 * Object Bean for one localized label: the locale and the label in that locale.
 */
public final class LogicalLabelBean {

	private Locale locale;
	private String label;

	/**DEFAULT CONSTRUCTOR**/
	public LogicalLabelBean(){}

	public LogicalLabelBean(final Locale locale, final String label){
		this.locale = locale;
		this.label = label;
	}

	public Locale getLocale(){return this.locale;}
	public void setLocale(final Locale locale){this.locale = locale;}

	public String getLabel(){return this.label;}
	public void setLabel(final String label){this.label = label;}
}
