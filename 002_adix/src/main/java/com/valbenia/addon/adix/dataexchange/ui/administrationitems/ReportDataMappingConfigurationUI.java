/*
 * Renders the configuration form for report data mapping: a mandatory source application dropdown
 * filled on the server, and a target application dropdown that the browser refills through an AJAX
 * call whenever the source changes. printBody builds the form and emits the page's JavaScript
 * functions before the two select rows that call them. The source list comes from every source
 * application-by-type key referenced in the interface table, resolved through the shared cache
 * readers. The Report button runs client-side validation and then posts the form to the wait
 * action. Errors held in the session's report-data-mapping progress information are printed above
 * the form.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXApplicationTypeTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.ReportDataMappingContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * The UI component of the configuration screen for report data mapping.<br>
 * Contains two fields: Source application and Target application. The dropdownlist for source
 * application contains the applications by type that are used as source in the Interface table.
 * The dropdownlist for target application is loaded through an Ajax component when a source
 * application is selected.
 */

public final class ReportDataMappingConfigurationUI
		extends
		DEXBaseUI<ReportDataMappingContextState> {

	/**
	 * Progress information for this session and the report data mapping progress type, looked up
	 * once in the constructor; printBody uses it to print pending error messages.
	 */
	private final CommonProgressInformation progressInfo;

	/**
	 * The default constructor.
	 *
	 * @param dexPageContextState
	 *            The context state of the page.
	 */
	public ReportDataMappingConfigurationUI(final ReportDataMappingContextState dexPageContextState) {
		super(dexPageContextState);
		// The key combines the current session with ProgressType.REPORT_DATA_MAPPING, so each
		// session sees only its own report mapping progress.
		final ProgressInformationCache.Key progresskey = ProgressInformationCache.getKey(this.getServiceContext().getSession(), ProgressType.REPORT_DATA_MAPPING);
		progressInfo = (CommonProgressInformation) ProgressInformationCache.getInstance().get(progresskey);
	}

	@Override
	public void printBody(final HttpServletRequest request) throws DataExchangeException {
		final UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
		final UIFormSpec formSpec = new UIFormSpec();
		formSpec.setDetectionOfLostModificationDisabled(true);

		// Runs before startForm so the Report and Cancel buttons are already in the spec that the
		// form is started with.
		printFormFooterComponent(formSpec);
		DEXUIHelper.getInstance().printErrorMessages(progressInfo, getServiceContext());

		try {
			writer.startForm(formSpec);
			CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Title_Configuration(), "", true);
			writer.add("<div>");
			writer.add("<div id='block_content'>");
			// The JavaScript functions are emitted before the selects that call them; the handler
			// constructor is looked up only when a function runs, so the order among these calls
			// does not matter.
			UIHelper.printJSEncodingURLFunction(writer);
			printJSCallAjaxComponent(writer);
			printJSAjaxHandler(writer);
			printJSLoadTargetApp(writer);
			printJSNextScreen(writer);
			printSourceApplicationComponet(writer);
			printTargetApplicationComponet(writer);
			final Path currentTablePath = getServiceContext().getCurrentNode()
					.getPathInSchema();
			// Hidden flag is "true" only when the current node's schema path equals the field
			// mapping table path, otherwise "false".
			DEXUIHelper.getInstance().printHiddenField(
					writer,
					"isFieldMappingTable",
					(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema()
							.equals(currentTablePath) ? Boolean.TRUE.toString()
									: Boolean.FALSE.toString()));

		} catch (final Exception ex) {
			// Failures are passed to the shared exception processing, while the finally block
			// still closes both divs and the form so the markup stays balanced.
			CommonUtils.getInstance()
					.processDEXExceptionBeforeEndingComponent(ex);
		} finally {
			writer.add("</div>");
			writer.add("</div>");
			writer.endForm();
		}
	}

	private void printFormFooterComponent(final UIFormSpec formSpec) {
		// The button calls ebx_addon_DEX_doNext, emitted by printJSNextScreen; its id "btnExe" is
		// what the AJAX handler looks up to disable or enable it.
		final UIButtonSpecJSAction nextButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Report(), "ebx_addon_DEX_doNext();");
		nextButton.setDefaultButton(true);
		nextButton.setId("btnExe");
		nextButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ReportDataMapping());
		formSpec.addActionForwardInBottomBar(nextButton, true);
		formSpec.addActionBackInBottomBar(printCancelButton());
	}

	private void printSourceApplicationComponet(final UIServiceComponentWriter writer)
			throws DataExchangeException {
		final UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_SourceApplication());
		docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_SourceApplication());
		final UIFormLabelSpec labelSpec = new UIFormLabelSpec(docPane, DataExchangeInfoMessages.get_Ui_Label_SourceApplication());
		labelSpec.setMandatoryIndicator();

		try {
			writer.startFormRow(labelSpec);
			writer.add("<select style='width: 250px;' name='");
			writer.add("sourceApplication");
			writer.add("' id ='");
			writer.add("sourceApplication");
			writer.add("' ");
			// Each change of source triggers the AJAX reload of the select with id
			// 'targetApplication'.
			writer.add("onchange=" + "\"ebx_addon_DEX_loadTargetApplication('targetApplication');" + "\"");
			writer.add(" >");
			// The placeholder uses value -1, the value ebx_addon_DEX_doNext treats as "nothing
			// selected".
			writer.add("<option value='-1'selected disabled>");
			writer.add(DataExchangeInfoMessages.get_Ui_Label_ReportDataMapping_SelectSourceApplication());
			writer.add("</option>");

			// The set is a HashSet, so options appear in its iteration order, not sorted by name.
			final Set<DEXApplicationByTypeBean> sourceApplications = getAllSourceApplications();
			final DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
			final DEXApplicationTypeTableReader applicationTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationTypeTableReader();
			for (final DEXApplicationByTypeBean sourceApp : sourceApplications) {

				final DEXApplicationBean application = applicationTableIndex.getDEXApplicationBean(sourceApp.getApplication());
				final String applicationTypeName = applicationTypeTableIndex
						.getApplicationTypeName(sourceApp.getApplicationType().getValue());
				// When the application key has no entry in the application table, the raw key is
				// shown in place of the universal name.
				final String universalName = (application == null ? sourceApp.getApplication() : application.getUniversalName());

				writer.add("<option");
				// The option value is the formatted primary key of the application-by-type record;
				// this is the value later sent as sourceAppKey.
				writer.addSafeAttribute("value", sourceApp.getPrimaryKey().format());
				writer.add(" >");
				writer.addSafeInnerHTML(universalName + " (" + applicationTypeName + ")");
				writer.add("</option>");
			}

			writer.add("</select>");
			// Hidden error element with id sourceApplicationMandatory, which ebx_addon_DEX_doNext
			// shows when no source is chosen.
			final String hiddenTextError = DEXUIHelper.getInstance().getHiddenTextError("sourceApplicationMandatory",
					DataExchangeErrorMessages.get_Validation_SourceIsMandatory().formatMessage(this.getServiceContext().getLocale()));
			writer.add(hiddenTextError);
		} catch (final Exception ex) {
			CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
		} finally {
			writer.endFormRow();
		}
	}

	/**
	 * Resolves each source application-by-type key found in the interface table to its cached
	 * record and skips keys with no record; for example keys {A, B} where only A resolves yield a
	 * set holding A's record alone, and an empty key set yields an empty set.
	 */
	private Set<DEXApplicationByTypeBean> getAllSourceApplications() {
		final DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
		final DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();

		final Set<String> allFKSourceApplicationByTypes = interfaceTableIndex.getAllFKSourceApplicationByTypes();
		final Set<DEXApplicationByTypeBean> sourceApplicationByTypeBeans = new HashSet<DEXApplicationByTypeBean>();

		for (final String fkSourceApplicationByType : allFKSourceApplicationByTypes) {
			final DEXApplicationByTypeBean applicationByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(fkSourceApplicationByType);
			if (applicationByTypeBean == null) {
				continue;
			}
			sourceApplicationByTypeBeans.add(applicationByTypeBean);
		}
		return sourceApplicationByTypeBeans;
	}

	/**
	 * Writes only the placeholder option; the real choices arrive later when the AJAX handler
	 * replaces the contents of this select's parent element.
	 */
	private void printTargetApplicationComponet(final UIServiceComponentWriter writer) {
		final UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_TargetApplication());
		docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_TargetApplication());
		final UIFormLabelSpec labelSpec = new UIFormLabelSpec(docPane, DataExchangeInfoMessages.get_Ui_Label_TargetApplication());
		labelSpec.setMandatoryIndicator();
		try {
			writer.startFormRow(labelSpec);
			writer.add(
					"<select style='width: 250px;' name='targetApplication' id ='targetApplication'> ");
			writer.add("<option value=\"-1\" selected disabled>");
			writer.add(DataExchangeInfoMessages.get_Ui_Label_ReportDataMapping_SelectTargetApplication());
			writer.add("</option>");
			writer.add("</select>");
		} finally {
			writer.endFormRow();
		}
	}

	/**
	 * Defines the AJAX handler constructor: it remembers the parent node of the element whose id
	 * is passed in, and on success writes the server response into that parent.
	 */
	private void printJSAjaxHandler(final UIServiceComponentWriter writer) {
		writer.addJS(
				"ebx_addon_DEX_LoadTargetAppAjaxHandler = function (selection) {");
		writer.addJS("this.parent =  document.getElementById(selection).parentNode;");
		writer.addJS(
				"this.handleAjaxResponseSuccess = function(responseContent) {");
		writer.addJS("\tbtnExecute =  document.getElementById('btnExe');");
		// A response starting with "Fatal error" disables the Report button and drops that
		// 11-character prefix, so "Fatal errorNo target" is shown as "No target"; any other
		// response enables the button.
		writer.addJS("if(responseContent.slice(0, " + "Fatal error".length() + ") == 'Fatal error')");
		writer.addJS("{");
		writer.addJS("\tbtnExecute.disabled = true;");
		writer.addJS("\tresponseContent = responseContent.slice(" + "Fatal error".length() + ", responseContent.length);");
		writer.addJS("}");
		writer.addJS("else {");
		writer.addJS("\tbtnExecute.disabled = false;");
		writer.addJS("}");
		writer.addJS("this.parent.innerHTML = responseContent;");
		writer.addJS("};");
		writer.addJS("this.handleAjaxResponseFailed = function(responseContent) {");
		writer.addJS("};");
		writer.addJS("};");
		writer.addJS("setInterval('ebx_addon_DEX_LoadTargetAppAjaxHandler',500);");
		// Inherits sendRequest and response dispatching from the platform's AJAX response handler.
		writer.addJS("ebx_addon_DEX_LoadTargetAppAjaxHandler.prototype = new EBX_AJAXResponseHandler();");
	}

	/**
	 * Emits ebx_addon_DEX_callAjaxComponent, which builds a handler for the target select and
	 * requests the AJAX component with the chosen source key appended as a query parameter.
	 */
	private void printJSCallAjaxComponent(final UIServiceComponentWriter writer) {
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_callAjaxComponent");
		writer.addJS("(targetApplicationSelectBoxId, selectedSourceApp){");
		// ajax variable
		writer.addJS(
				"var ajaxHandler = new ebx_addon_DEX_LoadTargetAppAjaxHandler" + "(targetApplicationSelectBoxId);");
		// request parameter variable
		writer.addJS("var requestParameter = '&");
		// The key goes through ebx_addon_DEX_encodeQueryParam so characters in the formatted
		// primary key do not break the query string.
		writer.addJS("sourceAppKey='  + ebx_addon_DEX_encodeQueryParam(selectedSourceApp);");
		// URL call to Ajax component
		final String ajaxURL = writer.getURLForAjaxComponent(
				"DataExchangeLoadSelectForReportDataMapping_AjaxProcedure");
		writer.addJS("ajaxHandler.sendRequest(\"" + ajaxURL + "\" + requestParameter);");
		writer.addJS("};");
	}

	/**
	 * Emits ebx_addon_DEX_loadTargetApplication, the onchange target of the source select, which
	 * reads the current source value and passes it on to the AJAX call.
	 */
	private void printJSLoadTargetApp(final UIServiceComponentWriter writer) {
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_loadTargetApplication");
		writer.addJS("(targetApplicationSelectBoxId) {");
		writer.addJS("var selectedSourceApp = document.getElementById('sourceApplication').value;");
		writer.addJS("ebx_addon_DEX_callAjaxComponent(targetApplicationSelectBoxId, selectedSourceApp);");
		writer.addJS("};");
	}

	/**
	 * Emits ebx_addon_DEX_doNext: it hides both error elements, then checks source before target
	 * and stops at the first one still -1, showing its error and focusing it. For example, with a
	 * source chosen but target still -1, the target error is shown, focus moves to the target
	 * select and nothing is submitted.
	 */
	private void printJSNextScreen(final UIServiceComponentWriter writer) {
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_doNext()").addJS("{");
		writer.addJS("var selectedSourceApp = document.getElementById('sourceApplication');");
		writer.addJS("var selectedSourceAppMandatory = document.getElementById('sourceApplicationMandatory');");

		writer.addJS("var selectedTargetApp = document.getElementById('targetApplication');");
		writer.addJS("var selectedTargetAppMandatory = document.getElementById('targetApplicationMandatory');");

		// The error elements are tested for existence before use because the page may not contain
		// them.
		writer.addJS("if(selectedSourceAppMandatory){");
		writer.addJS("selectedSourceAppMandatory.style.display = 'none';");
		writer.addJS("};");
		writer.addJS("if(selectedSourceApp.value=='-1')");
		writer.addJS("{");
		writer.addJS("if(selectedSourceAppMandatory){");
		writer.addJS("selectedSourceAppMandatory.style.display = 'block';");
		writer.addJS("};");
		writer.addJS("selectedSourceApp.focus();");
		writer.addJS("return;");
		writer.addJS("};");

		writer.addJS("if(selectedTargetAppMandatory){");
		writer.addJS("selectedTargetAppMandatory.style.display = 'none';");
		writer.addJS("};");
		writer.addJS("if(selectedTargetApp.value=='-1')");
		writer.addJS("{");
		writer.addJS("if(selectedTargetAppMandatory){");
		writer.addJS("selectedTargetAppMandatory.style.display = 'block';");
		writer.addJS("};");
		writer.addJS("selectedTargetApp.focus();");
		writer.addJS("return;");
		writer.addJS("};");

		// Only after both checks pass is the action of the first form in the document pointed at
		// the report data mapping wait action and the form submitted.
		writer.addJS("var form = document.forms[0];");
		writer.addJS("form.action = '");
		writer.addJS(this.getServiceContext().getURLForIncludingResource(
				DEXUIHelper.getInstance().getURLForAction(DEXPageAction.REPORT_DATA_MAPPING_WAIT.getValue())));
		writer.addJS("';");
		writer.addJS("form.submit();");
		writer.addJS("};");
	}
}
