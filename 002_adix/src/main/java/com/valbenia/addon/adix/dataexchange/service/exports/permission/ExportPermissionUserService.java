/*
 * Runs a table-view user service that exports rows to an XLSX file, moving through a configuration
 * page, a waiting page and a result page. On first display it sets up a fresh shared context and
 * registers a form with one file-name field. When the wait outcome arrives, setSpec copies the
 * session and the entered file name into that context before startProcess runs the procedure from
 * getProcedures, which receives the same context. When the result outcome arrives, it reads the
 * stored export result, totals the processed records, forwards any error messages and shows the
 * download page.
 */
package com.valbenia.addon.adix.dataexchange.service.exports.permission;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.export.permission.ExportPermissionConfigurationUI;
import com.valbenia.addon.adix.dataexchange.ui.export.permission.ExportPermissionResultUI;
import com.valbenia.addon.adix.dataexchange.ui.export.permission.ExportPermissionWaitingUI;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.common.userservice.AddonServiceContextCache;
import com.valbenia.addon.common.userservice.Key;
import com.valbenia.addon.common.userservice.Service;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ExportResult;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.service.Procedure;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ExportPermissionUserService
        extends Service<TableViewEntitySelection, ExportPermissionUserServiceContext> {

    @Override
    protected ExportPermissionUserServiceContext createServiceContext() {
        return new ExportPermissionUserServiceContext();
    }

    @Override
    public UserServiceEventOutcome processEventOutcome(
            UserServiceProcessEventOutcomeContext<TableViewEntitySelection> processEventOutcomeContext,
            UserServiceEventOutcome eventOutcome) {
        // The context is assigned only in setupOtherObjectContext, so before setup has run every
        // outcome passes through unchanged.
        if (serviceContext == null) {
            return eventOutcome;
        }
        // Only this service's own Action values are handled here; any other outcome is returned as
        // it is.
        if (!DEXConstants.EXPORT_PERMISSION_SERVICE.Action.class.isInstance(eventOutcome)) {
            return eventOutcome;
        }
        DEXConstants.EXPORT_PERMISSION_SERVICE.Action action = (DEXConstants.EXPORT_PERMISSION_SERVICE.Action) eventOutcome;
        switch (action) {
        case EXPORT_PERMISSION:
            serviceContext.setAction(DEXConstants.EXPORT_PERMISSION_SERVICE.Action.EXPORT_PERMISSION);
            currentPage = new ExportPermissionConfigurationUI();
            break;
        case EXPORT_PERMISSION_WAIT:
            serviceContext.setAction(DEXConstants.EXPORT_PERMISSION_SERVICE.Action.EXPORT_PERMISSION_WAIT);
            // setSpec must come before startProcess, so the context handed to
            // ExportPermissionProcedure already holds the session and the file name when the
            // process starts.
            setSpec(processEventOutcomeContext);
            startProcess(processEventOutcomeContext);

            currentPage = new ExportPermissionWaitingUI();
            break;
        case EXPORT_PERMISSION_RESULT:
            serviceContext.setAction(DEXConstants.EXPORT_PERMISSION_SERVICE.Action.EXPORT_PERMISSION_RESULT);
            try {
                // The cast expects a spreadsheet export. A null result passes the cast, while a
                // result of another type throws ClassCastException and lands in the catch below.
                DataExchangeResult.SpreadsheetExport dataExchangeResult = (DataExchangeResult.SpreadsheetExport) serviceContext
                        .getExportResult();
                // Cancellation is checked before the null test, so a cancelled run still shows the
                // result page, with no file and a count of 0, even when no result was stored.
                if (serviceContext.getPi().isCanceled()) {
                    processEventOutcomeContext.addMessage(AdixErrorMessages.get_Export_Message_UserStoppedExportProcess());

                    currentPage = new ExportPermissionResultUI(null, serviceContext.getFileName(),
                            AdixInfoMessages.get_Export_Label_Title_Download(), serviceContext.getEntitySelection().getDataset(), 0);
                    return eventOutcome;
                }
                // With no result and no cancellation, currentPage is left as it was.
                if (dataExchangeResult == null) {
                    return eventOutcome;
                }
                // Adds up the processed-record counts of every ExportResult; for example, two
                // results of 3 and 5 records give 8.
                int numberProcess = 0;
                Iterator<ExportResult> results = dataExchangeResult.getResults();
                while (results.hasNext()) {
                    ExportResult result = results.next();
                    numberProcess += result.getNumberOfProcessedRecords();
                }
                // Each error message is forwarded to the page, and hasErrors becomes true as soon
                // as the first one is seen.
                boolean hasErrors = false;
                Iterator<UserMessage> errorMessages = dataExchangeResult.getErrorMessages();
                while (errorMessages.hasNext()) {
                    hasErrors = true;
                    processEventOutcomeContext.addMessage(errorMessages.next());
                }

                // Both branches build the same page. They differ only in that the "no record to
                // export" message is added when there are no errors.
                if (hasErrors) {
                    currentPage = new ExportPermissionResultUI(dataExchangeResult.getExportedFile(), serviceContext.getFileName(),
                            AdixInfoMessages.get_Export_Label_Title_Download(), serviceContext.getEntitySelection().getDataset(),
                            numberProcess);
                } else {
                    // A run that finished without errors but processed 0 records still shows the
                    // download page, along with an explanatory message.
                    if (numberProcess == 0) {
                        processEventOutcomeContext.addMessage(AdixErrorMessages.get_Export_NoRecordToExport());
                    }
                    currentPage = new ExportPermissionResultUI(dataExchangeResult.getExportedFile(), serviceContext.getFileName(),
                            AdixInfoMessages.get_Export_Label_Title_Download(), serviceContext.getEntitySelection().getDataset(),
                            numberProcess);
                }
            } catch (Exception ex) {
                // Any failure is both logged and shown to the user, and the process is marked
                // failed; currentPage is not replaced.
                AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));

                processEventOutcomeContext.addMessage(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                serviceContext.getPi().setFailed(true);
            }
            break;
        default:
            break;
        }
        return eventOutcome;
    }


    @Override
    protected void setupOtherObjectContext(UserServiceSetupObjectContext<TableViewEntitySelection> setupObjectContext,
            UserServiceObjectContextBuilder objectContextBuilder) {
        // Only the first display builds the context and the form; later displays of the same
        // service reuse what is already set up.
        if (setupObjectContext.isInitialDisplay()) {
            // Drops any cached context stored under this key before getServiceContext is called.
            AddonServiceContextCache.getInstance().remove(new Key(setupObjectContext));
            serviceContext = getServiceContext(setupObjectContext);
            serviceContext.setAction(DEXConstants.EXPORT_PERMISSION_SERVICE.Action.EXPORT_PERMISSION);
            currentPage = new ExportPermissionConfigurationUI();
            // Builds a form holding a single required string (min and max occurrence of 1),
            // registered under the object key that setSpec later reads.
            BeanDefinition def = objectContextBuilder.createBeanDefinition();
            BeanElement fileNameBeanElement = def.createElement(DEXConstants.EXPORT_PERMISSION_SERVICE._FileNamePath,
                    SchemaTypeName.XS_STRING);
            fileNameBeanElement.setLabel(AdixInfoMessages.get_Export_ExportConfiguration_Label_FileName());
            fileNameBeanElement.setDescription(AdixInfoMessages.get_Export_ExportConfiguration_Label_FileNameTooltip());
            fileNameBeanElement.setDefaultValue(getDefaultExportedFileName(setupObjectContext));
            fileNameBeanElement.setMinOccurs(1);
            fileNameBeanElement.setMaxOccurs(1);
            objectContextBuilder.registerBean(DEXConstants.EXPORT_PERMISSION_SERVICE._ExportPermissionObjectKey, def);
        }
    }

    /**
     * Builds the suggested name from the dataset label in the session locale; for a label "Sales"
     * the result is "Access_rights_Sales" followed by the XLSX extension value.
     */
    private String getDefaultExportedFileName(
            UserServiceSetupObjectContext<TableViewEntitySelection> setupObjectContext) {
        String dataSetLabel = setupObjectContext.getEntitySelection().getDataset()
                .getLabelOrName(setupObjectContext.getSession().getLocale());

        StringBuilder info = new StringBuilder();
        info.append("Access_rights_").append(dataSetLabel);
        info.append(FileExtension.XLSX.getValue());
        return info.toString();
    }

    @Override
    protected List<? extends Procedure> getProcedures() {
        // The single procedure is built with the current serviceContext reference, so it shares
        // the state that setSpec fills in.
        Procedure[] procedures = new Procedure[] {
                new ExportPermissionProcedure(serviceContext)
        };
        return Arrays.asList(procedures);
    }

    private void setSpec(
            UserServiceProcessEventOutcomeContext<TableViewEntitySelection> processEventOutcomeContext) {
        // Reads the file name typed into the form registered during setup and stores it after
        // passing it through UIHelper.getExportedFileName with the XLSX extension value.
        serviceContext.setSession(processEventOutcomeContext.getSession());
        ValueContextForInputValidation valueContext = processEventOutcomeContext
                .getValueContext(DEXConstants.EXPORT_PERMISSION_SERVICE._ExportPermissionObjectKey);

        // Get parameters
        String fileName = (String) valueContext.getValue(DEXConstants.EXPORT_PERMISSION_SERVICE._FileNamePath);
        serviceContext.setFileName(UIHelper.getExportedFileName(fileName, FileExtension.XLSX.getValue()));
    }

    @Override
    protected int estimateCounter() throws Exception {
        // Reports the record count plus one; for example, 10 records to export give 11. Getting
        // the count runs a query through the context.
        return 1 + serviceContext.getNumRecordProcessing();
    }
}
