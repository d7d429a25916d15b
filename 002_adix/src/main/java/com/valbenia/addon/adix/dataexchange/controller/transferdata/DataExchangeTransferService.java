/*
 * Drives the pages of the transfer data wizard: configuration, table selection, wait and result.
 * The constructor reads request parameters according to the page action. getUI then picks the page
 * from that action and from the ImportProgressInformation cached for the session under the
 * TRANSFER_DATA key, creating that entry on first use. The table-selection step writes the target
 * dataspace, target dataset, transfer option and import mode into the transfer spec. The wait step
 * adds the chosen table paths and starts processing. A DataExchangeException removes the cached
 * progress and shows its message instead of a page.
 */
package com.valbenia.addon.adix.dataexchange.controller.transferdata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.transferdata.DataExchangeTransferConfigurationUI;
import com.valbenia.addon.adix.dataexchange.ui.transferdata.DataExchangeTransferResultUI;
import com.valbenia.addon.adix.dataexchange.ui.transferdata.DataExchangeTransferTableSelectionUI;
import com.valbenia.addon.adix.dataexchange.ui.transferdata.DataExchangeTransferWait;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportMode;
import com.valbenia.addon.dataexchange.DataExchangeTransferOption;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.addon.dataexchange.DataExchangeTransferType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
* The service of transferring data {@link DataExchangeTransferService}
*/
public final class DataExchangeTransferService extends DataExchangeDefaultService
{
	/**
	 * These are set only for the page actions that submit them and stay null otherwise.
	 */
	private String importMode;
	private String transferOption;
	private String targetDataspace;
	private String targetDataset;
	private String []tablePaths;
	
	public DataExchangeTransferService(HttpServletRequest request,DataExchangePageAction pageAction) 
    {
        super(request,pageAction);
        
        // The table-selection request carries the configuration form values. The wait request
        // carries the multi-valued table selection, which is null when no table was chosen.
        if(pageAction.isTransferDataTableSelection())
        {
        	this.transferOption=request.getParameter("transferData");
        	this.targetDataspace=request.getParameter("dataspaceSelection");
    		this.targetDataset=request.getParameter("datasetSelection");
        	this.importMode=request.getParameter("importModeSelection");
        }
        
        if(pageAction.isTransferDataWait())        
        	this.tablePaths=request.getParameterValues("tableSelection");
    }
        
    @Override
    protected void execute() throws DataExchangeException 
    {    
    	// A null UI means an error message was added or the page action matched no branch, so
    	// nothing is printed.
    	DataExchangeBaseUI ui = this.getUI();
        if (ui == null)
            return;
        
        ui.printBody();
    }
    
	@Override
    protected DataExchangeServiceController getController() throws DataExchangeException 
    {
		return new DataExchangeTransferController(getServiceContext());
    }
	
	private DataExchangeBaseUI getUI() 
    {
    	DataExchangePageAction pageAction=getPageAction();    	
    	// The key combines the session with the TRANSFER_DATA type, so each session tracks its own
    	// transfer.
    	ProgressInformationCache.Key key= ProgressInformationCache.getKey(this.getServiceContext().getSession(),ProgressType.TRANSFER_DATA);		
		try
		{
			ImportProgressInformation progressInfor=(ImportProgressInformation)ProgressInformationCache.getInstance().get(key);
			if(progressInfor==null)
			{
				progressInfor=new ImportProgressInformation();
				ProgressInformationCache.getInstance().put(key, progressInfor);
			}
			
			// A stopped transfer always shows the result page, whatever page action was requested.
			if(progressInfor.isStop())
			{
				return new DataExchangeTransferResultUI(getServiceContext());
			}
			
			
			if(pageAction.isTransferData())
			{
				// Returning to the first page while a transfer with a positive total and at least
				// one table is processing shows the wait page instead of the configuration form.
				if(progressInfor.isProcessing() && progressInfor.getTotal()>0 && progressInfor.getDataExchangeSpec()!=null && !progressInfor.getDataExchangeSpec().getTablePaths().isEmpty())
				{
					return new DataExchangeTransferWait(getServiceContext());
				}
				else
				{
					return new DataExchangeTransferConfigurationUI(getServiceContext());					
				}			
			}
			else if(pageAction.isTransferDataTableSelection())
			{					
				// This validates the configuration form and resets the table paths to an empty
				// list before the tables are offered.
				updateTransferSpec(progressInfor,false);
				return new DataExchangeTransferTableSelectionUI(getServiceContext());					
			}
			else if(pageAction.isTransferDataResult())
			{
				return new DataExchangeTransferResultUI(getServiceContext());					
			}
			else if(pageAction.isTransferDataWait())
			{
				// Processing starts only when no table paths are recorded yet. A repeated wait
				// request therefore does not start a second run.
				if(progressInfor.getDataExchangeSpec()==null || progressInfor.getDataExchangeSpec().getTablePaths()==null || progressInfor.getDataExchangeSpec().getTablePaths().isEmpty())
				{
					updateTransferSpec(progressInfor,true);
					startProcess();
				}
				
				//The process may already be finished
				if(progressInfor.isStop())
				{
					return new DataExchangeTransferResultUI(getServiceContext());
				}
				else
				{
					return new DataExchangeTransferWait(getServiceContext());
				}
			}
			
			return null;			
		}
		catch(DataExchangeException ex)
		{
			// Dropping the cached progress lets the next request start from a fresh
			// ImportProgressInformation.
			ProgressInformationCache.getInstance().remove(key);			
				
			getServiceContext().addMessage(ex.getUserMessage());				
			return null;				
		}
    }
    
