/*
 * Renders the XML export configuration form for the session's cached export progress information.
 * It offers a default-XML radio and one radio per XML target application reached through an
 * interface from the current dataset's EBX application, a version selector with a free-text
 * alternative, and three true/false XML options. printBody checks the cache, and initComponents
 * copies the cached spec into fields before HTML and JavaScript are written. Rendering the
 * application list fills versionMap, selectedTargetAppByType and targetDefaultXMLUUID, which the
 * later script writers serialise. On the client, updateVersionSelection fills the select from
 * versionMap, and doNext copies the choices into hidden fields and submits the form.
 */
package com.valbenia.addon.adix.dataexchange.ui.export;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.dataexchange.dto.ExportXMLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeVersionFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationInterfaceFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByTypeVersion;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExportType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Configuration screen of the XML export of the DEX services (ExportXMLUIFactory): the target
 * application (default XML or an XML application with an interface from the current EBX
 * application), its version and the XML options. It is the DEX form of the older XML export
 * configuration page, from which it is built; it reads the XML export spec of the EXPORT_XML
 * progress information.
 */
public final class ExportXMLConfigurationUI extends DEXBaseUI<ExportXMLContextState>
{

	/**
	 * Set by checkRequest from the EXPORT_XML entry of the progress information cache.
	 * initComponents and printErrorMessages read it without a null test, so they may only run
	 * after checkRequest has returned true.
	 */
	private DEXProgressInformation pi;

	/**
	 * The data exchange configuration dataset, taken from the DEX cache in initComponents. Every
	 * factory lookup and version request on this page runs against it.
	 */
	private Adaptation exchangeDataSet;

	// The export XML type: default XML or XML
	private DataExchangeExportType exportType;

	/**
	 * Empty unless the spec's application mapping names a target application. Each listed target's
	 * application name is compared with it to decide which radio is preselected and which by-type
	 * record is remembered.
	 */
	private String targetApplicationLogicalName;

	/**
	 * Preset target version from the configuration spec, or empty. It is written, quote-escaped,
	 * into the generated script as the version to preselect or to prefill in the free-text input.
	 */
	private String version;

	/**
	 * These three flags come from the cached configuration spec and only decide which radio of
	 * each true/false pair starts checked. The value that is submitted is the radio's own 'true'
	 * or 'false'.
	 */
	private boolean isComputedValuesIncluded;

	private boolean isXMLIndented;

	private boolean isOmitXMLComment;

	/**
	 * Filled while the application list is rendered. Targets whose versions were loaded map to a
	 * possibly empty list.
	 */
	private final Map<DataExchange_ApplicationByType, List<DataExchange_ApplicationByTypeVersion>> versionMap = new HashMap<>();

	/**
	 * Null unless a listed XML target's application name equals targetApplicationLogicalName.
	 */
	private DataExchange_ApplicationByType selectedTargetAppByType;

	/**
	 * The EBX application-by-type record of the current dataset's schema, set in initComponents.
	 * printApplicationList uses it as the source when looking up application interfaces.
	 */
	private DataExchange_ApplicationByType sourceAppByType;

	/**
	 * Null when no default-XML target is reached through an interface.
	 */
	private String targetDefaultXMLUUID;

	/**
	 * All work happens in printBody. The constructor only passes the context state to the base
	 * class.
	 */
	public ExportXMLConfigurationUI(final ExportXMLContextState contextState) throws DataExchangeException
	{
		super(contextState);
	}

