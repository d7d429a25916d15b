/*
 * Static helpers that read and adjust a ParameterDefinition from outside it. They build its
 * localized label, optionally followed by its data type label in parentheses and optionally
 * escaped with AddonStringUtils.formatToSafeHtml. They manage its GraphicalOptions and create them
 * on the first write. They also expose its validation contexts, which getMinOccurNumber combines
 * with the parameter's declared minimum, so a parameter becomes optional when its deciding rule
 * asks for no validation or for an emptiness check.
 */
package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.FormatTypeBridge;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;
import java.util.Locale;

/**
 * Bridge for ParameterDefinition class.
 */
public final class ParameterDefinitionBridge {

	private ParameterDefinitionBridge() {
		// Static functions only
	}

	public static String getLabel(
			ParameterDefinition param,
			Locale locale,
			boolean includeDataType,
			boolean formatToSafeHTML) {
		// A null parameter yields an empty string whichever flags are passed.
		if (param == null) {
			return "";
		}
		if (includeDataType) {
			return getLabelWithDataType(param, locale, formatToSafeHTML);
		}
		final String paramLabel = param.getLabel().formatMessage(locale);
		if (formatToSafeHTML) {
			return AddonStringUtils.formatToSafeHtml(paramLabel);
		}
		return paramLabel;
	}

	private static String getLabelWithDataType(
			ParameterDefinition param,
			Locale locale,
			boolean formatToSafeHTML) {
		String outputParamLabel = param.getLabel().formatMessage(locale);
		if (formatToSafeHTML) {
			outputParamLabel = AddonStringUtils.formatToSafeHtml(outputParamLabel);
		}

		String dataTypeLabel = FormatTypeBridge.getSchemaTypeLabel(param.getType(), locale);
		if (formatToSafeHTML) {
			dataTypeLabel = AddonStringUtils.formatToSafeHtml(dataTypeLabel);
		}

		// Label and type label are escaped separately before being joined, so the added space and
		// parentheses are never escaped; label "Threshold" with type label "Integer" gives
		// "Threshold (Integer)".
		return new StringBuilder(outputParamLabel).append(" ")
				.append("(")
				.append(dataTypeLabel)
				.append(")").toString();
	}

	public static GraphicalOptions initGraphicalOptions(boolean supportGraph) {
		return new GraphicalOptions(supportGraph);
	}

	public static boolean supportGraph(ParameterDefinition param) {
		final GraphicalOptions graphicalOptions = param.getGraphicalOptions();
		// Absent options count as graph support, so only an explicit GraphicalOptions can turn
		// graphs off.
		return graphicalOptions == null ? true : graphicalOptions.supportGraph();
	}

	public static void setVerticalAxisPositionForGraphicalOptions(
			ParameterDefinition param,
			String position) {

		GraphicalOptions graphicalOptions = param.getGraphicalOptions();
		// Options are created and attached on first write so that the position is stored on the
		// parameter itself.
		if (graphicalOptions == null) {
			graphicalOptions = new GraphicalOptions();
			param.setGraphicalOptions(graphicalOptions);
		}
		graphicalOptions.setVerticalAxisPosition(position);
	}

	public static String getVerticalAxisPositionForGraphicalOptions(ParameterDefinition param) {
		final GraphicalOptions graphicalOptions = param.getGraphicalOptions();
		return graphicalOptions == null ? null : graphicalOptions.getVerticalAxisPosition();
	}

	public static void addValidationContext(
			ParameterDefinition param,
			ParameterValidationContext validationContext) {
		param.addValidationContext(validationContext);
	}

	public static List<ParameterValidationContext> getValidationContext(ParameterDefinition param){
		return param.getValidationContexts();
	}

	public static int getMinOccurNumber(ParameterDefinition param) {
		final List<ParameterValidationContext> validationContexts = getValidationContext(param);
		if (validationContexts.isEmpty()) {
			return param.getMinOccurs();
		}
		// Only the first context with a non-null rule decides: NO_VALIDATION or
		// EMPTY_VALUE/EMPTY_SET gives 0, and any other rule keeps the declared minimum; with no
		// such context the declared minimum is returned.
		for (final ParameterValidationContext validationContext : validationContexts) {
			final ParameterValidationRule validationRule = validationContext.getValidationRule();
			if (validationRule == null) {
				continue;
			}
			if (validationRule.noValidation()) {
				return 0;
			}
			return !validationRule.isEmptyRule() ? param.getMinOccurs() : 0;
		}
		return param.getMinOccurs();
	}
}
