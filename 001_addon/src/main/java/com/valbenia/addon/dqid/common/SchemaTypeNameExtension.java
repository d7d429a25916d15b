/*
 * Constants for the add-on's extra schema types, read once from each type's getInstance when the
 * class is first loaded.
 */
package com.valbenia.addon.dqid.common;

import com.valbenia.addon.dpra.schema.type.IntervalSchemaTypeName;
import com.valbenia.addon.dpra.schema.type.PercentSchemaTypeName;
import com.valbenia.addon.dpra.schema.type.ProfileSchemaTypeName;
import com.valbenia.schema.SchemaTypeName;

/**
 * The add-on data types that extend the platform's schema types: interval, percentage and
 * profile. Each is the single instance defined in com.valbenia.addon.dpra.schema.type, so they
 * compare by identity.
 */
public final class SchemaTypeNameExtension {

    public static final SchemaTypeName INTERVAL = IntervalSchemaTypeName.getInstance();

    public static final SchemaTypeName PERCENTAGE = PercentSchemaTypeName.getInstance();

    public static final SchemaTypeName PROFILE = ProfileSchemaTypeName.getInstance();

    /**
     * Only static constants, so no instance is ever needed.
     */
    private SchemaTypeNameExtension() {
    }
}
