package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Factory methods that build user message references for data exchange UI labels and validation messages.
 */
public final class DataExchangeInfoMessages {
    /**
     * Every message reference gets this class's own loader, so the bundle is looked up on the
     * classpath that holds this class, not through the caller's or the thread's loader. If the
     * resource file is moved to a module this loader cannot see, every factory in the class will
     * point at text it cannot reach.
     */
    public static final ClassLoader CLASS_LOADER =
        DataExchangeInfoMessages.class.getClassLoader();

    /**
     * Each method name mirrors its dotted key. Every segment is capitalised and the segments are
     * joined with underscores, so "ui.label.reportDataMapping.selectSourceApplication" becomes
     * get_Ui_Label_ReportDataMapping_SelectSourceApplication. Keep that mapping when adding a key
     * so a caller can find the factory from the key and the other way round.
     */
    public static UserMessageRef get_Ui_Label_ReportDataMapping_SelectSourceApplication(
        )

    {
        // Messages without arguments still pass an empty array, not null. A new array and a new
        // reference are built on every call, so two callers never share a parameter array and
        // nothing is cached between calls.
        Object[] ps=new Object[]{
            };
        // Every factory passes this same bundle base name. It begins with a lowercase
        // "dataexchangeInfoMessages" while the class is DataExchangeInfoMessages. The string names
        // the resource file, not this class, so keep it as written unless the file is renamed in
        // the same change. Nothing here checks that the key on the line above exists in that
        // bundle, so the compiler will not catch a renamed or misspelt key.
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.reportDataMapping.selectSourceApplication",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_ReportDataMapping_SelectTargetApplication(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.reportDataMapping.selectTargetApplication",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * The source and target application labels have identical signatures. Swapping the two calls
     * compiles and runs, and only the displayed wording shows the mistake.
     */
    public static UserMessageRef get_Ui_Label_SourceApplication(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.sourceApplication",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_TargetApplication(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.targetApplication",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_TotalRecords(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.totalRecords",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * The transferdata factories differ only in their keys. The key string, not the method name,
     * decides which text is shown, so renaming a method without changing its key leaves the output
     * the same.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_DatasetSelection(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.datasetSelection",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_DataspaceSelection(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.dataspaceSelection",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_ForceTransfer(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.forceTransfer",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_InOtherDataModel(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.inOtherDataModel",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * A label and its tooltip are separate keys with separate factories. Renaming or removing one
     * leaves the other untouched, so both keys in the bundle have to be changed together.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_InOtherDataModelTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.inOtherDataModelTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_InSameDataModel(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.inSameDataModel",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_InSameDataModelTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.inSameDataModelTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_ListTargetTable(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.listTargetTable",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_Options_ComputedValuesTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.options.computedValuesTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_StopAndRollbackOnError(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.stopAndRollbackOnError",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_StopAndRollbackOnErrorTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.stopAndRollbackOnErrorTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_TableSelection(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.tableSelection",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_TableSelectionTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.tableSelectionTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_TargetDataset(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.targetDataset",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_TargetDatasetTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.targetDatasetTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_TargetDataspace(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.targetDataspace",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_TargetDataspaceTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.targetDataspaceTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_TargetTablesSelection(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.targetTablesSelection",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transferdata_TransferMode(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.transferMode",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * The "undefined" keys for aggregation, bidirectional, input, output and parameter are
     * separate entries, one for each kind. Since every factory has the same return type, picking
     * another kind's factory goes unnoticed until the text is read.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Aggregation_Undefined(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.aggregation.undefined",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Bidirectional_Undefined(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.bidirectional.undefined",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_DirectTransformation(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.directTransformation",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * The aggregation, direct and split function labels are independent keys. Adding a new
     * function kind needs a new key in the bundle and a new factory here, and the factory name has
     * to follow the same key mapping.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Function_Aggregation(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.function.aggregation",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Function_Direct(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.function.direct",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Function_Split(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.function.split",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Input_Description(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.input.description",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Input_IsList(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.input.isList",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Input, output and parameter each have their own name, type, description and "isList" keys
     * where present. Reusing one kind's factory for another shows that kind's wording, because the
     * keys are not shared.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Input_Name(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.input.name",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Input_Type(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.input.type",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Input_Undefined(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.input.undefined",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_NoExport_Description(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.noExport.description",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_NoExport_Name(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.noExport.name",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_NoImport_Description(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.noImport.description",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_NoImport_Name(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.noImport.name",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_NoTransfer_Description(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.noTransfer.description",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_NoTransfer_Name(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.noTransfer.name",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Output_Description(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.output.description",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Output_IsList(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.output.isList",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Output_Type(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.output.type",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Output_Undefined(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.output.undefined",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Parameter_Description(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.parameter.description",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Parameter_Name(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.parameter.name",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Parameter_Type(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.parameter.type",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Parameter_Undefined(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.parameter.undefined",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_Parameter_Value(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.parameter.value",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_SourceFieldValue(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.sourceFieldValue",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Transformation_TargetFieldValue(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.targetFieldValue",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * The parameter is typed Object, so any value, including null, goes into the array unchanged,
     * and no conversion to text happens here. It is element 0 of the parameter array, so the
     * message text has to refer to it by the first argument position. A second argument would go
     * in as element 1, in the order the text expects.
     */
    public static UserMessageRef get_Ui_Label_Validatemodels_Field(
        Object invalidFields)

    {
        Object[] ps=new Object[]{
            invalidFields
            };
        // Severity is INFO here as in every factory of the class, even though these validatemodels
        // messages carry invalid items. A caller that needs another level cannot get it from this
        // class and has to build its own reference.
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.field",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * The single argument becomes element 0, the same as in the other validatemodels factories.
     * All of them return UserMessageRef, so calling the field, table, property or object class
     * variant by mistake compiles and shows the wrong wording without any error.
     */
    public static UserMessageRef get_Ui_Label_Validatemodels_ObjectClass(
        Object invalidObjectClass)

    {
        Object[] ps=new Object[]{
            invalidObjectClass
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.objectClass",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Validatemodels_Property(
        Object invalidProperty)

    {
        Object[] ps=new Object[]{
            invalidProperty
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.property",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    public static UserMessageRef get_Ui_Label_Validatemodels_Table(
        Object invalidTables)

    {
        Object[] ps=new Object[]{
            invalidTables
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.table",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * The invalid record count goes in exactly as the caller gives it. Nothing here rounds it,
     * converts it or checks that it is non-negative.
     */
    public static UserMessageRef get_Ui_Label_Validatemodels_TotalInvalidRecords(
        Object invalidRecords)

    {
        Object[] ps=new Object[]{
            invalidRecords
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.totalInvalidRecords",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Unlike its label factory, this tooltip takes no argument, so its text cannot include the
     * invalid record count. Adding one would change the signature and every caller of it.
     */
    public static UserMessageRef get_Ui_Label_Validatemodels_TotalInvalidRecordsTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.totalInvalidRecordsTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Do not confuse this with get_Ui_Label_TotalRecords. That key takes no argument, while this
     * one carries the total as element 0. Passing a value to the wrong one cannot happen, because
     * the signatures differ, but calling the no-argument one drops the number from the text.
     */
    public static UserMessageRef get_Ui_Label_Validatemodels_TotalRecords(
        Object totalRecords)

    {
        Object[] ps=new Object[]{
            totalRecords
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.totalRecords",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

}
