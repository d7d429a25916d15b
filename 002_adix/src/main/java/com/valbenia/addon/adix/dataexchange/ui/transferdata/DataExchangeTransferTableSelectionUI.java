/*
 * Renders the table-selection step of a dataset transfer. The constructor fetches the session's
 * transfer progress record from the progress cache. printBody first validates that record through
 * checkRequest, which either fills in the source and target application names and the ordered map
 * of source tables, or adds an error message to the record and makes printBody redirect to the
 * transfer start page. When the request is valid, the form shows both application names, a
 * select-all checkbox and one checkbox per table, all checked. It also emits the JavaScript that
 * checks the selection and submits the form to the wait page. The print helpers read the fields
 * that checkRequest sets, so checkRequest has to run first.
 */
package com.valbenia.addon.adix.dataexchange.ui.transferdata;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UI for transfer data from source dataset to target dataset.
 *
 */
public final class DataExchangeTransferTableSelectionUI extends DataExchangeBaseUI
{
    /* Id of the form **/
    private static final String FORM_PROPERTIES_NAME = "formConfig";

    /* Progress transfer information **/
    private DataExchangeProgressInformation progressInfo;
    
    /* The name of the target  application  **/
    private String targetApplicationName;
    
    /* The name of the source application **/
    private String sourceApplicationName;
    
    /* The tables of the source dataset with their labels **/
    private Map<SchemaNode, String> tables;
    

