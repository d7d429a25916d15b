/*
 * Registers the SQL table export as a table-view user service and assembles its screens. Two
 * declarations share this class: one with its own label and permission rule, and one decorated for
 * workflows and perspectives. setupBeanDisplay creates the handler, step context and processing
 * step that getDisplaySteps later wires into the option, processing, mapping and result screens,
 * so it must run first or the steps get null collaborators.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.sql;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableStepContext;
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

public final class ExportSQLUserService extends TableTransferService {

    /**
     * Service "ExportSQL", shown in every dataspace and guarded by ExportSQLPermissionRule.
     */
    public static final UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> DECLARATION = UserServiceDeclarationBuilder
            .onTableView("ExportSQL", ExportSQLUserService::new).withLabel(DintInfoMessages.get_Dint_Service_ExportSQL_Label())
            .withDesc(DintInfoMessages.get_Dint_Service_ExportSQL_Description()).activateForAllDataspaces()
            .withPermissionRule(new ExportSQLPermissionRule()).build();

    /**
     * Service "ExportSQLSingleTable" for workflows and perspectives, marked as an export, with no
     * permission rule set here.
     */
    public static final UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> WEB_COMP_DECLARATION = decorateForWorkflowsAndPerspectives(
            UserServiceDeclarationBuilder.onTableView("ExportSQLSingleTable", ExportSQLUserService::new)
                    .withLabel(DintInfoMessages.get_Dint_Service_Workflow_ExportSQL_Table_Label())
                    .withDesc(DintInfoMessages.get_Dint_Service_ExportSQL_SingleTable_Description()).activateForAllDataspaces(),
            ServiceType.EXPORT, null).build();

    private final ExportSQLOptionConfiguration optionConfig = ExportSQLOptionConfiguration.getInstance();
    /**
     * These three fields stay null until setupBeanDisplay runs, and all steps share the same
     * handler and context instances.
     */
    private ExportSQLServiceHandler serviceHandler;
    private ExportSQLProcessingStep processingStep;
    private TableStepContext stepContext;

    /**
     * The list order sets the screen sequence: options, processing, mapping, then result.
     */
    @Override
    protected List<DisplayStep<TableViewEntitySelection>> getDisplaySteps() {

        final DisplayStep<TableViewEntitySelection> displayStep = new ExportSQLOptionStep(this.stepContext, this.serviceHandler);
        final ExportSQLResultStep resultStep = new ExportSQLResultStep(this.serviceHandler);
        final ExportSQLMappingStep mappingStep = new ExportSQLMappingStep(this.stepContext, this.serviceHandler);
        return Arrays.asList(displayStep, this.processingStep, mappingStep, resultStep);
    }

    /**
     * Both declarations construct this class, but the key returned is always the "ExportSQL" one.
     */
    @Override
    protected ServiceKey getServiceKey() {
        return DECLARATION.getServiceKey();
    }

    @Override
    protected void setupBeanDisplay(final UserServiceSetupObjectContext<TableViewEntitySelection> setupContext, final UserServiceObjectContextBuilder contextBuilder) {
        final AdaptationTable table = setupContext.getEntitySelection().getTable();
        final Session session = setupContext.getSession();
        this.stepContext = new TableStepContext();
        this.serviceHandler = new ExportSQLServiceHandler(table, session);
        // The processing step is created here rather than in getDisplaySteps because it must hook
        // into the setup context before display begins.
        this.processingStep = new ExportSQLProcessingStep(this.stepContext, this.serviceHandler);

        this.processingStep.setupContext(setupContext, contextBuilder);

        // Registers the export option fields on the context builder so
        // ExportSQLOptionConfiguration can later read them back into an ExportSQLOption.
        this.optionConfig.configOptions(contextBuilder);
    }
}
