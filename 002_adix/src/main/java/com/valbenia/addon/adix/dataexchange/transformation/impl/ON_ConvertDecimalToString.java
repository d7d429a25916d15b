/*
 * Converts decimal values for a data exchange transformation in both directions: numbers become
 * locale-formatted strings, and strings are parsed back into BigDecimal values. setup must run
 * first. It takes the locale from the session, then may replace it and set a number pattern, but
 * only when exactly two parameters are given, pattern first and locale second. convert builds a
 * new DecimalFormat from that state on each call. execute finds the field's schema node and passes
 * the value to the inherited executeTransformation, which calls convert once per value or per list
 * element.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.onwbp.base.text.ConversionException;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class ON_ConvertDecimalToString extends ON_ConvertObjectToString {

	/**
	 * Stays empty unless setup receives a non-blank pattern that matches the number-format regex;
	 * the stored value is already trimmed.
	 */
	private String numberFormat = "";
	/**
	 * Tracks whether numberFormat is empty; it starts true and is recomputed only at the end of
	 * setup, so an early return keeps the no-pattern path.
	 */
	private boolean emptyNumberFormat = true;
	
    /**
     * Holds the session locale or the one from the second parameter; it feeds both the
     * DecimalFormatSymbols and the node label used in error messages.
     */
    private Locale locale;
    
    public final void setup(TransformationConfigurationContext configurationContext) throws DataExchangeException {

        if (configurationContext == null)
            throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
           
        
        this.locale = configurationContext.getSession().getLocale();
        
       
        // No parameters, or any count other than two, keeps the session locale and no pattern
        // instead of failing.
        if(configurationContext.getParameters() == null || configurationContext.getParameters().isEmpty())
            return;

        int size = configurationContext.getParameters().size();

        if (size != 2)
            return;

        // Parameters are read by position, in the order the definition declares them: index 0 is
        // the pattern, index 1 the locale.
        final ParameterDefinition paramNumberformat = configurationContext.getParameters().get(0);
        if (paramNumberformat != null && !AddonStringUtils.isEmpty(paramNumberformat.getValue())) {

        	final String paramNumberFormatValue = paramNumberformat.getValue().trim();
            final boolean isValid = DEXConstants.TRANSFORMATION.REGEX_NUMBER_FORMAT.matcher(paramNumberFormatValue).matches();

            // A pattern that fails the regex stops setup with an error before the locale parameter
            // is read.
            if (!isValid)
                throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_IncorrectFormat(paramNumberFormatValue));


            this.numberFormat = paramNumberFormatValue;

        }
        
        final ParameterDefinition paramLocale = configurationContext.getParameters().get(1);
        if (paramLocale != null && !AddonStringUtils.isEmpty(paramLocale.getValue())) {

        	final String paramLocaleValue = paramLocale.getValue().trim();
            // Any failure while parsing the locale text is reported as an incorrect format that
            // names the trimmed value.
            try {
            	this.locale = AddonDisplayPolicy.parseLocaleFromXMLSchemaOrJava(paramLocaleValue);
            } catch (Exception ex) {
                throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_IncorrectFormat(paramLocaleValue));
            }

        }

        emptyNumberFormat = AddonStringUtils.isEmpty(numberFormat);
        
    }

    
	@Override
    protected final Object convert(Object object, SchemaNode node) throws DataExchangeException {

        // Null maps to null before the node is checked, so a null value never raises the
        // invalid-input error.
        if (object == null)
            return null;

        if (node == null)
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());

        final String nodeLabel = node.getLabel(this.locale);

        try {
                        
            // A new format is built on each call, so no parse or rounding state is shared between
            // values.
            final DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(this.locale);
            
            DecimalFormat decimalFormat = null;
            
            // Without a pattern, the no-argument DecimalFormat takes its pattern from the JVM's
            // default format locale, while the separators come from this.locale.
            if(emptyNumberFormat) {
            	decimalFormat = new DecimalFormat();
            	decimalFormat.setDecimalFormatSymbols(formatSymbols);
            } else {
            	decimalFormat = new DecimalFormat(this.numberFormat, formatSymbols);
            	// Reads the pattern in its plain form, so the locale's symbols apply only to the
            	// formatted and parsed values.
            	decimalFormat.applyPattern(this.numberFormat);
            }
            
            
            // Every Number branch returns, so the String test below is reached only for
            // non-numbers. For example, with pattern #,##0.00 and an English locale, BigDecimal
            // 1234.5 gives 1,234.50.
            if (Number.class.isInstance(object)) {
            	if (BigDecimal.class.isInstance(object)) {
            		return decimalFormat.format(object);
            	} else if (Integer.class.isInstance(object)) {
            		// Integer and Long go through format(long), so they are printed exactly rather
            		// than through a double.
            		return decimalFormat.format(((Integer)object).longValue());
            	} else if (Long.class.isInstance(object)) {
            		return decimalFormat.format(((Long)object).longValue());
            	} else if (Float.class.isInstance(object)) {
            		return decimalFormat.format(((Float)object).floatValue());
            	} else if (Double.class.isInstance(object)) {
            		return decimalFormat.format(((Double)object).doubleValue());
            	} else {
            		return decimalFormat.format(object);
            	}
            } if(String.class.isInstance(object)) {
                
            	final String tmpValue = String.valueOf(object);
            	
                 // An empty string yields null instead of a parse error.
                 if (!AddonStringUtils.isEmpty(tmpValue)) {
                	 // With this flag, parsed values come back as BigDecimal, which the cast on
                	 // the next line relies on. parse reads the leading number, ignores trailing
                	 // text, and throws ParseException when nothing at the start is numeric.
                	 decimalFormat.setParseBigDecimal(true);
                     final BigDecimal localizedFmtValue = (BigDecimal)decimalFormat.parse(tmpValue);
                     
                     if(localizedFmtValue == null) {
                    	 throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_WrongDataType(nodeLabel));
                     }
                     
                     // Without a pattern, the parsed BigDecimal is returned as it is. With a
                     // pattern, the value is formatted and parsed again so it takes the pattern's
                     // rounding: 1.234 with #,##0.00 becomes 1.23.
                     if(emptyNumberFormat) {
                    	 return localizedFmtValue;
                     } else {
                    	 final String formattedValue = decimalFormat.format(localizedFmtValue);
                    	 
                         return decimalFormat.parse(formattedValue);
                     }
                 } else
                     return null;
            } else {
            	 // Any other type, such as a Boolean, is rejected with the node label.
            	 throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_WrongDataType(nodeLabel));
            }
            
        } catch (ClassCastException | ConversionException | ParseException ex) {
            // Parse and cast failures are logged with their cause and reported as a
            // wrong-data-type error. The DataExchangeException thrown inside the try is not in
            // this list, so it passes through unchanged.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_WrongDataType(nodeLabel));
        }

    }

    protected final Object execute(Field col, Object inputValue) throws DataExchangeException {

        SchemaNode schemaNode = null;
        // Only an EBXField supplies a schema node. For any other field the node stays null, and
        // executeTransformation returns the input untouched. The support check runs before any
        // value is converted.
        if (EBXField.class.isInstance(col)) {
            EBXField ebxColumn = (EBXField) col;
            schemaNode = ebxColumn.getSchemaNode();
            CommonUtils.getInstance().checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), this.locale,DataExchangeInfoMessages.get_Transformation_ConvertDecimalToString_Label());
        }

        return executeTransformation(inputValue, schemaNode);
    }
    

    
}
