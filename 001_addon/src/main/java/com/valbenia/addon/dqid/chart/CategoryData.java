package com.valbenia.addon.dqid.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This abstract class allows to create {@link Data} compatible with the 
 * category charts.
 */
public abstract class CategoryData extends Data {

	/**
	 * Category slices representing a category. One instance of slice represents
	 * a value for the category on the graph (i.e. each bar). For example, a category
	 * slice could represent the "NEW" slice for the category "Invoices" on a chart
	 * showing the number of the invoices "new", "paid", "cancelled" etc.
	 */
	private final List<CategorySlice> categorySlices = new ArrayList<>();

	/**
	 * The number of categories slice containing only 0 values. Used by {@link #isInvalid()}.
	 */
	private int numberOfInvalidSlices = 0;

	/**
	 * Flags raising the presence of positive and negative values. 
	 * Used by {@link #isInvalid()}. DQId API does not allow both positive and negative values.
	 */
	private boolean hasDataPositive;
	/**
	 * The counter and flags change only in addCategorySlice, so editing the list returned by
	 * getCategorySlices leaves them stale.
	 */
	private boolean hasDataNegative;

	/**
	 * Method which formats the data available for a category slice. 
	 * @param categorySlice - the {@link CategorySlice} containing the data for one category
	 * @param locale - The locale to apply for the formatting of number/date
	 */
	protected abstract String format(CategorySlice categorySlice, Locale locale);

	/**
	 * Main public method to add data.
	 * @param categorySlice - the slice to add
	 */
	public final void addCategorySlice(CategorySlice categorySlice) {
		this.categorySlices.add(categorySlice);

		// Count the invalid category slices
		if (categorySlice.getValue() == 0) {
			this.numberOfInvalidSlices++;			
		}
		
		// Raising negative or positive flags
		if (categorySlice.getValue() < 0) {
			this.hasDataNegative = true; 
		} else {
			this.hasDataPositive = true; 
		}		
	}

	/**
	 * Formats all category slices as a javascript array.
	 * @param locale - The locale to apply for the formatting of number/date
	 * @return The formatted data
	 */
	@Override
	protected final String format(Locale locale) {
		StringBuilder result = new StringBuilder();

		result.append("[");

		// Slices are joined with commas and no trailing comma, and an empty list renders "[]".
		for (Iterator<CategorySlice> iterator = this.categorySlices.iterator(); iterator.hasNext();) {
			CategorySlice slice = iterator.next();
			result.append(format(slice, locale));
			if (iterator.hasNext()) {
				result.append(",");
			}
		}

		result.append("]");

		return result.toString();
	}

	/**
	 * The data are invalid if the {@link #categorySlices} are empty,
	 * or if all categories contain only 0 values, or if 
	 * some values are negative and some are positive. 
	 */
	@Override
	protected final boolean isInvalid() {
		// Examples: values 0,0 are invalid (2 zero slices out of 2); 5,-2 are invalid (mixed
		// signs); 0,4 are valid.
		return this.categorySlices.isEmpty() 
				|| this.numberOfInvalidSlices == this.categorySlices.size() 
				|| (this.hasDataPositive && this.hasDataNegative);
	}

	/**
	 * Default getter for the {@link #categorySlices}.
	 * @return The list of {@link CategorySlice}
	 */
	protected List<CategorySlice> getCategorySlices() {
		return this.categorySlices;
	}

}
