/*
 * Answers an Ajax request with an HTML table describing how one field of a non-EBX table (CSV or
 * spreadsheet) maps to one EBX field and which transformation functions run on the mapping.
 * doAjaxResponse reads the request parameters and resolves the source and target tables and
 * fields, with the EBX side as source for CSV or spreadsheet exports and as target otherwise. It
 * then asks a FieldMappingInfoHelper for the mapping info and hands it to the print methods: the
 * table header, then the body, then per-function and parameter rows. The locale field is set at
 * the start of each request and is read by the field lookups and the label fallbacks, so it must
 * be assigned before any of them run.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.info.DEXAdditionalFieldMappingInfo;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.info.DEXFieldMappingInfo;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.info.DEXTransformationInfo;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.info.FieldMappingInfoHelper;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.info.FieldMappingInfoHelperFactory;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldAttribute;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Each request rewrites the locale field, so the table it builds depends on request-scoped state
 * kept in that field.
 */
public final class TransformationInformationAjax extends UIAjaxComponent {
	/**
	 * Holds the locale of the current request; getNonEBXField, getEBXField and the label fallbacks
	 * compare against or format messages in this locale.
	 */
	private Locale locale;

	/**
	 * Any failure while resolving tables, fields or mapping info, including a missing serviceType
	 * or a non-numeric index, is caught at the end and returned as the exception message inside an
	 * ajaxService element.
	 */
	@Override
	public void doAjaxResponse(UIAjaxContext aResponse) {
		try {
			this.locale = aResponse.getLocale();
			final Repository repository = aResponse.getCurrentHome().getRepository();

			final String nonEBXTableName = aResponse.getOptionalRequestParameterValue("nonEBXTableName");
			final String nonEBXTableIndex = aResponse.getOptionalRequestParameterValue("nonEBXTableIndex");
			final String ebxTablePath = aResponse.getOptionalRequestParameterValue("ebxTablePath");
			final String ebxFieldPath = aResponse.getOptionalRequestParameterValue("ebxFieldPath");
			final String nonEBXFieldIndex = aResponse.getOptionalRequestParameterValue("nonEBXFieldIndex");
			final String nonEBXFieldName = aResponse.getOptionalRequestParameterValue("nonEBXFieldName");
			final String preference = aResponse.getOptionalRequestParameterValue("preference");
			final String type = aResponse.getOptionalRequestParameterValue("serviceType");

			// An index of -1 short-circuits before serviceType is parsed, giving a table with the
			// "no mapping" header, a DIRECT mapping type and a "no transformation function" row; a
			// non-numeric index makes parseInt throw here instead.
			if (nonEBXFieldIndex != null && Integer.parseInt(nonEBXFieldIndex) == -1) {
				printResponseContent(aResponse, null, "", "");

				return;
			}

			// valueOf throws IllegalArgumentException for an unknown name and NullPointerException
			// when the parameter is absent, and the catch block handles both.
			final ServiceType serviceType = ServiceType.valueOf(type);
			// Direction depends on the service type: for a CSV export the source is the EBX table
			// at ebxTablePath and the target is a CSVTable, while for a CSV import the two are
			// swapped.
			final Table srcTable = ((serviceType.isCSVExport() || serviceType.isSpreadsheetExport()))
					? this.getEBXTable(aResponse.getCurrentDataSet(), ebxTablePath)
					: this.getNonEBXTable(serviceType, nonEBXTableName, nonEBXTableIndex);

			// A null table comes from an empty ebxTablePath or an empty nonEBXTableIndex; the
			// reply is then only an error message, with no mapping table.
			if (srcTable == null) {
				aResponse.add("<ajaxService>");
				aResponse.add(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
				aResponse.add("</ajaxService>");

				return;
			}

			final Table tarTable = ((serviceType.isCSVExport() || serviceType.isSpreadsheetExport()))
					? this.getNonEBXTable(serviceType, nonEBXTableName, nonEBXTableIndex)
					: this.getEBXTable(aResponse.getCurrentDataSet(), ebxTablePath);

			if (tarTable == null) {
				aResponse.add("<ajaxService>");
				aResponse.add(APIErrorMessages.get_Dex_Api_InvalidTargetTable());
				aResponse.add("</ajaxService>");

				return;
			}

			// The casts to EBXTable hold because getEBXTable is the only source of the EBX-side
			// table and it returns either an EBXTable or null, and null was already rejected
			// above.
			final Field srcField = ((serviceType.isCSVExport() || serviceType.isSpreadsheetExport()))
					? this.getEBXField(((EBXTable) srcTable).getAdaptationTable(), ebxFieldPath)
					: this.getNonEBXField(serviceType, nonEBXFieldName, nonEBXFieldIndex);

			final Field tarField = ((serviceType.isCSVExport() || serviceType.isSpreadsheetExport()))
					? this.getNonEBXField(serviceType, nonEBXFieldName, nonEBXFieldIndex)
					: this.getEBXField(((EBXTable) tarTable).getAdaptationTable(), ebxFieldPath);

			// The interface configuration is looked up in the shared DEX cache by the preference
			// parameter and passed unchanged to the helper together with both tables and fields.
			final DEXInterfaceConfigurationBean interfaceConfiguration = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader()
					.getDEXApplicationInterfaceConfiguration(preference);

			final FieldMappingInfoHelper fieldMappingInfoHelper = FieldMappingInfoHelperFactory.getInstance().getFieldMappingInfoHelper(serviceType, repository);
			final DEXFieldMappingInfo fieldMappingInfo = fieldMappingInfoHelper.getDEXFieldMappingInfo(interfaceConfiguration, srcTable, tarTable, srcField,
					tarField);

			// A field with no label is shown under the localized computed-field message, the same
			// text the field lookups use to recognise a computed field.
			final String srcLabel = (srcField.getLabel() == null) ? AdixInfoMessages.get_Adix_Fieldmapping_OnComputedField().formatMessage(this.locale)
					: srcField.getLabel();
			final String tarLabel = (tarField.getLabel() == null) ? AdixInfoMessages.get_Adix_Fieldmapping_OnComputedField().formatMessage(this.locale)
					: tarField.getLabel();

			this.printResponseContent(aResponse, fieldMappingInfo, srcLabel, tarLabel);
		} catch (final Exception ex) {
			// The exception message is added through addSafeInnerHTML and the full exception is
			// logged, so the client gets only the message text.
			aResponse.add("<ajaxService>");
			aResponse.addSafeInnerHTML(ex.getMessage());
			aResponse.add("</ajaxService>");
			AdixLogger.getLoggingCategory().error(ex.getMessage(), ex);
		}
	}

	/**
	 * Builds the non-EBX field: a CSVField for CSV import or export, otherwise a SpreadsheetField.
	 * When the name equals the localized computed-field label, the field is created with
	 * NO_SOURCE_FIELD instead of a name. The index is parsed in both branches, so a null or
	 * non-numeric index throws NumberFormatException.
	 */
	private Field getNonEBXField(ServiceType serviceType, final String nonEBXFieldName, final String nonEBXFieldIndex)
			throws NumberFormatException, DataExchangeException {
		return AdixInfoMessages.get_Adix_Fieldmapping_OnComputedField().formatMessage(this.locale).equals(nonEBXFieldName)
				? ((serviceType.isCSVImport() || serviceType.isCSVExport())
						? new CSVField(Integer.parseInt(nonEBXFieldIndex), FieldAttribute.NO_SOURCE_FIELD)
						: new SpreadsheetField(Integer.parseInt(nonEBXFieldIndex), FieldAttribute.NO_SOURCE_FIELD))
				: ((serviceType.isCSVImport() || serviceType.isCSVExport())
						? new CSVField(Integer.parseInt(nonEBXFieldIndex), nonEBXFieldName, nonEBXFieldName)
						: new SpreadsheetField(Integer.parseInt(nonEBXFieldIndex), nonEBXFieldName, nonEBXFieldName));
	}

	/**
	 * Returns an EBXField with no node and NO_SOURCE_FIELD when the path equals the localized
	 * computed-field label; otherwise the path is parsed and resolved under the table's occurrence
	 * root node.
	 */
	private Field getEBXField(final AdaptationTable table, final String ebxFieldPath) throws PathAccessException, DataExchangeException {
		return AdixInfoMessages.get_Adix_Fieldmapping_OnComputedField().formatMessage(this.locale).equals(ebxFieldPath) ? new EBXField(null, FieldAttribute.NO_SOURCE_FIELD)
				: new EBXField(table.getTableOccurrenceRootNode().getNode(Path.parse(ebxFieldPath)));
	}

	private Table getNonEBXTable(ServiceType serviceType, final String nonEBXTableName, final String nonEBXTableIndex)
			throws NumberFormatException, DataExchangeException {
		// An empty index yields null even for CSV, whose table is built from the name alone, so
		// callers must always send an index.
		if (AddonStringUtils.isEmpty(nonEBXTableIndex)) {
			return null;
		}

		// A CSV table needs only its name, while a spreadsheet table also takes the parsed index,
		// for example name "Sheet" with index "2" gives SpreadsheetTable("Sheet", 2).
		return (serviceType.isCSVImport() || serviceType.isCSVExport()) ? ((Table) new CSVTable(nonEBXTableName))
				: ((Table) new SpreadsheetTable(nonEBXTableName, Integer.parseInt(nonEBXTableIndex)));
	}

	/**
	 * Resolves the table at the parsed path within the current dataset; an empty path returns
	 * null, which the caller turns into an invalid-table message.
	 */
	private Table getEBXTable(final Adaptation dataset, final String tablePath) throws PathAccessException, DataExchangeException {
		if (AddonStringUtils.isEmpty(tablePath)) {
			return null;
		}

		return ((Table) new EBXTable(dataset.getTable(Path.parse(tablePath))));
	}

	/**
	 * Writes the outer table element, then the header and the body into it, in document order.
	 */
	private void printResponseContent(final UIAjaxContext aResponse, final DEXFieldMappingInfo fieldMappingInfo, final String srcFieldName,
			final String tarFieldName) {
		aResponse.add("<table").addSafeAttribute("class", "ebx_StandardTable ebx_VertAlignTop DEX_transformation_table")
				.add(">");
		this.printTableHeader(aResponse, srcFieldName, tarFieldName);
		this.printTableBody(aResponse, fieldMappingInfo);
		aResponse.add("</table>");
	}

	/**
	 * The single header cell spans four columns to cover the label and value cells of the body
	 * rows.
	 */
	private void printTableHeader(final UIAjaxContext aResponse, final String srcFieldName, final String tarFieldName) {
		aResponse.add("<thead");
		aResponse.addSafeAttribute("style",
				"border-top-left-radius: 3px;border-top-right-radius: 3px;padding: 6px 10px;font-size: 14px;background-color: #F0F0F0;font-weight: bold");
		aResponse.add(">");
		aResponse.add("<tr>");
		aResponse.add("<th").addSafeAttribute("colspan", "4").addSafeAttribute("style",
				"padding: 5px 10px;text-align:left;border-bottom-left-radius:0;border-bottom-right-radius:0;border-bottom-width:0")
				.add(">");

		// Both names are empty only on the index -1 path, which passes "" for both, so that path
		// shows the "no mapping" tooltip instead of an arrow between names.
		if (AddonStringUtils.isEmpty(srcFieldName) && AddonStringUtils.isEmpty(tarFieldName)) {
			aResponse.addSafeInnerHTML(AdixInfoMessages.get_Ui_Tooltip_NoMapping());
		} else {
			aResponse.addSafeInnerHTML(srcFieldName);

			aResponse.add("<span").addSafeAttribute("style",
					"padding: 0 5px;font-size: 25px;font-weight: 500;vertical-align: sub;")
					.add(">");
			// The HTML character entity is added raw, not through addSafeInnerHTML, so it renders
			// as a separator glyph instead of literal text.
			aResponse.add("&#8250;");

			aResponse.add("</span>");
			aResponse.addSafeInnerHTML(tarFieldName);
		}

		aResponse.add("</th>");
		aResponse.add("</tr>");
		aResponse.add("</thead>");
	}

	/**
	 * The first body row always shows the mapping type, even when there is no mapping info.
	 */
	private void printTableBody(final UIAjaxContext aResponse, final DEXFieldMappingInfo fieldMappingInfo) {
		aResponse.add("<tbody");
		aResponse.add(">");
		aResponse.add("<tr>");
		aResponse.add("<td");
		aResponse.addSafeAttribute("colspan", "2");
		aResponse.addSafeAttribute("style", "border-top-left-radius:0;padding-left:10px;white-space: nowrap;color: #909090;");
		aResponse.add(">");
		aResponse.addSafeInnerHTML(AdixInfoMessages.get_Ui_Tooltip_MappingType());
		aResponse.add("</td>");
		aResponse.add("<td");
		aResponse.addSafeAttribute("colspan", "2");
		aResponse.addSafeAttribute("style", "border-top-right-radius:0");
		aResponse.add(">");
		// A null info or a null mapping type falls back to MappingType.DIRECT, so the label lookup
		// never receives null.
		aResponse.addSafeInnerHTML(CommonUtils.getInstance().getMappingTypeLabel((fieldMappingInfo == null || fieldMappingInfo.getMappingType() == null) ? MappingType.DIRECT : fieldMappingInfo.getMappingType()).formatMessage(aResponse.getLocale()));
		aResponse.add("</td>");
		aResponse.add("</tr>");

		// With no mapping info there is nothing more to list, so the body closes right after the
		// "no transformation function" row.
		if (fieldMappingInfo == null) {
			this.printRowNoTransformationFunction(aResponse);
			aResponse.add("</tbody>");

			return;
		}

		// A null or empty transformation list prints the placeholder row; otherwise functions are
		// numbered from 1 by printTransformationInfo.
		if (fieldMappingInfo.getFieldMappingTransformationInfos() == null || fieldMappingInfo.getFieldMappingTransformationInfos().isEmpty()) {
			this.printRowNoTransformationFunction(aResponse);
		} else {
			this.printTransformationInfo(aResponse, fieldMappingInfo.getFieldMappingTransformationInfos(), false);
		}

		// Additional field mappings follow the main transformations; entries that are null or have
		// no additional field are skipped without output.
		final Set<DEXAdditionalFieldMappingInfo> additionalFieldMappingInfos = fieldMappingInfo.getAdditonalFieldMappingTransformationInfos();
		if (additionalFieldMappingInfos != null && !additionalFieldMappingInfos.isEmpty()) {
			final Iterator<DEXAdditionalFieldMappingInfo> iterator = additionalFieldMappingInfos.iterator();

			while (iterator.hasNext()) {
				final DEXAdditionalFieldMappingInfo additionalFieldMappingInfo = iterator.next();

				if (additionalFieldMappingInfo == null) {
					continue;
				}

				final DEXFieldBean additionalField = additionalFieldMappingInfo.getAdditionalField();

				if (additionalField == null) {
					continue;
				}

				aResponse.add("<tr>");
				aResponse.add("<td style='");

				// The 10px indent is added only when main transformations were printed, lining the
				// additional-field label up with the function rows above it.
				if (fieldMappingInfo.getFieldMappingTransformationInfos() != null && !(fieldMappingInfo.getFieldMappingTransformationInfos().isEmpty())) {
					aResponse.add("padding-left:10px;");
				}

				aResponse.add("white-space: nowrap;color: #909090;").add("'");
				aResponse.addSafeAttribute("colspan", "2").add(">");
				aResponse.addSafeInnerHTML(AdixInfoMessages.get_Ui_Tooltip_AdditionalField());
				aResponse.add("</td>");
				aResponse.add("<td").addSafeAttribute("colspan", "2").add(">");
				aResponse.addSafeInnerHTML(additionalField.getName());
				aResponse.add("</td>");
				// The additional field's functions are written with isAdditionalField true, giving
				// them a deeper 20px indent, before this row's closing tr.
				this.printTransformationInfo(aResponse, additionalFieldMappingInfo.getAdditionalFieldMappingTransformationInfos(), true);
				aResponse.add("</tr>");
			}
		}

		aResponse.add("</tbody>");
	}

	private void printRowNoTransformationFunction(final UIAjaxContext aResponse) {
		aResponse.add("<tr>");
		aResponse.add("<td");
		aResponse.addSafeAttribute("colspan", "3");
		aResponse.addSafeAttribute("style", "border-top-left-radius:0;border-top-right-radius:0");
		aResponse.add(">");
		aResponse.addSafeInnerHTML(AdixInfoMessages.get_Ui_Tooltip_NoTransformationFunction());
		aResponse.add("</td>");
		aResponse.add("</tr>");
	}

	/**
	 * Writes three label/value pairs per transformation: a numbered function label with the
	 * function name, its order, and its parameter list. An empty list writes nothing.
	 */
	private void printTransformationInfo(final UIAjaxContext aResponse, final List<DEXTransformationInfo> transformationInfos, final boolean isAdditionalField) {
		final Iterator<DEXTransformationInfo> fieldMappingTransformationInfos = transformationInfos.iterator();

		if (!fieldMappingTransformationInfos.hasNext()) {
			return;
		}

		// Numbering is per call and starts at 1, so two functions print as function 1 and function
		// 2, and each additional field restarts at 1.
		int index = 1;

		while (fieldMappingTransformationInfos.hasNext()) {
			final DEXTransformationInfo transformationInfo = fieldMappingTransformationInfos.next();

			// The additional-field branch writes each pair as its own full row with a 20px indent
			// and ends with continue, so the main-field markup below is skipped for that item.
			if (isAdditionalField) {
				aResponse.add("<tr>");
				aResponse.add("<td").addSafeAttribute("style", "padding-left:20px;white-space: nowrap;color: #909090;")
						.addSafeAttribute("colspan", "2")
						.add(">");
				aResponse.addSafeInnerHTML(AdixInfoMessages.get_Ui_Tooltip_Function(String.valueOf(index++)));
				aResponse.add("</td>");
				aResponse.add("<td>");
				aResponse.addSafeInnerHTML(transformationInfo.getTransformationFunctionName());
				aResponse.add("</td>");
				aResponse.add("</tr>");

				aResponse.add("<tr>");
				aResponse.add("<td").addSafeAttribute("style", "padding-left:20px;white-space: nowrap;color: #909090;")
						.addSafeAttribute("colspan", "2")
						.add(">");
				aResponse.addSafeInnerHTML(AdixInfoMessages.get_Ui_Tooltip_Order());
				aResponse.add("</td>");
				aResponse.add("<td>");
				aResponse.addSafeInnerHTML(String.valueOf(transformationInfo.getOrder()));
				aResponse.add("</td>");
				aResponse.add("</tr>");

				aResponse.add("<tr>");
				aResponse.add("<td").addSafeAttribute("style", "padding-left:20px;white-space: nowrap;color: #909090;")
						.addSafeAttribute("colspan", "2")
						.add(">");
				aResponse.addSafeInnerHTML(AdixInfoMessages.get_Ui_Tooltip_Parameters());
				aResponse.add("</td>");
				aResponse.add("<td>");
				printParameterDefinitionList(aResponse, transformationInfo.getActualParameterDefinitions());
				aResponse.add("</td>");
				aResponse.add("</tr>");

				continue;
			}

			// For main transformations the indent is 10px and value cells span two columns,
			// matching the four-column header.
			aResponse.add("<td").addSafeAttribute("colspan", "2")
					.addSafeAttribute("style", "padding-left:10px;white-space: nowrap;color: #909090;")
					.add(">");
			aResponse.addSafeInnerHTML(AdixInfoMessages.get_Ui_Tooltip_Function(String.valueOf(index++)));
			aResponse.add("</td>");
			aResponse.add("<td").addSafeAttribute("colspan", "2").add(">");
			aResponse.addSafeInnerHTML(transformationInfo.getTransformationFunctionName());
			aResponse.add("</td>");

			aResponse.add("<tr>");
			aResponse.add("<td").addSafeAttribute("colspan", "2")
					.addSafeAttribute("style", "padding-left:10px;white-space: nowrap;color: #909090;")
					.add(">");
			aResponse.addSafeInnerHTML(AdixInfoMessages.get_Ui_Tooltip_Order());
			aResponse.add("</td>");
			// The order is an int, so it is concatenated straight into the markup; the
			// additional-field branch passes it through addSafeInnerHTML instead.
			aResponse.add("<td colspan='2'>" + transformationInfo.getOrder() + "</td>");
			aResponse.add("</tr>");

			aResponse.add("<tr>");
			aResponse.add("<td").addSafeAttribute("colspan", "2")
					.addSafeAttribute("style", "padding-left:10px;white-space: nowrap;color: #909090;")
					.add(">");
			aResponse.addSafeInnerHTML(AdixInfoMessages.get_Ui_Tooltip_Parameters());
			aResponse.add("</td>");
			aResponse.add("<td colspan='2'>");
			printParameterDefinitionList(aResponse, transformationInfo.getActualParameterDefinitions());
			aResponse.add("</td>");
			aResponse.add("</tr>");
		}
	}

	/**
	 * Writes the parameters as an unstyled list, one "name: value" item per definition in list
	 * order; an empty list gives an empty ul element.
	 */
	private void printParameterDefinitionList(final UIAjaxContext aResponse, final List<ParameterDefinition> parameterDefinitions) {
		aResponse.add("<ul").addSafeAttribute("style", "list-style-type: none;padding:0;margin:0").add(">");

		for (final ParameterDefinition parameterDefinition : parameterDefinitions) {
			aResponse.add("<li>");
			aResponse.addSafeInnerHTML(parameterDefinition.getName());
			aResponse.addSafeInnerHTML(": ");
			aResponse.addSafeInnerHTML(parameterDefinition.getValue());
			aResponse.add("</li>");
		}

		aResponse.add("</ul>");
	}
}
