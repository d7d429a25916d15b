/*
 * Runs one import of an uploaded model file into the current data model, reading its settings from
 * the per-session progress entry stored by the service. While the spec still asks for structure
 * configuration, execute only parses the file with XMLParser so tables can be chosen. Otherwise it
 * builds an import procedure and runs it in a programmatic service for the session.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller.ImportProcedureFactory;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller.XMLParser;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DMLDefaultController;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLGenerateFromFileSpec;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateFromFileProgressInformation;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.io.File;

public final class DMLGenerateFromFileController extends DMLDefaultController
{

	public DMLGenerateFromFileController(ServiceContext sContext) 
	{
		super(sContext);
	}
	
	@Override
	public void execute() throws DataModelException 
	{
		DMLGenerateFromFileProgressInformation pi = (DMLGenerateFromFileProgressInformation) getProgressInformation();
		DMLGenerateFromFileSpec generateFromFileSpec = pi.getDMLGenerateFromFileSpec();
		// Nothing runs while no spec is attached to the progress entry.
		if(generateFromFileSpec == null)	
			return;
		
		File file = generateFromFileSpec.getDmlSource().getInputFile();
		Adaptation dataModel = sContext.getCurrentAdaptation();
		
		if(file!=null && dataModel !=null)
		{
			// Before each run, removes temporary files older than one day from the module's
			// temporary root.
			CommonUtils.getInstance().deleteTempFilesOlderOneDay(
					AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"));
			if(generateFromFileSpec.isNeedToConfigureStructure())
			{
				XMLParser parser = new XMLParser(pi, sContext.getLocale());
				parser.execute();
				// No import runs in this pass.
				return;
			}
			Procedure proc = ImportProcedureFactory.createImportProcedure(pi);
			ProgrammaticService ps = ProgrammaticService.createForSession(sContext.getSession(), dataModel.getHome());
			ps.execute(proc);
		}
	}
	
	@Override
	public DMLProgressInformation getProgressInformation() 
	{
		Session session = sContext.getSession();
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.DATA_MODELER_IMPORT);
		DMLProgressInformation pi = (DMLProgressInformation) ProgressInformationCache.getInstance().get(key);
		// The isInstance test also rejects null, and an entry of another type is replaced, so the
		// cast in execute holds.
		if(pi != null && DMLGenerateFromFileProgressInformation.class.isInstance(pi))
			return pi;
		
		DMLGenerateFromFileProgressInformation importPI = new DMLGenerateFromFileProgressInformation();
		// A fresh entry carries no spec, so execute returns at once for it.
		ProgressInformationCache.getInstance().put(new ProgressInformationCache.Key(session.getUserReference(), ProgressType.DATA_MODELER_IMPORT), importPI);
		return importPI;
	}
	
	@Override
	public long estimateCounter() 
	{
		// The whole import counts as a single unit of progress.
		return 1;
	}

}
