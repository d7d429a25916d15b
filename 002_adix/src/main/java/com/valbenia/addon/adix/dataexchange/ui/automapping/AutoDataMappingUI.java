/*
 * Renders the form that starts automatic data mapping from the current application record to a
 * chosen target. printBody first looks up the targets allowed for the source's application type
 * and checks the semantic model; only when both tests pass does it print the source label, a
 * target drop-down and two JavaScript functions. The Mapping button calls doMapping, which runs
 * validateTarget and then posts the form to the auto-mapping process action with the source key in
 * the URL. The footer adds a Cancel button in every case, which returns to the dataset.
 */
package com.valbenia.addon.adix.dataexchange.ui.automapping;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.List;

public class AutoDataMappingUI extends DataExchangeBaseUI {

	/**
	 * The record the service was launched on, captured once at construction; it is the mapping
	 * source, and its container is the dataset used for lookups and navigation.
	 */
	private final Adaptation source;

	public AutoDataMappingUI(ServiceContext serviceContext) {
		super(serviceContext);
		this.source = serviceContext.getCurrentAdaptation();
	}

	@Override
	public void printBody() throws DataExchangeException {
		final UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
		UIFormSpec formSpec = new UIFormSpec();
		formSpec.setDetectionOfLostModificationDisabled(true);
		writer.startForm(formSpec);
		// write the content
		writer.startTableFormRow();
		// Stays true unless a check below fails; the footer reads it to decide whether to offer
		// the Mapping button.
		boolean showMappingButton = true;
		try {
			List<Adaptation> relevantTargets = getRelevantTargets(source);
			if (relevantTargets.isEmpty()) {
				getServiceContext().addMessage(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
				showMappingButton = false;
			} else if (isSemanticModelEmpty()) {
				getServiceContext().addMessage(DataExchangeErrorMessages.get_Validation_EmptySemanticModel());
				showMappingButton = false;
			} else {
				printSourceApplication(writer);
				printTargetApplication(writer, relevantTargets);
				printJSValidateTarget(writer);
				printJSDoMapping(writer);
			}
		} finally {
			printFormFooter(formSpec, showMappingButton);
			writer.endTableFormRow();
			writer.endForm();
		}
	}

	private boolean isSemanticModelEmpty() {
		return AdministrationItemUtils.getInstance().isSemanticModelEmpty(this.source);
	}

	private void printSourceApplication(final UIServiceComponentWriter writer) {
		UIFormLabelSpec.DocumentationPane sourceDocumentation =  new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_SourceApplication());
		sourceDocumentation.addBlock(DataExchangeInfoMessages.get_Ui_Label_Automapping_EbxDocumentation());
		UIFormLabelSpec labelSpec = new UIFormLabelSpec(sourceDocumentation, DataExchangeInfoMessages.get_Ui_Label_SourceApplication());
		labelSpec.setMandatoryIndicator();
		writer.startFormRow(labelSpec);
		try {
			writer.add("<label>"+this.source.getLabel(getServiceContext().getLocale())+"</label>");
		} finally {
			writer.endFormRow();
		}
	}
	
