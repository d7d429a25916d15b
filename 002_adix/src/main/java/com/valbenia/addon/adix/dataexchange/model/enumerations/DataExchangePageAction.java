/*
 * Fixed set of page-action identifiers, each a string naming one step of a service screen (service
 * entry, table selection, wait or result) for migration, validation, auto-mapping, generation,
 * deletion, import, export, purge, transfer and XML generation. parse turns an incoming string
 * into the matching shared instance, with UNKNOWN as the fallback, and each is* method tests
 * identity against one constant. Three constants take their strings from the import, export and
 * transfer type classes, so those actions carry whatever value those types define.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

import com.valbenia.addon.dataexchange.DataExchangeExportType;
import com.valbenia.addon.dataexchange.DataExchangeImportType;
import com.valbenia.addon.dataexchange.DataExchangeTransferType;

/**
 * The private constructor limits instances to the constants declared here, which is what makes the
 * identity checks in the is* methods correct.
 */
public final class DataExchangePageAction {
	/**
	 * The identifying string; parse matches input against it exactly, including case.
	 */
	private final String value;

	private DataExchangePageAction(String newValue) {
		this.value = newValue;
	}

	public static final DataExchangePageAction AUTO_MAPPING = new DataExchangePageAction("AutoMappingService");
	public static final DataExchangePageAction AUTO_MAPPING_PROCESS = new DataExchangePageAction("AutoMappingProcess");
	public static final DataExchangePageAction AUTO_MAPPING_RESULT = new DataExchangePageAction("AutoMappingResult");

	public static final DataExchangePageAction ADMINISTRATION_ITEM_WAIT = new DataExchangePageAction("AdministrationItemWait");

	public static final DataExchangePageAction GENERATION_SERVICE = new DataExchangePageAction("GenerationService");
	public static final DataExchangePageAction GENERATION_RESULT = new DataExchangePageAction("GenerationResult");

	public static final DataExchangePageAction DELETION_SERVICE = new DataExchangePageAction("DeletionService");
	public static final DataExchangePageAction DELETION_RESULT = new DataExchangePageAction("DeletionResult");

	public static final DataExchangePageAction DELETION_DATA_MAPPING = new DataExchangePageAction("DeletionDataMappingService");
	public static final DataExchangePageAction DELETION_DATA_MAPPING_WAIT = new DataExchangePageAction("DeletionDataMappingWait");
	public static final DataExchangePageAction DELETION_DATA_MAPPING_RESULT = new DataExchangePageAction("DeletionDataMappingResult");

	/**
	 * The string comes from DataExchangeImportType rather than a literal; if it ever equalled one
	 * of the literal strings, parse would return whichever of the two it tests first.
	 */
	public static final DataExchangePageAction IMPORT_XML = new DataExchangePageAction(DataExchangeImportType.IMPORT_XML.getValue());
	/**
	 * The wait strings for import and export are "ImportWait" and "ExportWait", without "XML", and
	 * parse only accepts these exact forms.
	 */
	public static final DataExchangePageAction IMPORT_XML_WAIT = new DataExchangePageAction("ImportWait");
	public static final DataExchangePageAction IMPORT_XML_RESULT = new DataExchangePageAction("ImportXMLResult");

	public static final DataExchangePageAction EXPORT_XML = new DataExchangePageAction(DataExchangeExportType.EXPORT_XML.getValue());
	public static final DataExchangePageAction EXPORT_XML_TABLE_SELECTION = new DataExchangePageAction("ExportXMLTableSelection");
	public static final DataExchangePageAction EXPORT_XML_WAIT = new DataExchangePageAction("ExportWait");
	public static final DataExchangePageAction EXPORT_XML_RESULT = new DataExchangePageAction("ExportXMLResult");

	public static final DataExchangePageAction PURGATION_SERVICE = new DataExchangePageAction("PurgationService");
	public static final DataExchangePageAction PURGATION_RESULT = new DataExchangePageAction("PurgationResult");

