package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

// Factory methods that build info-level user message references for the dint service messages,
// such as dataset import and export labels, tooltips and result texts.
public final class DintInfoMessages
{
    /**
     * The loader of this class is captured once and passed to every reference, so the bundle is
     * resolved from the loader that holds this class, not from the caller's loader. The bundle
     * resource must be visible to this class's loader.
     */
    public static final ClassLoader CLASS_LOADER = DintInfoMessages.class.getClassLoader();

    /**
     * Every factory below follows one pattern: a fresh parameter array, Severity.INFO, an exact
     * message key and the same bundle base name. The base name starts with a lowercase
     * "dintInfoMessages", unlike the class name. Renaming it to match the class would point every
     * message at a different resource.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_Description()
    {
        // An empty array rather than null is passed when the text has no placeholders, so every
        // reference carries a parameter array.
        Object[] ps = new Object[0];
        // This key and "dint.service.dataset.exportCSV.description" are separate entries. The
        // shorter one is not a fallback for the dataset one.
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.description",
            "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    
    /**
     * The single argument becomes the first placeholder of the text. The matching bundle entry
     * should expect exactly one value. A null argument is stored in the array as given.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Export_Csv_ProcessLabel(Object p0)
    {
        Object[] ps = new Object[1];
        // Array position is placeholder position: ps[0] fills the first placeholder. A new array
        // is built per call, so no two references share parameters.
        ps[0] = p0;
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.export.csv.processLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * This has the same shape as the CSV process label but its own key, so the CSV and Excel texts
     * can be worded independently.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Export_Excel_ProcessLabel(Object p0)
    {
        Object[] ps = new Object[1];
        ps[0] = p0;
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.export.excel.processLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }
    
    public static UserMessageRef get_Dint_Service_Dataset_ExportCSV_Description()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.exportCSV.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }
    
    public static UserMessageRef get_Dint_Service_Dataset_ExportCSV_MultipleTables_Description()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.exportCSV.multipleTables.description",
            "com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }
    
    public static UserMessageRef get_Dint_Service_Dataset_ExportCSV_SingleTable_Description()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.exportCSV.singleTable.description",
            "com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }
    
    public static UserMessageRef get_Dint_Service_Dataset_Import_Csv_ProcessLabel(Object p0)
    {
        Object[] ps = new Object[1];
        ps[0] = p0;
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.csv.processLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Import_Csv_WriteLabel()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.csv.writeLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }
    
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Choose_Target_Table()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.choose.target.table","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Choose_Target_Table_Tooltip()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.choose.target.table.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Column()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.column","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_IgnoreTableFail_Label()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.ignoreTableFail.label","com.valbenia.addon.dint.i18n.dintInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * The tooltip key is the label key's stem plus ".tooltip". The label and tooltip pair only by
     * this naming, so renaming one key does not rename the other.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_IgnoreTableFail_Tooltip()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.ignoreTableFail.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_ProcessLabel(Object p0)
    {
        Object[] ps = new Object[1];
        ps[0] = p0;
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.processLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Row()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.row","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Selectall_Source()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.selectall.source","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Start_At()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.start.at","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Target_Table() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.target.table","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_WriteLabel() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.writeLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_ImportCSV_Description() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.importCSV.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_ImportCSV_IncludeHeader() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.importCSV.includeHeader","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_ImportCSV_IncludeHeader_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.importCSV.includeHeader.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_ImportCSV_MultipleTables_Description() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.importCSV.multipleTables.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_ImportEXCEL_Description() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.importEXCEL.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_ImportEXCEL_MultipleTables_Description() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.importEXCEL.multipleTables.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Transfer_Description() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.transfer.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Transfer_Label() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.transfer.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Dataset_Transfer_MultipleTables_Description() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.transfer.multipleTables.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Unlike the import and export process labels, the transfer process label takes no argument. A
     * caller cannot insert a table or dataset name into it through this method.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Transfer_ProcessLabel() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.transfer.processLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Datatype_Label() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.datatype.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * This is distinct from "dint.service.dataset.export.csv.processLabel". Both take one
     * argument, but the spellings "process.label" and "processLabel" differ, so a search for one
     * will not find the other.
     */
    public static UserMessageRef get_Dint_Service_Export_Csv_Process_Label(Object p0) {
        Object[] ps = new Object[1];
        ps[0] = p0;
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.csv.process.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_DateFormat() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.dateFormat","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_DateFormat_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.dateFormat.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_DateTimeFormat() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.dateTimeFormat","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_DateTimeFormat_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.dateTimeFormat.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * The three arguments fill ps[0], ps[1] and ps[2] in order. Since all three are Object,
     * swapping them at a call site compiles and silently swaps the values in the text.
     */
    public static UserMessageRef get_Dint_Service_Export_Excel_Row_Info(Object p0, Object p1, Object p2) {
        Object[] ps = new Object[3];
        ps[0] = p0;
        ps[1] = p1;
        ps[2] = p2;

        return new UserMessageRefXML(Severity.INFO,"dint.service.export.excel.row.info","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_FileName() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.fileName","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_FileName_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.fileName.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_IncludeComputedValues() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.includeComputedValues","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_IncludeComputedValues_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.includeComputedValues.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_Option_Language() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.option.language","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_Option_Language_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.option.language.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_Option_UseLanguage() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.option.useLanguage","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_Option_UseLanguage_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.option.useLanguage.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Severity is INFO here as in every method of this class, even though the key names a failed
     * export. A caller that needs another level has to build its own reference.
     */
    public static UserMessageRef get_Dint_Service_Export_Result_FailExport() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.result.failExport","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_Result_NoRecordToExport() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.result.noRecordToExport","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * The count is passed as a plain Object. Any number formatting is left to the message text,
     * not done here.
     */
    public static UserMessageRef get_Dint_Service_Export_Result_NumberOfFailedRecord(Object p0) {
        Object[] ps = new Object[1];
        ps[0] = p0;

        return new UserMessageRefXML(Severity.INFO,"dint.service.export.result.numberOfFailedRecord","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_Sql_Process_Label(Object p0) {
        Object[] ps = new Object[1];
        ps[0] = p0;
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.sql.process.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Export_Writing() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.writing","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Keys under "dint.service.exportCSV" mix capitalised segments such as "ChooseTables" and
     * "ExportEnumLabel" with lowercase ones such as "delimiter". Lookup uses the exact key, so the
     * case here must match the bundle entry.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_ChooseTables() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.ChooseTables","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_ExportCSV_ChooseTablesTooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.ChooseTablesTooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_ExportCSV_ExportEnumLabel() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.ExportEnumLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_ExportCSV_ExportForeignKeyLabel() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.ExportForeignKeyLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_ExportCSV_ExportLabelFormrow() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.ExportLabelFormrow","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.ExportPrimaryKeyLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_ExportCSV_FirstRowContainHeader() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.FirstRowContainHeader","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * The tooltip suffix here is ".Tooltip" with a capital T, unlike the ".tooltip" keys elsewhere
     * in this class. The bundle entry has to use the same capitalisation.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_FirstRowContainHeader_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.FirstRowContainHeader.Tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_ExportCSV_Delimiter() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.delimiter","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_ExportCSV_Delimiter_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.delimiter.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * This key uses the "dataTransfer" segment, unlike the "dataset.transfer" keys of the transfer
     * messages. It is therefore a separate entry and is not grouped with them in the bundle.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_TransferMode_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataTransfer.transferMode.tooltip",
            "com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);
    }
}
