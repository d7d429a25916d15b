/*
 * Defines the named placeholders an email template can hold, as a closed set of shared instances
 * that each wrap one parameter name. format renders a placeholder as ${name}, and parse maps a
 * bare name back to its instance. The predicates test identity, either for a single placeholder or
 * for a group: common placeholders, DEC location placeholders and link placeholders. The group
 * predicates and the start and end tokens are protected, and EmailConstantsBridge exposes them
 * publicly.
 */
package com.valbenia.addon.dqid.common;

public final class EmailConstants {

	/**
	 * Together with END_TOKEN this brackets the parameter name, so the token for "dataset" is
	 * "${dataset}".
	 */
	protected static final String START_TOKEN = "${";
	protected static final String END_TOKEN = "}";

	public static final EmailConstants SYSTEM_DATE = new EmailConstants("system.date");
	public static final EmailConstants SYSTEM_TIME = new EmailConstants("system.time");
	public static final EmailConstants SYSTEM_DATE_TIME = new EmailConstants("system.datetime");
	public static final EmailConstants INDICATOR_CODE = new EmailConstants("indicator.code");
	public static final EmailConstants INDICATOR_LABEL = new EmailConstants("indicator.label");
	public static final EmailConstants INDICATOR_RESULT = new EmailConstants("indicator.result");
	public static final EmailConstants DEC_BUSINESS_CODE = new EmailConstants("dec.businessCode");
	public static final EmailConstants DEC_LABEL = new EmailConstants("dec.label");
	public static final EmailConstants OPERATION = new EmailConstants("operation");
	public static final EmailConstants WORKFLOW = new EmailConstants("workflow");
	public static final EmailConstants DATASPACE = new EmailConstants("dataspace");
	public static final EmailConstants DATASET = new EmailConstants("dataset");
	public static final EmailConstants TABLE = new EmailConstants("table");

	public static final EmailConstants GROUP = new EmailConstants("group");
	public static final EmailConstants FIELD = new EmailConstants("field");
	public static final EmailConstants TABLE_LINK = new EmailConstants("link.table");
	public static final EmailConstants RECORD_LINK = new EmailConstants("link.record");
	public static final EmailConstants WATCHDOG_CODE = new EmailConstants("watchdog.code");
	public static final EmailConstants WATCHDOG_LABEL = new EmailConstants("watchdog.label");
	public static final EmailConstants WATCHDOG_EXPRESSION = new EmailConstants("watchdog.expression");
	public static final EmailConstants CORRELATED_WATCHDOG_CODE = new EmailConstants("correlatedWatchdog.code");
	public static final EmailConstants CORRELATED_WATCHDOG_LABEL = new EmailConstants("correlatedWatchdog.label");
	public static final EmailConstants CORRELATED_WATCHDOG_EXPRESSION = new EmailConstants(
			"correlatedWatchdog.expression");
	public static final EmailConstants CORRELATED_WATCHDOG_RESULTS = new EmailConstants(
			"correlatedWatchdog.watchdogResults");
	/**
	 * Its parameter name sits under "indicatorOnDec" rather than "indicator", so the token is
	 * "${indicatorOnDec.filterPredicate}".
	 */
	public static final EmailConstants FILTER_PREDICATE = new EmailConstants("indicatorOnDec.filterPredicate");

	/** Unknown parameters fall back to {@link #SYSTEM_DATE_TIME} */
	protected static EmailConstants parse(String param) {
		// Checks the name against each constant in turn with exact, case-sensitive equals. A null
		// param matches nothing, because equals on a constant's name returns false for null.
		if (SYSTEM_DATE.parameter.equals(param)) {
			return SYSTEM_DATE;
		}
		if (SYSTEM_TIME.parameter.equals(param)) {
			return SYSTEM_TIME;
		}
		if (SYSTEM_DATE_TIME.parameter.equals(param)) {
			return SYSTEM_DATE_TIME;
		}
		if (INDICATOR_CODE.parameter.equals(param)) {
			return INDICATOR_CODE;
		}
		if (INDICATOR_LABEL.parameter.equals(param)) {
			return INDICATOR_LABEL;
		}
		if (INDICATOR_RESULT.parameter.equals(param)) {
			return INDICATOR_RESULT;
		}
		if (DEC_BUSINESS_CODE.parameter.equals(param)) {
			return DEC_BUSINESS_CODE;
		}
		if (DEC_LABEL.parameter.equals(param)) {
			return DEC_LABEL;
		}
		if (OPERATION.parameter.equals(param)) {
			return OPERATION;
		}
		if (WORKFLOW.parameter.equals(param)) {
			return WORKFLOW;
		}
		if (DATASPACE.parameter.equals(param)) {
			return DATASPACE;
		}
		if (DATASET.parameter.equals(param)) {
			return DATASET;
		}
		if (TABLE.parameter.equals(param)) {
			return TABLE;
		}
		if (GROUP.parameter.equals(param)) {
			return GROUP;
		}
		if (FIELD.parameter.equals(param)) {
			return FIELD;
		}
		if (TABLE_LINK.parameter.equals(param)) {
			return TABLE_LINK;
		}
		if (RECORD_LINK.parameter.equals(param)) {
			return RECORD_LINK;
		}
		if (WATCHDOG_CODE.parameter.equals(param)) {
			return WATCHDOG_CODE;
		}
		if (WATCHDOG_LABEL.parameter.equals(param)) {
			return WATCHDOG_LABEL;
		}
		if (WATCHDOG_EXPRESSION.parameter.equals(param)) {
			return WATCHDOG_EXPRESSION;
		}
		if (CORRELATED_WATCHDOG_CODE.parameter.equals(param)) {
			return CORRELATED_WATCHDOG_CODE;
		}
		if (CORRELATED_WATCHDOG_LABEL.parameter.equals(param)) {
			return CORRELATED_WATCHDOG_LABEL;
		}
		if (CORRELATED_WATCHDOG_EXPRESSION.parameter.equals(param)) {
			return CORRELATED_WATCHDOG_EXPRESSION;
		}
		if (CORRELATED_WATCHDOG_RESULTS.parameter.equals(param)) {
			return CORRELATED_WATCHDOG_RESULTS;
		}
		if (FILTER_PREDICATE.parameter.equals(param)) {
			return FILTER_PREDICATE;
		}
		// Any name with no match resolves to SYSTEM_DATE_TIME, including null, "system.dates" and
		// the full token form "${dataset}". So the result alone does not show whether a real
		// date-time placeholder was asked for.
		return SYSTEM_DATE_TIME;
	}

