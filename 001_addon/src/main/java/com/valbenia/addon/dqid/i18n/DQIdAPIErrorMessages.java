/*
 * Builds error-message references for this add-on. Each public string constant is a message key,
 * and its matching static getter wraps that key in a new UserMessageRefXML. Along with the key,
 * the getter passes the shared BASE_NAME, the CLASS_LOADER taken from this class, and an Object
 * array of the caller's arguments in parameter order. The class holds no state beyond those final
 * constants, so the getters can be called in any order and from any thread, and each call
 * allocates a fresh reference. Every getter except the one taking a Throwable passes
 * Severity.ERROR explicitly, and getters without parameters pass an empty array rather than null.
 */
package com.valbenia.addon.dqid.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Wrappers for {@link UserMessageRefXML}
 */
public final class DQIdAPIErrorMessages {
	
	/**
	 * Message Base Name
	 */
	public static final String BASE_NAME = "com.valbenia.addon.dqid.i18n.dqidAPIErrorMessages";
	
	/**
	 * class loader -> resource bundle
	 */
	public static final ClassLoader CLASS_LOADER = DQIdAPIErrorMessages.class.getClassLoader();
	
	/**
	 * Each key constant in this class is used as the key of exactly one getter, and that getter
	 * passes it unchanged. Editing the string changes only what that getter hands to
	 * UserMessageRefXML. The compiler cannot check that a matching bundle entry exists, so a typo
	 * only shows up when the message is used.
	 */
	public static final String PDqid_Chart_InvalidData_BarWidthCategory = "dqid.chart.invalidData.barWidthCategory";
	