	/**
	 * Sets pi as a side effect, and initComponents depends on it. Returns false when no progress
	 * information is cached for the session or it has no spec.
	 */
	private boolean checkRequest()
	{
		// The lookup key combines the current session with the EXPORT_XML progress type, so only
		// an export prepared in this session is found.
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(),
				ProgressType.EXPORT_XML);
		pi = (DEXProgressInformation) ProgressInformationCache.getInstance().get(key);
		if (pi == null)
			return false;
		DataExchangeSpec exportSpec = pi.getDataExchangeSpec();
		// Both levels are checked here because initComponents casts and reads the configuration
		// spec without a null test of its own.
		if (exportSpec == null || exportSpec.getConfigurationSpec() == null)
			return false;
		return true;
	}

	/**
	 * Resets exportType, version and the logical name to their defaults on every call, then
	 * overwrites them from the cached spec. It must run after checkRequest, because it
	 * dereferences pi directly.
	 */
	private void initComponents() throws DataExchangeException
	{
		this.exportType = DataExchangeExportType.EXPORT_DEFAULT_XML;
		this.version = "";
		this.targetApplicationLogicalName = "";
		// The cached spec holds an XML export configuration. Defaults set above apply when it leaves
		// the target name or version empty.
		DataExchangeSpec exportSpec = pi.getDataExchangeSpec();
		XMLExportConfigurationSpec configurationSpec = (XMLExportConfigurationSpec) exportSpec.getConfigurationSpec();
		// An XML export to a named application is recognised by isDefaultXML being false.
		// exportType then becomes EXPORT_XML, and this later decides whether the default radio or
		// a matching target radio is rendered checked.
		if (!configurationSpec.isDefaultXML())
		{
			this.exportType = DataExchangeExportType.EXPORT_XML;
		}
		// The mapping or its target may be absent. The logical name then stays empty, no target
		// radio is preselected, and isExistedVersion falls back to selectedTargetAppByType.
		if (exportSpec.getApplicationMapping() != null)
		{
			CommonApplication targetApplication = exportSpec.getApplicationMapping().getTargetApplication();
			if (targetApplication != null && !AddonStringUtils.isEmpty(targetApplication.getLogicalName()))
			{
				this.targetApplicationLogicalName = targetApplication.getLogicalName();
			}
		}
		if (!AddonStringUtils.isEmpty(configurationSpec.getTargetVersion()))
		{
			this.version = configurationSpec.getTargetVersion();
		}

		this.isComputedValuesIncluded = configurationSpec.isComputedValueIncluded();
		this.isOmitXMLComment = configurationSpec.isXMLCommentOmitted();
		this.isXMLIndented = configurationSpec.isXMLIndented();

		exchangeDataSet = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
		// The source is found by the unique name of the current dataset's schema location, using
		// the EBX application type. printApplicationList lists interfaces from this source.
		sourceAppByType = DataExchangeApplicationByTypeFactory.getInstance()
				.getApplicationByTypeBaseNameAndType(
						exchangeDataSet,
						AddonSchemaUtils.getSchemaLocationUniqueName(CommonUtils.getInstance()
								.getCurrentDataset(getServiceContext()).getSchemaLocation()), ApplicationType.EBX.getValue());
	}

	/**
	 * Order matters here: printFormContent runs printApplicationList, which fills versionMap,
	 * targetDefaultXMLUUID and selectedTargetAppByType. The JS writers in the finally block read
	 * all three, so they must stay after the form content. If no export progress information is
	 * cached for the session, nothing is rendered.
	 */
	@Override
	public void printBody(final HttpServletRequest request) throws DataExchangeException
	{
		if (checkRequest())
		{
			// Print error messages
			printErrorMessages();

			// Initialize all the necessary components
			initComponents();

			UIFormSpec formSpec = new UIFormSpec();
			formSpec.setDetectionOfLostModificationDisabled(true);
			// doNext finds the form through this id to set its action and submit it, so it must
			// match the literal used in printJSDoNext.
			formSpec.setId("frmExportXMLConfiguration");

			UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
			writer.startForm(formSpec);
			try
			{
				// Print form footer
				printFormFooter(formSpec);
				// Print helper functions for selection of versions
				printJSInputForVersion(writer);
				// Print form content
				printFormContent(writer);
			}
			finally
			{
				// The scripts, hidden inputs and form end are written even if the form content
				// throws, so the form is always closed. After such a failure, versionMap and the
				// selection fields hold only what was gathered before the exception.
				printJSValidateVersion(writer);
				printJSDoNext(writer);
				printJSCreateVersionMap(writer);
				printJSUpdateVersionSelection(writer);
				initSelectedOption(writer);

				// These hidden fields start as placeholders. doNext fills isDefaultXML,
				// targetVersion and, outside a dataset, tablePath just before submitting.
				printHiddenInput(writer, "isDefaultXML", "true");
				printHiddenInput(writer, "tablePath", "");
				printHiddenInput(writer, "targetVersion", "");
				writer.endForm();
			}
		}
	}

	/**
	 * Runs once at page load and passes false, so the preset version is selected. When a target
	 * application radio is checked but none matched the logical name, nothing is called and the
	 * select keeps its rendered disabled state. It reads versionMap at once, so it must be emitted
	 * after printJSCreateVersionMap.
	 */
	private void initSelectedOption(UIServiceComponentWriter writer)
	{
		writer.addJS("if(document.getElementById('optDefaultXML').checked) {");
		writer.addJS("updateVersionSelection('optDefaultXML', false);");
		writer.addJS("} else {");
		if (selectedTargetAppByType != null)
		{
			String primaryKey = AddonStringUtils.escapeSingleQuote(AddonStringUtils
					.escapeSpecialCharactersForPrimaryKey(selectedTargetAppByType.getPrimaryKey()
							.format()));
			writer.addJS("updateVersionSelection('" + primaryKey + "', false);");
		}
		writer.addJS("}");
	}

	/**
	 * Builds the target list and, as a side effect, the state the scripts depend on. It loads the
	 * versions of every XML and default-XML target into versionMap, records the default-XML
	 * target's key, and lets printTargetApplication set selectedTargetAppByType for a name match.
	 */
	private void printApplicationList(UIServiceComponentWriter writer) throws DataExchangeException
	{
		try
		{
			// Only interfaces whose source is this dataset's EBX application are offered. With
			// none, only the default-XML option is rendered.
			List<DataExchange_ApplicationInterface> appInterfaces = DataExchangeApplicationInterfaceFactory
					.getInstance().getApplicationInterfacesBySourceApplicationByType(
							exchangeDataSet, sourceAppByType);
			if (appInterfaces.isEmpty())
			{
				return; // Do not print out any options if there is no application interface
			}
			for (DataExchange_ApplicationInterface appInterface : appInterfaces) {
				// The interface holds its target as a formatted primary key string. That string is
				// parsed back here to load the application-by-type bean from the configuration
				// dataset.
				DataExchange_ApplicationByType target = DAOBeanFactory
						.getInstance().loadDAOBean(
								exchangeDataSet,
								PrimaryKey.parseString(appInterface
										.getFKApplicationByTypeTo()),
								DataExchange_ApplicationByType.class);

				// Only XML and default-XML targets take part in an XML export. Other application
				// types reached through an interface are skipped and get no version entry.
				if (!(target.getFKApplicationType().isXML() 
						|| target.getFKApplicationType().isDefaultXML())) {
					continue;
				}
				// Build version map
				updateVersionMap(target);

				// The default-XML target gets no radio of its own, because the fixed optDefaultXML
				// radio stands for it. Only its key is kept. If several interfaces lead to
				// default-XML targets, the last one wins.
				if(target.getFKApplicationType().isDefaultXML()) {
					targetDefaultXMLUUID = target.getPrimaryKey()
					.format();
				} else {
					printTargetApplication(writer, target);
				}
			}
		}
		catch (DataExchangeException ex)
		{
			// Rethrown as is so that it is not wrapped a second time by the generic handler below.
			throw ex;
		}
		catch (Exception ex)
		{
			// Any other failure, including runtime exceptions from the factories or from key
			// parsing, becomes a DataExchangeException carrying the unexpected-error message.
			throw new DataExchangeException(
					DataExchangeErrorMessages
							.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	/**
	 * The radio shares the name 'targetApplication' with the target radios, so checking one
	 * unchecks the others. Its click passes true, so the preset version is not reselected in the
	 * select.
	 */
	private void printDefaultXMLOption(UIServiceComponentWriter writer)
	{
		writer.add("<div style='margin-bottom: 2px;'>");
		writer.add("<input style='vertical-align: middle;' type='radio' name='");
		writer.add("targetApplication");
		writer.add("' id='");
		writer.add("optDefaultXML");
		writer.add("' value='");
		writer.add("optDefaultXML");
		writer.add("' ");
		// Always rendered, even when no application interface exists. It is checked by default
		// because initComponents defaults to a default-XML export.
		if (exportType.isExportDefaultXML())
		{
			writer.add(" checked='true' ");
		}
		writer.add("onClick=\"updateVersionSelection('optDefaultXML', true)\" />");
		writer.add("<label style='vertical-align: middle; padding-top: 3px;' for='");
		writer.add("optDefaultXML");
		writer.add("'>");
		writer.add(DataExchangeInfoMessages.get_Ui_Label_Export_DefaultXML());
		writer.add("</label>");
		writer.add("</div>");
	}

	private void printErrorMessages()
	{
		// Each message goes to the service context and is not written into the form markup by this
		// method.
		Iterator<UserMessage> errorMessages = pi.getErrorMessages();
		while (errorMessages.hasNext())
		{
			UserMessage message = errorMessages.next();
			getServiceContext().addMessage(message);
		}
	}

	private void printFormContent(UIServiceComponentWriter writer) throws DataExchangeException
	{
		writer.add("<div id='block_content'>");
		printTargetApplicationsSelectionComponent(writer);

		// This row renders only an empty, disabled select and a hidden input. Its options are
		// filled on the client from versionMap.
		printVersionsSelectionComponent(writer);

		printExtraOptionsComponent(writer);
		writer.add("</div>");

	}

	/**
	 * Opens a labelled row with a help pane and closes it in finally, so the row is closed even if
	 * writing its content throws. The target row and the option rows follow the same pattern.
	 */
	private void printVersionsSelectionComponent(UIServiceComponentWriter writer)
			throws DataExchangeException
	{
		UIFormLabelSpec.DocumentationPane versionDocPane = new UIFormLabelSpec.DocumentationPane(
				DataExchangeInfoMessages.get_Ui_Label_Export_VersionSelection());
		versionDocPane.addBlock(
				DataExchangeInfoMessages.get_Ui_Label_Export_TargetVersion(),
				DataExchangeInfoMessages
						.get_Ui_Label_Export_VersionSelectionToolTip());

		writer.startFormRow(new UIFormLabelSpec(versionDocPane,
				DataExchangeInfoMessages.get_Ui_Label_Export_VersionSelection()));
		try
		{
			printVersionSelection(writer);

			printInputForVersion(writer);
		}
		finally
		{
			writer.endFormRow();
		}
	}

	private void printTargetApplicationsSelectionComponent(UIServiceComponentWriter writer)
			throws DataExchangeException
	{
		UIFormLabelSpec.DocumentationPane selectDocPane = new UIFormLabelSpec.DocumentationPane(
				DataExchangeInfoMessages.get_Ui_Label_Export_SelectTargetApplication());
		selectDocPane.addBlock(
				DataExchangeInfoMessages.get_Ui_Label_Export_DefaultXML(),
				DataExchangeInfoMessages.get_Ui_Label_Export_DefaultXMLToolTip());
		selectDocPane.addBlock(DataExchangeInfoMessages
				.get_Ui_Label_Export_TargetApplication(), DataExchangeInfoMessages
				.get_Ui_Label_Export_TargetApplicationToolTip());

		writer.startFormRow(new UIFormLabelSpec(selectDocPane,
				DataExchangeInfoMessages.get_Ui_Label_Export_SelectTargetApplication()));
		try
		{

			// The default option is written before the list, so it is present and first even when
			// the list returns early because there are no interfaces, or when the list throws.
			printDefaultXMLOption(writer);

			printApplicationList(writer);

		}
		finally
		{
			writer.endFormRow();
		}
	}

	private void printExtraOptionsComponent(UIServiceComponentWriter writer)
	{
		printOptionComputedValues(writer);
		printOptionIndented(writer);
		printOptionOmitXMLComment(writer);
	}

	/**
	 * Writes a true/false radio pair named isComputedValuesIncluded. Exactly one of the pair
	 * starts checked: true when the flag is set, false otherwise.
	 */
	private void printOptionComputedValues(UIServiceComponentWriter writer)
	{
		UIFormLabelSpec.DocumentationPane document = new UIFormLabelSpec.DocumentationPane(
				DataExchangeInfoMessages.get_Ui_Label_Export_Options_ComputedValues());
		document.addBlock(DataExchangeInfoMessages
				.get_Ui_Label_Export_Options_ComputedValuesTooltip());
		UIFormLabelSpec label = new UIFormLabelSpec(document,
				DataExchangeInfoMessages.get_Ui_Label_Export_Options_ComputedValues());

		writer.startFormRow(label);
		try
		{
			writer.add("<input type='radio' id='isComputedValuesIncludedTrue' ");
			writer.add("name='isComputedValuesIncluded' ");
			writer.add("value='true' ");
			if (isComputedValuesIncluded)
			{
				writer.add(" checked='checked' ");
			}
			writer.add(" >");
			writer.add("<label for='isComputedValuesIncludedTrue'>");
			writer.add(DataExchangeInfoMessages.get_Ui_Label_Export_Options_Choice_True());
			writer.add("</label>");

			writer.add("&nbsp");

			writer.add("<input type='radio' id='isComputedValuesIncludedFalse' ");
			writer.add("name='isComputedValuesIncluded' ");
			writer.add("value='false' ");
			if (!isComputedValuesIncluded)
			{
				writer.add(" checked='checked' ");
			}
			writer.add(" >");
			writer.add("<label for='isComputedValuesIncludedFalse'>");
			writer.add(DataExchangeInfoMessages.get_Ui_Label_Export_Options_Choice_False());
			writer.add("</label>");
		}
		finally
		{
			writer.endFormRow();
		}
	}

	/**
	 * Same pair layout under the name isXMLIndented. The request therefore carries the string
	 * 'true' or 'false' for this option.
	 */
	private void printOptionIndented(UIServiceComponentWriter writer)
	{
		UIFormLabelSpec.DocumentationPane document = new UIFormLabelSpec.DocumentationPane(
				DataExchangeInfoMessages.get_Ui_Label_Export_Options_IsIndented());
		document.addBlock(DataExchangeInfoMessages
				.get_Ui_Label_Export_Options_IsIndentedTooltip());
		UIFormLabelSpec label = new UIFormLabelSpec(document,
				DataExchangeInfoMessages.get_Ui_Label_Export_Options_IsIndented());

		writer.startFormRow(label);
		try
		{
			writer.add("<input type='radio' id='isXMLIndentedTrue' ");
			writer.add("name='isXMLIndented' ");
			writer.add("value='true' ");
			if (isXMLIndented)
			{
				writer.add(" checked='checked' ");
			}
			writer.add(" >");
			writer.add("<label for='isXMLIndentedTrue'>");
			writer.add(DataExchangeInfoMessages.get_Ui_Label_Export_Options_Choice_True());
			writer.add("</label>");

			writer.add("&nbsp");

			writer.add("<input type='radio' id='isXMLIndentedFalse' ");
			writer.add("name='isXMLIndented' ");
			writer.add("value='false' ");
			if (!isXMLIndented)
			{
				writer.add(" checked='checked' ");
			}
			writer.add(" >");
			writer.add("<label for='isXMLIndentedFalse'>");
			writer.add(DataExchangeInfoMessages.get_Ui_Label_Export_Options_Choice_False());
			writer.add("</label>");
		}
		finally
		{
			writer.endFormRow();
		}
	}

	/**
	 * Same pair layout under the name isOmitXMLComment, preset from the spec's comment-omission
	 * flag.
	 */
	private void printOptionOmitXMLComment(UIServiceComponentWriter writer)
	{
		UIFormLabelSpec.DocumentationPane document = new UIFormLabelSpec.DocumentationPane(
				DataExchangeInfoMessages.get_Ui_Label_Export_Options_OmitXMLComment());
		document.addBlock(DataExchangeInfoMessages
				.get_Ui_Label_Export_Options_OmitXMLCommentTooltip());
		UIFormLabelSpec label = new UIFormLabelSpec(document,
				DataExchangeInfoMessages.get_Ui_Label_Export_Options_OmitXMLComment());

		writer.startFormRow(label);
		try
		{
			writer.add("<input type='radio' id='isOmitXMLCommentTrue' ");
			writer.add("name='isOmitXMLComment' ");
			writer.add("value='true' ");
			if (isOmitXMLComment)
			{
				writer.add(" checked='checked' ");
			}
			writer.add(" >");
			writer.add("<label for='isOmitXMLCommentTrue'>");
			writer.add(DataExchangeInfoMessages.get_Ui_Label_Export_Options_Choice_True());
			writer.add("</label>");

			writer.add("&nbsp");

			writer.add("<input type='radio' id='isOmitXMLCommentFalse' ");
			writer.add("name='isOmitXMLComment' ");
			writer.add("value='false' ");
			if (!isOmitXMLComment)
			{
				writer.add(" checked='checked' ");
			}
			writer.add(" >");
			writer.add("<label for='isOmitXMLCommentFalse'>");
			writer.add(DataExchangeInfoMessages.get_Ui_Label_Export_Options_Choice_False());
			writer.add("</label>");
		}
		finally
		{
			writer.endFormRow();
		}
	}

	private void printFormFooter(UIFormSpec formSpec)
	{
		ServiceContext sContext = getServiceContext();
		UIButtonSpecJSAction btnNext = null;
		UIButtonSpecJSAction btnCancel = null;
		String urlForCancel = "";
		// Called on a dataset, the forward button leads to table selection and Cancel returns to
		// the dataset. Otherwise it exports directly, and Cancel returns to the current table.
		if (sContext.isCalledOnInstance()) {

			// Button "Next"
			btnNext = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ChooseTable(),
					"doNext()");
			btnNext.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ChooseTable());

			urlForCancel = sContext.getURLForSelection(sContext.getCurrentAdaptation());
		} else {
			// Button "Export"
			btnNext = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Export(),
					"doNext()");
			// Only the direct Export button is made the default button. On a dataset, the forward
			// button just moves on to table selection.
			btnNext.setDefaultButton(true);
			btnNext.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Export());

			// The current table supplies both the container adaptation and the table path from
			// which the Cancel URL is built.
			AdaptationTable currentTable = CommonUtils.getInstance().getCurrentTable(getServiceContext());
			urlForCancel = sContext.getURLForSelection(currentTable.getContainerAdaptation(),
					currentTable.getTablePath());
		}

		// urlForCancel is embedded inside single quotes, so it must not contain one.
		String command = "window.location.href='" + urlForCancel + "'";
		btnCancel = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Cancel(), command);
		btnCancel.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Cancel());

		// Neither button submits the form by itself. Each runs its script: doNext for the forward
		// button and a location change for Cancel.
		formSpec.addActionForwardInBottomBar(btnNext, true);
		formSpec.addActionBackInBottomBar(btnCancel);
	}

	/**
	 * The value is written unescaped into a single-quoted attribute. Callers pass only literals,
	 * which doNext overwrites before submit.
	 */
	private void printHiddenInput(UIServiceComponentWriter writer, String name, String value)
	{
		writer.add("<input type='hidden' ");
		writer.add("id='" + name
				+ "' name='" + name
				+ "' value='"
				+ value + "'");
		writer.add(">");
	}

	/**
	 * Writes the free-text version input and the two error spans directly under the select. Their
	 * ids are what showInputForVersion, validateVersion, updateVersionSelection and doNext look
	 * up.
	 */
	private void printInputForVersion(UIServiceComponentWriter writer)
	{
		writer.add("<br/>");
		// Hidden until showInputForVersion or updateVersionSelection displays it. The two error
		// spans below are toggled by validateVersion and showInputForVersion.
		writer.add("<input id='optInputForVersion' onclick='' ");
		writer.add(" value='' style='display: none; width: 145px; margin-top: 3px;' ");
		writer.add(" />");
		writer.add("<span id='invalidInputVersion' style='color: red; display: none; margin-top: 3px;'>");
		writer.add(DataExchangeErrorMessages
				.get_Export_Message_InvalidInputVersion());
		writer.add("</span>");
		writer.add("<span id='emptyInputVersion' style='color: red; display: none; margin-top: 3px;'>");
		writer.add(DataExchangeErrorMessages
				.get_Export_Message_EmptyInputVersion());
		writer.add("</span>");
	}

	/**
	 * Print out javascript function to create a map of lists of versions.
	 * Used to populate version selection box.
	 */
	private void printJSCreateVersionMap(UIServiceComponentWriter writer) throws DataExchangeException {

		// The map is declared even when no target has versions, so versionMap[id] in
		// updateVersionSelection always has an object to index.
		writer.addJS("var versionMap = {};");

		// HashMap iteration order is unspecified, so the order of the generated assignments can
		// vary between renders. Only the keys matter for the lookup.
		Iterator<Map.Entry<DataExchange_ApplicationByType, List<DataExchange_ApplicationByTypeVersion>>> entries = versionMap
				.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<DataExchange_ApplicationByType, List<DataExchange_ApplicationByTypeVersion>> entry = entries
					.next();
			DataExchange_ApplicationByType target = entry.getKey();
			List<DataExchange_ApplicationByTypeVersion> sortedVersions = entry.getValue();
			// Targets without versions get no entry. updateVersionSelection then finds
			// versionMap[id] undefined, disables the select and leaves only the add-version
			// button.
			if (!sortedVersions.isEmpty()) {
				// Keys are escaped exactly as in printTargetApplication, initSelectedOption and
				// the default-XML id mapping: escapeSpecialCharactersForPrimaryKey first, then
				// escapeSingleQuote. If any one of them changes, versionMap[id] misses and the
				// select stays empty.
				String primaryKey = AddonStringUtils.escapeSingleQuote(AddonStringUtils
						.escapeSpecialCharactersForPrimaryKey(target.getPrimaryKey()
								.format()));
				// Output for key K with versions 1.0 and 2.0 is versionMap['K']= new Array('1.0',
				// '2.0'). Each version is quoted, so a single version yields a one-element array
				// and not an array of that length.
				writer.addJS("versionMap['" + primaryKey + "']");
				writer.addJS("= new Array(");
				// Versions keep the order in which the request returned them.
				// updateVersionSelection adds them to the select in that same order, after the
				// blank option.
				for (int index = 0; index < sortedVersions.size(); index++) {
					writer.addJS("'");
					writer.addJS(AddonStringUtils.escapeSingleQuote(sortedVersions.get(index)
							.getVersion()));
					if (index < sortedVersions.size() - 1) {
						writer.addJS("', ");
					} else {
						writer.addJS("'");
					}
				}
				writer.addJS(");");
			}
		}
	}

	/**
	 * Generates doNext, which sets the form action, fills the hidden inputs and submits. It
	 * returns without submitting when the free-text input is visible and blank after trimming.
	 */
	private void printJSDoNext(UIServiceComponentWriter writer)
	{
		writer.addJS("function doNext() {");
		String urlForAction;
		// The branch is decided on the server, so the generated function contains only one of the
		// two action URLs.
		if (getServiceContext().isCalledOnInstance()) {
			// User's selected table is available in the context of record.
			urlForAction = DEXPageAction.EXPORT_XML_TABLE_SELECTION.getValue();
		} else {
			urlForAction = DEXPageAction.EXPORT_XML_WAIT.getValue();
		}
		writer.addJS("document.getElementById('frmExportXMLConfiguration').action='");
		writer.addJS(getServiceContext().getURLForIncludingResource(
				DEXUIHelper.getInstance().getURLForAction(urlForAction)));
		writer.addJS("';");

		// On a dataset, the table is chosen on the next page. Otherwise the table is taken from
		// the current request, and its result is closed even if formatting the path fails.
		if (!getServiceContext().isCalledOnInstance()) {
			// User's selected table is not known in the context of record.
			// Retrieve it from user's selected link (from user's current request).
			RequestResult requestResult = getServiceContext().getCurrentRequest()
					.execute();
			try {
				writer.addJS("document.getElementById('tablePath').value='"
						+ requestResult.getTable().getTablePath().format() + "';");
			}
			finally {
				requestResult.close();
			}
		}
		// Stores the checked state as the string "true" or "false" in the hidden isDefaultXML
		// input.
		writer.addJS("document.getElementById('isDefaultXML').value = document.getElementById('optDefaultXML').checked;");
		writer.addJS("var targetVersion;");
		// When the free-text input is hidden, the value comes from the select. Otherwise the typed
		// value is used, and an empty one stops submission and refocuses the input.
		writer.addJS("if(document.getElementById('optInputForVersion').style.display=='none') {");
		writer.addJS("targetVersion = document.getElementById('optVersionSelection').value;");
		writer.addJS("} else {");
		writer.addJS("targetVersion = document.getElementById('optInputForVersion').value;");
		writer.addJS("if(validateVersion()==false) {");
		writer.addJS("document.getElementById('optInputForVersion').focus();");
		writer.addJS("return;");
		writer.addJS("}");
		writer.addJS("}");
		writer.addJS("document.getElementById('targetVersion').value=targetVersion;");

		writer.addJS("document.getElementById('frmExportXMLConfiguration').submit();");
		writer.addJS("}");
	}

	private void printJSInputForVersion(UIServiceComponentWriter writer)
	{
		// Toggles between typing a new version and picking one. The typed value is cleared either
		// way, and both error messages are hidden.
		writer.addJS("function showInputForVersion() {");
		writer.addJS("document.getElementById('optInputForVersion').value='';");
		// The inline style starts as 'none', and only this function and updateVersionSelection set
		// 'block'. The first click therefore takes the else branch and shows an empty input with
		// the select disabled.
		writer.addJS("if(document.getElementById('optInputForVersion').style.display=='block') {");
		writer.addJS("document.getElementById('optInputForVersion').style.display='none';");
		writer.addJS("document.getElementById('optVersionSelection').disabled=false;");
		writer.addJS("} else {");
		writer.addJS("document.getElementById('optInputForVersion').style.value='';");
		writer.addJS("document.getElementById('optInputForVersion').style.display='block';");
		// Disabling the select keeps the screen consistent with doNext, which takes the version
		// from the select only while the input is hidden.
		writer.addJS("document.getElementById('optVersionSelection').disabled=true;");
		writer.addJS("document.getElementById('optInputForVersion').focus();");
		writer.addJS("}");
		writer.addJS("document.getElementById('invalidInputVersion').style.display='none';");
		writer.addJS("document.getElementById('emptyInputVersion').style.display='none';");
		writer.addJS("}");
	}

	/**
	 * Generates updateVersionSelection(id, isCalledFromTargetApplication). Its opening part is
	 * chosen on the server from the preset state. With a stored preset version, or with no preset
	 * target, the select is used. With a preset target and a version that is not stored, the input
	 * is shown prefilled with that version. For example, with name 'A' and version '3.0' not
	 * stored for A, the input shows '3.0' and the select is disabled.
	 */
	private void printJSUpdateVersionSelection(UIServiceComponentWriter writer)
	{
		boolean existedVersion = isExistedVersion();
		String escapedVersion = AddonStringUtils.escapeSingleQuote(version);

		writer.addJS("function updateVersionSelection(id, isCalledFromTargetApplication) {");
		// Update values of input field
		if (existedVersion) {
			writer.addJS("document.getElementById('optInputForVersion').style.display='none';");
			writer.addJS("document.getElementById('optInputForVersion').value='"
					+ escapedVersion + "';");
			writer.addJS("document.getElementById('optVersionSelection').disabled = false;");
		} else {
			if (AddonStringUtils.isEmpty(targetApplicationLogicalName)) {
				writer.addJS("document.getElementById('optInputForVersion').style.display='none';");
				writer.addJS("document.getElementById('optInputForVersion').value=' ';");
				writer.addJS("document.getElementById('optVersionSelection').disabled = false;");
			} else {
				// With a preset target but an empty version there is nothing to prefill, so the
				// select is used. Name 'A' with version '' takes this branch, while name 'A' with
				// an unstored '3.0' takes the next one.
				if (AddonStringUtils.isEmpty(version)) {
					writer.addJS("document.getElementById('optInputForVersion').style.display='none';");
					writer.addJS("document.getElementById('optInputForVersion').value='"
							+ escapedVersion + "';");
					writer.addJS("document.getElementById('optVersionSelection').disabled = false;");
				} else
				{
					writer.addJS("document.getElementById('optInputForVersion').style.display='block';");
					writer.addJS("document.getElementById('optInputForVersion').value='"
							+ escapedVersion + "';");
					writer.addJS("document.getElementById('optVersionSelection').disabled = true;");
				}
			}
		}

		writer.addJS("if(id == 'optDefaultXML') {");
		// The fixed 'optDefaultXML' radio is mapped to the default-XML target's key so that it can
		// look up versionMap. With no default-XML target the id becomes '', versionMap[''] is
		// undefined, and the no-versions branch below runs.
		writer.addJS("id='"
				+ AddonStringUtils
						.escapeSingleQuote((targetDefaultXMLUUID == null ? "" : AddonStringUtils.escapeSpecialCharactersForPrimaryKey(targetDefaultXMLUUID)))
				+ "';");
		writer.addJS("}");
		writer.addJS("var versions = versionMap[id];");
		// A target without versions leaves only the add-version button enabled. The user can then
		// type a version but cannot pick one.
		writer.addJS("if(!versions || versions == null || versions.length == 0) {");
		writer.addJS("document.getElementById('optVersionSelection').disabled = true;");
		writer.addJS("document.getElementById('optVersionSelection').value = '';");
		writer.addJS("document.getElementById('btnAddVersion').disabled = false;");
		writer.addJS("return;");
		writer.addJS("}");
		writer.addJS("var versionList = document.getElementById('optVersionSelection').options;");
		// The select is emptied first so that switching targets never leaves versions of the
		// previous application in the list.
		writer.addJS("while(versionList.length >0) { ");
		writer.addJS("versionList.remove(0); ");
		writer.addJS("\t};");
		// The blank option sits at index 0 and starts selected, so each version goes at i+1. The
		// preset version is selected only on the initial call, where isCalledFromTargetApplication
		// is false. After a user click, the blank option stays selected.
		writer.addJS("document.getElementById('optVersionSelection').options[0] = new Option('', '', false, true);");
		writer.addJS("for(i = 0; i < versions.length; i++) {");
		// The preset version is escaped the same way as the array entries, so an equal raw string
		// yields equal literals and the comparison matches.
		writer.addJS("if(versions[i]=='" + escapedVersion + "') {");
		// Keep selections if this is caused by selecting/unselecting target application of a different target.
		writer.addJS("if(isCalledFromTargetApplication){");
		writer.addJS("document.getElementById('optVersionSelection').options[i+1] = new Option(versions[i], versions[i], false, false);");
		writer.addJS("} else {");
		writer.addJS("document.getElementById('optVersionSelection').options[i+1] = new Option(versions[i], versions[i], false, true);");
		writer.addJS("}");
		writer.addJS("} else {");
		writer.addJS("document.getElementById('optVersionSelection').options[i+1] = new Option(versions[i], versions[i], false, false);");
		writer.addJS("}");
		writer.addJS("}");
		writer.addJS("}");
	}

	/**
	 * Looks up the target by logical name, using the by-type record that matches the export type.
	 * It falls back to selectedTargetAppByType when no name is set or the name is unknown. That
	 * fallback is only filled after printApplicationList, so this must run after the form content.
	 */
	private boolean isExistedVersion()
	{
		DataExchange_ApplicationByType tmpTargetAppByType = selectedTargetAppByType;
		if (!AddonStringUtils.isEmpty(targetApplicationLogicalName)) {
			DataExchange_Application targetApplication = DataExchangeApplicationFactory
					.getInstance().getDataExchangeApplicationByName(exchangeDataSet,
							targetApplicationLogicalName);
			if (targetApplication != null) {
				// The by-type record is chosen by export type. For example, logical name 'A' with
				// EXPORT_XML looks up A's XML record, and with a default-XML export it looks up
				// A's DEFAULT_XML record instead.
				tmpTargetAppByType = DataExchangeApplicationByTypeFactory.getInstance()
						.getApplicationByType(
								exchangeDataSet,
								targetApplication.getPrimaryKey().format(),
								exportType.isExportDefaultXML() ? ApplicationType.DEFAULT_XML
										: ApplicationType.XML);
			}
		}
		// When neither the lookup nor a matched radio yields a record, the preset version counts
		// as not stored. updateVersionSelection then decides between its remaining branches from
		// the logical name and the version.
		if (tmpTargetAppByType != null) {
			return DataExchangeApplicationByTypeVersionFactory.getInstance()
					.isExistedVersion(exchangeDataSet, tmpTargetAppByType.getPrimaryKey(),
							version);
		} else {
			return false;
		}
	}

	private void printJSValidateVersion(UIServiceComponentWriter writer)
	{
		writer.addJS("function validateVersion() {");
		// Only checks for a blank value after trimming. The invalidInputVersion message is never
		// shown by this function.
		writer.addJS("var input = document.getElementById('optInputForVersion').value;");
		writer.addJS("var result = true;");
		writer.addJS("if(input==null || input.trim()=='') {");
		writer.addJS("document.getElementById('emptyInputVersion').style.display='block';");
		writer.addJS("result = false;");
		writer.addJS("} else {");
		writer.addJS("document.getElementById('emptyInputVersion').style.display='none';");
		writer.addJS("}");
		writer.addJS("return result;");
		writer.addJS("}");
	}

	/**
	 * Writes one radio for an XML target. A target whose application name equals the preset
	 * logical name is remembered in selectedTargetAppByType, which initSelectedOption and
	 * isExistedVersion read later.
	 */
	private void printTargetApplication(UIServiceComponentWriter writer,
			DataExchange_ApplicationByType target) {
		writer.add("<div style='margin-bottom: 2px;'>");
		writer.add("<input style='vertical-align: middle;' type='radio' name='");
		writer.add("targetApplication");
		writer.add("' id='");
		// The radio id and value are the application's foreign key. The onClick argument is the
		// by-type primary key, which is the versionMap key.
		writer.add(target.getFKApplication());
		writer.add("' value='");
		writer.add(target.getFKApplication());
		writer.add("' ");
		// The application bean supplies both the name compared with the preset and the universal
		// name shown in the label.
		DataExchange_Application targetApplication = target.getApplication();
		String primaryKey = AddonStringUtils.escapeSingleQuote(AddonStringUtils
				.escapeSpecialCharactersForPrimaryKey(target.getPrimaryKey()
						.format()));
		// selectedTargetAppByType is set on a name match whatever the export type. The radio,
		// however, is only checked when the export type is XML. With a default-XML export, the
		// default option stays checked instead.
		if (!AddonStringUtils.isEmpty(targetApplicationLogicalName) &&
				targetApplicationLogicalName.equals(targetApplication.getName())) {
			if (this.exportType.isExportXML()) {
				writer.add(" checked='true' ");
			}
			writer.add(" onClick=\"updateVersionSelection('"
					+ primaryKey + "', true)\" />");
			selectedTargetAppByType = target;
		} else {
			writer.add(" onClick=\"updateVersionSelection('" + primaryKey
					+ "', true)\" />");
		}
		writer.add("<label style='vertical-align: middle; padding-top: 3px;' for='");
		writer.add(target.getFKApplication());
		writer.add("'>");
		// The visible label is the universal name, while the preset match above compares getName.
		// The two may therefore differ for the same target.
		writer.add(targetApplication.getUniversalName());
		writer.add("</label><br/>");
		writer.add("</div>");
	}

	private void printVersionSelection(UIServiceComponentWriter writer)
			throws DataExchangeException
	{
		// Rendered disabled and empty. updateVersionSelection fills and enables it on the client.
		writer.add("<select style='width: 150px;' id='optVersionSelection' disabled='true'></select>");
		// type='button' keeps this button from submitting the form. It only toggles between the
		// free-text input and the select.
		writer.add("<button type='button' id='btnAddVersion' onclick='showInputForVersion()' title='");
		writer.add(DataExchangeInfoMessages.get_Ui_Title_AddNewVersion());
		writer.add("'>&gt;&gt;</button>");
	}

	/**
	 * Get all versions related to an application and put them into version map
	 */
	private void updateVersionMap(DataExchange_ApplicationByType target)
			throws DataExchangeException
	{
		// A list is always stored, even an empty one, so every XML or default-XML target gets a
		// key. printJSCreateVersionMap then skips targets whose list is empty.
		List<DataExchange_ApplicationByTypeVersion> versions = new ArrayList<DataExchange_ApplicationByTypeVersion>();

		// A new version bean carrying only the foreign key serves as the template for the request
		// built below.
		DataExchange_ApplicationByTypeVersion tblVersion = new DataExchange_ApplicationByTypeVersion(exchangeDataSet);
		tblVersion.setFKApplicationByType(target.getPrimaryKey().format());

		// Selects version records whose application-by-type foreign key equals the target's
		// formatted primary key. The result is closed even if loading a bean fails.
		StringBuilder request = tblVersion
				.createSimpleRequest(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType);
		RequestResult requestResult = tblVersion.getRequestResult(request);
		try
		{
			Adaptation record;
			while ((record = requestResult.nextAdaptation()) != null)
			{
				versions.add(DAOBeanFactory.getInstance()
						.loadDAOBean(exchangeDataSet, record,
								DataExchange_ApplicationByTypeVersion.class));
			}
		}
		finally
		{
			requestResult.close();
		}
		// The map is keyed by the by-type bean itself. printJSCreateVersionMap later derives the
		// script key from that bean's primary key.
		versionMap.put(target, versions);
	}
}
