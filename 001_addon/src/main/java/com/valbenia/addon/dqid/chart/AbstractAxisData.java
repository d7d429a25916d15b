package com.valbenia.addon.dqid.chart;

import com.onwbp.base.text.UserMessage;

import java.util.Locale;

/**
 * This abstract class will be used to manage {@link Data} for charts displaying information
 * on a XY plane.
 */
public abstract class AbstractAxisData<Abscissa, Ordinate> extends Data {

	/**
	 * The label for the abscissa axis
	 */
	private UserMessage abscissaLabel;
	/**
	 * The label for the ordinate axis
	 */
	private UserMessage ordinateLabel;
	/**
	 * The type of data along the abscissa axis.
	 */
	private final Class<Abscissa> abscissaClass;
	/**
	 * The type of data along the ordinate axis.
	 */
	private final Class<Ordinate> ordinateClass;

	/**
	 * Protected constructor allowing to the use the generics available as parameters for 
	 * the class.
	 * @param abscissaClass The {@link Class} of the objects composing the abscissa of the axis chart.
	 * @param ordinateClass The {@link Class} of the objects composing the ordinate of the axis chart.
	 * @throws IllegalArgumentException Throws an {@link IllegalArgumentException} when the classes provided
	 * are null.
	 */
	protected AbstractAxisData(Class<Abscissa> abscissaClass, Class<Ordinate> ordinateClass) {
		// Both classes are needed up front because subclasses check them with isAssignableFrom,
		// and the getters return them unchecked.
		if (abscissaClass == null || ordinateClass == null) {
			throw new IllegalArgumentException("The class arguments cannot be null.");
		}
		
		// The axis types are final and stay fixed for the life of the data.
		this.abscissaClass = abscissaClass;
		this.ordinateClass = ordinateClass;
	}
	
	/**
	 * Public setter for the abscissa's label of the chart.
	 * @param abscissaLabel - The {@link UserMessage} label of the abscissa
	 */
	public final void setAbscissaLabel(UserMessage abscissaLabel) {
		// Passing null clears the label, which then renders as an empty string.
		this.abscissaLabel = abscissaLabel;
	}
	
	/**
	 * Public setter for the ordinate's label of the chart.
	 * @param ordinateLabel - The {@link UserMessage} label of the ordinate
	 */
	public final void setOrdinateLabel(UserMessage ordinateLabel) {
		this.ordinateLabel = ordinateLabel;
	}
	
	/**
	 * Protected getter for the abscissaLabel, for internal use.
	 * @param locale - The locale to use for the translation of the label
	 * @return String - abscissaLabel 
	 */
	protected final String getAbscissaLabel(Locale locale) {
		// An unset label yields "" rather than null, so callers can append the result to the chart
		// output directly.
		String result = "";
		if (abscissaLabel != null) {
			result = abscissaLabel.formatMessage(locale);
		}
		
		return result;
	}
	
	/**
	 * Protected getter for the ordinateLabel, for internal use.
	 * @param locale - The locale to use for the translation of the label
	 * @return String - ordinateLabel 
	 */
	protected final String getOrdinateLabel(Locale locale) {
		String result = "";
		if (ordinateLabel != null) {
			result = ordinateLabel.formatMessage(locale);
		}
		
		return result;
	}
	
	/**
	 * Protected getter for the abscissaClass
	 * @return The {@link Class} of the objects composing the abscissa of the axis chart.
	 */
	protected final Class<Abscissa> getAbscissaClass() {
		return this.abscissaClass;
	}
	
	/**
	 *  Protected getter for the ordinateClass
	 * @return The {@link Class} of the objects composing the ordinate of the axis chart.
	 */
	protected final Class<Ordinate> getOrdinateClass() {
		return this.ordinateClass;
	}
}