    /**
     * The constructor of the class.
     *
     * @param aContext
     *            The service context.
     */
    public DataExchangeTransferTableSelectionUI(final ServiceContext aContext)
    {
        super(aContext);

        // The key is built from the session and the TRANSFER_DATA type, which is the same lookup
        // the result page makes before removing the entry.
        final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.TRANSFER_DATA);
        // The value is null when the cache holds nothing for this key; checkRequest replaces null
        // with an empty record. The cast requires any stored entry to be a
        // DataExchangeProgressInformation.
        this.progressInfo = (DataExchangeProgressInformation) ProgressInformationCache.getInstance().get(key);
    }
    
    /**
     * (non-Javadoc){@inheritDoc}
     * @throws DataExchangeException 
     */
    @Override
    public void printBody() throws DataExchangeException
    {
        final UIServiceComponentWriter componentWriter = getServiceContext().getUIComponentWriter();
        // The form specification.
        final UIFormSpec formSpec = new UIFormSpec();
        formSpec.setDetectionOfLostModificationDisabled(true);
        // The form id is the name the generated JavaScript and onclick handlers use in
        // document.forms to find this form.
        formSpec.setId(FORM_PROPERTIES_NAME);
     
        // Validation runs before any output is written, because it sets the application names and
        // the table map that the print helpers read.
        final boolean invalidRequest = checkRequest();
        if(invalidRequest)
        {
            // The error messages have already been added to progressInfo; the page writes no form
            // and sends the user back to the transfer start page.
            DataExchangeUIHelper.getInstance().redirect(getServiceContext(), DataExchangePageAction.TRANSFER_DATA);
            return;
        }
    
        // add footer action
        printFormFooterComponent(formSpec);
        componentWriter.startForm(formSpec);
        try
        {
            componentWriter.add("<div style=\'margin: 10px;\'>");
            // title table select
            componentWriter.addSubtitle(DataExchangeInfoMessages.get_Ui_Title_TableSelection());            
            // This inner div and the outer margin div are both closed in the finally block, before
            // endForm.
            componentWriter.add("<div id=\'block_content\'>");
            // add application name source and taget
            printSourceApplicationNameComponent(componentWriter);
            printTargetApplicationNameComponent(componentWriter);
            // add Table selection
            printTableSelectionComponent(componentWriter);
            
            // This defines doNext, the function the Transfer button calls; the helper calls after
            // it write the select-all and checkbox script.
            printJSNextScreen(componentWriter);
            DataExchangeUIHelper.getInstance().printJSUncheckAll(componentWriter);
            DataExchangeUIHelper.getInstance().printJSCheckAll(componentWriter);
            DataExchangeUIHelper.getInstance().printJSHandlerSelectall(componentWriter);
            DataExchangeUIHelper.getInstance().printJSHandlerCheckbox(componentWriter);
            
        }
        finally
        {
            // The two closing tags and endForm run even if a print helper throws, so the markup
            // stays balanced.
            componentWriter.add("</div>");
            componentWriter.add("</div>");
            componentWriter.endForm();
        }
        
    }
    
    /**
     * Checks the transfer information of the request.
     * 
     * @return true if the request is invalid
     */
    private boolean checkRequest()
    {
        //check Importation information
        if(this.progressInfo == null)
        {
            // A null record is replaced with a new ImportProgressInformation so that error
            // messages have a place to go; this class never puts that new object into the cache.
            this.progressInfo = new ImportProgressInformation();
        }
        
        // The checks run in a fixed order (spec and data access, then target dataspace, then
        // target dataset). The first one that fails adds its message and returns true, so at most
        // one of these messages is added per call.
        if (this.progressInfo.getDataExchangeSpec() == null || ((DataExchangeTransferSpec)this.progressInfo.getDataExchangeSpec()).getDataAccessSpec() == null)
        {
         
            this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_TransferData_NotInitialiseTransferDataSpec());
            // invalid request
            return true;
        }

        if(((DataExchangeTransferSpec)this.progressInfo.getDataExchangeSpec()).getTargetDataspace() == null)
        {
            this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataspace());
            return true;
        }
        
        if(((DataExchangeTransferSpec)this.progressInfo.getDataExchangeSpec()).getTargetDataset() == null)
        {
            this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataset());
            return true;
        }
        
        final DataExchangeTransferSpec transferDataSpec = (DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec();
        try
        {
            // The data-exchange configuration dataset is found from the repository of the current
            // home, and every application and mapping lookup below uses it.
            final Adaptation daDataset = AdministrationItemUtils.getInstance().getDataExchangeDataset(getServiceContext().getCurrentHome().getRepository());
            // get source application type is ebx
            final String sourceSchemaLocationUnique = AddonSchemaUtils.getSchemaLocationUniqueName(transferDataSpec.getDataAccessSpec().getCurrentAdaptation().getSchemaLocation());
            // find source application
            final DataExchange_ApplicationByType sourceBTA = DataExchangeApplicationByTypeFactory.getInstance().getApplicationByTypeBaseNameAndType(daDataset, sourceSchemaLocationUnique, ApplicationType.EBX.getValue());

            // The source application is looked up by the unique schema location of the source
            // dataset together with the EBX application type; it is null when no record matches.
            final DataExchange_Application sourceApplication = sourceBTA == null ? null : sourceBTA.getApplication();
            
            // case  the same model
            if (transferDataSpec.getTransferOption().isInSameDataModel())
            {
                // can't find source application
                if (sourceApplication == null)
                {
                    // get label of source dataset
                    final Locale locale = transferDataSpec.getDataAccessSpec().getLocale();
                    // When source and target share a data model, a missing application is not an
                    // error. Both names fall back to the source dataset's label, taken in the data
                    // access spec's locale rather than the service locale.
                    final String sourceAdaptationLabel = transferDataSpec.getDataAccessSpec().getCurrentAdaptation().getLabelOrName(locale);
                    
                    sourceApplicationName = sourceAdaptationLabel;
                    targetApplicationName = sourceAdaptationLabel;
                }
                else
                {
                    // Within the same model, source and target show the same application name.
                    sourceApplicationName = sourceApplication.getUniversalName();
                    targetApplicationName = sourceApplication.getUniversalName();
                }
            }
            else
            {
                // can't find source application , return error message => fail transfer => check again
                if (sourceApplication == null)
                {
                    // Across different data models a registered source application is required;
                    // without one the request is invalid.
                    this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication());
                    
                    return true;
                }
                
                // set source application
                sourceApplicationName = sourceApplication.getUniversalName();
                
                // find target application
                final Adaptation targetDataset = CommonUtils.getInstance().getDataset(getServiceContext().getCurrentHome().getRepository(), transferDataSpec.getTargetDataspace().format(), transferDataSpec.getTargetDataset().getStringName());

                // The target dataset is resolved from the current home's repository, and its
                // unique schema location is used to look up the target application.
                final String schemaLocationUnique = AddonSchemaUtils.getSchemaLocationUniqueName(targetDataset.getSchemaLocation());

                final DataExchange_ApplicationByType targetBTA = DataExchangeApplicationByTypeFactory.getInstance().getApplicationByTypeBaseNameAndType(daDataset, schemaLocationUnique, ApplicationType.EBX.getValue());
               
                final DataExchange_Application targetApplication = targetBTA == null ? null : targetBTA.getApplication();
                // can't find target application , return error message => fail transfer => check again
                if (targetApplication == null)
                {
                    // A registered target application is also required across models.
                    this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
                    
                    return true;
                }
                
                // Get mapping to for checking
                final Map<DataExchange_Table, DataExchange_Table> mappedTables = AdministrationItemUtils.getInstance().getTableMappingConfiguration(daDataset, sourceApplication, ApplicationType.EBX, targetApplication, ApplicationType.EBX);
                // Only the emptiness of the table mapping between the two applications is checked
                // here; no mapping at all makes the request invalid.
                if(mappedTables.isEmpty())
                {
                    this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_TransferData_NotFoundMappingConfiguration());
                    
                    return true;
                }
                
                // The target name is set only after every cross-model check has passed.
                targetApplicationName = targetApplication.getUniversalName();
                
            }
            
            // The map is created here, so it stays null after any earlier return;
            // printTableSelectionComponent is reached only when this method returns false.
            // LinkedHashMap keeps the order of discovery, which sets the order of the checkboxes
            // and their indexes.
            tables = new LinkedHashMap<>();
            // get all table and table label in dataset
            CommonUtils.getInstance().getAllTables(tables, transferDataSpec.getDataAccessSpec().getCurrentAdaptation().getSchemaNode(), 0, new StringBuffer(), transferDataSpec.getDataAccessSpec().getSession(), transferDataSpec.getDataAccessSpec().getCurrentAdaptation());
            // if dataset is empty and table is empty
            if(tables.isEmpty())
            {
                // A source dataset with no tables gives the user nothing to select, so the request
                // is rejected.
                this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
                
                return true;
            }
            
        }
        catch (final DataExchangeException e)
        {
            // Any DataExchangeException raised by the lookups is turned into its user message on
            // the record, and the request is treated as invalid.
            this.progressInfo.addErrorMessage(e.getUserMessage());
            
            return true;
        }
        
        return false;
    }
    
    /**
     * print target application name
     * 
     * @param componentWriter
     *           UI Service Component Writer.
     */
    private void printTargetApplicationNameComponent(final UIServiceComponentWriter componentWriter)
    {
        // Print target Application Name label.
        final UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_TargetApplication());
        // One message serves as the documentation pane title, its single block and the row label.
        docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_TargetApplication());

        final UIFormLabelSpec label = new UIFormLabelSpec(docPane, DataExchangeInfoMessages.get_Ui_Label_TargetApplication());
        
        // print target application name row
        componentWriter.startFormRow(label);
        try
        {
            componentWriter.add("<label>");
            componentWriter.add(this.targetApplicationName);
            componentWriter.add("</label>");
        }
        finally
        {
            // endFormRow runs in the finally block so the row is closed even if a write fails.
            componentWriter.endFormRow();
        }
    }
    
    /**
     * print source application name 
     * 
     * @param componentWriter
     *           UI Service Component Writer.
     */
    private void printSourceApplicationNameComponent(final UIServiceComponentWriter componentWriter)
    {
        // Print source Application Name label.
        final UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_SourceApplication());
        // As with the target row, one message gives the pane title, its block and the row label.
        docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_SourceApplication());
        
        final UIFormLabelSpec label = new UIFormLabelSpec(docPane, DataExchangeInfoMessages.get_Ui_Label_SourceApplication());
        
        // print source application name row
        componentWriter.startFormRow(label);
        try
        {
            componentWriter.add("<label>");
            componentWriter.add(this.sourceApplicationName);
            componentWriter.add("</label>");
        }
        finally
        {
            componentWriter.endFormRow();
        }
    }
    
    /**
     * Write form footer costumized component.
     * 
     * @param formSpec
     *            UI Form Spec.
     */
    private void printFormFooterComponent(final UIFormSpec formSpec)
    {
        // js action for transfer button
        final UIButtonSpecJSAction transferData = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Transfer(), "doNext();");
        // Transfer is the default button. It runs doNext, which checks the selection in the
        // browser before submitting, so nothing is sent when no table is checked.
        transferData.setDefaultButton(true);
        transferData.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Transfer());
        formSpec.addActionForwardInBottomBar(transferData, true);
        
        // back button
        String command = "window.location.href=\'" + getServiceContext().getURLForIncludingResource(DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.TRANSFER_DATA.getValue())) + "\'";
        // The back button reloads the transfer start page; it uses the configuration title as both
        // its label and its tooltip.
        final UIButtonSpecJSAction backButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Title_Configuration(), command);
        backButton.setTooltip(DataExchangeInfoMessages.get_Ui_Title_Configuration());
        formSpec.addActionBackInBottomBar(backButton);
    }
    
    /**
     * Write the custom component for table selection.
     * 
     * @param componentWriter
     *            UI Service Component Writer.
     */
    
    private void printTableSelectionComponent(final UIServiceComponentWriter componentWriter)
    {
        // Print table selection box.
        final UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TableSelection());
        // The documentation block pairs the table-selection label with its tooltip text.
        docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TableSelection(), DataExchangeInfoMessages.get_Ui_Label_Transferdata_TableSelectionTooltip());
        
        final UIFormLabelSpec label = new UIFormLabelSpec(docPane, DataExchangeInfoMessages.get_Ui_Label_Transferdata_TableSelection());
        // print table selection
        componentWriter.startFormRow(label);
        try
        {
            // The string optSelectAll serves as the name, id and value of the select-all checkbox.
            // Each table checkbox's onclick also finds it by that literal id, so the two must be
            // changed together.
            final StringBuilder optAll = new StringBuilder();

            // all
            optAll.append("optSelectAll");

            // table selection table
            componentWriter.add("<div>");
            componentWriter.add("<input type=\'checkbox\' name=\'");
            componentWriter.add(optAll.toString());
            componentWriter.add("\' id =\'");
            componentWriter.add(optAll.toString());
            componentWriter.add("\' value=\'");
            componentWriter.add(optAll.toString());
            // The select-all box starts checked, matching the table boxes, and its onclick passes
            // the whole tableSelection group to handlerCheckbox.
            componentWriter.add("\' checked=\'true\' onclick=\"handlerCheckbox(this,document.forms[\'" + FORM_PROPERTIES_NAME + "\'].elements[\'tableSelection\']);\" />");
            componentWriter.add("<label for=\'");
            componentWriter.add(optAll.toString());
            componentWriter.add("\'>");
            componentWriter.add(DataExchangeInfoMessages.get_Ui_Label_AllSelection());
            componentWriter.add("</label>");
            componentWriter.add("</div>");
            
            // table selection
            componentWriter.add("<div>");
            // The index gives each checkbox a unique id that its label's for attribute points to;
            // for example, the third table gets tableSelection_2.
            int index = 0;
            for (final Map.Entry<SchemaNode, String> entry : tables.entrySet())
            {
                final String optNameTable = "tableSelection_" + index;
                // table selection list
                componentWriter.add("<div>");
                // Every table checkbox shares the name tableSelection, so the submitted form
                // carries one value for each checked table.
                componentWriter.add("<input type=\'checkbox\' checked=\'true\' name=\'tableSelection\' id=\'" + optNameTable + "\' value=\'");
                // The submitted value is the table's path in the schema as a formatted string.
                componentWriter.add(entry.getKey().getPathInSchema().format());
                // Each table box's onclick passes itself, the select-all box and the whole group
                // to handerSelectAll.
                componentWriter.add("\' onclick=\"handerSelectAll(this, document.getElementById('optSelectAll'),document.forms[\'" + FORM_PROPERTIES_NAME + "\'].elements[\'tableSelection\']);\"");
                componentWriter.add("/>");
                componentWriter.add("<label for=\'");
                componentWriter.add(optNameTable);
                componentWriter.add("\'>");
                componentWriter.add(entry.getValue());
                componentWriter.add("</label>");
                componentWriter.add("</div>");
                
                index++;
            }
            componentWriter.add("</div>");
            // This writes the hidden element with id tableMandatory, whose message is formatted in
            // the service locale; doNext shows it when no table is checked.
            componentWriter.add(DataExchangeUIHelper.getInstance().getHiddenTextError("tableMandatory", DataExchangeErrorMessages.get_Export_Message_MandatoryTableSelection().formatMessage(getServiceContext().getLocale())));
        }
        finally
        {
            componentWriter.endFormRow();
        }
    }
    

    /**
     * Writes the JS function that checks the table selection and submits the form to the wait page.
     */
    private void printJSNextScreen(final UIServiceComponentWriter js)
    {
        // next page
        js.addJS("function ");
        js.addJS("doNext()");
        js.addJS("{");
            // The form's elements lookup by name returns a collection when there are several
            // checkboxes named tableSelection, and the single element when there is only one.
            js.addJS("var table = document.forms[\'" + FORM_PROPERTIES_NAME + "\'].elements[\'tableSelection\'];");
            js.addJS("var tableMandatory = document.getElementById(\'tableMandatory\');");
            js.addJS("var tableLength = table.length;");
            js.addJS("var isChecked = false;");
            // A collection has a length and is scanned until the first checked box; a lone
            // checkbox has no length, so its checked flag is read directly.
            js.addJS("if(tableLength)");
            js.addJS("{");
            js.addJS("for (i = 0; i < tableLength; i++) {");
            js.addJS("   if( table[i].checked)");
            js.addJS("   {");
            js.addJS("    isChecked=true;");
            js.addJS("    break;");
            js.addJS("   }");
            js.addJS("}");
            js.addJS("}else {");
            js.addJS("   if( table.checked)");
            js.addJS("   {");
            js.addJS("    isChecked=true;");
            js.addJS("   }");
            js.addJS("}");
            // When nothing is checked, the hidden mandatory message is shown and focused, and the
            // form is not submitted.
            js.addJS("if(!isChecked){");
            js.addJS("    tableMandatory.style.display = 'block';");
            js.addJS("    tableMandatory.focus();");
            js.addJS("    return;");
            js.addJS("}");
            // The form's action is switched to the wait page URL and the form is submitted,
            // carrying the checked tableSelection values.
            js.addJS("var form = document.forms[\'" + FORM_PROPERTIES_NAME + "\'];");
            js.addJS("form.action = '");
            js.addJS(getServiceContext().getURLForIncludingResource(DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.TRANSFER_DATA_WAIT.getValue())));
            js.addJS("';");
            js.addJS("form.submit();");
        js.addJS("};");
        
    }

}
