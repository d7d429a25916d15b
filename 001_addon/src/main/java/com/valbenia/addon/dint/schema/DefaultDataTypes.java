/*
 * Built-in data types, each tied to a code, a localized label, a Java value class and the schema
 * type names it accepts. A static index built once from those schema type names lets
 * getForSchemaNode turn a simple schema node into its data type. parse instead resolves a code by
 * scanning the constants. DataTypeRegistryImpl preloads all of these constants.
 */
package com.valbenia.addon.dint.schema;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public enum DefaultDataTypes implements DataType {
	
	/**
	 * Lists no schema types, so getForSchemaType never returns it; it is reached only by code or
	 * by direct reference.
	 */
	ANY_TYPE(
			"[ON] Any Type",
			DintAPIInfoMessages.get_Dint_DataType_AnyType(),
			Object.class
	),

	BOOLEAN(
			"[ON] Boolean",
			DintAPIInfoMessages.get_Dint_DataType_Boolean(),
			Boolean.class,
			SchemaTypeName.XS_BOOLEAN
	),

	COLOR(
			"[ON] Color",
			DintAPIInfoMessages.get_Dint_DataType_Color(),
			String.class,
			SchemaTypeName.OSD_COLOR
	),

	DATE(
			"[ON] Date",
			DintAPIInfoMessages.get_Dint_DataType_Date(),
			Date.class,
			SchemaTypeName.XS_DATE
	),

	DATE_TIME(
			"[ON] Date and Time",
			DintAPIInfoMessages.get_Dint_DataType_DateAndTime(),
			Date.class,
			SchemaTypeName.XS_DATETIME
	),

	DATASET_NAME(
			"[ON] Dataset",
			DintAPIInfoMessages.get_Dint_DataType_Dataset(),
			String.class,
			SchemaTypeName.OSD_DATASET_NAME
	),

	DATASPACE_KEY(
			"[ON] Dataspace",
			DintAPIInfoMessages.get_Dint_DataType_Dataspace(),
			String.class,
			SchemaTypeName.OSD_DATASPACE_KEY
	),

	DECIMAL(
			"[ON] Decimal",
			DintAPIInfoMessages.get_Dint_DataType_Decimal(),
			BigDecimal.class,
			SchemaTypeName.XS_DECIMAL
	),

	EMAIL(
			"[ON] Email",
			DintAPIInfoMessages.get_Dint_DataType_Email(),
			String.class,
			SchemaTypeName.OSD_EMAIL
	),

	HTML(
			"[ON] HTML",
			DintAPIInfoMessages.get_Dint_DataType_Html(),
			String.class,
			SchemaTypeName.OSD_STRING_HTML
	),

	/**
	 * Both int and integer schema types map here, so this constant adds two entries to the index.
	 */
	INTEGER(
			"[ON] Integer",
			DintAPIInfoMessages.get_Dint_DataType_Integer(),
			Integer.class,
			SchemaTypeName.XS_INT,
			SchemaTypeName.XS_INTEGER
	),

	LOCALE(
			"[ON] Locale",
			DintAPIInfoMessages.get_Dint_DataType_Locale(),
			String.class,
			SchemaTypeName.OSD_LOCALE
	),

	PASSWORD(
			"[ON] Password",
			DintAPIInfoMessages.get_Dint_DataType_Password(),
			String.class,
			SchemaTypeName.OSD_PASSWORD
	),

	/**
	 * Value class Object, so isAssignableFrom accepts any value class.
	 */
	RESOURCE(
			"[ON] Resource",
			DintAPIInfoMessages.get_Dint_DataType_Resource(),
			Object.class,
			SchemaTypeName.OSD_RESOURCE
	),

	STRING(
			"[ON] String",
			DintAPIInfoMessages.get_Dint_DataType_String(),
			String.class,
			SchemaTypeName.XS_STRING
	),

	TEXT(
			"[ON] Text",
			DintAPIInfoMessages.get_Dint_DataType_Text(),
			String.class,
			SchemaTypeName.OSD_TEXT
	),

	TIME(
			"[ON] Time",
			DintAPIInfoMessages.get_Dint_DataType_Time(),
			Date.class,
			SchemaTypeName.XS_TIME
	),

	URI(
			"[ON] URI",
			DintAPIInfoMessages.get_Dint_DataType_Uri(),
			String.class,
			SchemaTypeName.XS_ANY_URI
	),

	XML_NAME(
			"[ON] XML Name",
			DintAPIInfoMessages.get_Dint_DataType_Xml(),
			String.class,
			SchemaTypeName.XS_NAME
	);

	/**
	 * Index from schema type name to data type, filled only in the static block below and read by
	 * getForSchemaType.
	 */
	private static final Map<SchemaTypeName,DataType> DATA_TYPES_BY_SCHEMA_TYPE;

	static {
		// Enum constants are already built when this static block runs, so values() and
		// getCompatibleSchemaTypes are usable here.
		DATA_TYPES_BY_SCHEMA_TYPE = new ConcurrentHashMap<>();
		for (DefaultDataTypes dataType : DefaultDataTypes.values()) {
			for (SchemaTypeName schemaType : dataType.getCompatibleSchemaTypes()) {
				// If two constants listed the same schema type, the later one in declaration order
				// would win; the constants above list each schema type once.
				DATA_TYPES_BY_SCHEMA_TYPE.put(schemaType, dataType);
			}
		}
	}
	
	/**
	 * Linear scan comparing codes exactly; for example "[ON] Boolean" returns BOOLEAN, while an
	 * unknown or null code throws.
	 */
	public static DataType parse(String code) {
		for (DataType element : values()) {
			if (element.getCode().equals(code)) {
				return element;
			}
		}
		throw new IllegalArgumentException("No default data type found for code: " + code);
	}

	/**
	 * Complex nodes have no data type and yield null; simple nodes go through their schema type
	 * name, which also yields null when absent or unmapped.
	 */
	public static DataType getForSchemaNode(SchemaNode schemaNode) {
		Objects.requireNonNull(schemaNode);
		return schemaNode.isComplex() ? null : getForSchemaType(schemaNode.getXsTypeName());
	}

	static DataType getForSchemaType(SchemaTypeName schemaType) {
		return schemaType == null ? null : DATA_TYPES_BY_SCHEMA_TYPE.get(schemaType);
	}

	/**
	 * Identity comparison works because enum constants are singletons; a null argument throws
	 * instead of returning false.
	 */
	public static boolean isAnyType(DataType dataType) {
		Objects.requireNonNull(dataType);
		return ANY_TYPE == dataType;
	}
	
	private final String code;
	private final UserMessage label;
	private final Class<?> javaClass;
	private final List<SchemaTypeName> schemaTypes;

	/**
	 * The varargs list may be empty, as for ANY_TYPE.
	 */
	private DefaultDataTypes(String code, UserMessage label, Class<?> javaClass, SchemaTypeName... schemaTypes) {
		Objects.requireNonNull(code);
		Objects.requireNonNull(label);
		Objects.requireNonNull(javaClass);
		Objects.requireNonNull(schemaTypes);
		this.code = code;
		this.label = label;
		this.javaClass = javaClass;
		this.schemaTypes = Arrays.asList(schemaTypes);
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public UserMessage getLabel() {
		return label;
	}

	@Override
	public Class<?> getValueClass() {
		return javaClass;
	}

	/**
	 * Read-only view, so callers cannot alter the list that the static index was built from.
	 */
	public List<SchemaTypeName> getCompatibleSchemaTypes() {
		return Collections.unmodifiableList(this.schemaTypes);
	}

}