	public static final DataExchangePageAction TRANSFER_DATA = new DataExchangePageAction(DataExchangeTransferType.TRANSFER_DATA.getValue());
	public static final DataExchangePageAction TRANSFER_DATA_WAIT = new DataExchangePageAction("TransferDataWait");
	public static final DataExchangePageAction TRANSFER_DATA_TABLES_SELECTION = new DataExchangePageAction("TransferDataTableSelection");
	public static final DataExchangePageAction TRANSFER_DATA_RESULT = new DataExchangePageAction("TransferDataResult");

	/**
	 * parse never tests this string directly; "unknown" simply falls through every check and
	 * reaches the same UNKNOWN fallback.
	 */
	public static final DataExchangePageAction UNKNOWN = new DataExchangePageAction("unknown");

	public static final DataExchangePageAction VALIDATE_SERVICE = new DataExchangePageAction("ValidationService");
	public static final DataExchangePageAction VALIDATE_WAIT = new DataExchangePageAction("ValidateModelsWait");
	public static final DataExchangePageAction VALIDATE_RESULT = new DataExchangePageAction("ValidateModelsResult");

	public static final DataExchangePageAction MIGRATION_SERVICE = new DataExchangePageAction("MigrationService");
	public static final DataExchangePageAction MIGRATION_WAIT = new DataExchangePageAction("MigrationWait");
	public static final DataExchangePageAction MIGRATION_RESULT = new DataExchangePageAction("MigrationResult");

	/**
	 * The string is "UploadFile", not "UploadFileWait", so only that exact text parses to this
	 * constant.
	 */
	public static final DataExchangePageAction UPLOAD_FILE_WAIT = new DataExchangePageAction("UploadFile");
	public static final DataExchangePageAction GENERATION_XML_UPLOAD_FILE_WAIT = new DataExchangePageAction("GenerationXMLUploadFileWait");
	public static final DataExchangePageAction GENERATION_XML_TABLE_PATH_SELECTION = new DataExchangePageAction("GenerationXMLTablePathSelection");
	public static final DataExchangePageAction GENERATION_XML_WAIT = new DataExchangePageAction("GenerationXMLWait");
	public static final DataExchangePageAction GENERATION_XML_RESULT = new DataExchangePageAction("GenerationXMLResult");

