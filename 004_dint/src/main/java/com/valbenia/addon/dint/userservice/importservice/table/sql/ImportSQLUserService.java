/*
 * Declares the SQL import user service on a table view in two forms and wires its display steps
 * around one shared handler. setupBeanDisplay creates the step context, the
 * ImportSQLServiceHandler for the selected table and session, and the processing step, and it
 * registers the option fields. getDisplaySteps then builds the other steps from those same
 * objects, so it relies on setup having run first. Both declarations construct this class, and
 * getServiceKey returns the key of DECLARATION for either of them.
 */
package com.valbenia.addon.dint.userservice.importservice.table.sql;

import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.TableTransferService;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.exportservice.table.sql.ExportSQLPermissionRule;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

import java.util.Arrays;
import java.util.List;

public final class ImportSQLUserService extends TableTransferService {
	
	/**
	 * Standalone table-view declaration, gated by ExportSQLPermissionRule.
	 */
	public static final UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> DECLARATION = 
			UserServiceDeclarationBuilder.onTableView("ImportSQL", ImportSQLUserService::new)
			.withLabel(DintInfoMessages.get_Dint_Service_ImportSQL_Label())
			.withDesc(DintInfoMessages.get_Dint_Service_ImportSQL_Description())
			.withPermissionRule(new ExportSQLPermissionRule())
			.build();
	
	/**
	 * Variant decorated for workflows and perspectives as an import service; the last decoration
	 * argument is passed as null.
	 */
	public static final UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> WEB_COMP_DECLARATION = 
			decorateForWorkflowsAndPerspectives(
			UserServiceDeclarationBuilder.onTableView("ImportSQLSingleTable", ImportSQLUserService::new)
			.withLabel(DintInfoMessages.get_Dint_Service_Workflow_ImportSQL_Table_Label())
			.withDesc(DintInfoMessages.get_Dint_Service_ImportSQL_SingleTable_Description()),
			ServiceType.IMPORT,
			null).build();
	
	private ImportSQLServiceHandler serviceHandler;
	/**
	 * Created in setup, where its setupContext call registers its context on the builder, and
	 * reused as the second display step.
	 */
	private ImportSQLProcessingStep processingStep;
	private final ImportSQLOptionConfiguration optionConfig = ImportSQLOptionConfiguration.getInstance();
	
	private TableStepContext stepContext;

	@Override
	protected List<DisplayStep<TableViewEntitySelection>> getDisplaySteps() {
		ImportSQLOptionStep displayStep = new ImportSQLOptionStep(stepContext, serviceHandler);
		DisplayStep<TableViewEntitySelection> mappingDisplayStep = new ImportSQLMappingStep(stepContext, serviceHandler);
		DisplayStep<TableViewEntitySelection> resultStep = new ImportSQLResultStep(serviceHandler);
		// Step order is options, processing, mapping, then result.
		return Arrays.asList(displayStep, processingStep, mappingDisplayStep, resultStep);
	}
	
	@Override
	protected ServiceKey getServiceKey() {
		return DECLARATION.getServiceKey();
	}

	@Override
	protected void setupBeanDisplay(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext, UserServiceObjectContextBuilder contextBuilder) {
		stepContext = new TableStepContext();
		serviceHandler = new ImportSQLServiceHandler(setupContext.getEntitySelection().getTable(), setupContext.getSession());
		processingStep = new ImportSQLProcessingStep(stepContext, serviceHandler);
		processingStep.setupContext(setupContext, contextBuilder);
		// Option fields are configured last, on the same builder the processing step used.
		optionConfig.configOptions(contextBuilder, setupContext);
	}

}
