/*
 * Keeps one table, filled once by the class's static initializer, that maps a directed pair of
 * data types to a factory building the function that converts values from the first type to the
 * second, along with a flag saying whether the pair may be linked automatically. Default-type
 * rules are registered first. Then each SQL type gets rules derived from the type it extends:
 * identity links both ways to that parent, plus copies of the parent's rules to and from every
 * other default type, with the same flag and factory. findConversionFunction runs the factory with
 * the caller's session and format options, so locale, decimal symbol and date patterns are read at
 * lookup time. isCanAutoLinked and getAutoTransformationRulesDTO read the stored flags, while
 * lookups match pairs by the codes of their two types alone.
 */
package com.valbenia.addon.dint.service.transformation;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dto.DataTypePairDTO;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.SQLBitType;
import com.valbenia.addon.dint.schema.SQLDataType;
import com.valbenia.addon.dint.service.transformation.function.DecimalToInteger;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContextImpl;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.dint.transformation.conversion.BooleanToString;
import com.valbenia.addon.dint.transformation.conversion.ConversionTransformationDefinition;
import com.valbenia.addon.dint.transformation.conversion.DateTimeToString;
import com.valbenia.addon.dint.transformation.conversion.DateToString;
import com.valbenia.addon.dint.transformation.conversion.DecimalToString;
import com.valbenia.addon.dint.transformation.conversion.DynamicConversion;
import com.valbenia.addon.dint.transformation.conversion.IntegerToString;
import com.valbenia.addon.dint.transformation.conversion.StringToBoolean;
import com.valbenia.addon.dint.transformation.conversion.StringToDate;
import com.valbenia.addon.dint.transformation.conversion.StringToDateTime;
import com.valbenia.addon.dint.transformation.conversion.StringToDecimalConversion;
import com.valbenia.addon.dint.transformation.conversion.StringToInteger;
import com.valbenia.addon.dint.transformation.conversion.StringToLocale;
import com.valbenia.addon.dint.transformation.conversion.StringToTime;
import com.valbenia.addon.dint.transformation.conversion.StringToURI;
import com.valbenia.addon.dint.transformation.conversion.TimeToString;
import com.valbenia.service.Session;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 *
 * Allow to find if a conversion between 2 types, exists. If yes, find the corresponding conversion function and construct the transformation function
 *
 */

public final class AutoDataTypeConversionCatalog {
	/**
	 * Created before the static block runs, holding an empty table; the static block then fills
	 * this same instance through getInstance(), so class initialization finishes with the table
	 * complete before any other class can use it.
	 */
	private static final AutoDataTypeConversionCatalog INSTANCE = new AutoDataTypeConversionCatalog();

	/**
	 * Identity function: the input object is returned unchanged, so rules using it (for example
	 * DATE_TIME to DATE, or STRING to EMAIL) neither reformat nor truncate the value here.
	 */
	private static final DynamicConversion DIRECT_TRANSFORMATION = new DynamicConversion("Direct Conversion", (S -> S));
	/**
	 * Null stays null; any other value becomes its own toString(), so the text produced depends on
	 * the value's runtime class.
	 */
	private static final DynamicConversion TO_STRING_TRANSFORMATION = new DynamicConversion("To String Conversion", (o -> o == null ? null : o.toString()));
	/**
	 * Expects an Integer input; any other Number fails the cast with ClassCastException. The int
	 * is widened to long, so 42 becomes a BigDecimal 42 with scale 0, and null stays null.
	 */
	private static final DynamicConversion INTEGER_TO_DECIMAL_TRANSFORMATION = new DynamicConversion("Integer to Decimal Conversion", (o -> o == null ? null : BigDecimal.valueOf((Integer) o)));

	public static AutoDataTypeConversionCatalog getInstance() {
		return INSTANCE;
	}

	/**
	 * Keys compare only by type codes, so each directed pair holds at most one factory; the
	 * reverse direction is a separate entry with its own flag.
	 */
	private final Map<DataTypePair, ConversionFunctionFactory> conversionRulesByDataTypes = new HashMap<>();
	private AutoDataTypeConversionCatalog() {
		super();
	}