	/**
	 * Runs exact, case-sensitive equals checks in sequence and returns the first hit, in an order
	 * that differs from the declarations; the constant is always the receiver, so null input gives
	 * UNKNOWN instead of throwing. Example: "ExportWait" gives EXPORT_XML_WAIT, while "exportwait"
	 * matches nothing and gives UNKNOWN.
	 */
	public static DataExchangePageAction parse(String input) {
		if (MIGRATION_SERVICE.value.equals(input)) {
			return MIGRATION_SERVICE;
		}
		if (MIGRATION_WAIT.value.equals(input)) {
			return MIGRATION_WAIT;
		}
		if (MIGRATION_RESULT.value.equals(input)) {
			return MIGRATION_RESULT;
		}

		if (VALIDATE_SERVICE.value.equals(input)) {
			return VALIDATE_SERVICE;
		}
		if (VALIDATE_RESULT.value.equals(input)) {
			return VALIDATE_RESULT;
		}
		if (VALIDATE_WAIT.value.equals(input)) {
			return VALIDATE_WAIT;
		}

		if (AUTO_MAPPING.value.equals(input)) {
			return AUTO_MAPPING;
		}
		if (AUTO_MAPPING_PROCESS.value.equals(input)) {
			return AUTO_MAPPING_PROCESS;
		}
		if (AUTO_MAPPING_RESULT.value.equals(input)) {
			return AUTO_MAPPING_RESULT;
		}

		if (GENERATION_SERVICE.value.equals(input)) {
			return GENERATION_SERVICE;
		}
		if (GENERATION_RESULT.value.equals(input)) {
			return GENERATION_RESULT;
		}

		if (DELETION_SERVICE.value.equals(input)) {
			return DELETION_SERVICE;
		}
		if (DELETION_RESULT.value.equals(input)) {
			return DELETION_RESULT;
		}

		if (DELETION_DATA_MAPPING.value.equals(input)) {
			return DELETION_DATA_MAPPING;
		}
		if (DELETION_DATA_MAPPING_WAIT.value.equals(input)) {
			return DELETION_DATA_MAPPING_WAIT;
		}
		if (DELETION_DATA_MAPPING_RESULT.value.equals(input)) {
			return DELETION_DATA_MAPPING_RESULT;
		}

		if (ADMINISTRATION_ITEM_WAIT.value.equals(input)) {
			return ADMINISTRATION_ITEM_WAIT;
		}

		// The three externally sourced values (import, export, transfer) are checked in the middle
		// of the chain, after migration, validation, auto-mapping, generation, deletion and
		// administration.
		if (IMPORT_XML.value.equals(input)) {
			return IMPORT_XML;
		}
		if (IMPORT_XML_WAIT.value.equals(input)) {
			return IMPORT_XML_WAIT;
		}
		if (IMPORT_XML_RESULT.value.equals(input)) {
			return IMPORT_XML_RESULT;
		}

		if (EXPORT_XML.value.equals(input)) {
			return EXPORT_XML;
		}
		if (EXPORT_XML_TABLE_SELECTION.value.equals(input)) {
			return EXPORT_XML_TABLE_SELECTION;
		}
		if (EXPORT_XML_WAIT.value.equals(input)) {
			return EXPORT_XML_WAIT;
		}
		if (EXPORT_XML_RESULT.value.equals(input)) {
			return EXPORT_XML_RESULT;
		}

		if (PURGATION_SERVICE.value.equals(input)) {
			return PURGATION_SERVICE;
		}

		if (PURGATION_RESULT.value.equals(input)) {
			return PURGATION_RESULT;
		}

		if (TRANSFER_DATA.value.equals(input)) {
			return TRANSFER_DATA;
		}
		if (TRANSFER_DATA_WAIT.value.equals(input)) {
			return TRANSFER_DATA_WAIT;
		}
		if (TRANSFER_DATA_RESULT.value.equals(input)) {
			return TRANSFER_DATA_RESULT;
		}
		if (TRANSFER_DATA_TABLES_SELECTION.value.equals(input)) {
			return TRANSFER_DATA_TABLES_SELECTION;
		}

		if (UPLOAD_FILE_WAIT.value.equals(input)) {
			return UPLOAD_FILE_WAIT;
		}

		if (GENERATION_XML_UPLOAD_FILE_WAIT.value.equals(input)) {
			return GENERATION_XML_UPLOAD_FILE_WAIT;
		}
		if (GENERATION_XML_TABLE_PATH_SELECTION.value.equals(input)) {
			return GENERATION_XML_TABLE_PATH_SELECTION;
		}
		if (GENERATION_XML_WAIT.value.equals(input)) {
			return GENERATION_XML_WAIT;
		}
		if (GENERATION_XML_RESULT.value.equals(input)) {
			return GENERATION_XML_RESULT;
		}

		// Any string not matched above, including null, ends here; callers test the result with
		// isUnknown rather than expecting an exception.
		return UNKNOWN;
	}

	/**
	 * Each is* check compares references, which holds because parse only ever returns the shared
	 * constants.
	 */
	public boolean isMigrationService() {
		return this == MIGRATION_SERVICE;
	}

	public boolean isMigrationWait() {
		return this == MIGRATION_WAIT;
	}

	public boolean isMigrationResult() {
		return this == MIGRATION_RESULT;
	}

	public boolean isValidateService() {
		return this == VALIDATE_SERVICE;
	}

	public boolean isValidateWait() {
		return this == VALIDATE_WAIT;
	}

