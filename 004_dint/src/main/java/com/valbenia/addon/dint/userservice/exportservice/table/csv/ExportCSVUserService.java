/*
 * Declares the CSV table export service in two forms and wires its screens. One form is the direct
 * table-view service; the other is a single-table variant decorated for workflows and
 * perspectives. setupBeanDisplay creates the shared step context, service handler and processing
 * step, and registers the option beans. getDisplaySteps then builds the option, mapping and result
 * steps around those same objects. getDisplaySteps therefore depends on setupBeanDisplay having
 * run first; otherwise the handler, the context and the processing step are still null.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.csv;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableExportStepContext;
import com.valbenia.addon.dint.userservice.TableTransferService;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

import java.util.Arrays;
import java.util.List;

public final class ExportCSVUserService extends TableTransferService {

    /**
     * The plain table-view declaration under the name "ExportCSV", available in all dataspaces.
     */
    public static final UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> DECLARATION =
            UserServiceDeclarationBuilder.onTableView("ExportCSV", ExportCSVUserService::new)
                    .withLabel(DintInfoMessages.get_Dint_Service_ExportCSV_Label())
                    .withDesc(DintInfoMessages.get_Dint_Service_ExportCSV_Description())
                    .activateForAllDataspaces()
                    .build();

    /**
     * The same service is declared under "ExportCSVSingleTable" and decorated with
     * ServiceType.EXPORT and a template description, so workflows and perspectives can start it.
     */
    public static final UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> WEB_COMP_DECLARATION =
            decorateForWorkflowsAndPerspectives(
                    UserServiceDeclarationBuilder.onTableView("ExportCSVSingleTable", ExportCSVUserService::new)
                            .withLabel(DintInfoMessages.get_Dint_Service_Workflow_ExportCSV_Table_Label())
                            .withDesc(DintInfoMessages.get_Dint_Service_Dataset_ExportCSV_SingleTable_Description())
                            .activateForAllDataspaces(),
                    ServiceType.EXPORT, DintInfoMessages.get_Dint_Service_Workflow_Table_Export_Template_Description())
                    .build();

    private ExportCSVProcessingStep processingStep;
    private ExportCSVServiceHandler serviceHandler;

    private TableExportStepContext stepContext;

    @Override
    protected ServiceKey getServiceKey() {
        // Both declarations construct ExportCSVUserService, but this method always returns the key
        // of DECLARATION, including for instances started through WEB_COMP_DECLARATION.
        return DECLARATION.getServiceKey();
    }

    @Override
    protected List<DisplayStep<TableViewEntitySelection>> getDisplaySteps() {
        DisplayStep<TableViewEntitySelection> optionStep = new ExportCSVOptionStep(stepContext, serviceHandler);
        DisplayStep<TableViewEntitySelection> mappingStep = new ExportCSVMappingStep(stepContext, serviceHandler);
        DisplayStep<TableViewEntitySelection> resultStep = new ExportCSVResultStep(serviceHandler, stepContext);
        // Arrays.asList gives a fixed-size list in the order option, mapping, processing, result.
        // Steps cannot be added to it or removed from it afterwards.
        return Arrays.asList(optionStep, mappingStep, processingStep, resultStep);
    }

    @Override
    protected void setupBeanDisplay(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
            UserServiceObjectContextBuilder contextBuilder) {
        AdaptationTable table = setupContext.getEntitySelection().getTable();
        Session session = setupContext.getSession();
        // A fresh context, handler and processing step are made on each setup, so no export state
        // carries over between service instances.
        this.stepContext = new TableExportStepContext();
        this.serviceHandler = new ExportCSVServiceHandler(table, session);
        this.processingStep = new ExportCSVProcessingStep(stepContext, serviceHandler);
        // The processing step must register its progress display objects during bean setup. That
        // is why it is created here rather than in getDisplaySteps with the other steps.
        this.processingStep.setupContext(setupContext, contextBuilder);
        ExportCSVOptionConfiguration.getInstance().configOptions(contextBuilder, serviceHandler.getTableLabel());
    }
}
