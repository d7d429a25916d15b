/*
 * Turns the values a user entered in the import service form into option objects for an import
 * run. Each create method reads fields from one ValueContext by UserServiceConstant paths, feeds
 * them to the matching builder and returns what it builds; the context is only read.
 * createFileOption also converts the uploaded file through FileUtil and turns an IOException into
 * a logged DataIntegrationException.
 */
package com.valbenia.addon.dint.userservice.common;

import static com.valbenia.addon.dint.userservice.common.UserServiceConstant.*;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.userservice.importservice.table.option.DateTimeFormatOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.DateTimeFormatOption.DateTimeFormatOptionBuilder;
import com.valbenia.addon.dint.userservice.importservice.table.option.FileOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.FileOption.FileOptionBuilder;
import com.valbenia.addon.dint.userservice.importservice.table.option.HeaderOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.HeaderOption.HeaderOptionBuilder;
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportTurboOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportTurboOption.ImportTurboOptionBuilder;
import com.valbenia.addon.dint.userservice.importservice.table.option.ValidationOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.ValidationOption.ValidationOptionBuilder;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.types.file.UploadedFile;

import java.io.IOException;

public final class OptionUtilForUserService
{
	private OptionUtilForUserService() {

	}

	/**
	 * Maps the stored string to the EBXWriteMode constant of exactly that name. Enum valueOf
	 * throws IllegalArgumentException for an unknown name and NullPointerException when the field
	 * holds null.
	 */
	public static EBXWriteMode getImportMode(final ValueContext valueContext) {
		final String mode = (String) valueContext.getValue(IMPORT_MODE_PATH);
		return EBXWriteMode.valueOf(mode);
	}

	public static DateTimeFormatOption createDateTimeFormatOption(final ValueContext valueContext) {
		final DateTimeFormatOptionBuilder builder = new DateTimeFormatOptionBuilder();
		builder.setDateFormat((String) valueContext.getValue(DATE_FORMAT_PATH));
		builder.setDateTimeFormat((String) valueContext.getValue(DATE_TIME_FORMAT_PATH));
		return builder.build();
	}

	/**
	 * On a read failure, the exception is logged with its stack trace and rethrown as
	 * DataIntegrationException, carrying the read-file error message and the original cause. The
	 * encoding is set only after the file has been read.
	 */
	public static FileOption createFileOption(final ValueContext valueContext) throws DataIntegrationException {
		final FileOptionBuilder builder = new FileOptionBuilder();

		UploadedFile uploadedFile = (UploadedFile) valueContext.getValue(IMPORTED_SOURCE_PATH);
		try {
			builder.setFile(FileUtil.getFileFrom(uploadedFile));
		}
		catch (IOException ex) {
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Error_ReadFile(),ex);
		}

		builder.setFileEncode((String) valueContext.getValue(FILE_ENCODING_PATH));
		return builder.build();
	}

	/**
	 * Unboxes the header flag, so the field must hold a value; createHeaderOption instead hands
	 * the same flag to its builder as a Boolean.
	 */
	public static boolean isFirstRowHeader(final ValueContext valueContext) {
		return (Boolean) valueContext.getValue(FIRST_ROW_CONTAIN_HEADER_PATH);
	}

	public static HeaderOption createHeaderOption(final ValueContext valueContext) {
		final HeaderOptionBuilder builder = new HeaderOptionBuilder();
		builder.setFirstRowHeader((Boolean) valueContext.getValue(FIRST_ROW_CONTAIN_HEADER_PATH));
		builder.setCaseSensitiveWhenCompareHeader((Boolean) valueContext.getValue(CASE_SENSITIVE_COMPARE_HEADER_PATH));
		// This flag is optional: when the field is null the builder keeps its own default, whereas
		// the two flags above are passed on exactly as read.
		Boolean rrhcObject = (Boolean) valueContext.getValue(REMOVE_REDUNDANT_HEADER_CHARACTER_DURING_MATCHING_PATH);
		if (rrhcObject != null) {
			builder.setRemoveRedundantHeaderCharacter(rrhcObject);
		}
		return builder.build();
	}

	public static ValidationOption createValidationOption(final ValueContext valueContext) {
		final ValidationOptionBuilder builder = ValidationOption.getBuilder();
		// The three validation flags are passed on without a null check, so what a missing value
		// means is left to ValidationOptionBuilder.
		builder.setDownloadFileOfInvalidData((Boolean) valueContext.getValue(DOWNLOAD_INVALID_DATA_FILE_PATH));
		builder.setIgnoreEmptyOrNullValue((Boolean) valueContext.getValue(IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH));
		builder.setCheckEmptyOrNullPrimaryKey((Boolean) valueContext.getValue(CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH));
		return builder.build();
	}

	/**
	 * Reads the five deactivation and privilege flags as boxed Booleans and passes each straight
	 * to the builder, so how a missing value is treated is decided by ImportTurboOptionBuilder.
	 */
	public static ImportTurboOption createImportTurboOption(final ValueContext valueContext) {
		final ImportTurboOptionBuilder builder = new ImportTurboOptionBuilder();
		final Boolean historyDeactivation = (Boolean) valueContext.getValue(HISTORY_DEACTIVATION_PATH);
		builder.setHistoryDeactivation(historyDeactivation);
		final Boolean databaseHistoryDeactivation = (Boolean) valueContext.getValue(DATABASE_HISTORY_DEACTIVATION_PATH);
		builder.setDatabaseHistoryDeactivation(databaseHistoryDeactivation);
		final Boolean triggerDeactivation = (Boolean) valueContext.getValue(TRIGGER_DEACTIVATION_PATH);
		builder.setTriggerDeactivation(triggerDeactivation);
		final Boolean blockConstrainDeactivation = (Boolean) valueContext.getValue(BLOCKING_CONSTRAINS_DEACTIVATION_PATH);
		builder.setBlockConstrainDeactivation(blockConstrainDeactivation);
		final Boolean allPrivilege = (Boolean) valueContext.getValue(ALL_PRIVILEGES_PATH);
		builder.setAllPrivilege(allPrivilege);
		return builder.build();
	}
}
