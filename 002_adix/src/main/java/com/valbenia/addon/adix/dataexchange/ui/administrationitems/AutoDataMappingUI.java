/*
 * Renders the form that starts automatic data mapping from the current record, used as the source,
 * to a target application of the same application type. printBody first checks that target
 * applications exist and that the semantic model is not empty. If either check fails, it adds an
 * error message and leaves out the mapping button. Otherwise it writes a read-only source row with
 * a hidden key input, a target select list and two browser functions. The mapping function runs
 * the target check and then posts the form to the auto-mapping process action. The footer always
 * offers a cancel button back to the source's dataset.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClassProperty;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * User interface for auto mapping data
 */
public class AutoDataMappingUI extends DEXBaseUI<DEXContextState> {

	/**
	 * Current adaptation captured once at construction; it is the source record, and its container
	 * is used as the exchange dataset for lookups and for the cancel link.
	 */
	private final Adaptation source;

	/**
	 * Constructor
	 * 
	 * @param contextState
	 */
	public AutoDataMappingUI(final DEXContextState contextState) {
		super(contextState);
		this.source = this.getServiceContext().getCurrentAdaptation();
	}

	@Override
	public void printBody(final HttpServletRequest request) throws DataExchangeException {
		final UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();
		final UIFormSpec formSpec = new UIFormSpec();
		formSpec.setDetectionOfLostModificationDisabled(true);
		// Shared between the validation branch and the footer: when either check fails it turns
		// false, so only the cancel button is offered.
		boolean showMappingButton = true;
		try {
			writer.startForm(formSpec);
			// The nested finally blocks fix the closing order: the footer is added to formSpec,
			// then the table row is closed, and endForm runs last, so the form is closed even when
			// rendering throws.
			try {
				writer.startTableFormRow();

				/** validate source application */
				final List<DEXApplicationByTypeBean> relevantTargets = this.getRelevantTargets(this.source);
				// An empty list means the source has no application-by-type entry in the cache, or
				// none of its type; see getRelevantTargets.
				if (relevantTargets.isEmpty()) {
					this.getServiceContext().addMessage(
							DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
					showMappingButton = false;
				} else if (this.isSemanticModelEmpty()) {
					this.getServiceContext().addMessage(DataExchangeErrorMessages.get_Validation_EmptySemanticModel());
					showMappingButton = false;
				} else {
					this.printSourceApplication(writer);
					this.printTargetApplication(writer, relevantTargets);
					// Both functions are emitted because the mapping function calls the target
					// check at run time before it submits.
					this.printJSValidateTarget(writer);
					this.printJSDoMapping(writer);
				}
			} catch (final Exception ex) {
				// Errors are handed to CommonUtils instead of propagating, so the finally block
				// can still add the footer and close the row.
				CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
			} finally {
				try {
					this.printFormFooter(formSpec, showMappingButton);
				} catch (final Exception ex) {
					CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
				} finally {
					writer.endTableFormRow();
				}
			}

		} finally {
			writer.endForm();
		}
	}

	/**
	 * Returns true only when the source's application has no object classes, or when every
	 * property record of those classes has a null property. It returns false when the source is
	 * null, the DAO load fails or there is no application, so those cases do not hide the mapping
	 * button through this check. Example: two classes with three property records, all with a null
	 * property, give true; if the first record has a property, it returns false at once.
	 */
	private boolean isSemanticModelEmpty() {
		if (this.source == null) {
			return false;
		}

		final Adaptation exchangeDataset = this.source.getContainer();

		final DAOBeanFactory daoFactory = DAOBeanFactory.getInstance();
		final DEXApplicationByType appByType;
		try {
			// A load failure is logged only at debug level and treated as a non-empty model.
			appByType = daoFactory.loadDAOBean(exchangeDataset, this.source,
					DEXApplicationByType.class);
		} catch (final DataExchangeException ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
			}
			return false;
		}
		final DEXApplication application = appByType.getApplication();
		if (application == null) {
			return false;
		}
		final List<DEXObjectClassBean> objectClasses = DEXCacheFactory.getDEXCache().getObjectClassTableReader()
				.getObjectClassesByApplication(application.getPrimaryKey().format());
		if (objectClasses.isEmpty()) {
			return true;
		}

		// check properties
		final DEXObjectClassProperty tblObjectClassProperty = new DEXObjectClassProperty(exchangeDataset);
		// The array is sized exactly to the class count and filled in list order with formatted
		// keys.
		final String[] pkObjectClasses = new String[objectClasses.size()];
		int index = 0;
		for (final DEXObjectClassBean object : objectClasses) {
			pkObjectClasses[index++] = object.getPrimaryKey().format();
		}
		// One OR request over the object-class foreign key covers the properties of every class in
		// a single query.
		final StringBuilder propertyRequest = tblObjectClassProperty.createSimpleRequestForOR(false,
				DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass, pkObjectClasses);
		final RequestResult propertyResult = tblObjectClassProperty.getRequestResult(propertyRequest);
		try {
			Adaptation record;
			// Iteration stops at the first record whose property is set; the finally block closes
			// the result on that early return as well.
			while ((record = propertyResult.nextAdaptation()) != null) {
				tblObjectClassProperty.load(record);
				if (tblObjectClassProperty.getProperty() != null) {
					return false;
				}
			}
		} finally {
			propertyResult.close();
		}
		// Reached when there were no property records or all of them had a null property.
		return true;
	}

