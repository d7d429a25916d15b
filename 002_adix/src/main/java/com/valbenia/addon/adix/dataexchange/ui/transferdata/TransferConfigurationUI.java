/*
 * Renders the transfer-configuration step of a data transfer as a server-side form. The step
 * covers the transfer mode, forced import, computed values, empty-value and primary-key checks,
 * stop-on-error, the same-or-other data model choice, and the target dataspace and dataset
 * selects. Initial values come from the progress information cached for the session under the
 * transfer progress type. Once the form is written, the cached configuration spec is reset to
 * defaults. The browser functions written here reload the target selects through an Ajax component
 * when the data-model choice changes, and check both selections before the form is posted to the
 * table-selection action.
 */
package com.valbenia.addon.adix.dataexchange.ui.transferdata;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.TransferContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.Key;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeTransferOption;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpec.DocumentationPane;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * The TransferConfigurationUI, where users select the transfer mode, whether forcing data transfer, whether adding computed values,
 * select the target dataspace / dataset and check the empty value(s).
 * <p>
 * 
 */
public final class TransferConfigurationUI extends DEXBaseUI<TransferContextState>
{

    /**
     * Progress information looked up once in the constructor and read by every print method; it is
     * null when the cache holds nothing for this session, which is why each reader checks it
     * before casting the spec to TransferConfigurationSpec.
     */
    private final ImportProgressInformation progressInfo;

