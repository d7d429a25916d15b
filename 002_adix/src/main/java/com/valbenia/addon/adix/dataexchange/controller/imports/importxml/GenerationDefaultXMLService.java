/*
 * Builds default XML table mappings for the tables chosen in an import spec. execute first
 * regenerates the EBX application entry for the spec's current dataset, reads all of its tables
 * and keeps those matching the spec's table paths. It then runs GenerationDefaultXMLProcedure in a
 * programmatic service for the spec's session on the data exchange dataset's home. The procedure's
 * mappings are appended to a list that getTableMappings returns directly, so the list is empty
 * until execute succeeds.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports.importxml;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;
import com.valbenia.schema.Path;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GenerationDefaultXMLService
{
	private final DataExchangeImportSpec spec;
	
	private final Adaptation dataExchangeDS;
	
	/**
	 * Not final because execute replaces it with the application returned by generation.
	 */
	private DataExchange_Application ebxApp;
	
	/**
	 * Replaced by the regenerated EBX application when it is null at the time execute runs.
	 */
	private DataExchange_Application defaultXMLApp;
	
	private final List<ImportXMLTableMapping> xmlTableMappings;
	
	public GenerationDefaultXMLService(DataExchangeImportSpec spec, Adaptation dataExchangeDS,
	    DataExchange_Application ebxApp, DataExchange_Application defaultXMLApp)
	{
		this.spec = spec;
		this.dataExchangeDS = dataExchangeDS;
		this.defaultXMLApp = defaultXMLApp;
		this.ebxApp = ebxApp;
		this.xmlTableMappings = new ArrayList<ImportXMLTableMapping>();
	}
	
	public void execute() throws DataExchangeException
	{
		// Generate for the target EBX application
		this.ebxApp = AdministrationItemUtils.getInstance()
		    .generateForEBXType(
		    		this.dataExchangeDS,
		        this.spec.getDataAccessSpec().getCurrentAdaptation().getSchemaLocation(),
		        this.spec.getDataAccessSpec().getSession(),
		        this.spec.getDataAccessSpec().getCurrentHome().getKey(),
		        this.spec.getDataAccessSpec().getCurrentAdaptation().getAdaptationName(),
		        this.ebxApp);
		
		// Lists the tables of the regenerated application, not the one passed to the constructor,
		// because ebxApp was just reassigned.
		List<DataExchange_Table> targetEBXTables = DataExchangeTableFactory.getInstance()
		    .getAllTablesByApplication(this.dataExchangeDS, this.ebxApp, ApplicationType.EBX);
		
		// Get EBX tables selected to import
		Map<Path, DataExchange_Table> selectedTargetEBXTables = AdministrationItemUtils.getInstance()
		    .getTableFromSelectedPaths(
		        this.spec.getDataAccessSpec().getCurrentAdaptation(), this.spec.getTablePaths(),
		        targetEBXTables);
		// Checked after generation, so the fallback is the freshly generated application.
		if (this.defaultXMLApp == null)
		{
			this.defaultXMLApp = this.ebxApp;
		}

		// Generate the default XML table mappings in a procedure
		GenerationDefaultXMLProcedure genProc = new GenerationDefaultXMLProcedure(spec, this.dataExchangeDS,
		      defaultXMLApp, ebxApp, selectedTargetEBXTables);

		// The procedure runs with the user's session on the data exchange dataset's home, not on
		// the home of the dataset being imported.
		ProgrammaticService ps = ProgrammaticService
		    .createForSession(this.spec.getDataAccessSpec().getSession(), this.dataExchangeDS.getHome());
		ProcedureResult procedureResult = ps.execute(genProc);

		// A failed procedure becomes a DataExchangeException carrying its exception, and no
		// mappings are added.
		if (procedureResult.hasFailed())
		{
			throw new DataExchangeException(DataExchangeErrorMessages
			    .get_Exceptions_UnexpectedErrorOccur(procedureResult.getException()));
		}
		// The list is never cleared, so calling execute twice on one instance appends a second set
		// of mappings.
		this.xmlTableMappings.addAll(genProc.getTableMappings());
		
	}
	
	public List<ImportXMLTableMapping> getTableMappings()
	{
		// Returns the field itself, so changes the caller makes to the list affect this instance.
		return this.xmlTableMappings;
	}

}