	/**
	 * Shows the source as a label, not as an input; its formatted primary key is posted in the
	 * hidden 'sourceApplication' field. Single quotes are escaped because the value sits inside a
	 * single-quoted attribute.
	 */
	private void printSourceApplication(final UIServiceComponentWriter writer) {
		final UIFormLabelSpec.DocumentationPane sourceDocumentation = new UIFormLabelSpec.DocumentationPane(
				DataExchangeInfoMessages.get_Ui_Label_SourceApplication());
		sourceDocumentation.addBlock(DataExchangeInfoMessages.get_Ui_Label_Automapping_EbxDocumentation());
		final UIFormLabelSpec labelSpec = new UIFormLabelSpec(sourceDocumentation,
				DataExchangeInfoMessages.get_Ui_Label_SourceApplication());
		labelSpec.setMandatoryIndicator();
		try {
			writer.startFormRow(labelSpec);
			writer.add("<label>");
			writer.addSafeInnerHTML(this.source.getLabel(this.getServiceContext().getLocale()));
			writer.add("</label>");
			writer.add("<input type='hidden' name='sourceApplication' value='"
					+ AddonStringUtils.escapeSingleQuote(this.source.getOccurrencePrimaryKey().format()) + "' />");
		} finally {
			writer.endFormRow();
		}
	}

	/**
	 * Builds the select whose id and name are both 'targetApplication', so the validation script
	 * finds it by id and the server receives it by name. The preselected 'none' option is what the
	 * script treats as no choice. Option values are escaped primary keys, and labels go through
	 * addSafeInnerHTML.
	 */
	private void printTargetApplication(final UIServiceComponentWriter writer,
			final List<DEXApplicationByTypeBean> relevantTargets) throws DataExchangeException {
		final UIFormLabelSpec.DocumentationPane targetDocumentation = new UIFormLabelSpec.DocumentationPane(
				DataExchangeInfoMessages.get_Ui_Label_TargetApplication());
		targetDocumentation.addBlock(DataExchangeInfoMessages.get_Ui_Label_Automapping_EbxDocumentation());
		final UIFormLabelSpec labelSpec = new UIFormLabelSpec(targetDocumentation,
				DataExchangeInfoMessages.get_Ui_Label_TargetApplication());
		labelSpec.setMandatoryIndicator();
		try {
			writer.startFormRow(labelSpec);
			writer.add("<select style='width: 250px;' id='");
			writer.add("targetApplication");
			writer.add("' name='");
			writer.add("targetApplication");
			writer.add("'>");
			writer.add("<option value='none' selected>");
			writer.add(DataExchangeInfoMessages.get_Ui_Label_DefaultSelectionApplication());
			writer.add("</option>");
			for (final DEXApplicationByTypeBean applicationByTypeBean : relevantTargets) {
				writer.add("<option value='"
						+ AddonStringUtils.escapeSingleQuote(applicationByTypeBean.getPrimaryKey().format()) + "'>");
				writer.addSafeInnerHTML(applicationByTypeBean.getLabelOrName(this.getServiceContext().getLocale()));
				writer.add("</option>");
			}
			writer.add("</select>");
			// The element id 'targetMandatory' is the one the validation script shows or hides.
			DEXUIHelper.getInstance().printMandatoryField(writer, "targetMandatory",
					DataExchangeErrorMessages.get_Validation_TargetIsMandatory());
		} catch (final Exception ex) {
			CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
		} finally {
			writer.endFormRow();
		}
	}

