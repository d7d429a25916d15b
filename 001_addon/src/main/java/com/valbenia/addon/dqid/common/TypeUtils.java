/*
 * Singleton that classifies schema type names and counts the percentage and interval extension
 * types as numeric alongside integer and decimal types.
 */
package com.valbenia.addon.dqid.common;

import com.valbenia.addon.common.util.DataTypeUtils;
import com.valbenia.schema.SchemaTypeName;

public final class TypeUtils
{
    private static final TypeUtils INSTANCE = new TypeUtils();

    private TypeUtils()
    {}

    public static TypeUtils getInstance()
    {
        return INSTANCE;
    }

    public boolean isAllNumericType(SchemaTypeName type) {
        DataTypeUtils dataTypeUtils = DataTypeUtils.getInstance();
        // A type passes if any one of the four checks matches, tried in order with short-circuit.
        // Profile types are not counted as numeric.
        return dataTypeUtils.isIntegerType(type) || dataTypeUtils.isDecimalType(type) || isPercentageType(type) || isIntervalType(type);
    }

    public boolean isPercentageType(SchemaTypeName type) {
        return SchemaTypeNameExtension.PERCENTAGE.equals(type);
    }

    public boolean isIntervalType(SchemaTypeName type) {
        return SchemaTypeNameExtension.INTERVAL.equals(type);
    }

    public boolean isProfileType(SchemaTypeName type) {
        return SchemaTypeNameExtension.PROFILE.equals(type);
    }
}
