package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Each accessor wraps one key of the dataexchangeInfoMessages bundle in a UserMessageRef. Severity
 * is INFO for every message here, including those whose key sits under validation.warning. A key
 * must match the bundle entry exactly, or the message will not resolve to its text.
 */
public final class DataExchangeInfoMessages
{
    /**
     * Resources are looked up through the loader that loaded this class, so the bundle has to sit
     * on that loader's classpath next to this package.
     */
    public static final ClassLoader CLASS_LOADER = DataExchangeInfoMessages.class.getClassLoader();

    public static UserMessageRef get_Validation_Message_MappingEBXColumnsNameAndPath()
    {
        // An empty parameter array is used for messages whose text takes no placeholders. This is
        // the pattern for all three test and mapping messages.
        Object[] para = { };
        // The base name starts with a lowercase "dataexchange" while the class name starts with an
        // uppercase D. Resource lookup is case-sensitive, so the bundle file must follow the
        // string as written, not the class name.
        return new UserMessageRefXML(Severity.INFO,"validation.message.mappingEBXColumnsNameAndPath","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Message_TestConnectionFailed()
    {
        Object[] para = { };
        return new UserMessageRefXML(Severity.INFO,"validation.message.testConnectionFailed","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Message_TestConnectionSucceed()
    {
        Object[] para = { };
        return new UserMessageRefXML(Severity.INFO,"validation.message.testConnectionSucceed","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_InvalidPathInImportedXML(Object p1)
    {
        // This is the only accessor with a single argument. Its text is expected to use exactly
        // one placeholder.
        Object[] para = { p1 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.invalidPathInImportedXML","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_InvalidSourceFieldPath(Object p1, Object p2)
    {
        // Parameters are passed in declaration order, so p1 fills the first placeholder and p2 the
        // second. Swapping arguments at a call site swaps them in the rendered text without any
        // error.
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.invalidSourceFieldPath","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_InvalidTargetFieldPath(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.invalidTargetFieldPath","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Four placeholders are expected. The export and the ForAdix variant below take the same count
     * but read different keys, so their texts can differ.
     */
    public static UserMessageRef get_Validation_Warning_NoExportTransformationFunction(Object p1, Object p2, Object p3, Object p4)
    {
        Object[] para = { p1,p2,p3,p4 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * The only difference from the accessor above is the key. The argument order must stay aligned
     * with that key's own text.
     */
    public static UserMessageRef get_Validation_Warning_NoExportTransformationFunctionForAdix(Object p1, Object p2, Object p3, Object p4)
    {
        Object[] para = { p1,p2,p3,p4 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportTransformationFunctionForAdix","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoExportedBecauseCannotFetchedForAggregatingDataForHiddenSourceField(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseCannotFetchedForAggregatingDataForHiddenSourceField","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoExportedBecauseCurrentAdditionalFieldMappingHasValidationError(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseCurrentAdditionalFieldMappingHasValidationError","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoExportedBecauseCurrentFieldMappingHasValidationError(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseCurrentFieldMappingHasValidationError","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoExportedBecauseMultiValuesNotSupportForSplitTransformationFunction(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseMultiValuesNotSupportForSplitTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNoMappedListGroupParentNode(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNoMappedListGroupParentNode","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNotSupportForComplexNodeAndMultivalue(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNotSupportForComplexNodeAndMultivalue","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNotSupportForSplitAndAggregationWithGroup(Object p1, Object p2, Object p3, Object p4)
    {
        Object[] para = { p1,p2,p3,p4 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNotSupportForSplitAndAggregationWithGroup","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNotSupportForTransformationFunction(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNotSupportForTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNotSupportUnderTerminalNodeForSplit(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNotSupportUnderTerminalNodeForSplit","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNotTransformationFunctionForAggregation(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNotTransformationFunctionForAggregation","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * This is the Excel/CSV-column variant of the aggregation export warning. It takes the same
     * three arguments as the generic one above, so a caller can switch between the two without
     * changing its arguments.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNotTransformationFunctionForAggregationWithExcelAndCSVColumn(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNotTransformationFunctionForAggregationWithExcelAndCSVColumn","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoExportedFromMixedComplexMultipleNodes(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedFromMixedComplexMultipleNodes","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoExportedFromTerminalNodeToXMLGroupNode(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedFromTerminalNodeToXMLGroupNode","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoImportTransformationFunction(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoImportedBecauseCurrentAdditionalFieldMappingHasValidationError(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseCurrentAdditionalFieldMappingHasValidationError","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoImportedBecauseCurrentFieldMappingHasValidationError(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseCurrentFieldMappingHasValidationError","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoImportedBecauseMultiValuesNotSupportForSplitTransformationFunction(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseMultiValuesNotSupportForSplitTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * The import form of this warning takes two arguments, while the export form takes three.
     * Callers cannot reuse one argument list for both.
     */
    public static UserMessageRef get_Validation_Warning_NoImportedBecauseNoMappedListGroupParentNode(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseNoMappedListGroupParentNode","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoImportedBecauseNotSupportForTransformationFunction(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseNotSupportForTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoImportedBecauseNotSupportUnderTerminalNodeForSplit(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseNotSupportUnderTerminalNodeForSplit","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoImportedBecauseNotTransformationFunctionForAggregation(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseNotTransformationFunctionForAggregation","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * This message takes four arguments. The single-table form below takes three, so a multi-table
     * call site cannot simply forward its arguments to it.
     */
    public static UserMessageRef get_Validation_Warning_NoImportedBecauseSetupTransformationFunctionErrors(Object p1, Object p2, Object p3, Object p4)
    {
        Object[] para = { p1,p2,p3,p4 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseSetupTransformationFunctionErrors","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoImportedFromMixedComplexMultipleNodes(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedFromMixedComplexMultipleNodes","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Both arguments are passed through without any checks. A null is put into the array as is.
     */
    public static UserMessageRef get_Validation_Warning_NoPermissionTargetField(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noPermissionTargetField","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoSourceFieldOnlySupportDirectMappingType(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noSourceFieldOnlySupportDirectMappingType","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoSourceFieldUsedForAdditionalField(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noSourceFieldUsedForAdditionalField","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoSourceFieldUsedForTargetField(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noSourceFieldUsedForTargetField","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoSourceFieldUsedForTerminalNode(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noSourceFieldUsedForTerminalNode","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * The "Transferred" messages share their argument counts with the matching export and import
     * ones, but each has its own key. Adding a placeholder to one bundle text does not change the
     * others.
     */
    public static UserMessageRef get_Validation_Warning_NoTransferredBecauseMultiValuesNotSupportForSplitTransformationFunction(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noTransferredBecauseMultiValuesNotSupportForSplitTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoTransferredBecauseNotSupportForTransformationFunction(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noTransferredBecauseNotSupportForTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    public static UserMessageRef get_Validation_Warning_NoTransferredBecauseNotTransformationFunctionForAggregation(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noTransferredBecauseNotTransformationFunctionForAggregation","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * This accessor takes two arguments, while the import one takes three and the export ones take
     * four. The counts differ between directions and must match each key's text.
     */
    public static UserMessageRef get_Validation_Warning_NoTransferredTransformationFunction(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noTransferredTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * This is the three-argument single-table counterpart of the four-argument import error above.
     */
    public static UserMessageRef get_Validation_Warning_SingleTableNoImportedBecauseSetupTransformationFunctionErrors(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.singleTableNoImportedBecauseSetupTransformationFunctionErrors","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

}
