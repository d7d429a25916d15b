package com.valbenia.addon.dqid.chart;

import com.valbenia.addon.dqid.common.HTMLUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This class allows to customize the {@link AbstractAxisData} in order to manage
 * the data for a category bar chart. It will be used as a container of data reworked
 * for the "series" in this kind of chart.
 * 
 *  The "series" is a collection of data which in the category bar chart API allows to
 *  set a "color" and a "label".
 */
public class CategoryBarChartData extends AbstractAxisData<String, Number>{

	/**
	 * The list of CategoryCollection - Each CategoryCollection based on
	 * a data map represents one set within the category chart bar.
	 */
	private final List<CategoryBarChartCollection> categoryCollections = new ArrayList<>();

	/**
	 * Default constructor
	 */
	public CategoryBarChartData() {
		// The axis types are fixed to String categories and Number values, so no AxisData-style
		// type check is needed.
		super(String.class, Number.class);
	}
	
	/**
	 * Main method for adding data defined in a CategoryCollection.
	 * @param categoryCollection - the collection to add
	 */
	public void addCategoryBarChartCollection(CategoryBarChartCollection categoryCollection) {
		// Collections keep insertion order, which sets the order of the series in the chart.
		this.categoryCollections.add(categoryCollection);
	}

	/**
	 * Specific implementation of the abstract method inherited from the {@link Data} class.
	 * Main method which will format the list of {@link CategoryBarChartCollection} into a js set of datasets,
	 * each with a label and its data.
	 * @param locale - The locale to apply for the formatting of number/date
	 */
	@Override
	protected String format(Locale locale) {
		StringBuilder result = new StringBuilder();
		
		// Output the javascript input data
		result.append("[");
		
		// Each collection becomes {label:'...',data:[[...],...]}. Objects are separated by commas
		// with none after the last, and an empty list gives "[]".
		for (Iterator<CategoryBarChartCollection> iterator = this.categoryCollections.iterator(); iterator.hasNext();) {	
			
			result.append("{");
			
			// Getting the current dataset
			CategoryBarChartCollection dataset = iterator.next();
			
			// Getting the label for the current dataset
			String label = dataset.getLabel(locale);
			
			// Adding the label to the current dataset 
			result.append("label:");
			result.append("'");
			// Escaped for the single-quoted JavaScript literal, as in the slice labels.
			result.append(HTMLUtils.escapeForJavascriptString(label));
			result.append("'");
			
			// label separator 
			result.append(",");
				
			// Adding the data to be displayed in the dataset
			result.append("data:");
			result.append(dataset.format(locale)); 
			
			// dataset separator
			result.append("}");
			if (iterator.hasNext()) {
				result.append(",");
			}
		 }
		
		result.append("]");
		
		return result.toString();
	}

	/**
	 * The data are invalid if there is no dataset.
	 */
	@Override
	protected boolean isInvalid() {
		// Only emptiness is checked here; a collection whose own slices are invalid does not make
		// this data invalid.
		return categoryCollections.isEmpty();
	}	
	
	/**
	 * Retrieve the list of datasets.
	 * @return List of CategoryCollection
	 */
	protected List<CategoryBarChartCollection> getCategoryCollections() {
		// This is the live list, so changes made through it show up in format.
		return categoryCollections;
	}
	
}
