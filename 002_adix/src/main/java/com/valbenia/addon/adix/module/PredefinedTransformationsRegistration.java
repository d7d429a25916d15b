/*
 * Registers the add-on's built-in data-exchange extensions in static catalogs. Eight SQL column
 * mapping definitions go into SQLMappingColumnCatalog, and eight same-named definitions from the
 * com.valbenia.addon.dex.sqlmapping package go into FieldMapperCatalog. Seventeen transformation
 * definitions go into TransformationCatalog. register is the single entry point and adds mappings
 * before transformations. Any OperationException raised by a catalog stops registration at that
 * point and propagates to the caller.
 */
package com.valbenia.addon.adix.module;

import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnLabelAndTypeWithInsensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnLabelAndTypeWithSensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnLabelWithInsensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnLabelWithSensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameAndTypeWithInsensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameAndTypeWithSensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameWithInsensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameWithSensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_AggregateOfDecimalNumberDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_AggregateOfIntegerNumbersDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_AutomaticSplitStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConcatenateStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConstantValueDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertBooleanToStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertDateAndTimeToStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertDateToStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertDecimalToStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertIntegerToStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertTimeToStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_DefaultTransformationDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_NoExportDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_NoImportDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_NoTransferDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_SplitStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_TransCodificationDefinition;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnCatalog;
import com.valbenia.addon.dex.mapping.FieldMapperCatalog;
import com.valbenia.addon.dex.transformation.TransformationCatalog;
import com.valbenia.service.OperationException;

public final class PredefinedTransformationsRegistration {

    /**
     * Private constructor, since the class is only used through its static methods.
     */
    private PredefinedTransformationsRegistration() {

    }

    /**
     * If mapping registration throws, no transformations are registered at all.
     */
    public static void register() throws OperationException {
        registerBuiltinSQLMapping();
        registerBuiltinTransformations();
    }

    /**
     * Definitions are added one by one in the listed order, so a failure part way leaves the
     * earlier ones in the catalog.
     */
    private static void registerBuiltinTransformations() throws OperationException {
        TransformationCatalog.add(new ON_AggregateOfDecimalNumberDefinition());
        TransformationCatalog.add(new ON_AggregateOfIntegerNumbersDefinition());
        TransformationCatalog.add(new ON_ConcatenateStringDefinition());
        TransformationCatalog.add(new ON_ConvertBooleanToStringDefinition());
        TransformationCatalog.add(new ON_ConvertDateAndTimeToStringDefinition());
        TransformationCatalog.add(new ON_ConvertDateToStringDefinition());
        TransformationCatalog.add(new ON_ConvertDecimalToStringDefinition());
        TransformationCatalog.add(new ON_ConvertIntegerToStringDefinition());
        TransformationCatalog.add(new ON_ConvertTimeToStringDefinition());
        TransformationCatalog.add(new ON_DefaultTransformationDefinition());
        TransformationCatalog.add(new ON_NoExportDefinition());
        TransformationCatalog.add(new ON_NoImportDefinition());
        TransformationCatalog.add(new ON_NoTransferDefinition());
        TransformationCatalog.add(new ON_SplitStringDefinition());
        TransformationCatalog.add(new ON_AutomaticSplitStringDefinition());
        TransformationCatalog.add(new ON_TransCodificationDefinition());
        TransformationCatalog.add(new ON_ConstantValueDefinition());
    }

    /**
     * The eight mappings cover every combination of three choices: label or name, with or without
     * type, and case-sensitive or case-insensitive, giving 2 × 2 × 2 = 8.
     */
    private static void registerBuiltinSQLMapping() throws OperationException {
        SQLMappingColumnCatalog.add(new ON_MappingColumnLabelAndTypeWithSensitiveDefinition());
        SQLMappingColumnCatalog.add(new ON_MappingColumnLabelAndTypeWithInsensitiveDefinition());
        SQLMappingColumnCatalog.add(new ON_MappingColumnLabelWithSensitiveDefinition());
        SQLMappingColumnCatalog.add(new ON_MappingColumnLabelWithInsensitiveDefinition());
        SQLMappingColumnCatalog.add(new ON_MappingColumnNameAndTypeWithSensitiveDefinition());
        SQLMappingColumnCatalog.add(new ON_MappingColumnNameAndTypeWithInsensitiveDefinition());
        SQLMappingColumnCatalog.add(new ON_MappingColumnNameWithSensitiveDefinition());
        SQLMappingColumnCatalog.add(new ON_MappingColumnNameWithInsensitiveDefinition());

        // Fully qualified names are needed here because these classes share simple names with the
        // imported ones above, which come from a different package.
        FieldMapperCatalog.add(new com.valbenia.addon.dex.sqlmapping.ON_MappingColumnLabelAndTypeWithSensitiveDefinition());
        FieldMapperCatalog.add(new com.valbenia.addon.dex.sqlmapping.ON_MappingColumnLabelAndTypeWithInsensitiveDefinition());
        FieldMapperCatalog.add(new com.valbenia.addon.dex.sqlmapping.ON_MappingColumnLabelWithSensitiveDefinition());
        FieldMapperCatalog.add(new com.valbenia.addon.dex.sqlmapping.ON_MappingColumnLabelWithInsensitiveDefinition());
        FieldMapperCatalog.add(new com.valbenia.addon.dex.sqlmapping.ON_MappingColumnNameAndTypeWithSensitiveDefinition());
        FieldMapperCatalog.add(new com.valbenia.addon.dex.sqlmapping.ON_MappingColumnNameAndTypeWithInsensitiveDefinition());
        FieldMapperCatalog.add(new com.valbenia.addon.dex.sqlmapping.ON_MappingColumnNameWithSensitiveDefinition());
        FieldMapperCatalog.add(new com.valbenia.addon.dex.sqlmapping.ON_MappingColumnNameWithInsensitiveDefinition());

    }

}
