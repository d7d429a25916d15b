/*
 * Gives access to three reporting labels, each paired with its locale through numbered getters and
 * setters.
 */
package com.valbenia.addon.dqid.model.bean;

import java.util.Locale;

/**
 * Provide access for reporting's labels.
 * 
 */
public interface ReportingLabelContainer {

	/**
	 * Slot 01 pairs getLanguage01 with getLabel01; slots 02 and 03 follow the same numbering.
	 */
	public Locale getLanguage01();

	public void setLanguage01(Locale language01);

	public String getLabel01();

	public void setLabel01(String label01);

	public Locale getLanguage02();

	public void setLanguage02(Locale language02);

	public String getLabel02();

	public void setLabel02(String label02);

	public Locale getLanguage03();

	public void setLanguage03(Locale language03);

	public String getLabel03();

	public void setLabel03(String label03);

}