    /**
     * TransferConfigurationUI constructor.
     * <p>
     * 
     * @param contextState
     * a not null TransferContextState instance.
     */
    public TransferConfigurationUI(final TransferContextState contextState)
    {
        super(contextState);
        // The cache key combines the session with ProgressType.TRANSFER_DATA, so each session sees
        // only its own transfer state; the cast fails with ClassCastException if the cached entry
        // is of another type.
        final Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.TRANSFER_DATA);
        this.progressInfo = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);
    }

    /**
     * Preselects the stored import mode, falling back to UPDATE_AND_INSERT when there is no spec
     * or the stored mode is null or UNKNOWN; for example a stored UNKNOWN mode is displayed as
     * UPDATE_AND_INSERT.
     */
    private void printTransferModeComponent(final UIServiceComponentWriter writer)
    {
        ImportMode importMode = null;
        if(progressInfo != null && progressInfo.getDataExchangeSpec() != null && ((TransferConfigurationSpec) progressInfo.getDataExchangeSpec().getConfigurationSpec()).getImportMode() != null && !(((TransferConfigurationSpec) progressInfo.getDataExchangeSpec().getConfigurationSpec()).getImportMode()).equals(ImportMode.UNKNOWN))
        {
            importMode = ((TransferConfigurationSpec) progressInfo.getDataExchangeSpec().getConfigurationSpec()).getImportMode();
        }
        else
        {
            importMode = ImportMode.UPDATE_AND_INSERT;
        }
        DEXUIHelper.getInstance().printImportModeComponent(writer, DataExchangeInfoMessages.get_Ui_Label_Transferdata_TransferMode(), importMode, ServiceType.TRANSFER, false);
    }

    /**
     * The forced flag defaults to false when no spec is cached; otherwise it mirrors
     * isImportForced from the stored configuration.
     */
    private void printImportForcedComponent(final UIServiceComponentWriter writer) throws DataExchangeException
    {
        boolean isTransferForced = false;
        if(progressInfo != null && progressInfo.getDataExchangeSpec() != null)
        {
            isTransferForced = ((TransferConfigurationSpec) progressInfo.getDataExchangeSpec().getConfigurationSpec()).isImportForced();
        }
        DEXUIHelper.getInstance().printImportForcedComponent(writer, isTransferForced, true);
    }

    /**
     * Decides which data-model radio button is checked by comparing the schema locations of the
     * target and current datasets; with no spec or no target dataset the same-model option is
     * checked by default.
     */
    private void printTransferDataComponent(final UIServiceComponentWriter writer)
    {
        boolean isTransferSame;

        if(progressInfo != null && progressInfo.getDataExchangeSpec() != null && ((TransferConfigurationSpec) progressInfo.getDataExchangeSpec().getConfigurationSpec()).getTargetDataset() != null)
        {
            isTransferSame = ((TransferConfigurationSpec) progressInfo.getDataExchangeSpec().getConfigurationSpec()).getTargetDataset().getSchemaLocation().equals(((TransferConfigurationSpec) progressInfo.getDataExchangeSpec().getConfigurationSpec()).getCurrentDataset().getSchemaLocation());
        }
        else
        {
            isTransferSame = true;
        }
        final DocumentationPane docPane = new DocumentationPane(DataExchangeInfoMessages.get_Ui_Title_TransferData());
        docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Transferdata_InSameDataModel(), DataExchangeInfoMessages.get_Ui_Label_Transferdata_InSameDataModelTooltip());
        docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Transferdata_InOtherDataModel(), DataExchangeInfoMessages.get_Ui_Label_Transferdata_InOtherDataModelTooltip());
        // The try/finally guarantees endFormRow runs even if writing the radio buttons throws, so
        // the form row stays closed.
        try
        {
            writer.startFormRow(new UIFormLabelSpec(docPane, DataExchangeInfoMessages.get_Ui_Title_TransferData()));

            writer.add("<div>");
            // Both radio buttons share the name transferData so only one can be checked; their ids
            // optSameDataModel and optOtherDataModel are what the generated ebx_addon_DEX_loadDS
            // reads to determine the chosen option.
            writer.add("<input type='radio' name='");
            writer.add("transferData");
            writer.add("' id ='");
            writer.add("optSameDataModel");
            writer.add("' value='");
            writer.add(DataExchangeTransferOption.IN_SAME_DATA_MODEL.getValue());
            writer.add("'");
            if(isTransferSame)
                writer.add(" checked='true' ");
            // Clicking either option reloads the dataspace select through Ajax with select-box
            // type 1 and replaces the dataset select with the empty placeholder, since a dataset
            // picked for the previous option may no longer apply.
            writer.add(" onclick='ebx_addon_DEX_loadDS(\"dataspaceSelection\",1); ebx_addon_DEX_refreshSelecteDDataset();' />");

            writer.add("<label for='");
            writer.add("optSameDataModel");
            writer.add("'>");
            writer.add(DataExchangeInfoMessages.get_Ui_Label_Transferdata_InSameDataModel());
            writer.add("</label>");
            writer.add("</div>");

            writer.add("<div>");            
            writer.add("<input type='radio' name='");
            writer.add("transferData");
            writer.add("' id ='");
            writer.add("optOtherDataModel");
            writer.add("' value='");
            writer.add(DataExchangeTransferOption.IN_OTHER_DATA_MODEL.getValue());
            writer.add("' ");
            if(!isTransferSame)
                writer.add(" checked='true' ");
            writer.add(" onclick='ebx_addon_DEX_loadDS(\"dataspaceSelection\",1); ebx_addon_DEX_refreshSelecteDDataset();' />");

            writer.add("<label for='");
            writer.add("optOtherDataModel");
            writer.add("'>");
            writer.add(DataExchangeInfoMessages.get_Ui_Label_Transferdata_InOtherDataModel());
            writer.add("</label>");
            writer.add("</div>");
        }
        finally
        {
            writer.endFormRow();
        }
    }

    /**
     * Drives the page: the error overlay and footer buttons are prepared before the form starts,
     * then the components and browser functions are written in order, and the finally block closes
     * the markup and resets the cached spec whatever happened.
     */
    @Override
    public void printBody(final HttpServletRequest request)
    {
        final UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();

        final UIFormSpec formSpec = new UIFormSpec();
        // Lost-modification detection is turned off on the form spec for this step.
        formSpec.setDetectionOfLostModificationDisabled(true);

        // Runs before the form opens; it writes an error overlay when the session has no user
        // reference, but rendering still continues afterwards.
        this.checkRequest(writer);

        // The footer buttons must be attached to formSpec before startForm consumes it.
        this.printFormFooterComponent(formSpec);

        DEXUIHelper.getInstance().printErrorMessages(this.progressInfo, getServiceContext());

        try
        {
            writer.startForm(formSpec);
            // Print title
            CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Title_TransferData(), "", true);
            // Start block
            writer.add("<div>");
            writer.add("<div id='block_content'>");

            this.printTransferModeComponent(writer);

            this.printImportForcedComponent(writer);

            // When no spec is cached, the options below default to true for computed values,
            // ignoring empty values and checking empty primary keys, and to false for
            // stop-and-rollback.
            final DataExchangeSpec transferSpec = progressInfo == null ? null : progressInfo.getDataExchangeSpec();

            // Option
            DEXUIHelper.getInstance().printComputedValuesOption(
                writer,
                DataExchangeInfoMessages.get_Ui_Label_Transferdata_Options_ComputedValuesTooltip(),
                transferSpec == null ? true : ((TransferConfigurationSpec) transferSpec.getConfigurationSpec()).isComputedValueIncluded());

            DEXUIHelper.getInstance().printIgnoreEmptyValuesComponent(
                writer,
                DataExchangeInfoMessages.get_Ui_Label_Import_IgnoreEmptyOrNullValue_TooltipTransfer(),
                transferSpec == null ? true : ((TransferConfigurationSpec) transferSpec.getConfigurationSpec()).isEmptyOrNullValueIgnored());

            DEXUIHelper.getInstance().printCheckEmptyPrimaryKeysComponent(
                writer,
                DataExchangeInfoMessages.get_Ui_Label_Import_CheckEmptyOrNullPrimaryKeyTooltipTransfer(),
                transferSpec == null ? true : ((TransferConfigurationSpec) transferSpec.getConfigurationSpec()).isEmptyOrNullPrimaryKeyChecked());

            DEXUIHelper.getInstance().printStopAndRollbackOnErrorComponent(
                writer,
                transferSpec == null ? false : ((TransferConfigurationSpec) transferSpec.getConfigurationSpec()).isStopAndRollBackOnError());
            
            this.printTransferDataComponent(writer);

            this.printTargetDataspaceComponent(writer);

            this.printTargetDatasetComponent(writer);
            
            // These calls only emit browser functions; ebx_addon_DEX_loadDS and
            // ebx_addon_DEX_doNext call the Ajax and helper functions defined alongside them, so
            // all of them must be written for the radio buttons and the next button to work.
            this.printJSRefreshSelectDataset(writer);

            this.printJSAjaxHandler(writer);

            this.printJSCallAjaxComponent(writer);

            this.printJSLoadDS(writer);

            this.printJSNextScreen(writer);
        }
        catch(final DataExchangeException ex)
        {
            // Failures are logged rather than rethrown, so the user gets whatever part of the form
            // was written before the error.
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
        }
        catch(final Exception ex)
        {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
        }
        finally
        {
            // Closes the two divs opened at the start of the block regardless of exceptions,
            // keeping the page markup balanced before endForm.
            writer.add("</div>");
            writer.add("</div>");

            writer.endForm();

            // After rendering, the cached configuration is reset to UPDATE_AND_INSERT, not forced,
            // primary keys checked, empty values ignored and no target dataset, so a later
            // rendering without new values falls back to these defaults.
            if(progressInfo != null && progressInfo.getDataExchangeSpec() != null)
            {
                final TransferConfigurationSpec transferConfigurationSpec = (TransferConfigurationSpec)progressInfo.getDataExchangeSpec().getConfigurationSpec();
                transferConfigurationSpec.setImportMode(ImportMode.UPDATE_AND_INSERT);
                transferConfigurationSpec.setImportForced(false);
                transferConfigurationSpec.setEmptyOrNullPrimaryKeyChecked(true);
                transferConfigurationSpec.setEmptyOrNullValueIgnored(true);
                ConfigurationSpecBridge.setTargetDataSet(transferConfigurationSpec, null);
            }
        }

    }

    /**
     * Writes the mandatory target-dataspace row; without a target dataset no home is preselected
     * and the same-model flag is true, otherwise the target's home is preselected and the flag is
     * whether target and current schema locations match.
     */
    private void printTargetDataspaceComponent(final UIServiceComponentWriter writer) throws DataExchangeException
    {
    	final DocumentationPane docPane = new DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataspace());
    	docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataspace(), DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataspaceTooltip());
    	final UIFormLabelSpec formLabelSpec = new UIFormLabelSpec(docPane, DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataspace());
        formLabelSpec.setMandatoryIndicator();
        try
        {
            writer.startFormRow(formLabelSpec);
            if(this.progressInfo == null || this.progressInfo.getDataExchangeSpec() == null || ((TransferConfigurationSpec) this.progressInfo.getDataExchangeSpec().getConfigurationSpec()).getTargetDataset() == null)
            {
                final String value = DEXUIHelper.getInstance()
                    .addSelectBoxDataspace(
                        this.getServiceContext().getCurrentHome().getRepository(),
                        null,
                        this.getServiceContext().getCurrentAdaptation().getSchemaLocation(),
                        true,
                        getServiceContext().getLocale()).toString();
                writer.add(value);
            }
            else
            {
                final TransferConfigurationSpec configurationSpec = (TransferConfigurationSpec) this.progressInfo.getDataExchangeSpec().getConfigurationSpec();
                final AdaptationHome selectedHome = configurationSpec.getTargetDataset().getHome();
                final String value = DEXUIHelper.getInstance()
                    .addSelectBoxDataspace(
                        this.getServiceContext().getCurrentHome().getRepository(),
                        selectedHome,
                        this.getServiceContext().getCurrentAdaptation().getSchemaLocation(),
                        configurationSpec.getTargetDataset().getSchemaLocation()
                            .equals(configurationSpec.getCurrentDataset().getSchemaLocation()),
                        this.getServiceContext().getLocale()).toString();
                writer.add(value);
            }

        }
        catch(final Exception ex)
        {
            // An exception is handed to processDEXExceptionBeforeEndingComponent and the method
            // returns, but the finally block still closes the form row.
            CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
            return;
        }
        finally
        {
            writer.endFormRow();
        }
    }

    /**
     * Writes the mandatory target-dataset row; when there is no spec or no target dataset only the
     * disabled placeholder select is shown, otherwise a select built from the target's home and
     * name, the current adaptation and the same-model flag.
     */
    private void printTargetDatasetComponent(final UIServiceComponentWriter writer) throws DataExchangeException
    {
    	final DocumentationPane docPane = new DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataset());
    	docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataset(), DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDatasetTooltip());
        final UIFormLabelSpec formLabelSpec = new UIFormLabelSpec(docPane, DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataset());
        formLabelSpec.setMandatoryIndicator();
        try
        {
            writer.startFormRow(formLabelSpec);
            if(this.progressInfo == null || this.progressInfo.getDataExchangeSpec() == null)
            {
                // Uses the same datasetSelection id as the real select so the browser functions
                // can find and replace it either way.
                writer.add(printBlockSelectUndefined(
                    "datasetSelection",
                    DataExchangeInfoMessages.get_Ui_Label_Transferdata_DatasetSelection().formatMessage(getServiceContext().getLocale()))
                    .toString());
            }
            else
            {
                final TransferConfigurationSpec configurationSpec = (TransferConfigurationSpec) this.progressInfo.getDataExchangeSpec().getConfigurationSpec();
                if(configurationSpec.getTargetDataset() == null)
                {
                    writer.add(printBlockSelectUndefined(
                        "datasetSelection",
                        DataExchangeInfoMessages.get_Ui_Label_Transferdata_DatasetSelection().formatMessage(getServiceContext().getLocale()))
                        .toString());
                }
                else
                {
                    final AdaptationHome selectedHome = configurationSpec.getTargetDataset().getHome();
                    final String selectionBlock = DEXUIHelper.getInstance()
                        .addSelectBoxDataset(
                            selectedHome,
                            configurationSpec.getTargetDataset().getAdaptationName(),
                            this.getServiceContext().getLocale(),
                            this.getServiceContext().getCurrentAdaptation(),
                            configurationSpec.getTargetDataset().getSchemaLocation()
                                .equals(configurationSpec.getCurrentDataset().getSchemaLocation())).toString();
                    writer.add(selectionBlock);
                }
            }
        }
        catch(final Exception ex)
        {
            CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
            return;
        }
        finally
        {
            writer.endFormRow();
        }
    }

    /**
     * Adds the forward button, which runs ebx_addon_DEX_doNext instead of submitting directly, and
     * the cancel button as the back action.
     */
    private void printFormFooterComponent(final UIFormSpec formSpec)
    {
        // next button
        final UIButtonSpecJSAction chooseTableButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ChooseTable(), "ebx_addon_DEX_doNext();");
        chooseTableButton.setDefaultButton(true);
        // The id btnExe is what the Ajax response handler looks up to disable or re-enable this
        // button.
        chooseTableButton.setId("btnExe");
        chooseTableButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ChooseTable());

        formSpec.addActionForwardInBottomBar(chooseTableButton, true);

        // Back button
        formSpec.addActionBackInBottomBar(this.printCancelButton());
    }

    /**
     * Covers the page with an absolutely positioned error message when the session has no user
     * reference; since it does not stop printBody, the rest of the form is still written
     * underneath.
     */
    private void checkRequest(final UIServiceComponentWriter writer)
    {
        if(getServiceContext().getSession().getUserReference() == null)
        {
        	writer.add("<div class='ebx_Error' style='position: absolute; top: 0; left: 0; right: 0; bottom: 0; background: white;'>");
        	writer.add(DataExchangeErrorMessages.get_InvalidAction());
            writer.add("</div>");
            return ;
        }
    }

    /**
     * Defines a browser response handler bound to the parent of the element whose id is passed in,
     * inheriting from EBX_AJAXResponseHandler so sendRequest is available; the failure callback is
     * empty, so a failed request leaves the page unchanged.
     */
    private void printJSAjaxHandler(final UIServiceComponentWriter writer)
    {
        writer.addJS("ebx_addon_DEX_LoadDSAjaxHandler = function (selection) {");
        writer.addJS("this.parent =  document.getElementById(selection).parentNode;");
        
        writer.addJS("this.handleAjaxResponseSuccess = function(responseContent){");
        writer.addJS("	btnExecute =  document.getElementById('btnExe');");
        // The prefix length is computed in Java and inlined as 11; a response such as "Fatal
        // error<select…>" matches slice(0, 11), disables btnExe, and is cut to "<select…>" before
        // being inserted.
        writer.addJS("if(responseContent.slice(0, "+"Fatal error".length()+") == 'Fatal error')");
        writer.addJS("{");
        writer.addJS("	btnExecute.disabled = true;");
        writer.addJS("	responseContent = responseContent.slice("+"Fatal error".length()+", responseContent.length);");
        writer.addJS("}");
        writer.addJS("else {");
        writer.addJS("	btnExecute.disabled = false;");
        writer.addJS("}");
        // Removes every existing child of the parent before setting innerHTML, so the returned
        // select replaces the old one rather than adding to it.
        writer.addJS("while (this.parent.firstChild) {");
        writer.addJS("this.parent.removeChild(this.parent.firstChild);");
        writer.addJS("}");
        writer.addJS("this.parent.innerHTML = responseContent;");
        writer.addJS("};");      
        writer.addJS("this.handleAjaxResponseFailed = function(responseContent){");
        writer.addJS("};");
        writer.addJS("};");
        writer.addJS("ebx_addon_DEX_LoadDSAjaxHandler.prototype = new EBX_AJAXResponseHandler();");
    }

    /**
     * Builds the Ajax call: a handler targeting the given element plus a query string of homeKey,
     * datasetKey, transferDataOption and returnSelectBoxType appended to the URL of the
     * DataExchangeLoadDataset_AjaxProcedure component.
     */
    private void printJSCallAjaxComponent(final UIServiceComponentWriter writer)
    {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_callAjaxComponent");
        writer.addJS("(transferOption, selection, homeKey, datasetKey, returnSelectBoxType){");
        writer.addJS("var ajaxHandler = new ebx_addon_DEX_LoadDSAjaxHandler(selection);");
        writer.addJS("var requestParameter = '&");
        writer.addJS("homeKey=' + homeKey + '&datasetKey=' + datasetKey + '&transferDataOption=' + transferOption + '&returnSelectBoxType=' + returnSelectBoxType;");
        final String ajaxURL = writer.getURLForAjaxComponent("DataExchangeLoadDataset_AjaxProcedure");
        writer.addJS("ajaxHandler.sendRequest(\"" + ajaxURL + "\" + requestParameter);");
        writer.addJS("};");
    }

    /**
     * Emits ebx_addon_DEX_loadDS, which defaults to the same-model option, switches to the
     * other-model value when optOtherDataModel is checked, reads the current dataspace and dataset
     * selections, and forwards them to ebx_addon_DEX_callAjaxComponent.
     */
    private void printJSLoadDS(final UIServiceComponentWriter writer)
    {
        // The element-reading helper is emitted here because the loadDS function below constructs
        // ebx_addon_DEX_DataElement objects.
        this.printJSGetValueById(writer);
        final StringBuilder str = new StringBuilder();
        str.append("function ebx_addon_DEX_loadDS(selection, returnSelectBoxType) {");
        str.append("var transferOption = '" + DataExchangeTransferOption.IN_SAME_DATA_MODEL.getValue() + "';");
        str.append("var transferOptionId = document.getElementById('optOtherDataModel');");
        str.append("if (transferOptionId.checked){");
        str.append("transferOption = '" + DataExchangeTransferOption.IN_OTHER_DATA_MODEL.getValue() + "';");
        str.append("}");
        str.append("var selectHome = new ebx_addon_DEX_DataElement('dataspaceSelection');");
        str.append("var selectDataset = new ebx_addon_DEX_DataElement('datasetSelection');");
        str.append("ebx_addon_DEX_callAjaxComponent(transferOption, selection, selectHome.value, selectDataset.value, returnSelectBoxType);");
        str.append("}");
        writer.addJS(str.toString());
    }

    /**
     * Emits ebx_addon_DEX_DataElement, which reads the value of the selected option of the given
     * element; if the element is missing or nothing is selected, the caught exception leaves value
     * as null.
     */
    private void printJSGetValueById(final UIServiceComponentWriter writer)
    {
        writer.addJS("ebx_addon_DEX_DataElement = function(id) {");
        writer.addJS("this.ele = document.getElementById(id);");
        writer.addJS("try {");
        writer.addJS("this.value = this.ele.options[this.ele.selectedIndex].value;");
        writer.addJS("}");
        writer.addJS("catch (e) {");
        writer.addJS("this.value = null;");
        writer.addJS("}");
        writer.addJS("};");
    }

    /**
     * Emits a function that empties the parent of the dataset select and puts back the placeholder
     * select, rendered once in Java with the locale's message.
     */
    private void printJSRefreshSelectDataset(final UIServiceComponentWriter writer)
    {
    	writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_refreshSelecteDDataset()");
        writer.addJS("{");
        writer.addJS("var parent = document.getElementById('datasetSelection').parentNode;");
        final String newstr  =	this.printBlockSelectUndefined(
            "datasetSelection",
            DataExchangeInfoMessages.get_Ui_Label_Transferdata_DatasetSelection().formatMessage(getServiceContext().getLocale())).
            toString();
        writer.addJS("while (parent.firstChild) {");
        writer.addJS("parent.removeChild(parent.firstChild);");
        writer.addJS("}");
        // Backslashes and apostrophes in the generated HTML are escaped so it can sit inside
        // this single-quoted JavaScript literal.
        writer.addJS("parent.innerHTML = '"+ newstr.replace("\\", "\\\\").replace("'", "\\'") +"';");
        writer.addJS("}");        
    }

    /**
     * Generate html code for the select box.
     * <p>
     * 
     * @param id
     * the id of the select box
     * @param msg
     * the message content of the <option></option>
     * @return html code of a select box
     */
    private StringBuilder printBlockSelectUndefined(final String id, final String msg)
    {
        final StringBuilder str = new StringBuilder();
        str.append("<select id=\"" + id + "\">");
        // The placeholder option is selected and disabled with value -1, which is the value
        // ebx_addon_DEX_doNext treats as "nothing chosen"; for example an untouched dataset select
        // yields -1 and blocks the next step.
        str.append("<option value=\"-1\" selected disabled>");
        str.append(msg);
        str.append("</option>");
        str.append("</select>");
        return str;
    }

    /**
     * Emits the next-button handler: it hides both mandatory markers, checks the dataspace and
     * then the dataset, and on the first -1 value shows that marker, focuses the select and stops;
     * only when both are chosen is the form posted.
     */
    private void printJSNextScreen(final UIServiceComponentWriter writer)
    {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_doNext()");
        writer.addJS("{");
        writer.addJS("var selectHome = new ebx_addon_DEX_DataElement('dataspaceSelection');");
        writer.addJS("var dataspace = document.getElementById('dataspaceSelection');");
        writer.addJS("var selectDataset = new ebx_addon_DEX_DataElement('datasetSelection');");
        writer.addJS("var dataset = document.getElementById('datasetSelection');");
        writer.addJS("var homeMandatory=document.getElementById('dataspaceMandatory');");
        writer.addJS("var datasetMandatory=document.getElementById('datasetMandatory');");

        writer.addJS("if(homeMandatory){");
        writer.addJS("homeMandatory.style.display = 'none';");
        writer.addJS("};");     
        // The dataspace is checked before the dataset, so when both are unset only the dataspace
        // marker is shown and focused.
        writer.addJS("if(selectHome.value=='-1')");
        writer.addJS("{");
        writer.addJS("if(homeMandatory){");
        writer.addJS("homeMandatory.style.display = 'block';");
        writer.addJS("};");     
        writer.addJS("if(dataspace){");
        writer.addJS("dataspace.focus();");
        writer.addJS("};");
        writer.addJS("return;");
        writer.addJS("};");       

        writer.addJS("if(datasetMandatory){");
        writer.addJS("datasetMandatory.style.display = 'none';");
        writer.addJS("};");     
        writer.addJS("if(selectDataset.value=='-1')");
        writer.addJS("{");
        writer.addJS("if(datasetMandatory){");
        writer.addJS("datasetMandatory.style.display = 'block';");
        writer.addJS("};");     
        writer.addJS("if(dataset){");
        writer.addJS("dataset.focus();");
        writer.addJS("};");
        writer.addJS("return;");
        writer.addJS("};");  
        // Submits the page's first form with its action re-targeted to the table-selection page
        // action, resolved through getURLForIncludingResource.
        writer.addJS("var form = document.forms[0];");
        writer.addJS("form.action = '");
        writer.addJS(this.getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.TRANSFER_DATA_TABLES_SELECTION.getValue())));
        writer.addJS("';");
        writer.addJS("form.submit();");
        writer.addJS("};");
    }

}