	/**
	 * Takes no arguments, so the reference carries an empty argument array. Each call builds a new
	 * instance instead of returning a cached one, so callers may keep or discard the result
	 * freely.
	 */
	public static UserMessageRef get_Dqid_Chart_InvalidData_BarWidthCategory() {
		// The five constructor arguments follow a fixed order that every ERROR getter below
		// repeats: severity, key, bundle base name, argument array, class loader.
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Chart_InvalidData_BarWidthCategory,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Chart_InvalidData_Default = "dqid.chart.invalidData.default";
	
	/**
	 * Same shape as the bar-width getter: ERROR severity, this class's key constant, and no
	 * arguments. It is the only chart getter here whose key ends in default.
	 */
	public static UserMessageRef get_Dqid_Chart_InvalidData_Default() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Chart_InvalidData_Default,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Chart_InvalidData_DoesNotSupport = "dqid.chart.invalidData.doesNotSupport";
	
	/**
	 * Carries no arguments, so the message cannot name the unsupported item. A caller that needs
	 * that detail would have to add it outside this reference.
	 */
	public static UserMessageRef get_Dqid_Chart_InvalidData_DoesNotSupport() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Chart_InvalidData_DoesNotSupport,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Chart_InvalidPeriodRange = "dqid.chart.invalidPeriodRange";
	
	/**
	 * Period-range error built with ERROR severity and an empty array. It takes no from or to
	 * values, unlike the indicator date-range getter further down.
	 */
	public static UserMessageRef get_Dqid_Chart_InvalidPeriodRange() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Chart_InvalidPeriodRange,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Controller_InvalidConfig_MissingField = "dqid.controller.invalidConfig.missingField";
	
	/**
	 * The single argument becomes element 0 of the array. Because it is typed Object, any value is
	 * accepted, including null, which is stored in the array as it is.
	 */
	public static UserMessageRef get_Dqid_Controller_InvalidConfig_MissingField(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Controller_InvalidConfig_MissingField,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Controller_InvalidConfig_MissingGroup = "dqid.controller.invalidConfig.missingGroup";
	
	/**
	 * Same one-argument pattern as the missing-field getter. The value is placed at index 0 and
	 * nothing is converted to text here.
	 */
	public static UserMessageRef get_Dqid_Controller_InvalidConfig_MissingGroup(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Controller_InvalidConfig_MissingGroup,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Controller_InvalidConfig_MissingTable = "dqid.controller.invalidConfig.missingTable";
	
	/**
	 * One-argument variant for the missing-table case. The caller's value goes into the array
	 * unchanged at index 0.
	 */
	public static UserMessageRef get_Dqid_Controller_InvalidConfig_MissingTable(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Controller_InvalidConfig_MissingTable,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Dashboard_Export_Invalid_Dashboard = "dqid.dashboard.export.invalid.dashboard";
	
	/**
	 * One argument at index 0. Callers pass whatever object identifies the dashboard, and no
	 * formatting happens in this method.
	 */
	public static UserMessageRef get_Dqid_Dashboard_Export_Invalid_Dashboard(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Dashboard_Export_Invalid_Dashboard,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Dashboard_Export_Invalid_DashboardContext = "dqid.dashboard.export.invalid.dashboardContext";
	
	/**
	 * One-argument getter for the dashboard-context export error. It builds its array exactly as
	 * the dashboard getter above does.
	 */
	public static UserMessageRef get_Dqid_Dashboard_Export_Invalid_DashboardContext(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Dashboard_Export_Invalid_DashboardContext,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Dashboard_Export_Invalid_Dataset = "dqid.dashboard.export.invalid.dataset";
	
	/**
	 * The dashboard export getters from here through the table one take no arguments and differ
	 * only in their key constant.
	 */
	public static UserMessageRef get_Dqid_Dashboard_Export_Invalid_Dataset() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Dashboard_Export_Invalid_Dataset,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Dashboard_Export_Invalid_Dataspace = "dqid.dashboard.export.invalid.dataspace";
	
	public static UserMessageRef get_Dqid_Dashboard_Export_Invalid_Dataspace() {
		// Uses the same empty array and class loader as the dataset export getter. Only the key
		// differs.
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Dashboard_Export_Invalid_Dataspace,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Dashboard_Export_Invalid_ExportTypeOrDashboardConfig = "dqid.dashboard.export.invalid.exportTypeOrDashboardConfig";
	
	/**
	 * A single key covers both an export type problem and a dashboard configuration problem. The
	 * reference carries nothing that says which of the two occurred.
	 */
	public static UserMessageRef get_Dqid_Dashboard_Export_Invalid_ExportTypeOrDashboardConfig() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Dashboard_Export_Invalid_ExportTypeOrDashboardConfig,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Dashboard_Export_Invalid_Repository = "dqid.dashboard.export.invalid.repository";
	
	/**
	 * Parameterless export error for the repository case, built with ERROR severity.
	 */
	public static UserMessageRef get_Dqid_Dashboard_Export_Invalid_Repository() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Dashboard_Export_Invalid_Repository,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Dashboard_Export_Invalid_Specification = "dqid.dashboard.export.invalid.specification";
	
	/**
	 * Parameterless export error for the specification case. It follows the same construction as
	 * the export getters above it.
	 */
	public static UserMessageRef get_Dqid_Dashboard_Export_Invalid_Specification() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Dashboard_Export_Invalid_Specification,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Dashboard_Export_Invalid_Storage = "dqid.dashboard.export.invalid.storage";
	
	/**
	 * Parameterless export error for the storage case.
	 */
	public static UserMessageRef get_Dqid_Dashboard_Export_Invalid_Storage() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Dashboard_Export_Invalid_Storage,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Dashboard_Export_Invalid_Table = "dqid.dashboard.export.invalid.table";
	
	/**
	 * Last of the parameterless dashboard export getters. It uses the table key.
	 */
	public static UserMessageRef get_Dqid_Dashboard_Export_Invalid_Table() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Dashboard_Export_Invalid_Table,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_AdixNotFound = "dqid.error.AdixNotFound";
	
	/**
	 * Takes no arguments. The key's last segment is capitalised, unlike most other keys here, and
	 * it must stay that way to match its bundle entry.
	 */
	public static UserMessageRef get_Dqid_Error_AdixNotFound() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_AdixNotFound,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_Dataset_Has_Fatal = "dqid.error.dataset.has.fatal";
	
	/**
	 * Two arguments in fixed order: Dataset goes to index 0 and FirstFatalMsg to index 1. Swapping
	 * them at a call site swaps them in the array.
	 */
	public static UserMessageRef get_Dqid_Error_Dataset_Has_Fatal(Object Dataset, Object FirstFatalMsg) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_Dataset_Has_Fatal,
                                        BASE_NAME,
                                        new Object[] { Dataset, FirstFatalMsg },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_Dataset_Not_Compatible_Insight_Reporting = "dqid.error.dataset.not.compatible.insight.reporting";
	
	/**
	 * Parameterless ERROR reference for the dataset-compatibility case.
	 */
	public static UserMessageRef get_Dqid_Error_Dataset_Not_Compatible_Insight_Reporting() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_Dataset_Not_Compatible_Insight_Reporting,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_Date_FromDate_Empty = "dqid.error.date.fromDate.empty";
	
	/**
	 * The three date getters here take no arguments, so none of them can carry the offending date
	 * value.
	 */
	public static UserMessageRef get_Dqid_Error_Date_FromDate_Empty() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_Date_FromDate_Empty,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_Date_FromDate_LessThanToCurrentDate = "dqid.error.date.fromDate.lessThanToCurrentDate";
	
	/**
	 * Parameterless. Its key is separate from the plain from-date/to-date comparison key in the
	 * next getter.
	 */
	public static UserMessageRef get_Dqid_Error_Date_FromDate_LessThanToCurrentDate() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_Date_FromDate_LessThanToCurrentDate,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_Date_FromDate_LessThanToDate = "dqid.error.date.fromDate.lessThanToDate";
	
	/**
	 * Parameterless ERROR reference for the case where the from date is compared against the to
	 * date.
	 */
	public static UserMessageRef get_Dqid_Error_Date_FromDate_LessThanToDate() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_Date_FromDate_LessThanToDate,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_Dec_No_Longer_Existed = "dqid.error.dec.no.longer.existed";
	
	/**
	 * One argument at index 0, passed straight into the array.
	 */
	public static UserMessageRef get_Dqid_Error_Dec_No_Longer_Existed(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_Dec_No_Longer_Existed,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_Filter_Missing_Dataset = "dqid.error.filter.missing.dataset";
	
	/**
	 * Two arguments, value1 at index 0 and value2 at index 1. The parameter names give no hint of
	 * meaning, so the order used at call sites is what keeps them aligned with the message.
	 */
	public static UserMessageRef get_Dqid_Error_Filter_Missing_Dataset(Object value1, Object value2) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_Filter_Missing_Dataset,
                                        BASE_NAME,
                                        new Object[] { value1, value2 },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_Filter_Missing_Dataspace = "dqid.error.filter.missing.dataspace";
	
	/**
	 * One argument at index 0 for the missing-dataspace filter error.
	 */
	public static UserMessageRef get_Dqid_Error_Filter_Missing_Dataspace(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_Filter_Missing_Dataspace,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_Filter_Missing_Table = "dqid.error.filter.missing.table";
	
	/**
	 * The widest untyped getter: value1, value2 and value3 fill indexes 0 to 2 in that order.
	 * Every call site must keep that order.
	 */
	public static UserMessageRef get_Dqid_Error_Filter_Missing_Table(Object value1, Object value2, Object value3) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_Filter_Missing_Table,
                                        BASE_NAME,
                                        new Object[] { value1, value2, value3 },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_Filter_MissingConfig = "dqid.error.filter.missingConfig";
	
	/**
	 * Takes no arguments, unlike the other filter getters, which each carry one to three values.
	 */
	public static UserMessageRef get_Dqid_Error_Filter_MissingConfig() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_Filter_MissingConfig,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_InputValue_GreaterThanOrEqualTo = "dqid.error.inputValue.greaterThanOrEqualTo";
	
	/**
	 * One argument at index 0. It pairs with the less-than-or-equal getter below, and each uses
	 * its own key constant.
	 */
	public static UserMessageRef get_Dqid_Error_InputValue_GreaterThanOrEqualTo(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_InputValue_GreaterThanOrEqualTo,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_InputValue_LessThanOrEqualTo = "dqid.error.inputValue.lessThanOrEqualTo";
	
	/**
	 * One argument at index 0, built the same way as the greater-than-or-equal getter.
	 */
	public static UserMessageRef get_Dqid_Error_InputValue_LessThanOrEqualTo(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_InputValue_LessThanOrEqualTo,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_InvalidRequest = "dqid.error.invalidRequest";
	
	/**
	 * Parameterless ERROR reference for an invalid request.
	 */
	public static UserMessageRef get_Dqid_Error_InvalidRequest() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_InvalidRequest,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Error_ParseDate = "dqid.error.parseDate";
	
	/**
	 * One argument at index 0. The caller passes the value whose parsing failed, and this method
	 * does not inspect or format it.
	 */
	public static UserMessageRef get_Dqid_Error_ParseDate(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Error_ParseDate,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Exceptions_UnexpectedErrorOccur = "dqid.exceptions.unexpectedErrorOccur";
	
	/**
	 * The only getter that uses the constructor taking the key and a Throwable in place of a
	 * Severity. Whatever severity results is decided inside UserMessageRefXML. The throwable is
	 * passed on without a null check, and the argument array is empty.
	 */
	public static UserMessageRef get_Dqid_Exceptions_UnexpectedErrorOccur(Throwable ex) {
		return new UserMessageRefXML(PDqid_Exceptions_UnexpectedErrorOccur,
                                        ex,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Factory_Instance_AlreadyInitialized = "dqid.factory.instance.alreadyInitialized";
	
	/**
	 * Parameterless ERROR reference for the factory-instance case.
	 */
	public static UserMessageRef get_Dqid_Factory_Instance_AlreadyInitialized() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Factory_Instance_AlreadyInitialized,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Indicator_Input_Condition_DuplicatedValues = "dqid.indicator.input.condition.duplicatedValues";
	
	/**
	 * Three arguments in order: indicator at index 0, input at index 1, values at index 2.
	 */
	public static UserMessageRef get_Dqid_Indicator_Input_Condition_DuplicatedValues(Object indicator, Object input, Object values) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Indicator_Input_Condition_DuplicatedValues,
                                        BASE_NAME,
                                        new Object[] { indicator, input, values },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Indicator_Input_Condition_InvalidDateRange = "dqid.indicator.input.condition.invalidDateRange";
	
	/**
	 * from goes to index 0 and to goes to index 1. The signature is split over two lines, but it
	 * is an ordinary two-parameter method.
	 */
	public static UserMessageRef get_Dqid_Indicator_Input_Condition_InvalidDateRange(Object from,
                                                                                    Object to) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Indicator_Input_Condition_InvalidDateRange,
                                        BASE_NAME,
                                        new Object[] { from, to },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Indicator_Input_Condition_InvalidNumericRange = "dqid.indicator.input.condition.invalidNumericRange";
	
	/**
	 * min goes to index 0 and max goes to index 1. It is built the same way as the date-range
	 * getter above, under its own key.
	 */
	public static UserMessageRef get_Dqid_Indicator_Input_Condition_InvalidNumericRange(Object min,
                                                                                        Object max) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Indicator_Input_Condition_InvalidNumericRange,
                                        BASE_NAME,
                                        new Object[] { min, max },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Indicator_Input_Condition_Mandatory = "dqid.indicator.input.condition.mandatory";
	
	/**
	 * Three identifiers in order: indicatorId, inputId, then conditionInputId at index 2.
	 */
	public static UserMessageRef get_Dqid_Indicator_Input_Condition_Mandatory(Object indicatorId,
                                                                               Object inputId,
                                                                               Object conditionInputId) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Indicator_Input_Condition_Mandatory,
                                        BASE_NAME,
                                        new Object[] { indicatorId, inputId, conditionInputId },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Indicator_Input_Condition_Mandatory_DateOption_Exact = "dqid.indicator.input.condition.mandatory.dateOption.exact";
	
	/**
	 * Parameterless. It is paired with the interval date-option getter below.
	 */
	public static UserMessageRef get_Dqid_Indicator_Input_Condition_Mandatory_DateOption_Exact() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Indicator_Input_Condition_Mandatory_DateOption_Exact,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Indicator_Input_Condition_Mandatory_DateOption_Interval = "dqid.indicator.input.condition.mandatory.dateOption.interval";
	
	/**
	 * Parameterless ERROR reference for the interval date option.
	 */
	public static UserMessageRef get_Dqid_Indicator_Input_Condition_Mandatory_DateOption_Interval() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Indicator_Input_Condition_Mandatory_DateOption_Interval,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Indicator_Input_Mandatory = "dqid.indicator.input.mandatory";
	
	/**
	 * One argument at index 0. This is the general mandatory-input message, separate from the
	 * date-option, storage and spec variants that follow.
	 */
	public static UserMessageRef get_Dqid_Indicator_Input_Mandatory(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Indicator_Input_Mandatory,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Indicator_Input_Mandatory_DateOption_Type = "dqid.indicator.input.mandatory.dateOption.type";
	
	/**
	 * Parameterless ERROR reference for a missing date-option type.
	 */
	public static UserMessageRef get_Dqid_Indicator_Input_Mandatory_DateOption_Type() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Indicator_Input_Mandatory_DateOption_Type,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Indicator_Input_Mandatory_Option_Storage = "dqid.indicator.input.mandatory.option.storage";
	
	/**
	 * Parameterless ERROR reference for a missing storage option.
	 */
	public static UserMessageRef get_Dqid_Indicator_Input_Mandatory_Option_Storage() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Indicator_Input_Mandatory_Option_Storage,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Indicator_Input_Mandatory_Spec = "dqid.indicator.input.mandatory.spec";
	
	/**
	 * Parameterless ERROR reference for a missing spec.
	 */
	public static UserMessageRef get_Dqid_Indicator_Input_Mandatory_Spec() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Indicator_Input_Mandatory_Spec,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Service_Purge_DecInvalid = "dqid.service.purge.decInvalid";
	
	/**
	 * One argument at index 0 for the purge service's invalid-DEC case.
	 */
	public static UserMessageRef get_Dqid_Service_Purge_DecInvalid(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Service_Purge_DecInvalid,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Service_Purge_IndicatorInvalid = "dqid.service.purge.indicatorInvalid";
	
	/**
	 * One argument at index 0. It mirrors the DEC purge getter above under its own key.
	 */
	public static UserMessageRef get_Dqid_Service_Purge_IndicatorInvalid(Object value) {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Service_Purge_IndicatorInvalid,
                                        BASE_NAME,
                                        new Object[] { value },
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Service_Purge_MandatoryAtLeastOne_FlatOrReport = "dqid.service.purge.mandatoryAtLeastOne.flatOrReport";
	
	/**
	 * Parameterless. It is the first of two at-least-one purge messages, this one for the
	 * flat-or-report choice.
	 */
	public static UserMessageRef get_Dqid_Service_Purge_MandatoryAtLeastOne_FlatOrReport() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Service_Purge_MandatoryAtLeastOne_FlatOrReport,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
	
	public static final String PDqid_Service_Purge_MandatoryAtLeastOne_IndicatorOrDEC = "dqid.service.purge.mandatoryAtLeastOne.indicatorOrDEC";
	
	/**
	 * Parameterless. It is the second at-least-one purge message, for the indicator-or-DEC choice,
	 * and the last getter in the class.
	 */
	public static UserMessageRef get_Dqid_Service_Purge_MandatoryAtLeastOne_IndicatorOrDEC() {
		return new UserMessageRefXML(Severity.ERROR,
                                        PDqid_Service_Purge_MandatoryAtLeastOne_IndicatorOrDEC,
                                        BASE_NAME,
                                        new Object[] {},
                                        CLASS_LOADER);
	}
}
