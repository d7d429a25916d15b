package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/*
 * Factory methods that build info message references for the SQL mapping, transfer and transformation texts.
 */
public final class DataExchangeInfoMessages {

    /**
     * Resolved once, when the class is initialised, and shared by every factory method below. Each
     * reference is handed the loader that loaded this class rather than the caller's loader, so
     * every message is tied to the same loader as this class and its package.
     */
    public static final ClassLoader CLASS_LOADER = DataExchangeInfoMessages.class.getClassLoader();

    /**
     * Every method here follows one pattern. The name is "get_" plus each dot-separated key
     * segment with its first letter capitalised, joined by underscores. For example,
     * "sqlMapping.mappingColumnLabelWithInsensitive.label" becomes
     * get_SqlMapping_MappingColumnLabelWithInsensitive_Label. Keep name and key in step when
     * adding an entry, because a mismatch still compiles.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnLabelWithInsensitive_Label()
    {
        // A parameterless message still passes an empty array rather than null. Every reference
        // built in this class therefore carries a non-null parameter array, with length 0 when the
        // text takes no values.
        Object[] messageParams = new Object[0];
        // The bundle base name is a plain string, repeated in every method and written with a
        // lowercase first letter, unlike this class's name. It is not derived from the class.
        // Renaming or moving either the class or the bundle means editing every copy. Each call
        // builds a new reference, and nothing is cached or shared between calls.
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnLabelWithInsensitive.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_SqlMapping_MappingColumnLabelWithSensitive_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnLabelWithSensitive.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_SqlMapping_MappingColumnLabelWithSensitive_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnLabelWithSensitive.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Column mapping texts come in case-sensitive and case-insensitive variants, each split into
     * label and description keys. The variant is part of the key, so the caller picks it, and no
     * flag is passed in.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameAndDataTypeWithInsensitive.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_SqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameAndDataTypeWithInsensitive.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_SqlMapping_MappingColumnNameAndDataTypeWithSensitive_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameAndDataTypeWithSensitive.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_SqlMapping_MappingColumnNameAndDataTypeWithSensitive_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameAndDataTypeWithSensitive.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_SqlMapping_MappingColumnNameWithInsensitive_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameWithInsensitive.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_SqlMapping_MappingColumnNameWithInsensitive_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameWithInsensitive.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_SqlMapping_MappingColumnNameWithSensitive_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameWithSensitive.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_SqlMapping_MappingColumnNameWithSensitive_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameWithSensitive.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Takes no parameters. It pairs with the start-transfer message under the same "transfer.info"
     * prefix.
     */
    public static UserMessageRef get_Transfer_Info_EndTransfer()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.info.endTransfer",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * transferName is stored as given, null included. This method neither checks nor converts it,
     * and whatever object is passed is what lands in slot 0.
     */
    public static UserMessageRef get_Transfer_Info_ProcessingDataTransfer(Object transferName)
    {
        // A length of 1 matches the single parameter. Adding a second argument means growing this
        // array and assigning slot 1, or the new value never reaches the text.
        Object[] messageParams = new Object[1];
        messageParams[0] = transferName;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.info.processingDataTransfer",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Takes no parameters, like the end-transfer message it pairs with.
     */
    public static UserMessageRef get_Transfer_Info_StartTransfer()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.info.startTransfer",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Ten untyped positional values feed one message. Each parameter goes into the array slot with
     * the same digit, so value3 becomes element 3. Because every argument is Object, a caller that
     * swaps two values still compiles, and only the rendered text shows the mix-up.
     */
    public static UserMessageRef get_Transfer_Info_TransferInfo(
        Object value0,
        Object value1,
        Object value2,
        Object value3,
        Object value4,
        Object value5,
        Object value6,
        Object value7,
        Object value8,
        Object value9)
    {
        // The array length must equal the number of parameters. Shrinking it to 9 would make the
        // value9 assignment throw ArrayIndexOutOfBoundsException at run time. Growing it to 11
        // would hand the bundle a trailing null that no parameter ever fills.
        Object[] messageParams = new Object[10];
        messageParams[0] = value0;
        messageParams[1] = value1;
        messageParams[2] = value2;
        messageParams[3] = value3;
        messageParams[4] = value4;
        messageParams[5] = value5;
        messageParams[6] = value6;
        messageParams[7] = value7;
        messageParams[8] = value8;
        messageParams[9] = value9;
        // Element i of the array is what the bundle text receives at position i. The order of the
        // ten assignments above is therefore part of the message contract, not just layout.
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.info.transferInfo",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Singular result text for a deleted record. A separate plural key ending in
     * "transferResultsDeleted" exists further down. Neither method takes a count, so the choice
     * between singular and plural is left entirely to the caller.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultDeleted()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultDeleted",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Singular inserted-result text. Its plural counterpart is the "transferResultsInserted" key.
     * As with the deleted pair, no count is passed, so the caller picks the form.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultInserted()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultInserted",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Singular invalid-result text, paired with the plural "transferResultsInvalid" key below.
     * Same rule: the caller chooses the form, and no number is passed.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultInvalid()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultInvalid",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * tableName goes to slot 0 and linkName to slot 1. Both are Object, so passing them in the
     * wrong order compiles and only swaps them in the rendered text.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultTableLink(
        Object tableName,
        Object linkName)
    {
        Object[] messageParams = new Object[2];
        messageParams[0] = tableName;
        messageParams[1] = linkName;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultTableLink",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Singular updated-result text, paired with the plural "transferResultsUpdated" key below. The
     * caller chooses the form.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultUpdated()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultUpdated",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Plural form of the deleted-result text. It takes no parameters, just like its singular
     * counterpart.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultsDeleted()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultsDeleted",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultsInserted()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultsInserted",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultsInvalid()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultsInvalid",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultsUpdated()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultsUpdated",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Four untyped positional arguments, stored in slots 0 to 3 in declaration order. Their
     * generic names carry no meaning here, so the bundle text alone decides what each one stands
     * for, and callers must pass them in this order. The next three warning methods share this
     * exact shape, with four arguments and a length-4 array.
     */
    public static UserMessageRef get_Transfer_TransferResult_Warning_NotSupportTransferBecauseCurrentAdditionalFieldMappingHasValidationError(
        Object first,
        Object second,
        Object third,
        Object fourth)
    {
        // The length 4 matches the four parameters. Keep the two equal when adding or removing an
        // argument, or an assignment below will either throw or leave a slot null.
        Object[] messageParams = new Object[4];
        messageParams[0] = first;
        messageParams[1] = second;
        messageParams[2] = third;
        messageParams[3] = fourth;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.warning.notSupportTransferBecauseCurrentAdditionalFieldMappingHasValidationError",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Same four-slot layout as the additional-field-mapping variant above. Only the key differs,
     * so the two can be swapped by mistake without any compile-time sign.
     */
    public static UserMessageRef get_Transfer_TransferResult_Warning_NotSupportTransferBecauseCurrentFieldMappingHasValidationError(
        Object first,
        Object second,
        Object third,
        Object fourth)
    {
        Object[] messageParams = new Object[4];
        messageParams[0] = first;
        messageParams[1] = second;
        messageParams[2] = third;
        messageParams[3] = fourth;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.warning.notSupportTransferBecauseCurrentFieldMappingHasValidationError",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transfer_TransferResult_Warning_NotSupportTransferBetweenTwoTerminalNodesWhenNotUseJavaBeanClass(
        Object first,
        Object second,
        Object third,
        Object fourth)
    {
        Object[] messageParams = new Object[4];
        messageParams[0] = first;
        messageParams[1] = second;
        messageParams[2] = third;
        messageParams[3] = fourth;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.warning.notSupportTransferBetweenTwoTerminalNodesWhenNotUseJavaBeanClass",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transfer_TransferResult_Warning_NotSupportTransferBetweenTwoTerminalNodesWhenNotUseSameJavaBeanClass(
        Object first,
        Object second,
        Object third,
        Object fourth)
    {
        Object[] messageParams = new Object[4];
        messageParams[0] = first;
        messageParams[1] = second;
        messageParams[2] = third;
        messageParams[3] = fourth;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.warning.notSupportTransferBetweenTwoTerminalNodesWhenNotUseSameJavaBeanClass",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Two positional arguments: first goes to slot 0 and second to slot 1. The bidirection variant
     * that follows uses the same two-slot layout under its own key.
     */
    public static UserMessageRef get_Transfer_TransferResult_Warning_NotSupportTransferBidirectionUsingForSplitOrAggregation(
        Object first,
        Object second)
    {
        Object[] messageParams = new Object[2];
        messageParams[0] = first;
        messageParams[1] = second;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.warning.notSupportTransferBidirectionUsingForSplitOrAggregation",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transfer_TransferResult_Warning_NotSupportTransferBidirectionUsingUnsupportBidirectionTransformation(
        Object first,
        Object second)
    {
        Object[] messageParams = new Object[2];
        messageParams[0] = first;
        messageParams[1] = second;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.warning.notSupportTransferBidirectionUsingUnsupportBidirectionTransformation",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Transformation entries come in groups that share a key prefix, each with a label and a
     * description, and usually input and output descriptions. Not every group has every entry. The
     * decimal aggregate has a single parameters description, the integer aggregate has none, and
     * the split-string group has a separator-specific parameter key instead.
     */
    public static UserMessageRef get_Transformation_AggregateOfDecimalNumbers_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfDecimalNumbers.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_AggregateOfDecimalNumbers_Input_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfDecimalNumbers.input.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_AggregateOfDecimalNumbers_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfDecimalNumbers.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_AggregateOfDecimalNumbers_Output_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfDecimalNumbers.output.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_AggregateOfDecimalNumbers_Parameters_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfDecimalNumbers.parameters.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * The integer aggregate group has label, description, input and output entries, but no
     * parameters entry, unlike the decimal aggregate above.
     */
    public static UserMessageRef get_Transformation_AggregateOfIntegerNumbers_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfIntegerNumbers.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_AggregateOfIntegerNumbers_Input_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfIntegerNumbers.input.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_AggregateOfIntegerNumbers_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfIntegerNumbers.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_AggregateOfIntegerNumbers_Output_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfIntegerNumbers.output.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_AutomaticSplitString_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.automaticSplitString.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_AutomaticSplitString_Input_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.automaticSplitString.input.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_AutomaticSplitString_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.automaticSplitString.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_AutomaticSplitString_Output_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.automaticSplitString.output.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * The parameter key here goes one level deeper, through "parameters.separator", while other
     * groups stop at "parameters". The method name follows with an extra Separator segment.
     */
    public static UserMessageRef get_Transformation_AutomaticSplitString_Parameters_Separator_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.automaticSplitString.parameters.separator.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * The concatenate group has the full set: label, description, input, output and a parameters
     * description.
     */
    public static UserMessageRef get_Transformation_ConcatenateStrings_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.concatenateStrings.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_ConcatenateStrings_Input_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.concatenateStrings.input.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_ConcatenateStrings_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.concatenateStrings.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_ConcatenateStrings_Output_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.concatenateStrings.output.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_ConcatenateStrings_Parameters_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.concatenateStrings.parameters.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * The constant-value group here has description, input and label entries, with no output or
     * parameters entry.
     */
    public static UserMessageRef get_Transformation_ConstantValue_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.constantValue.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_ConstantValue_Input_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.constantValue.input.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    public static UserMessageRef get_Transformation_ConstantValue_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.constantValue.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }
}
