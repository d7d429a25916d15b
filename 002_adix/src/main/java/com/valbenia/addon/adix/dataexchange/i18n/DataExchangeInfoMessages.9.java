package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Static factory for the data exchange add-on's user-facing texts. Each getter pairs a fixed key
 * with one bundle base name and returns a new UserMessageRefXML on every call, so nothing is
 * cached or shared between callers. Adding a getter means adding the matching key to that bundle.
 */
public final class DataExchangeInfoMessages {
    
    /**
     * Captured once at class initialisation and handed to every message reference, so bundle
     * lookup goes through the loader that loaded this class rather than the caller's.
     */
    public static final ClassLoader CLASS_LOADER = DataExchangeInfoMessages.class.getClassLoader();
    
	/**
	 * All getters share one shape: a severity, a dotted key, the bundle base name and an argument
	 * array. Only the key and the arguments differ.
	 */
	public static UserMessageRef get_Ui_Label_Validatemodels_TotalRecordsTooltip() {
		{
			// A message without placeholders still gets an empty array, never null, so every
			// reference carries an argument array of the expected type.
			Object[] ps = new Object[] {}; 
			// The base name is written out in each getter and starts with a lowercase
			// "dataexchange", unlike the class name. A change to the bundle's name or location has
			// to be made in every getter, not just here.
			return new UserMessageRefXML(Severity.INFO, "ui.label.validatemodels.totalRecordsTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_AdministrationItems_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.administrationItems.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	public static UserMessageRef get_Ui_Message_AutoMapping_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.autoMapping.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_CleanAllConfiguration_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.cleanAllConfiguration.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_CleanUnusedPaths_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.cleanUnusedPaths.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_DeletionDataMapping_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.deletionDataMapping.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_Export_DefaultXMLWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.export.defaultXMLWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * The severity passed here is INFO even though the key describes a failure. The same holds for
	 * every error and warning key below. Callers get INFO from every getter in this class whatever
	 * the text says.
	 */
	public static UserMessageRef get_Ui_Message_Export_FailToExportData() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.export.failToExportData", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	public static UserMessageRef get_Ui_Message_Export_SqlWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.export.sqlWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_GenerationExcel_ErrorNoHeaderMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.generationExcel.errorNoHeaderMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * The single argument is passed through unchanged as the first message argument. The class
	 * neither checks nor converts it, so its string form is whatever the message formatting
	 * produces for that object.
	 */
	public static UserMessageRef get_Ui_Message_GenerationModel_DefaultWaitingMessage(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.generationModel.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_Import_DefaultSQLWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.import.defaultSQLWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_Import_DefaultXMLWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.import.defaultXMLWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	public static UserMessageRef get_Ui_Message_Import_FailToImportDataToTable() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.import.failToImportDataToTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	public static UserMessageRef get_Ui_Message_Import_FailToTransferDataToTable() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.import.failToTransferDataToTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	/**
	 * Three import waiting messages exist: the SQL and XML variants below take one argument, while
	 * the two default variants above take none. Pick the getter whose argument count matches the
	 * text being shown.
	 */
	public static UserMessageRef get_Ui_Message_Import_SqlWaitingMessage(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.import.sqlWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_Import_XmlWaitingMessage(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.import.xmlWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_Migration_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.migration.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * The multi-error and multi-warning keys take one argument, while the single-error and
	 * single-warning keys take none. Passing a value to the single variants is not possible
	 * through this class.
	 */
	public static UserMessageRef get_Ui_Message_MultiError(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.multiError", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_MultiWarning(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.multiWarning", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_Puration_OptionSelection() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.puration.optionSelection", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	public static UserMessageRef get_Ui_Message_RefreshHierarchicalViews_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.refreshHierarchicalViews.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_ReportDataMapping_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.reportDataMapping.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_SingleError() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.singleError", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_SingleWarning() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.singleWarning", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_SubmitAfterSelectApplicationInterface() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.submitAfterSelectApplicationInterface", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_SubmitAfterSelectApplicationType() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.submitAfterSelectApplicationType", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_SubmitAfterSelectListSeparatorWithOtherValue() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.submitAfterSelectListSeparatorWithOtherValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_SubmitAfterSelectPathType() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.submitAfterSelectPathType", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_SubmitAfterSelectSeparatorWithOtherValue() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.submitAfterSelectSeparatorWithOtherValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_SubmitAfterSelectTablePath() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.submitAfterSelectTablePath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_TransferData_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.transferData.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * The one argument becomes the first placeholder of the transfer failure text. A caller with
	 * more detail has to fold it into this one object.
	 */
	public static UserMessageRef get_Ui_Message_TransferData_FailToTransferDataToApplication(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.transferData.failToTransferDataToApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	/**
	 * Arguments are stored in declared order, param1 first. Swapping them at a call site changes
	 * which value fills which placeholder, and the compiler cannot catch that because all three
	 * are Object.
	 */
	public static UserMessageRef get_Ui_Message_TransferData_WaitingMessage(Object param1, Object param2, Object param3) {
		{
			Object[] ps = { param1, param2, param3 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.transferData.waitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Message_UploadFile() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.uploadFile", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Simulation_BusinessError() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.simulation.BusinessError", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Simulation_TechnicalError() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.simulation.TechnicalError", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Simulation_ValidationError() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.simulation.ValidationError", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Simulation_ValidationInfo() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.simulation.ValidationInfo", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Simulation_ValidationWarning() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.simulation.ValidationWarning", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_AddNewVersion() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.addNewVersion", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_CleanAllConfigurationReport() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.cleanAllConfigurationReport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_CleanUnusedPathsReport() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.cleanUnusedPathsReport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_Configuration() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.configuration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_ConfigurationTooltip() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.configurationTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_ExportResult() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.exportResult", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_GenerateCSVApplication() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.generateCSVApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_GenerateSpreadSeetApplication() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.generateSpreadSeetApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_GenerateXMLApplication() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.generateXMLApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_ImportResult() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.importResult", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_MappingColumn() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.mappingColumn", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_RefreshHierarchicalViewsReport() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.refreshHierarchicalViewsReport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_TablePathSelection() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.tablePathSelection", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_TableSelection() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.tableSelection", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_TransferData() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.transferData", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	public static UserMessageRef get_Ui_Title_TransferResult() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.transferResult", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * The argument is the only variable part of this validation text. Passing an empty or null
	 * object still yields a reference, since nothing here inspects it.
	 */
	public static UserMessageRef get_Validation_Message_InvalidInformation(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "validation.message.invalidInformation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Takes no arguments, so the column names and paths the key refers to are not filled in from
	 * here.
	 */
	public static UserMessageRef get_Validation_Message_MappingEBXAndXMLColumnNameAndPath() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "validation.message.mappingEBXAndXMLColumnNameAndPath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

}
