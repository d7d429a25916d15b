package com.valbenia.addon.mtdh.datatype;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.OperationException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
* List of available data type: string, integer, date, etc.
* <p>This list is extendable by calling the {@code add(DynamicDataType)} method.
*
 */
public final class DynamicDataTypeCatalog {
	
	/**
	 * Keyed by getName. This class never adds the DynamicDataType constants itself, so the map
	 * holds only what add registered.
	 */
	private static final Map<String,DynamicDataType> DATATYPES = new HashMap<String,DynamicDataType>();
	
	/**
	 * Add a data type in the catalog.
	 * @param datatype the data type to add
	 * @throws OperationException if the label is not defined or the name is already used
	 */
	public static final void add(DynamicDataType datatype) throws OperationException {
		// A null data type is ignored silently rather than rejected.
		if (datatype==null) {
			return;
		}
		String name = datatype.getName();
		
		// The label is checked before the duplicate name, so a duplicate without a label reports
		// the label error.
		UserMessage label = datatype.getLabel();
		if (label==null) {
			throw OperationException.createError("Label must be defined");
		}
		
		// The first registration of a name wins, and later ones throw instead of replacing it.
		if (DATATYPES.containsKey(name)) {
			throw OperationException.createError("Data type already existing.");
		}
		DATATYPES.put(name, datatype);
	}
	/**
	 * Get a data type from its name.
	 * @param name of the unique data type to get
	 * @return a data type from its name
	 */
	public static DynamicDataType getDataType(String name) {
		// Returns null for a name never registered through add.
		return DATATYPES.get(name);
	}

	/**
	 * Properly return data type instance when data node schema node type is from a built-in XS primitive SchemaTypeName.
	 * @param schemaTypeName the schema type name
	 * @return {@link DynamicDataType} implementation
	 */
	public static DynamicDataType getDataType(SchemaTypeName schemaTypeName){
		// This lookup ignores DATATYPES and always returns one of the shared constants or null.
		DynamicDataType dataType;
		// string type
		if (SchemaTypeName.OSD_EMAIL.equals(schemaTypeName)
				|| SchemaTypeName.OSD_LOCALE.equals(schemaTypeName)
				|| SchemaTypeName.OSD_PASSWORD.equals(schemaTypeName)
				|| SchemaTypeName.OSD_RESOURCE.equals(schemaTypeName)
				|| SchemaTypeName.OSD_STRING_HTML.equals(schemaTypeName)
				|| SchemaTypeName.OSD_TEXT.equals(schemaTypeName)
				|| SchemaTypeName.OSD_UDA.equals(schemaTypeName)
				|| SchemaTypeName.OSD_UDA_CATALOG.equals(schemaTypeName)
				|| SchemaTypeName.XS_ANY_URI.equals(schemaTypeName)
				|| SchemaTypeName.XS_NAME.equals(schemaTypeName)
				|| SchemaTypeName.XS_STRING.equals(schemaTypeName)) {
			dataType = DynamicDataType.STRING;
		}
		// boolean
		else if (SchemaTypeName.XS_BOOLEAN.equals(schemaTypeName)) {
			dataType = DynamicDataType.BOOLEAN;
		}
		// date
		else if (SchemaTypeName.XS_DATE.equals(schemaTypeName)) {
			dataType = DynamicDataType.DATE;
		}
		// datetime
		else if (SchemaTypeName.XS_DATETIME.equals(schemaTypeName)) {
			dataType = DynamicDataType.DATETIME;
		}
		// decimal
		else if (SchemaTypeName.XS_DECIMAL.equals(schemaTypeName)) {
			dataType = DynamicDataType.BIGDECIMAL;
		}
		// integer
		else if (SchemaTypeName.XS_INT.equals(schemaTypeName) || SchemaTypeName.XS_INTEGER.equals(schemaTypeName)) {
			// Both XS_INT and XS_INTEGER map here, but INTEGER reports XS_INTEGER as its schema
			// type.
			dataType=DynamicDataType.INTEGER;
		}
		// time
		else if(SchemaTypeName.XS_TIME.equals(schemaTypeName)){
			dataType=DynamicDataType.TIME;
		}
		else{
			// Any schema type not listed above has no data type, so callers must handle null.
			dataType=null;
		}
		return dataType;
	}
	
	
	/**
	 * Get a set of all existing data type name.
	 * @return Set 
	 */
	public static Set<String> getAllDataTypeName() {
		// The key set view of the map: it reflects later additions, and removing from it removes
		// the data type.
		return DATATYPES.keySet();
	}	
}
