/*
 * Fills the graph template table of the given configuration dataset from a bundled XML resource,
 * only while that table has no records. Running it again after templates exist imports nothing.
 * Privileges are enabled and triggers are turned off for the import.
 */
package com.valbenia.addon.dmdv.dataaccess.procedure.graphmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.module.registration.DMDVRegistrationServlet;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.io.InputStream;

public final class DefaultModelTemplateProcedure implements Procedure
{
	private final Adaptation configDataset;

	public DefaultModelTemplateProcedure(Adaptation configDataset)
	{
		this.configDataset = configDataset;
	}

	@Override
	public void execute(ProcedureContext context) throws OperationException
	{
		context.setAllPrivileges(true);
		// Triggers are turned off, so table triggers do not fire on the imported rows.
		context.setTriggerActivation(false);
		AdaptationTable graphTemplateTable = configDataset
				.getTable(DMDVConfigurationPaths._DataModelConfiguration_Templates.getPathInSchema());
		// import the default templates from the bundled XML file when the table is empty
		if (DataAccessUtils.getInstance().isEmpty(graphTemplateTable))
		{
			importDataXML(graphTemplateTable, context, "/com/valbenia/addon/dmdv/module/"
					+ "registration/graph_template_table.xml", ImportSpecMode.INSERT);
		}
	}

	/**
	 * Builds an import spec for the target table and mode, with the source stream read from the
	 * class path, and runs it in the given procedure context.
	 */
	private void importDataXML(AdaptationTable table, ProcedureContext pContext, String filePath,
			ImportSpecMode mode) throws OperationException
	{
		ImportSpec spec = new ImportSpec();
		spec.setImportMode(mode);
		spec.setTargetAdaptationTable(table);

		// The leading slash makes the path absolute, resolved through the class loader of
		// DMDVRegistrationServlet.
		InputStream resourceAsStream = DMDVRegistrationServlet.class.getResourceAsStream(filePath);
		spec.setSourceStream(resourceAsStream);
		pContext.doImport(spec);
	}
}
