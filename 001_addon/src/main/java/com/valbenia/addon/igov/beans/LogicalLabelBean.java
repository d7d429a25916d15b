package com.valbenia.addon.igov.beans;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Locale;

/**
 * Bean structure used in order to manage a logical label in a given language
 */
public class LogicalLabelBean {

	private Locale locale;
	private String label;

	/**
	 * Default constructor
	 */
	public LogicalLabelBean() {

		this.label = "";
		// Without arguments the label is empty and the locale is US English.
		this.locale = Locale.US;
	}

	/**
	 * Constructor with start values
	 * 
	 * @param label
	 * @param locale
	 */
	public LogicalLabelBean(String label, Locale locale) {

		// Goes through setLabel so the empty and length rules also apply here.
		setLabel(label);
		this.locale = locale;
	}

	/**
	 * @return logical label locale
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * @param locale
	 *            to set for logical label
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * @return logical label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label
	 *            to set for logical label
	 */
	public void setLabel(String label) {

		// Whatever AddonStringUtils.isEmpty accepts is stored as an empty string, so this setter
		// never leaves label null.
		if (AddonStringUtils.isEmpty(label)) {
			this.label = "";
		} else {
			// Labels of 250 characters or more keep their first 249: a 300-character label is
			// stored as 249 characters.
			if (label.length() >= 250) {
				this.label = label.substring(0, 249);
			} else {
				this.label = label;
			}
		}
	}

	/**
	 * equals method overwritten
	 * 
	 * @param labelBean
	 * @return true if this LogicalLabelBean equals LogicalLabelBean specified
	 *         else false
	 */
	@Override
	public boolean equals(Object labelBean) {
		if (labelBean == null) {
			return false;
		} else {

			if (LogicalLabelBean.class.isInstance(labelBean)) {

				LogicalLabelBean bean = (LogicalLabelBean) labelBean;

				// label is never null, because every path goes through setLabel or sets it to an
				// empty string; locale comes from the caller unchecked.
				return locale.equals(bean.getLocale()) && label.equals(bean.getLabel());
			} else {
				return false;
			}
		}
	}

	/**
	 * hashCode method overwritten
	 * 
	 * @return hashCode calculated for this object
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((locale == null) ? 0 : locale.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		return result;
	}

}
