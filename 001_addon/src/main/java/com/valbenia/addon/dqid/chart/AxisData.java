package com.valbenia.addon.dqid.chart;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * This class extends {@link AbstractAxisData} and defines how to manage the data displayed
 * in a chart inside the XY plane.
 */
public class AxisData<Abscissa, Ordinate> extends AbstractAxisData<Abscissa, Ordinate>{
	
	/**
	 * The types accepted by the abscissa axis of this chart.
	 */
	private static final Set<Class<?>> SUPPORTED_ABSCISSA_TYPES = initSupportedXAxisTypes();
	
	/**
	 * The types accepted by the ordinate axis of this chart.
	 */
	private static final Set<Class<?>> SUPPORTED_ORDINATE_TYPES = initSupportedYAxisTypes();
	
	/**
	 * A list of {@link Line}, representing the information to display in the chart. 
	 * One {@link Line} instance could be seen as one line in the chart. 
	 */
	private final List<Line<Abscissa, Ordinate>> lines = new ArrayList<>();

	/**
	 * Constructor inherited from {@link AbstractAxisData}, using the same parameters. 
	 * (Will explicit the generics of the class). 
	 */
	public AxisData(Class<Abscissa> abscissaClass, Class<Ordinate> ordinateClass) {
		super(abscissaClass, ordinateClass);
		// Validation runs in the constructor, so an unsupported axis type fails at construction,
		// before any line is added.
		validateAxisTypes();
	}
	
	/**
	 * Static method initiating the types for the Abscissa axis of the AxisData.
	 * @return A {@link Set} of different type of value {@link Class} allowed for this kind of chart on the X axis.
	 */
	private static Set<Class<?>> initSupportedXAxisTypes() {
		// Entries are supertypes matched with isAssignableFrom, so subclasses such as Integer,
		// Double or java.sql.Timestamp also pass.
		Set<Class<?>> supportedTypes = new HashSet<Class<?>>();
		supportedTypes.add(Number.class);
		supportedTypes.add(Date.class);
		return supportedTypes;
	}
	
	/**
	 * Static method initiating the types for the Ordinate axis of the AxisData.
	 * @return A {@link Set} of different type of value {@link Class} allowed for this kind of chart on the Y axis.
	 */
	private static Set<Class<?>> initSupportedYAxisTypes() {
		Set<Class<?>> supportedTypes = new HashSet<Class<?>>();
		supportedTypes.add(Number.class);
		supportedTypes.add(Date.class);
		// Boolean is accepted only on the Y axis; a Boolean abscissa is rejected.
		supportedTypes.add(Boolean.class);
		return supportedTypes;
	}	

	/**
	 * Validate the axis type (abscissa and ordinate) defined for this chart.
	 */
	private void validateAxisTypes() {
		// Validate the abscissa 
		validateAxisType(getAbscissaClass(), SUPPORTED_ABSCISSA_TYPES, "Only date and numerical types are supported on the X axis.");
		
		// Validate the ordinate
		validateAxisType(getOrdinateClass(), SUPPORTED_ORDINATE_TYPES, "Only date, boolean and numerical types are supported on the Y axis.");
	}
	
	/**
	 * Method used by {@link #validateAxisTypes()} to validate a specific axis (Abscissa or Ordinate)
	 * @param axisClass
	 * @param allowedClasses
	 * @param errorMessage
	 */
	private void validateAxisType(Class<?> axisClass, Set<Class<?>> allowedClasses, String errorMessage) {
		
		// Any one match accepts the class, so iteration order is irrelevant. Example: Integer
		// passes because Number.isAssignableFrom(Integer) is true; String fails both axes and
		// throws.
		for (Class<?> allowedClass : allowedClasses) {
			if (allowedClass.isAssignableFrom(axisClass)) {
				return;
			}
		}
		
		throw new IllegalArgumentException(errorMessage);
	}
	
	/**
	 * Main public method to add data to be displayed in the chart.
	 * @param line - The line to display in the chart with labels  
	 */
	public void addLine(Line<Abscissa, Ordinate> line){
		// Lines are rendered in the order they were added.
		this.lines.add(line);
	}

	/**
	 * Implementation of the ancestor's method to format the data to be displayed in the chart.
	 * @param locale - The locale to apply to format data from a date. 
	 * @return The list of points formatted to create the chart data, as a String json
	 */
	@Override
	protected String format(Locale locale) {
		
		StringBuilder result = new StringBuilder();
		
		result.append("[");
		
		// Lines are joined with commas and no trailing comma; an empty list renders "[]", which
		// isInvalid reports.
		for (Iterator<Line<Abscissa, Ordinate>> iterator = this.lines.iterator(); iterator.hasNext();) {
			Line<Abscissa, Ordinate> pointData = iterator.next();
			result.append(pointData.format(locale));
			if (iterator.hasNext()) {
				result.append(",");
			}
		}
		
		result.append("]");
		
		return result.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isInvalid() {
		// Only the number of lines is checked, not what each line contains.
		return this.lines.isEmpty();
	}
	
	/**
	 * Protected getter for the {@link Line} list.
	 * @return The list of the line to display as part of data.
	 */
	protected List<Line<Abscissa, Ordinate>> getLines() {
		// This is the live list, so changes made through it show up in format.
		return this.lines;
	}
}
