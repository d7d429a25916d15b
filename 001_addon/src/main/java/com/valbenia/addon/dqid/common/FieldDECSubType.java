/*
 * Describes which schema fields a field-kind DEC may point at, as a DECSubType with shared
 * presets. A field matches either by its simple schema type name, or, when complex data types are
 * enabled, by being complex with an accepted occurrence Java class. A separate flag rejects list
 * fields unless lists are allowed. FOREIGN_KEY is a string preset whose checkForeignKey returns
 * true.
 */
package com.valbenia.addon.dqid.common;

import com.valbenia.addon.dqid.model.dao.DataAccess;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FieldDECSubType extends DECSubType {

	private final boolean supportList;
	private final Set<SchemaTypeName> schemaTypeNames;
	private final boolean supportComplexDataType;
	private final boolean checkForeignKey;
	private final Set<Class<?>> javaClasses;

	public FieldDECSubType(Set<SchemaTypeName> schemaTypeNames) {
		this(schemaTypeNames, false);
	}

	public FieldDECSubType(Set<SchemaTypeName> schemaTypeNames, boolean supportList) {
		// A null set becomes an empty one, so isCompatible never dereferences null. A non-null set
		// is kept as the same reference, so later changes made by the caller affect matching.
		this.schemaTypeNames = (schemaTypeNames == null) ? new HashSet<SchemaTypeName>() : schemaTypeNames;
		this.supportList = supportList;
		supportComplexDataType = false;
		javaClasses = null;
		checkForeignKey = false;
	}

	/**
	 * @param supportList
	 *            true if list (maxOccurs>1)
	 * @param supportComplexDataType
	 *            true to support complex data type
	 * @param javaClasses
	 *            accepted occurrence java classes, all if null or empty
	 */
	public FieldDECSubType(boolean supportList, boolean supportComplexDataType, Set<Class<?>> javaClasses) {
		// When supportComplexDataType is true, type names play no part, because isCompatible
		// returns before it reaches the type-name check.
		schemaTypeNames = new HashSet<>();
		this.supportList = supportList;
		this.supportComplexDataType = supportComplexDataType;
		this.javaClasses = javaClasses;
		checkForeignKey = false;
	}

	/** @param checkForeignKey true to check foreign key */
	private FieldDECSubType(boolean checkForeignKey) {
		// Accepts only XS_STRING fields, and rejects lists and complex types.
		schemaTypeNames = Collections.singleton(SchemaTypeName.XS_STRING);
		supportList = false;
		supportComplexDataType = false;
		javaClasses = null;
		this.checkForeignKey = checkForeignKey;
	}

	@Deprecated
	public boolean isCompatible(SchemaTypeName typeName) {
		// Looks only at the type-name set, ignoring the list and complex-type flags that
		// isCompatible(SchemaNode) applies.
		return schemaTypeNames.contains(typeName);
	}

	protected boolean isCompatible(SchemaNode field) {
		// do not support list
		if (!supportList) {
			// The list test runs first, so a list field is rejected even when its type is in the
			// set or it is a complex type.
			if (DataAccess.checkFieldIsList(field)) {
				// list not supported
				return false;
			}
		}
		if (supportComplexDataType) {
			if (!DataAccess.checkFieldIsComplexDataType(field)) {
				return false;
			}
			// A null or empty javaClasses lets any complex field pass.
			if ((javaClasses == null) || javaClasses.isEmpty()) {
				return true;
			}
			// For example, with javaClasses holding only String.class, a complex field whose
			// occurrences are Strings passes and any other complex field is rejected.
			return javaClasses.contains(field.getOccurrencesJavaClass());
		}
		// check if simple type
		return schemaTypeNames.contains(field.getXsTypeName());
	}

	protected boolean checkForeignKey() {
		return checkForeignKey;
	}


	public static final FieldDECSubType BOOLEAN = new FieldDECSubType(APIUtils.getSet(SchemaTypeName.XS_BOOLEAN));

	public static final FieldDECSubType STRING = new FieldDECSubType(
			APIUtils.getSet(SchemaTypeName.XS_STRING, SchemaTypeName.XS_NAME));

	public static final FieldDECSubType TEXT = new FieldDECSubType(
			APIUtils.getSet(SchemaTypeName.XS_STRING, SchemaTypeName.XS_NAME, SchemaTypeName.OSD_TEXT));

	public static final FieldDECSubType INTEGER = new FieldDECSubType(APIUtils.getSet(SchemaTypeName.XS_INT,
			SchemaTypeName.XS_INTEGER));

	public static final FieldDECSubType DECIMAL = new FieldDECSubType(APIUtils.getSet(SchemaTypeName.XS_DECIMAL));

	/**
	 * NUMBER is the union of the INTEGER and DECIMAL type names.
	 */
	public static final FieldDECSubType NUMBER = new FieldDECSubType(APIUtils.getSet(SchemaTypeName.XS_INT,
			SchemaTypeName.XS_INTEGER, SchemaTypeName.XS_DECIMAL));

	public static final FieldDECSubType DATE = new FieldDECSubType(APIUtils.getSet(SchemaTypeName.XS_DATE));

	public static final FieldDECSubType DATETIME = new FieldDECSubType(APIUtils.getSet(SchemaTypeName.XS_DATETIME));

	public static final FieldDECSubType ANY_DATE = new FieldDECSubType(APIUtils.getSet(SchemaTypeName.XS_DATE,
			SchemaTypeName.XS_DATETIME));

	public static final FieldDECSubType URI = new FieldDECSubType(APIUtils.getSet(SchemaTypeName.XS_ANY_URI));

	/** Supported Simple Types */
	protected static final FieldDECSubType SIMPLE_TYPES = new FieldDECSubType(APIUtils.getSet(
			SchemaTypeName.XS_STRING, SchemaTypeName.XS_NAME, SchemaTypeName.OSD_TEXT,
			SchemaTypeName.XS_INT, SchemaTypeName.XS_INTEGER, SchemaTypeName.XS_DECIMAL,
			SchemaTypeName.XS_DATE, SchemaTypeName.XS_DATETIME, SchemaTypeName.XS_BOOLEAN));

	/**
	 * Not a simple type but check foreign key
	 */
	public static final FieldDECSubType FOREIGN_KEY = new FieldDECSubType(true);
}