	/**
	 * Parameter names are distinct across all constants, so each name leads to exactly one
	 * instance in parse.
	 */
	private final String parameter;

	/**
	 * Private, so only the constants above exist and identity comparison in the predicates is
	 * reliable.
	 */
	private EmailConstants(String parameter) {
		this.parameter = parameter;
	}

	/**
	 * Concatenates the tokens with no escaping, so for INDICATOR_CODE it returns
	 * "${indicator.code}".
	 */
	public String format() {
		return START_TOKEN + parameter + END_TOKEN;
	}

	protected String getParameter() {
		return parameter;
	}

	/**
	 * Eight placeholders count as common: the three system date and time values, indicator code
	 * and label, DEC label and business code, and the filter predicate. INDICATOR_RESULT is not
	 * among them.
	 */
	protected boolean isCommon() {
		return (this == SYSTEM_DATE) || (this == SYSTEM_DATE_TIME) || (this == SYSTEM_TIME)
				|| (this == INDICATOR_CODE)
				|| (this == INDICATOR_LABEL)
				|| (this == DEC_LABEL)
				|| (this == DEC_BUSINESS_CODE)
				|| (this == FILTER_PREDICATE);
	}

	public boolean isSystemDate() {
		return this == SYSTEM_DATE;
	}

	public boolean isSystemDateTime() {
		return this == SYSTEM_DATE_TIME;
	}

	public boolean isSystemTime() {
		return this == SYSTEM_TIME;
	}

	public boolean isIndicatorCode() {
		return this == INDICATOR_CODE;
	}

	public boolean isIndicatorLabel() {
		return this == INDICATOR_LABEL;
	}

	public boolean isIndicatorResult() {
		return this == INDICATOR_RESULT;
	}

	/**
	 * Covers seven location placeholders: dataspace, dataset, table, field, group and both links.
	 * DEC_LABEL and DEC_BUSINESS_CODE are not included here, since they belong to isCommon.
	 */
	protected boolean isDEC() {
		return (this == DATASPACE) || (this == DATASET) || (this == TABLE)
				|| (this == FIELD)
				|| (this == GROUP)
				|| (this == TABLE_LINK)
				|| (this == RECORD_LINK);
	}

	public boolean isDECBusinessCode() {
		return DEC_BUSINESS_CODE == this;
	}

	public boolean isDECLabel() {
		return this == DEC_LABEL;
	}

	/**
	 * Operation, workflow and all watchdog placeholders fall outside the isCommon, isDEC and
	 * isLink groups, so only their single predicates identify them.
	 */
	public boolean isOperation() {
		return this == OPERATION;
	}

	public boolean isWorkflow() {
		return this == WORKFLOW;
	}

	public boolean isDataspace() {
		return this == DATASPACE;
	}

	public boolean isDataset() {
		return this == DATASET;
	}

	public boolean isTable() {
		return this == TABLE;
	}

	public boolean isGroup() {
		return this == GROUP;
	}

	public boolean isField() {
		return this == FIELD;
	}

	/**
	 * A subset of isDEC, since both link placeholders also return true there.
	 */
	protected boolean isLink() {
		return (this == TABLE_LINK) || (this == RECORD_LINK);
	}

	public boolean isTableLink() {
		return this == TABLE_LINK;
	}

	public boolean isRecordLink() {
		return this == RECORD_LINK;
	}

	public boolean isWatchdogCode() {
		return this == WATCHDOG_CODE;
	}

	public boolean isWatchdogLabel() {
		return this == WATCHDOG_LABEL;
	}

	public boolean isWatchdogExpression() {
		return this == WATCHDOG_EXPRESSION;
	}

	public boolean isCorrelatedWatchdogCode() {
		return this == CORRELATED_WATCHDOG_CODE;
	}

	public boolean isCorrelatedWatchdogLabel() {
		return this == CORRELATED_WATCHDOG_LABEL;
	}

	public boolean isCorrelatedWatchdogExpression() {
		return this == CORRELATED_WATCHDOG_EXPRESSION;
	}

	public boolean isCorrelatedWatchdogResults() {
		return this == CORRELATED_WATCHDOG_RESULTS;
	}

	public boolean isFilterPredicate() {
		return this == FILTER_PREDICATE;
	}

}