	/**
	 * Registers the pair as not auto-linked. HashMap.put on a key equal to one already stored
	 * replaces only the value and keeps the stored key, so re-adding a pair swaps in the new
	 * factory but keeps the first flag.
	 */
	private static void add(DataType fromType, DataType toType,
							ConversionFunctionFactory conversionFunctionFactory) {
		getInstance().conversionRulesByDataTypes.put(new DataTypePair(fromType, toType, false), conversionFunctionFactory);
	}

	/**
	 * Same rule as the other overload: the flag given here takes effect only when the pair is not
	 * already in the table.
	 */
	private static void add(DataType fromType, DataType toType, boolean canAutoLinked,
							ConversionFunctionFactory conversionFunctionFactory) {
		getInstance().conversionRulesByDataTypes.put(new DataTypePair(fromType, toType, canAutoLinked), conversionFunctionFactory);
	}

	//Find a conversion between 2 data types: returns the conversion function, or throws if there is none
	TransformationFunction<?,?> findConversionFunction(Session session,
													   DataFormatOptions dataFormats,
													   DataType fromType, DataType toType) {
		// The probe's flag plays no part, because equals and hashCode ignore it; only the two type
		// codes decide the match.
		final ConversionFunctionFactory factory = this.conversionRulesByDataTypes.get(new DataTypePair(fromType, toType, false));
		if (factory == null) {

			throw new IllegalArgumentException("No auto conversion function found to convert from " + fromType + " to " + toType);
		}
		// The factory runs on every call with this caller's session and options. Some factories
		// build a new conversion object each time (StringToInteger, StringToURI), while others
		// call getFunction() on shared constants or singletons.
		return factory.get(session, dataFormats);

	}

	/**
	 * Registration stores only this recipe, so no session or DataFormatOptions is needed until a
	 * conversion is actually requested.
	 */
	private interface ConversionFunctionFactory {
		TransformationFunction<?,?> get(Session session,
										DataFormatOptions dataFormats);
	}