    /**
     * With isWaitPage true, only the table paths are replaced. Otherwise the target and options
     * are validated and stored, and the table list is emptied. Both cases return silently when
     * there is no progress information or no spec.
     */
    private void updateTransferSpec(DataExchangeProgressInformation pi,boolean isWaitPage) throws DataExchangeException
	{
    	if(pi==null || pi.getDataExchangeSpec()==null)
    		return;
    	
    	final List<Path> paths=new ArrayList<Path>();
    	if(isWaitPage)
    	{
			// No selected table means the request had no tableSelection values.
			if(this.tablePaths==null)
				throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
			
    		for(String tmpPath:this.tablePaths)    		
    		{
    			try
    			{
    				// The first string that fails to parse aborts the update, and the error
    				// message includes that string.
    				paths.add(Path.parse(tmpPath));
    			}
    			catch(Exception ex)
    			{
    				throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTablePath(tmpPath));
    			}    			
    		}
    		
    		DataExchangeTransferSpec transferSpec=(DataExchangeTransferSpec)pi.getDataExchangeSpec();
    		transferSpec.setTablePaths(paths);
    		pi.setDataExchangeSpec(transferSpec);
    		
    		return;
    	}
    	    	
		// The value "-1" counts as no selection, the same as an empty value.
		if(AddonStringUtils.isEmpty(this.targetDataspace) || "-1".equals(this.targetDataspace))			
			throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataspace());
		
		if(AddonStringUtils.isEmpty(this.targetDataset) || "-1".equals(this.targetDataset))
			throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataset());
		
		// The dataspace key is parsed with HomeKey.parse and looked up in the repository of the
		// current home.
		AdaptationHome home=this.getServiceContext().getCurrentHome().getRepository().lookupHome(HomeKey.parse(this.targetDataspace));
		if(home==null)
			throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataspaceName(this.targetDataspace));
		
		final Adaptation dataset=home.findAdaptationOrNull(AdaptationName.forName(this.targetDataset));
		if(dataset==null)
			throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDatasetName(this.targetDataset));
		
		// An unknown transfer option falls back to IN_SAME_DATA_MODEL, and an unknown import mode
		// falls back to UPDATE_AND_INSERT.
		DataExchangeTransferOption option=DataExchangeTransferOption.parse(this.transferOption);
		if(option.isUnknown())
			option=DataExchangeTransferOption.IN_SAME_DATA_MODEL;
				
		DataExchangeImportMode impMode=DataExchangeImportMode.parse(this.importMode);
		if(impMode.isUnknown())
			impMode=DataExchangeImportMode.UPDATE_AND_INSERT;
		
		DataExchangeTransferSpec transferSpec=(DataExchangeTransferSpec)pi.getDataExchangeSpec();
		// The data access spec is built from the current dataset and session, with null as its
		// second argument.
		transferSpec.setDataAccessSpec(new DataExchangeDataAccessSpec(getServiceContext().getCurrentAdaptation(),null,getServiceContext().getSession()));		
		transferSpec.setImportMode(impMode);		
		transferSpec.setTransferType(DataExchangeTransferType.TRANSFER_DATA);
		transferSpec.setTransferOption(option);		
		transferSpec.setTargetDataspace(home.getKey());
		transferSpec.setTargetDataset(dataset.getAdaptationName());
		// Storing the empty list is what lets the wait page's check see no tables and start the
		// process.
		transferSpec.setTablePaths(paths);		
					
		pi.setDataExchangeSpec(transferSpec);
	}
}