	private void printTargetApplication(final UIServiceComponentWriter writer, final List<Adaptation> relevantTargets) throws DataExchangeException {
		UIFormLabelSpec.DocumentationPane targetDocumentation =  new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_TargetApplication());
		targetDocumentation.addBlock(DataExchangeInfoMessages.get_Ui_Label_Automapping_EbxDocumentation());
		UIFormLabelSpec labelSpec = new UIFormLabelSpec(targetDocumentation, DataExchangeInfoMessages.get_Ui_Label_TargetApplication());
		labelSpec.setMandatoryIndicator();
		writer.startFormRow(labelSpec);
		try {
			writer.add("<select style='width: 250px;' id='");
			writer.add("targetApplication");
			writer.add("' name='");
			writer.add("targetApplication");
			writer.add("'>");
			// The first option has the value none; validateTarget treats none or an empty value as
			// no choice and shows the hidden targetMandatory message.
			writer.add("<option value='none' selected>");
			writer.add(DataExchangeInfoMessages.get_Ui_Label_DefaultSelectionApplication());
			writer.add("</option>");
			for( Adaptation record : relevantTargets ) {
				writer.add("<option value='");
				// Each option value is the target's formatted primary key with single quotes
				// escaped, because the attribute is delimited by single quotes.
				writer.add(AddonStringUtils.escapeSingleQuote(record.getOccurrencePrimaryKey().format()));
				writer.add("'>");
				writer.add(record.getLabelOrName(getServiceContext().getLocale()));
				writer.add("</option>");
			}
			writer.add("</select>");
			writer.add("<span id='targetMandatory' style='margin-top: 5px; color: red; display: none;'>");
			writer.add(DataExchangeErrorMessages.get_Validation_TargetIsMandatory());
			writer.add("</span>");
		} finally {
			writer.endFormRow();
		}
	}

	private void printFormFooter(final UIFormSpec formSpec, final boolean showMappingButton) {
		// Cancel sends the browser to the selection URL of the source's dataset.
		final String command = "window.location.href='" + getServiceContext().getURLForSelection(this.source.getContainer()) + "'";
		UIButtonSpecJSAction btnCancel = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Cancel(), command);
		btnCancel.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Cancel());
		formSpec.addActionBackInBottomBar(btnCancel);
		// Only added when a target exists and the semantic model is not empty; doMapping is
		// defined on the page only in that case too.
		if( showMappingButton ) {
			UIButtonSpecJSAction btnMapping = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Mapping(), "doMapping()");
			btnMapping.setDefaultButton(true);
			btnMapping.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Mapping());
			formSpec.addActionForwardInBottomBar(btnMapping, true);
		}
	}
	
	/**
	 * Loads the source as an application-by-type bean and asks the factory's
	 * getExclusiveApplicationByType for the candidate targets in the same dataset; a
	 * DataExchangeException is logged at debug level and yields an empty list, which printBody
	 * reports as no target application.
	 */
	private List<Adaptation> getRelevantTargets(final Adaptation source) {
		try {
			DataExchange_ApplicationByType sourceAppByType = (DataExchange_ApplicationByType)
					DAOBeanFactory.getInstance().loadDAOBean(source.getContainer(), source, DataExchange_ApplicationByType.class);
			return DataExchangeApplicationByTypeFactory.getInstance().getExclusiveApplicationByType(source.getContainer(), sourceAppByType);
		} catch (DataExchangeException ex) {
			AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
			return new ArrayList<Adaptation>();
		}
	}
	
	/**
	 * Emits doMapping: when validateTarget passes, it points the first form at the auto-mapping
	 * process action, adds sourceApplication with the source's escaped primary key, submits and
	 * returns true; otherwise it returns false without submitting.
	 */
	private void printJSDoMapping(final UIServiceComponentWriter writer) {
		writer.addJS("function doMapping() {");
		writer.addJS("if(validateTarget()) {");
		writer.addJS("document.forms[0].action = '" +
				getServiceContext().getURLForIncludingResource(DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.AUTO_MAPPING_PROCESS.getValue()))+
				"&sourceApplication=" + AddonStringUtils.escapeSingleQuote(this.source.getOccurrencePrimaryKey().format()) + "';");
		writer.addJS("document.forms[0].submit();");
		writer.addJS("return true;");
		writer.addJS("} else {");
		writer.addJS("return false;");
		writer.addJS("}");
		writer.addJS("};");
	}
	
	/**
	 * Emits validateTarget, which reads the targetApplication select and toggles the
	 * targetMandatory span: shown and false for an empty or none value, hidden and true otherwise.
	 */
	private void printJSValidateTarget(final UIServiceComponentWriter writer) {
		writer.addJS("function validateTarget() {");
		writer.addJS("var form = document.forms[0];");
		writer.addJS("var target = document.getElementById('targetApplication').value;");
		writer.addJS("var message = document.getElementById('targetMandatory');");
		writer.addJS("if(target == '' || target == 'none') {");	
		writer.addJS("message.style.display = 'block';");
		writer.addJS("return false;");
		writer.addJS("} else {");
		writer.addJS("message.style.display = 'none';");
		writer.addJS("return true;");
		writer.addJS("}");
		writer.addJS("};");
	}
}
