/*
 * Converts integer values for a data exchange transformation. Integral numbers are rendered by the
 * schema node's XML Schema string formatting, and strings are parsed back into Integer values.
 * setup must run first to take the locale from the session; this transformation reads no
 * parameters. execute finds the field's schema node, runs the support check, then passes the value
 * to the inherited executeTransformation, which calls convert per value or per list element.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.onwbp.base.text.ConversionException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.math.BigInteger;
import java.util.Locale;

public class ON_ConvertIntegerToString extends ON_ConvertObjectToString{

	/**
	 * Protected so the import subclass, which repeats the field check itself, can pass it on; it
	 * is also used for node labels in errors.
	 */
	protected Locale locale;
    
	public void setup(TransformationConfigurationContext configurationContext) throws DataExchangeException {

		if (configurationContext == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
		}

		this.locale = configurationContext.getSession().getLocale();
	}
	
	
	@Override
    protected Object convert(Object object, SchemaNode node) throws DataExchangeException {

		// Unlike the decimal variant, this checks the node first, so a null value with a null node
		// still fails here.
		if (node == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
		}

        if (object == null)
            return null;

        final String nodeLabel = node.getLabel(this.locale);

        try {
            
        	if (Integer.class.isInstance(object) || BigInteger.class.isInstance(object) || Long.class.isInstance(object) || Short.class.isInstance(object) || Byte.class.isInstance(object)) {
                    // Integer, BigInteger, Long, Short and Byte go to the node's formatter; a
                    // Double or any other non-string type falls to the error below.
                    return node.formatToXsString(object);
				
			} else if(!String.class.isInstance(object)) {
				throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_WrongDataType(nodeLabel));
            } else {
                final String tmpValue = String.valueOf(object);
                if (!AddonStringUtils.isEmpty(tmpValue)) {
                    // Integer.valueOf accepts only a plain int, so inputs such as 12.5 or
                    // 3000000000 raise NumberFormatException and end as a wrong-data-type error.
                    return Integer.valueOf(tmpValue);
                } else {
                    return null;
                }
            }
            
        } catch (ClassCastException | ConversionException | NumberFormatException ex) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_WrongDataType(nodeLabel));
        }

    }

    public Object execute(Field srcCol, Object inputValue) throws DataExchangeException {

        SchemaNode schemaNode = null;
        if (EBXField.class.isInstance(srcCol)) {
            EBXField ebxColumn = (EBXField) srcCol;
            schemaNode = ebxColumn.getSchemaNode();
            CommonUtils.getInstance().checkNodeSupportForTransformationFunction(ebxColumn.getSchemaNode(), this.locale, DataExchangeInfoMessages.get_Transformation_ConvertIntegerToString_Label());
        }

        return executeTransformation(inputValue, schemaNode);
    }


}
