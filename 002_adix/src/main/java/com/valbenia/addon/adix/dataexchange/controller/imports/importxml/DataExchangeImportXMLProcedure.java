/*
 * Runs the XML import inside a procedure context, using an application mapping fixed when the
 * object is built. The constructor takes the mapping already held by the progress information when
 * there is one, otherwise builds it from the progress information and spec, and never keeps null.
 * execute grants all privileges on the context, parses the file with ImportXMLHandler and takes
 * its result. Failures are not rethrown but recorded as error messages on the import result, so
 * callers read the outcome from importResult.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports.importxml;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.ApplicationMapping;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.controller.imports.DataExchangeImportProcedure;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportResultBridge;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;
import com.valbenia.service.ProcedureContext;

public final class DataExchangeImportXMLProcedure extends DataExchangeImportProcedure
{
	/** The application mapping. */
	private final ApplicationMapping applicationMapping;

	/**
	 * Instantiates a new data exchange import procedure.
	 *
	 * @param progressInfo
	 *          the progress info basic
	 * @param specs
	 *          the specs
	 * @throws DataExchangeException
	 *           the data exchange exception
	 */
	public DataExchangeImportXMLProcedure(ImportProgressInformation progressInfo,
	    DataExchangeImportSpec specs) throws DataExchangeException
	{
		super(progressInfo, specs);
		// The mapping is resolved once here, so a mapping placed in the progress information later
		// is not picked up by this instance.
		this.applicationMapping = this.initilizeConfigurationOfApplicationMapping();
	}

	public void execute(ProcedureContext context)
	{
		try
		{
			// Privileges are raised before the handler is built, so writes the handler makes
			// through this context run with them.
			context.setAllPrivileges(true);
			ImportXMLHandler importXMLHandler =
					new ImportXMLHandler(this.getProgressInformation(), this.importSpec, this.applicationMapping, context);
			importXMLHandler.parse();
			// Assigned only after a successful parse; on failure importResult keeps the value it
			// had before execute, and the error message is added to that object.
			this.importResult = importXMLHandler.getImportResult();
		}
		catch (DataExchangeException ex)
		{
      DataExchangeImportResultBridge.addErrorMessage(this.importResult, ex.getUserMessage());
			AdixLogger.getLoggingCategory().error(ex.getUserMessage());
		}
		catch (Exception ex)
		{
			// Other exceptions are wrapped so they yield a user message in the same form as a
			// DataExchangeException.
			DataExchangeException e = new DataExchangeException(ex);
			DataExchangeImportResultBridge.addErrorMessage(this.importResult, e.getUserMessage());
			AdixLogger.getLoggingCategory().error(e.getUserMessage());
		}
	}

	/**
	 * Initilize configuration of application mapping.
	 *
	 * @return the application mapping
	 * @throws DataExchangeException
	 *           the data exchange exception
	 */
	private ApplicationMapping initilizeConfigurationOfApplicationMapping()
	    throws DataExchangeException
	{
		ApplicationMapping tmpAppMapping = null;

		// The null check on the progress information short-circuits before the cast, so a missing
		// progress object falls through to building the mapping.
		if (this.getProgressInformation() != null
		    && ((ImportProgressInformation) this.getProgressInformation())
		        .getApplicationMapping() != null)
		{
			tmpAppMapping = ((ImportProgressInformation) this.getProgressInformation())
			    .getApplicationMapping();
		}
		else
		{
			tmpAppMapping = CommonUtils.getInstance().initilizeConfigurations(
			    this.getProgressInformation(), this.importSpec);
		}

		// An empty ApplicationMapping replaces null, so later code can use the field without a
		// null check.
		return tmpAppMapping == null ? new ApplicationMapping() : tmpAppMapping;
	}
}