	// ******** Default Types **********
	static {
		// Entries passing true may be linked automatically; those using the three-argument add are
		// not. Direction matters: INTEGER to DECIMAL is auto-linked, but DECIMAL to INTEGER is
		// not.
		add(DefaultDataTypes.INTEGER, DefaultDataTypes.DECIMAL, true, (session, dataFormats) -> INTEGER_TO_DECIMAL_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.DECIMAL, DefaultDataTypes.INTEGER, (session, dataFormats) -> DecimalToInteger.getInstance().getFunction());

		// Number-to-STRING rules format with the locale from the options, while the INTEGER and
		// DECIMAL to TEXT rules below use plain toString() and ignore the locale.
		add(DefaultDataTypes.INTEGER, DefaultDataTypes.STRING, true, (session, dataFormats) -> IntegerToString.newInstance(dataFormats.getLocale()).getFunction());
		add(DefaultDataTypes.DECIMAL, DefaultDataTypes.STRING, true, (session, dataFormats) -> DecimalToString.newInstance(dataFormats.getLocale()).getFunction());
		add(DefaultDataTypes.BOOLEAN, DefaultDataTypes.STRING, true, (session, dataFormats) -> BooleanToString.getInstance().getFunction());
		// Date and time rendering passes the pattern from the options as one named parameter
		// through setup; the same three parameter names are reused for the TEXT targets and for
		// parsing from STRING and TEXT.
		add(DefaultDataTypes.DATE_TIME, DefaultDataTypes.STRING, true, (session, dataFormats) -> setup(session, DateTimeToString.getInstance(), "Param_Date_Time_Format_Pattern", dataFormats.getDateTimeFormat()));
		add(DefaultDataTypes.DATE, DefaultDataTypes.STRING, true, (session, dataFormats) -> setup(session, DateToString.getInstance(), "Param_Date_Format_Pattern", dataFormats.getDateFormat()));
		add(DefaultDataTypes.TIME, DefaultDataTypes.STRING, true, (session, dataFormats) -> setup(session, TimeToString.getInstance(), "Param_Time_Format_Pattern", dataFormats.getTimeFormat()));

		add(DefaultDataTypes.TEXT, DefaultDataTypes.STRING, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.LOCALE, DefaultDataTypes.STRING, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.PASSWORD, DefaultDataTypes.STRING, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		// Going into PASSWORD is not auto-linked, while PASSWORD to STRING is. HTML and XML_NAME
		// follow the same split: only the direction out of the special type is auto-linked.
		add(DefaultDataTypes.STRING, DefaultDataTypes.PASSWORD, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.URI, DefaultDataTypes.STRING, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.COLOR, DefaultDataTypes.STRING, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());

		add(DefaultDataTypes.INTEGER, DefaultDataTypes.TEXT, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.DECIMAL, DefaultDataTypes.TEXT, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.BOOLEAN, DefaultDataTypes.TEXT, true, (session, dataFormats) -> BooleanToString.getInstance().getFunction());
		add(DefaultDataTypes.DATE_TIME, DefaultDataTypes.TEXT, true, (session, dataFormats) -> setup(session, DateTimeToString.getInstance(), "Param_Date_Time_Format_Pattern", dataFormats.getDateTimeFormat()));
		add(DefaultDataTypes.DATE, DefaultDataTypes.TEXT, true, (session, dataFormats) -> setup(session, DateToString.getInstance(), "Param_Date_Format_Pattern", dataFormats.getDateFormat()));
		add(DefaultDataTypes.TIME, DefaultDataTypes.TEXT, true, (session, dataFormats) -> setup(session, TimeToString.getInstance(), "Param_Time_Format_Pattern", dataFormats.getTimeFormat()));
		add(DefaultDataTypes.STRING, DefaultDataTypes.TEXT, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.LOCALE, DefaultDataTypes.TEXT, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.URI, DefaultDataTypes.TEXT, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.COLOR, DefaultDataTypes.TEXT, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());

		// Conversions among DATE_TIME, DATE and TIME pass the value object through unchanged, and
		// none of them is auto-linked.
		add(DefaultDataTypes.DATE_TIME, DefaultDataTypes.DATE, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.DATE_TIME, DefaultDataTypes.TIME, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.DATE, DefaultDataTypes.TIME, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.DATE, DefaultDataTypes.DATE_TIME, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.TIME, DefaultDataTypes.DATE, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.TIME, DefaultDataTypes.DATE_TIME, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction());

		add(DefaultDataTypes.STRING, DefaultDataTypes.DATE, (session, dataFormats) -> setup(session, StringToDate.getInstance(), "Param_Date_Format_Pattern", dataFormats.getDateFormat()));
		add(DefaultDataTypes.STRING, DefaultDataTypes.DATE_TIME, (session, dataFormats) -> setup(session, StringToDateTime.getInstance(), "Param_Date_Time_Format_Pattern", dataFormats.getDateTimeFormat()));
		add(DefaultDataTypes.STRING, DefaultDataTypes.TIME, (session, dataFormats) -> setup(session, StringToTime.getInstance(), "Param_Time_Format_Pattern", dataFormats.getTimeFormat()));

		add(DefaultDataTypes.TEXT, DefaultDataTypes.DATE, (session, dataFormats) -> setup(session, StringToDate.getInstance(), "Param_Date_Format_Pattern", dataFormats.getDateFormat()));
		add(DefaultDataTypes.TEXT, DefaultDataTypes.DATE_TIME, (session, dataFormats) -> setup(session, StringToDateTime.getInstance(), "Param_Date_Time_Format_Pattern", dataFormats.getDateTimeFormat()));
		add(DefaultDataTypes.TEXT, DefaultDataTypes.TIME, (session, dataFormats) -> setup(session, StringToTime.getInstance(), "Param_Time_Format_Pattern", dataFormats.getTimeFormat()));

		// Parsing to INTEGER and DECIMAL uses the decimal symbol from the options. None of the
		// parsing rules from STRING (numbers, BOOLEAN, LOCALE, URI, COLOR) is auto-linked.
		add(DefaultDataTypes.STRING, DefaultDataTypes.INTEGER, (session, dataFormats) -> new StringToInteger(dataFormats.getDecimalSymbol()).getFunction());
		add(DefaultDataTypes.STRING, DefaultDataTypes.DECIMAL, (session, dataFormats) -> new StringToDecimalConversion(dataFormats.getDecimalSymbol()).getFunction());
		add(DefaultDataTypes.STRING, DefaultDataTypes.BOOLEAN, (session, dataFormats) -> new StringToBoolean().getFunction());
		add(DefaultDataTypes.STRING, DefaultDataTypes.LOCALE, (session, dataFormats) -> StringToLocale.getInstance().getFunction());
		add(DefaultDataTypes.STRING, DefaultDataTypes.URI, (session, dataFormats) -> new StringToURI().getFunction());
		add(DefaultDataTypes.TEXT, DefaultDataTypes.URI, (session, dataFormats) -> new StringToURI().getFunction());
		add(DefaultDataTypes.STRING, DefaultDataTypes.COLOR, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction());

		// EMAIL takes STRING or TEXT by identity without auto-link, while EMAIL out to STRING or
		// TEXT is auto-linked.
		add(DefaultDataTypes.STRING, DefaultDataTypes.EMAIL, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.TEXT, DefaultDataTypes.EMAIL, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.EMAIL, DefaultDataTypes.STRING, true, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction()); // Email and String can be auto linked
		add(DefaultDataTypes.EMAIL, DefaultDataTypes.TEXT, true, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction()); // Email and Text can be auto linked

		add(DefaultDataTypes.TEXT, DefaultDataTypes.INTEGER, (session, dataFormats) -> new StringToInteger(dataFormats.getDecimalSymbol()).getFunction());
		add(DefaultDataTypes.TEXT, DefaultDataTypes.DECIMAL, (session, dataFormats) -> new StringToDecimalConversion(dataFormats.getDecimalSymbol()).getFunction());
		add(DefaultDataTypes.TEXT, DefaultDataTypes.BOOLEAN, (session, dataFormats) -> new StringToBoolean().getFunction());
		add(DefaultDataTypes.TEXT, DefaultDataTypes.LOCALE, (session, dataFormats) -> StringToLocale.getInstance().getFunction());
		add(DefaultDataTypes.TEXT, DefaultDataTypes.COLOR, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction());

		add(DefaultDataTypes.PASSWORD, DefaultDataTypes.TEXT, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.TEXT, DefaultDataTypes.PASSWORD, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());

		add(DefaultDataTypes.HTML, DefaultDataTypes.STRING, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.STRING, DefaultDataTypes.HTML, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.HTML, DefaultDataTypes.TEXT, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.TEXT, DefaultDataTypes.HTML, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());

		add(DefaultDataTypes.XML_NAME, DefaultDataTypes.STRING, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.STRING, DefaultDataTypes.XML_NAME, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.XML_NAME, DefaultDataTypes.TEXT, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.TEXT, DefaultDataTypes.XML_NAME, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());

		add(DefaultDataTypes.DATASPACE_KEY, DefaultDataTypes.STRING, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.DATASPACE_KEY, DefaultDataTypes.TEXT, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());

		// STRING to DATASPACE_KEY is auto-linked, but TEXT to DATASPACE_KEY is not; DATASET_NAME
		// below follows the same split.
		add(DefaultDataTypes.STRING, DefaultDataTypes.DATASPACE_KEY, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.TEXT, DefaultDataTypes.DATASPACE_KEY, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());

		add(DefaultDataTypes.DATASET_NAME, DefaultDataTypes.STRING, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.DATASET_NAME, DefaultDataTypes.TEXT, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());

		add(DefaultDataTypes.STRING, DefaultDataTypes.DATASET_NAME, true, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());
		add(DefaultDataTypes.TEXT, DefaultDataTypes.DATASET_NAME, (session, dataFormats) -> TO_STRING_TRANSFORMATION.getFunction());

		// ******** SQL Types **********
		// Each SQL type inherits the conversions of the default type it extends, and is directly linked to that type
		final Map<DataTypePair, ConversionFunctionFactory> conversionRules = new HashMap<>(getInstance().conversionRulesByDataTypes);
		// The copy taken just above holds only default-type rules. The loops below read that copy
		// while add writes to the live map, which avoids a ConcurrentModificationException and
		// keeps SQL rules from being derived from other SQL rules. The SQL types are every
		// SQLDataType value plus the default SQLBitType instance.
		List<DataType> sqlTypes = Stream.concat(Stream.of(SQLDataType.values()), Stream.of(SQLBitType.getDefaultInstance())).collect(Collectors.toList());
		// Gathers one line per added rule so that everything is written as a single debug entry
		// once all loops finish.
		StringBuilder logBuilder = new StringBuilder();
		for (DataType sqlType : sqlTypes) {
			for (DataType defaultType : DefaultDataTypes.values()) {
				// The parent does not depend on the inner loop; it is read again for each default
				// type.
				DataType sqlParentType = sqlType.extendFrom();
				// When the default type is the parent itself, both directions get the identity
				// function and are auto-linked, whatever rules the parent already has.
				if (defaultType.equals(sqlParentType)) {
					logBuilder.append("\n\t\tAdd conversion: ").append(sqlType.getCode()).append(" --> ")
							.append(defaultType.getCode()).append(" | Auto linked: ").append(true);
					add(sqlType, defaultType, true, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction());
					logBuilder.append("\n\t\tAdd conversion: ").append(defaultType.getCode()).append(" --> ")
							.append(sqlType.getCode()).append(" | Auto linked: ").append(true);
					add(defaultType, sqlType, true, (session, dataFormats) -> DIRECT_TRANSFORMATION.getFunction());
				} else {
					// Each snapshot rule is tested against the parent-to-default and
					// default-to-parent pairs, and a match is copied onto the SQL type with the
					// same flag and the same factory object. For example, an SQL type extending
					// INTEGER would get sqlType to DECIMAL auto-linked (copied from INTEGER to
					// DECIMAL) and DECIMAL to sqlType not auto-linked (copied from DECIMAL to
					// INTEGER).
					for (Map.Entry<DataTypePair, ConversionFunctionFactory> entry : conversionRules.entrySet()) {
						DataTypePair sqlToDefaultPair = new DataTypePair(sqlParentType, defaultType, false);
						if (entry.getKey().equals(sqlToDefaultPair)) {
							boolean canAutoLinked = entry.getKey().isCanAutoLinked();
							logBuilder.append("\n\t\tAdd conversion: ").append(sqlType.getCode()).append(" --> ")
									.append(defaultType.getCode()).append(" | Auto linked: ").append(canAutoLinked);
							add(sqlType, defaultType, canAutoLinked, entry.getValue());
							// A rule already copied in the forward direction skips the reverse
							// check and moves on to the next snapshot entry.
							continue;
						}
						DataTypePair defaultToSqlPair = new DataTypePair(defaultType, sqlParentType, false);
						if (entry.getKey().equals(defaultToSqlPair)) {
							boolean canAutoLinked = entry.getKey().isCanAutoLinked();
							logBuilder.append("\n\t\tAdd conversion: ").append(defaultType.getCode()).append(" --> ")
									.append(sqlType.getCode()).append(" | Auto linked: ").append(canAutoLinked);
							add(defaultType, sqlType, canAutoLinked, entry.getValue());
						}
					}
				}
			}
		}
		// The accumulated rule list is written as a single debug entry, not one entry per rule.
		DintLogger.getLoggingCategory().debug(logBuilder.toString());
	}
	// ******** End of Default Types **********

	private static TransformationFunction<?, ?> setup(Session session,
													  ConversionTransformationDefinition<?, ?> transformation,
													  String paramName,
													  String paramValue) {
		// Wraps the single name and value in a one-entry immutable map for the general overload.
		return setup(session, transformation, Collections.singletonMap(paramName, paramValue));
	}

	private static TransformationFunction<?, ?> setup(Session session,
													  ConversionTransformationDefinition<?, ?> transformation,
													  Map<String, String> paramValuesByName) {
		// The function is configured with a context holding the session and the parameters before
		// it is handed out.
		final TransformationFunction<?, ?> function = transformation.getFunction();
		try {
			// If setup throws DataIntegrationException, the error is logged and the function is
			// still returned in whatever state setup left it, so the caller sees no exception.
			function.setup(new TransformationConfigurationContextImpl(session, paramValuesByName));
		} catch (DataIntegrationException e) {
			DintLogger.getLoggingCategory().error(e.getMessage(), e);
		}
		return function;

	}

	//Returns all conversion rules as DTOs, together with their auto-link flag
    public Collection<DataTypePairDTO> getAutoTransformationRulesDTO() {
    	// Each stored key becomes one DTO carrying its from code, to code and flag; the order
    	// follows HashMap iteration and is unspecified.
    	return this.conversionRulesByDataTypes
    			.keySet()
    			.stream()
    			.map( dataTypePair -> new DataTypePairDTO(dataTypePair.getFromType().getCode(),  dataTypePair.getToType().getCode(),  dataTypePair.isCanAutoLinked()))
    			.collect(Collectors.toList());
    	
    }

    //Check automatically if 2 types can auto mapped
    public boolean isCanAutoLinked(DataType fromType, DataType toType) {
        // The false here is only a probe value; matching ignores the flag.
        final DataTypePair dataTypePair = new DataTypePair(fromType, toType, false);
        // A pair with no conversion rule is never auto-linkable.
        if ( ! this.conversionRulesByDataTypes.containsKey(dataTypePair)) {
            return  false;
        }
    	// containsKey cannot return the stored key, so the keys are scanned for the equal one in
    	// order to read the flag it was stored with; the cost grows with the number of rules.
    	for (DataTypePair conversableDataType : this.conversionRulesByDataTypes.keySet()) {
    		if (conversableDataType.equals(dataTypePair)) {
    			return conversableDataType.isCanAutoLinked();
    		}
		}
    	
    	return false;
    }
    
    /**
     * Map key for one directed conversion. Two DataType objects with the same code count as the
     * same type, and canAutoLinked is carried along with the key but never compared.
     */
    private final static class DataTypePair {
    	
    	private final DataType fromType;
    	private final DataType toType;
    	/**
    	 * Payload only: it is left out of equals and hashCode, so it cannot tell apart two keys
    	 * for the same pair.
    	 */
    	private final boolean canAutoLinked;

    	protected DataTypePair(DataType fromType, DataType toType, boolean canAutoLinked) {
    		this.fromType = fromType;
    		this.toType = toType;
    		this.canAutoLinked = canAutoLinked;
    	}
    	
    	//---------   Getters  -----------
		DataType getFromType() {
			return fromType;
		}

		DataType getToType() {
			return toType;
		}

		boolean isCanAutoLinked() {
			return canAutoLinked;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// The hash is 31 * (31 + h(from)) + h(to), that is 961 + 31*h(from) + h(to), where a
			// null type contributes 0 and int overflow wraps. Swapping from and to generally
			// changes the hash, which fits the directed equality.
			result = prime * result + ((fromType == null) ? 0 : fromType.getCode().hashCode());
			result = prime * result + ((toType == null) ? 0 : toType.getCode().hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			DataTypePair other = (DataTypePair) obj;
			// Types are compared by getCode(); on this side a null type matches only a null type.
			if (this.fromType == null) {
				if (other.fromType != null)
					return false;
			} else if (! this.fromType.getCode().equals(other.fromType.getCode()))
				return false;
			if (this.toType == null) {
				if (other.toType != null)
					return false;
			} else if (! this.toType.getCode().equals(other.toType.getCode()))
				return false;

			return true;
		}
    	
    }
    
    // Looks up the conversion function from every SQL type to every default type
    public static void main(String[] args) {
    	// Standalone run that performs each SQL-to-default lookup, making every matching factory
    	// build and configure its function; the results are discarded.
    	final DataFormatOptions dataFormats = new DataFormatOptions();
        // These patterns reach the date and time conversions through setup; the locale and decimal
        // symbol keep whatever DataFormatOptions starts with.
        dataFormats.setDateFormat("MM-dd-yyyy");
        dataFormats.setDateTimeFormat("MM-dd-yyyy'T'HH:mm:ss");
        dataFormats.setTimeFormat("HH:mm:ss");

    	List<DataType> sqlTypes = Stream.concat(Stream.of(SQLDataType.values()), Stream.of(SQLBitType.getDefaultInstance())).collect(Collectors.toList());
		for (DataType sqlType : sqlTypes) {
			for (DefaultDataTypes defaultType : DefaultDataTypes.values()) {
				// ANY_TYPE is skipped as a target.
				if (DefaultDataTypes.ANY_TYPE  != defaultType) {
					try {
                        // The session is passed as null. Pairs with no rule throw
                        // IllegalArgumentException, which is swallowed so the loop goes on; only
                        // other exception types stop the run.
                        AutoDataTypeConversionCatalog.getInstance().findConversionFunction(null, dataFormats, sqlType, defaultType);
					} catch (IllegalArgumentException e) {
					}
				}
			}
		}
	}
        
}
