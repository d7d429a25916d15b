/*
 * Chooses the page for each step of the generate-from-file flow and starts the background import,
 * coordinating through two per-session progress entries: one for the file upload and one for the
 * import. On reaching importWaiting, a finished upload is turned into an import entry carrying a
 * data model spec, and then the controller is started. importResult sends the user to
 * configuration, an error or the result, depending on what the parse found. The upload page
 * discards any earlier import entry, so each run starts fresh.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLField;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLNode;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DMLDefaultController;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DMLDefaultService;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLBaseUI;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLGenerateFromFileSpec;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateFromFileProgressInformation;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generatefromfile.DMLConfiguration;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generatefromfile.DMLImportResult;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generatefromfile.DMLImportWaiting;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generatefromfile.DMLUploadFile;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.dml.DataModelSpec;
import com.valbenia.addon.dml.SourceFile;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class DMLGenerateFromFileService.<br>
 * Service to handle request.
 */
public final class DMLGenerateFromFileService extends DMLDefaultService
{
	/**
	 * @param request HttpServletRequest
	 */
	public DMLGenerateFromFileService(HttpServletRequest request)
	{
		super(request);
	}
	
	/**
	 * Returns the UI corresponding to the name given in parameter
	 */
	@Override
	protected DMLBaseUI getUI(String page) 
	{
		ServiceContext serviceContext = getServiceContext();
		HttpServletRequest request = getRequest();
		Session session = serviceContext.getSession();
		ProgressInformationCache.Key importKey = ProgressInformationCache.getKey(session, ProgressType.DATA_MODELER_IMPORT);
		DMLGenerateFromFileProgressInformation importPI =
				(DMLGenerateFromFileProgressInformation) ProgressInformationCache.getInstance().get(importKey);
		
		if("uploadFile".equals(page))
		{
			// Drops the previous run's import state so the new upload does not reuse its spec.
			if (importPI != null)
				ProgressInformationCache.getInstance().remove(importKey);
			return new DMLUploadFile(request);
		}
		else if("importWaiting".equals(page))
		{
			// On the first arrival after an upload the import entry does not exist yet, so it is
			// built from the upload entry.
			if(importPI == null)
			{
				ProgressInformationCache.Key uploadKey = ProgressInformationCache.getKey(session, ProgressType.DATA_MODELER_UPLOAD_FILE);
				ProgressInformation uploadPI = ProgressInformationCache.getInstance().get(uploadKey);
				if(uploadPI == null)
					return new DMLImportWaiting(request);
				
				if(uploadPI.hasFailed() || uploadPI.isCancel())
					return new DMLImportResult(request);
				
				File uploadedFile = ((FileUploadListener)uploadPI).getFileUploadSpec().getImportedFile();
				// The upload entry is removed once consumed, and the import entry stored below
				// makes later requests skip this block.
				ProgressInformationCache.getInstance().remove(uploadKey);
				Adaptation dataModel = serviceContext.getCurrentAdaptation();
				
				String specLabel = request.getParameter("applyFieldNameForLabel");
				
				DataModelSpec dmlSpec = new DataModelSpec(serviceContext.getCurrentHome().getRepository(), serviceContext.getSession());
				dmlSpec.setDataModelSource(new SourceFile(dataModel.getString(DataModelPaths._DataModel._Name), uploadedFile));
				// Boolean.valueOf yields true only for "true" in any case; a missing parameter
				// gives false.
				dmlSpec.setFieldNameForLabelApplied(Boolean.valueOf(specLabel));
				
				DMLGenerateFromFileSpec generateFromFileSpec = new DMLGenerateFromFileSpec(dmlSpec);
				importPI = new DMLGenerateFromFileProgressInformation(generateFromFileSpec);
				generateFromFileSpec.setDataModel(dataModel);
				// Stored before the empty-file check so the result page can read the error
				// attached to it.
				ProgressInformationCache.getInstance().put(new ProgressInformationCache.Key(session.getUserReference(), ProgressType.DATA_MODELER_IMPORT), importPI);
				
				//case empty file
				if(uploadedFile.length()==0L)//file is empty
				{
					// An empty file ends the flow with an error, and no process is started.
					UserMessageRef errorMessage = DataModelerErrorMessages.get_Import_Error_NotExistedContentInImportedFile();
					importPI.addErrorMessage(errorMessage);
					return new DMLImportResult(request);
				}
			}
			
			String fullTablePath = request.getParameter("selectedTablePath");
			if(!AddonStringUtils.isEmpty(fullTablePath))
			{
				// Clearing the flag makes the controller run the import instead of parsing again.
				importPI.getDMLGenerateFromFileSpec().setNeedToConfigureStructure(false);
				// Paths are separated by semicolons, e.g. "x;y;x" gives {x, y}; duplicates
				// collapse and first-seen order is kept.
				String[] fulltablePaths = fullTablePath.split(";");
				Set<String> xmlTablePaths = new LinkedHashSet<>();
				for(int i=0;i<fulltablePaths.length;i++)
				{
					xmlTablePaths.add(fulltablePaths[i]);
				}
				importPI.getDMLGenerateFromFileSpec().getDmlSource().setXMLTablePaths(xmlTablePaths);
			}
			
			// Runs both for a new import entry and for an existing one, including the rerun after
			// tables are selected.
			startProcess();
			
			return new DMLImportWaiting(request);
		}
		else if("importResult".equals(page))
		{
			if(importPI == null || importPI.hasFailed())
				return new DMLImportResult(request);
			
			DMLGenerateFromFileSpec dmlGenerateFromFileSpec = importPI.getDMLGenerateFromFileSpec();
			// The parse has finished, but no tables have been chosen yet.
			if(dmlGenerateFromFileSpec.isNeedToConfigureStructure())
			{
				// A depth of 1 means the file yielded neither tables nor fields.
				if(dmlGenerateFromFileSpec.getMaxLevelOfStructure() == 1)
				{
					UserMessageRef errorMessage = DataModelerErrorMessages.get_Import_Error_HasNotFoundTablesAndFieldsOnUploadedFile();
					importPI.setTerminated(true);
					importPI.addErrorMessage(errorMessage);
					
					return new DMLImportResult(request);
				}
				else if(dmlGenerateFromFileSpec.getMaxLevelOfStructure() == 2 &&
						hasOnlyTerminalNode(dmlGenerateFromFileSpec.getRootNode()))
				{
					// A depth of 2 with only field children under the root means fields were found
					// but no tables.
					UserMessageRef errorMessage = DataModelerErrorMessages.get_Import_Error_HasNotFoundTablesOnUploadedFile();
					importPI.setTerminated(true);
					importPI.addErrorMessage(errorMessage);
					
					return new DMLImportResult(request);
				}
				
				// Otherwise the user chooses tables on the configuration page.
				return new DMLConfiguration(request);
			}
			return new DMLImportResult(request);
		}
		// Unknown page names yield null.
		return null;
	}
	
	/**
	 * Method to get the import controller
	 */
	@Override
	protected DMLDefaultController getController() 
	{
		ServiceContext serviceContext = getServiceContext();
		return new DMLGenerateFromFileController(serviceContext);
	}
	
	/**
	 * Returns the action performed on page
	 */
	@Override
	protected String getPageAction() 
	{
		return "importWaiting";
	}
	
	/**
	 * True when every child is a DMLField, which includes a node with no children.
	 */
	private boolean hasOnlyTerminalNode(DMLNode node)
	{
		List<DMLNode> children = node.getChildren();
		for(DMLNode child : children)
			if(!DMLField.class.isInstance(child))
				return false;
		return true;
	}
}
