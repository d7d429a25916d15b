package com.valbenia.addon.common.util;

import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;

/**
 * Utilities methods for Data Types
 * <p>For instance, String vs Numeric vs Boolean vs Date, etc.</p>
 */
public final class DataTypeUtils {
	
	
	/*
	 * Singleton
	 */
	private static final DataTypeUtils INSTANCE = new DataTypeUtils();
	
	private DataTypeUtils() {
		//
	}
	
	public static DataTypeUtils getInstance() {
		return INSTANCE;
	}
    /**
     * Get a number from a string
     * @param string the string representation 
     * @return the BigDecimal or null if string is empty
     *
     */
	public BigDecimal toBigDecimal(String string) {
    	if(AddonStringUtils.isEmpty(string)) { 
    		return null;
    	} else {
    		// The value is parsed as a double first, so precision is that of a double:
    		// "12345678901234567890" gives 1.2345678901234567E+19. Text that Double cannot parse
    		// throws NumberFormatException, and so do "NaN" and "Infinity" when converted to
    		// BigDecimal.
    		return BigDecimal.valueOf(Double.valueOf(string)); // parsed as a double first
    	}
		
	}
	
    /**
     * Is Boolean Type ?
     * <p>i.e. any primitive type handled as a Boolean by EBX API</p>
     * @param type the type
     * @return true if type is corresponding to any EBX Boolean type
     */
	public boolean isBooleanType(SchemaTypeName type) {
    	// equals is called on the constant, so a null type returns false here and in every check
    	// below.
    	return (SchemaTypeName.XS_BOOLEAN).equals(type);
    }
    
    /**
     * Is Date || Time || DateTime ?
     * <p>i.e. any primitive type handled as a Date || Time || DateTime by EBX API</p>
     * @param type the type
     * @return true if type is corresponding to any EBX Date || Time || DateTime type
     */
	public boolean isDateTimeType(SchemaTypeName type) {
    	return SchemaTypeName.XS_TIME.equals(type) 
    			|| SchemaTypeName.XS_DATE.equals(type) 
        		|| SchemaTypeName.XS_DATETIME.equals(type);
    }
    
	
	/**
	 * Is a Date or a Time 
     * <p>i.e. any primitive type handled as a Date || Time || DateTime and that can display a Date for localization purpose</p>
	 * @param type the type
	 * @return true if type is corresponding to any EBX Date type
	 */
	public boolean isDateType(SchemaTypeName type) {
    	// XS_DATETIME counts as a date here and also as a time in isTimeType.
    	return SchemaTypeName.XS_DATE.equals(type) || SchemaTypeName.XS_DATETIME.equals(type);
    }
	
	/**
	 * Is a Date 
	 * @param type the type
	 * @return true if type is corresponding to a EBX Date type
	 */
	public boolean isDateTypeForExport(SchemaTypeName type) {
    	// Unlike isDateType, XS_DATETIME is excluded.
    	return SchemaTypeName.XS_DATE.equals(type);
    }
	

	/**
	 * Is a Time 
     * <p>i.e. any primitive type handled as a Date || Time || DateTime and that can display a Time for localization purpose</p>
	 * @param type the type
	 * @return true if type is corresponding to any EBX Time type
	 */
	public boolean isTimeType(SchemaTypeName type) {
    	return SchemaTypeName.XS_TIME.equals(type) || SchemaTypeName.XS_DATETIME.equals(type);
    }
    
    /**
     * Is Numeric Type ?
     * <p>i.e. any primitive type handled as a Numeric by EBX API</p>
     * @param type the type
     * @return true if type is corresponding to any EBX Numeric type
     */
	public boolean isNumericType(SchemaTypeName type) {
    	return SchemaTypeName.XS_DECIMAL.equals(type) 
    			|| SchemaTypeName.XS_INT.equals(type) 
    			|| SchemaTypeName.XS_INTEGER.equals(type);
    }
    
	/**
	 * Is a Decimal
	 * @param type the type
	 * @return true if type is a Decimal
	 */
	public boolean isDecimalType(SchemaTypeName type) {
    	return SchemaTypeName.XS_DECIMAL.equals(type);
	}
	
	/**
	 * Is a Integer
	 * @param type the type
	 * @return true if type is a Integer
	 */
	public boolean isIntegerType(SchemaTypeName type) {
    	// Together with isDecimalType, this covers exactly the types accepted by isNumericType.
    	return SchemaTypeName.XS_INT.equals(type) || SchemaTypeName.XS_INTEGER.equals(type);
	}
	
    /**
     * Is String type?
     * <p>i.e. any primitive type handled as a string by EBX API</p>
     * @param type the type
     * @return true if type is corresponding to any EBX String type
     */
	public boolean isStringType(SchemaTypeName type) {
    	return SchemaTypeName.XS_NAME.equals(type) 
    			|| SchemaTypeName.XS_ANY_URI.equals(type) 
    			|| SchemaTypeName.XS_STRING.equals(type)
    			|| SchemaTypeName.OSD_EMAIL.equals(type)
    			|| SchemaTypeName.OSD_STRING_HTML.equals(type)
    			|| SchemaTypeName.OSD_TEXT.equals(type);
    }
}
