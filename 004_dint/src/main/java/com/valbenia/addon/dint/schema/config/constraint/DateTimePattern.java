/*
 * Validates each date/time pattern reference record. The pattern must be present, must match the
 * regular expression chosen by its type, and must not duplicate another record. Only checkRecord
 * does any work; the table check and setup are empty. ReferenceConfigurationReader finds
 * duplicates by application type, type and pattern when the application type is "EBX", and by
 * application type and type alone otherwise. Every error is attached to the pattern node with
 * ERROR severity.
 */
package com.valbenia.addon.dint.schema.config.constraint;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.common.StringUtils;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.common.util.ValidatePatternUserMessage;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class DateTimePattern implements ConstraintOnTableWithRecordLevelCheck {

	/**
	 * These are the duplicate messages per pattern type, used when the application type is "EBX";
	 * the default map below serves every other application type. The static block builds both maps
	 * once as unmodifiable maps.
	 */
	private static final Map<Integer, UserMessage> DATE_TIME_EXISTS_ERROR;
	private static final Map<Integer, UserMessage> DEFAULT_DATE_TIME_EXISTS_ERROR;

	static {
		DATE_TIME_EXISTS_ERROR = getDateTimeExistErrorByType();
		DEFAULT_DATE_TIME_EXISTS_ERROR = Collections.unmodifiableMap(getDefaultDateTimeExistErrorByType());
	}

	private static Map<Integer, UserMessage> getDateTimeExistErrorByType() {
		Map<Integer, UserMessage> map = new LinkedHashMap<>();
		map.put(DintConstants.DateTimePattern.TYPE_DATE_PATTERN, DintErrorMessages.get_Dint_Schema_Pattern_Date_Exists());
		map.put(DintConstants.DateTimePattern.TYPE_TIME_PATTERN, DintErrorMessages.get_Dint_Schema_Pattern_Time_Exists());
		map.put(DintConstants.DateTimePattern.TYPE_DATETIME_PATTERN, DintErrorMessages.get_Dint_Schema_Pattern_DateTime_Exists());
		return Collections.unmodifiableMap(map);
	}

	private static Map<Integer, UserMessage> getDefaultDateTimeExistErrorByType() {
		Map<Integer, UserMessage> map = new LinkedHashMap<>();
		map.put(DintConstants.DateTimePattern.TYPE_DATE_PATTERN, DintErrorMessages.get_Dint_Schema_Pattern_DefaultDate_Exists());
		map.put(DintConstants.DateTimePattern.TYPE_TIME_PATTERN, DintErrorMessages.get_Dint_Schema_Pattern_DefaultTime_Exists());
		map.put(DintConstants.DateTimePattern.TYPE_DATETIME_PATTERN, DintErrorMessages.get_Dint_Schema_Pattern_DefaultDateTime_Exists());
		return Collections.unmodifiableMap(map);
	}

	@Override
	public void checkTable(ValueContextForValidationOnTable context) {
		// not implement
	}

	@Override
	public void setup(ConstraintContextOnTable constraintContext) {
		// not implement
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException {
		return null;
	}
	
	@Override
	public void checkRecord(ValueContextForValidationOnRecord context) {
		// uuid is null for a record not yet stored, which later selects insert mode.
		Integer uuid = (Integer) context.getRecord().getValue(DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Uuid);
		String applicationType = (String) context.getRecord()
				.getValue(DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._ApplicationType);
		String pattern = (String) context.getRecord().getValue(DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Pattern);
		Integer type = (Integer) context.getRecord().getValue(DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Type);
		// Without a type or an application type no regular expression can be chosen, so the record
		// gets no message here.
		if (type != null && applicationType != null) {
			// PATTERN maps each type to a regular expression paired with the message shown when
			// the pattern does not match it.
			ValidatePatternUserMessage validatePatternUserMessage = DintConstants.DateTimePattern.PATTERN.get(type);
			validatePattern(context, validatePatternUserMessage.getPattern(), uuid, applicationType, pattern, type,
					validatePatternUserMessage.getUserMessage());
		}
	}
	
	private void validatePattern(ValueContextForValidationOnRecord context, Pattern regexDateTimeFormat, Integer uuid, String applicationType,
			String pattern, Integer type, UserMessage userMessage) {
		if (StringUtils.isNullOrBlank(pattern)) {
			Path path = DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Pattern;
			// The message names the field by its formatted path with the first two characters
			// dropped.
			UserMessage errMessage = DintErrorMessages.get_Dint_Service_Field_Mandatory(path.format().substring(2));
			showErrorMessage(context, path, errMessage);
			return;
		}
		// matches() requires the whole pattern string to fit the regular expression, not just a
		// prefix.
		if (!regexDateTimeFormat.matcher(pattern).matches()) {
			SchemaNode nodePattern = context.getTable().getTableOccurrenceRootNode()
					.getNode(DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Pattern);
			// The message object comes from PATTERN, and its severity is set in place before it is
			// attached.
			userMessage.setSeverity(Severity.ERROR);
			context.addMessage(nodePattern, userMessage);
			return;
		}
		ReferenceConfigurationReader configInstance = ReferenceConfigurationReader.getInstance();
		boolean insert = uuid == null;
		// Only the exact, case-sensitive value "EBX" takes this branch; any other application type
		// is checked as a default pattern.
		boolean notDefaultType = applicationType.equals("EBX");
		if (notDefaultType) {
			/**
			 * DATEPATTERN (ApplicationType, Pattern, Type) of the current record should not exists in the database.
			 */
			List<Integer> uuidPatternExists = configInstance.getDateTimeConfigRecordIds(applicationType, type, pattern);
			// No record has the same key, so the value is unique in both insert and update mode.
			if (uuidPatternExists.isEmpty()) {
				return;
			}
			if (insert) {
				/**
				 * Insert mode: DATEPATTERN (ApplicationType, Pattern, Type) of the current record must not exists in the database.
				 */
				Path path = DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Pattern;
				UserMessage errMessage = DATE_TIME_EXISTS_ERROR.get(type);
				showErrorMessage(context, path, errMessage);
			} else if (uuidPatternExists.size() > 1 || !uuidPatternExists.contains(uuid)) {
				Path path = DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Pattern;
				UserMessage errMessage = DATE_TIME_EXISTS_ERROR.get(type);
				showErrorMessage(context, path, errMessage);
				return;
			}
		} else {
			/**
			 * Default pattern (ApplicationType, Type) of the current record should not exists in the database.
			 */
			List<Integer> uuidDefaultPatternExists = configInstance.getDefaultDateTimeConfigRecordIds(applicationType, type);
			// An empty result means no default pattern exists yet for this application type and
			// type.
			if (uuidDefaultPatternExists.isEmpty()) {
				return;
			}
			if (insert) {
				/**
				 * Insert mode: default pattern (ApplicationType, Type) of the current record must not exists in the database.
				 */
				Path path = DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Pattern;
				UserMessage errMessage = DEFAULT_DATE_TIME_EXISTS_ERROR.get(type);
				showErrorMessage(context, path, errMessage);
			} else if (uuidDefaultPatternExists.size() > 1 || !uuidDefaultPatternExists.contains(uuid)) {
				Path path = DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Pattern;
				UserMessage errMessage = DEFAULT_DATE_TIME_EXISTS_ERROR.get(type);
				showErrorMessage(context, path, errMessage);
				return;
			}
		}
	}

	/**
	 * Resolves the path against the table's record root node so the message appears on that field.
	 * It forces ERROR severity on the given message instance, which may be an entry of a shared
	 * static map.
	 */
	private void showErrorMessage(ValueContextForValidationOnRecord context, Path path, UserMessage userMessage) {
		SchemaNode nodePattern = context.getTable().getTableOccurrenceRootNode().getNode(path);
		userMessage.setSeverity(Severity.ERROR);
		context.addMessage(nodePattern, userMessage);
	}
}