	public boolean isValidateResult() {
		return this == VALIDATE_RESULT;
	}

	/**
	 * Tests AUTO_MAPPING, whose name has no SERVICE suffix; its string is "AutoMappingService".
	 */
	public boolean isAutoMappingService() {
		return this == AUTO_MAPPING;
	}

	/**
	 * Tests AUTO_MAPPING_PROCESS ("AutoMappingProcess"), so the wait step of auto-mapping is the
	 * process constant.
	 */
	public boolean isAutoMappingWait() {
		return this == AUTO_MAPPING_PROCESS;
	}

	public boolean isAutoMappingResult() {
		return this == AUTO_MAPPING_RESULT;
	}

	/**
	 * Tests GENERATION_SERVICE; the same pattern holds for isDeletion and isPurgation, which test
	 * the *_SERVICE constants.
	 */
	public boolean isGeneration() {
		return this == GENERATION_SERVICE;
	}

	public boolean isGenerationResult() {
		return this == GENERATION_RESULT;
	}

	public boolean isDeletion() {
		return this == DELETION_SERVICE;
	}

	public boolean isDeletionResult() {
		return this == DELETION_RESULT;
	}

	public boolean isDeletionDataMapping() {
		return this == DELETION_DATA_MAPPING;
	}

	public boolean isDeletionDataMappingWait() {
		return this == DELETION_DATA_MAPPING_WAIT;
	}

	public boolean isDeletionDataMappingResult() {
		return this == DELETION_DATA_MAPPING_RESULT;
	}

	/**
	 * Tests EXPORT_XML, whose string comes from DataExchangeExportType.
	 */
	public boolean isExportXMLService() {
		return this == EXPORT_XML;
	}

	public boolean isExportXMLTableSelection() {
		return this == EXPORT_XML_TABLE_SELECTION;
	}

	public boolean isExportXMLWait() {
		return this == EXPORT_XML_WAIT;
	}

	public boolean isExportXMLResult() {
		return this == EXPORT_XML_RESULT;
	}

	public boolean isImportXML() {
		return this == IMPORT_XML;
	}

	public boolean isImportXMLWait() {
		return this == IMPORT_XML_WAIT;
	}

	public boolean isImportXMLResult() {
		return this == IMPORT_XML_RESULT;
	}

	public boolean isAdministrationItemWait() {
		return this == ADMINISTRATION_ITEM_WAIT;
	}

	public boolean isPurgation() {
		return this == PURGATION_SERVICE;
	}

	public boolean isPurgationResult() {
		return this == PURGATION_RESULT;
	}

	/**
	 * Tests TRANSFER_DATA, whose string comes from DataExchangeTransferType.
	 */
	public boolean isTransferData() {
		return this == TRANSFER_DATA;
	}

	public boolean isTransferDataWait() {
		return this == TRANSFER_DATA_WAIT;
	}

	public boolean isTransferDataResult() {
		return this == TRANSFER_DATA_RESULT;
	}

	public boolean isTransferDataTableSelection() {
		return this == TRANSFER_DATA_TABLES_SELECTION;
	}

	public boolean isUploadFileWait() {
		return this == UPLOAD_FILE_WAIT;
	}

	public boolean isGenerationXMLUploadFileWait() {
		return this == GENERATION_XML_UPLOAD_FILE_WAIT;
	}

	public boolean isGenerationXMLTablePathSelection() {
		return this == GENERATION_XML_TABLE_PATH_SELECTION;
	}

	public boolean isGenerationXMLWait() {
		return this == GENERATION_XML_WAIT;
	}

	public boolean isGenerationXMLResult() {
		return this == GENERATION_XML_RESULT;
	}

	public boolean isUnknown() {
		return this == UNKNOWN;
	}

	/**
	 * Returns the string parse accepts, so parse(a.getValue()) returns a for every constant whose
	 * string differs from all the others.
	 */
	public String getValue() {
		return value;
	}

}