	/**
	 * Cancel goes to the selection view of the source's dataset. The mapping button is the default
	 * button and calls the emitted mapping function; it is added only when showMappingButton is
	 * true.
	 */
	private void printFormFooter(final UIFormSpec formSpec, final boolean showMappingButton) {
		final String command = "window.location.href='" + this.getServiceContext().getURLForSelection(this.source.getContainer()) + "'";

		final UIButtonSpecJSAction btnCancel = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Cancel(),
				command);
		btnCancel.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Cancel());
		btnCancel.setRelief(UIButtonRelief.EMBOSSED);
		formSpec.addActionBackInBottomBar(btnCancel);

		if (showMappingButton) {
			final UIButtonSpecJSAction btnMapping = new UIButtonSpecJSAction(
					DataExchangeInfoMessages.get_Ui_Button_Mapping(), "ebx_addon_DEX_doMapping()");
			btnMapping.setDefaultButton(true);
			btnMapping.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Mapping());
			formSpec.addActionForwardInBottomBar(btnMapping, true);
		}

	}

	/**
	 * Looks up the source's application-by-type bean in the cache. It returns a new empty list
	 * when there is none; otherwise it returns whatever the reader gives for that bean's
	 * ApplicationType.
	 */
	private List<DEXApplicationByTypeBean> getRelevantTargets(final Adaptation source) {
		final DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache()
				.getApplicationByTypeTableReader();
		final DEXApplicationByTypeBean srcApplicationByType = applicationByTypeTableIndex.getBean(source);
		final List<DEXApplicationByTypeBean> result = new ArrayList<>();
		if (srcApplicationByType == null) {
			return result;
		}
		final ApplicationType applicationType = srcApplicationByType.getApplicationType();
		return applicationByTypeTableIndex.getDEXApplicationByTypeBeans(applicationType);
	}

	/**
	 * The emitted function submits only after the target check passes, pointing the first form's
	 * action at the auto-mapping process URL. Otherwise it returns false and nothing is posted.
	 */
	private void printJSDoMapping(final UIServiceComponentWriter writer) {
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_doMapping()");
		writer.addJS("{");
		writer.addJS("if(ebx_addon_DEX_validateTarget()) {");
		writer.addJS("document.forms[0].action = '"
				+ this.getServiceContext().getURLForIncludingResource(
						DEXUIHelper.getInstance().getURLForAction(DEXPageAction.AUTO_MAPPING_PROCESS.getValue())) + "';");
		writer.addJS("document.forms[0].submit();");
		writer.addJS("return true;");
		writer.addJS("} else {");
		writer.addJS("return false;");
		writer.addJS("}");
		writer.addJS("};");
	}

	/**
	 * The emitted check fails on an empty value or 'none': it shows the mandatory message as a
	 * block and returns false. Any other value hides the message and returns true.
	 */
	private void printJSValidateTarget(final UIServiceComponentWriter writer) {
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_validateTarget()");
		writer.addJS("{");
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
