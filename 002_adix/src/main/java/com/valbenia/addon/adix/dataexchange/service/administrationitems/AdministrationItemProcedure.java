/*
 * Base for the actions run on application-by-type records by the administration items service.
 * getInstance maps a page action to a generation, deletion, purgation or validation subclass, and
 * subclasses implement estimateNumberOfRecords and work on the shared fields. Each constructor
 * fixes the working dataset, the session, the application-by-type beans and an empty result list.
 * Two constructors build the beans through the cache's application-by-type reader and derive the
 * configuration spec from the progress information, while the third takes both the bean and the
 * spec directly. dataResults starts empty and is handed out by getDataResults.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.administrationspec.AdministrationItemConfigurationSpec;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.GenerationProcedure;
import com.valbenia.addon.adix.dataexchange.service.common.DEXServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public abstract class AdministrationItemProcedure extends DEXServiceCommonProcedure{

	protected final Adaptation dataset;
	
	protected final Session session;
	
	/**
	 * Null when built from a list of records; code that must work for every constructor should
	 * read applicationByTypes instead.
	 */
	protected final DEXApplicationByTypeBean applicationByType;
	
	/**
	 * Holds exactly one entry in the single-record and bean constructors, and one bean per
	 * selected record in the list constructor.
	 */
	protected final List<DEXApplicationByTypeBean> applicationByTypes;
	
	protected final AdministrationItemConfigurationSpec adminItemSpec;
	
	/**
	 * Not final, so subclasses may replace it; every constructor starts it as a new empty
	 * ResultList.
	 */
	protected ResultList dataResults; 
	
	
	public AdministrationItemProcedure(CommonProgressInformation dtexProgressInformation, Adaptation applicationByTypeRecord, Session session) throws DataExchangeException
	{
		super(dtexProgressInformation);
		
		this.session = session;
				
		// The dataset is the one containing the record's table. It must be assigned, like session,
		// before setAdministrationItemSpec runs, because that method may build a new spec from
		// both.
		dataset = applicationByTypeRecord.getContainerTable().getContainerAdaptation();
		
		DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
		applicationByType = applicationByTypeTableIndex.getBean(applicationByTypeRecord);		
		applicationByTypes = new ArrayList<DEXApplicationByTypeBean>();
		applicationByTypes.add(applicationByType);
		dataResults = new ResultList();
		
		// Runs after dataset and session are assigned, since the fallback spec in
		// setAdministrationItemSpec reads both.
		adminItemSpec = setAdministrationItemSpec(dtexProgressInformation);
	}
	
	public AdministrationItemProcedure(CommonProgressInformation dtexProgressInformation, List<Adaptation> selectedRecords, Session session) throws DataExchangeException
	{
		super(dtexProgressInformation);
		
		this.session = session;
		
		// Only the first record decides the dataset: an empty list throws
		// IndexOutOfBoundsException here, and records from other datasets are not checked.
		dataset = selectedRecords.get(0).getContainerTable().getContainerAdaptation();
		applicationByType = null;
		applicationByTypes = new ArrayList<DEXApplicationByTypeBean>();
		
		DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
		// Beans are added in the order of selectedRecords, for example records A then B give
		// [beanA, beanB].
		for(Adaptation record : selectedRecords){
			DEXApplicationByTypeBean bean = applicationByTypeTableIndex.getBean(record);		
			applicationByTypes.add(bean);
		}		
		
		dataResults = new ResultList();
		adminItemSpec = setAdministrationItemSpec(dtexProgressInformation);
	}
	
	public AdministrationItemProcedure(AdministrationItemConfigurationSpec adminItemSpec, DEXApplicationByTypeBean applicationByType, Session session) throws DataExchangeException
	{
		// Starts with a fresh CommonProgressInformation, and the spec passed in replaces the
		// derivation in setAdministrationItemSpec, so no DataExchangeSpec is needed on this path.
		super(new CommonProgressInformation());
		
		this.session = session;
		
		dataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
		this.applicationByType = applicationByType;		
		applicationByTypes = new ArrayList<DEXApplicationByTypeBean>();
		applicationByTypes.add(this.applicationByType);
		dataResults = new ResultList();
		
		this.adminItemSpec = adminItemSpec;
	}
	
	public abstract int estimateNumberOfRecords() throws DataExchangeException;
	
	/**
	 * Checks generation, deletion, purgation and validation in that order and returns the first
	 * match, so an action reporting more than one flag gets the earlier subclass; an action with
	 * none throws IllegalArgumentException. Each branch passes a single record.
	 */
	public static AdministrationItemProcedure getInstance(CommonProgressInformation progressInfo, Adaptation applicationByTypeRecord, DEXPageAction pageAction, Session session) throws DataExchangeException
	{		
		if(pageAction.isGeneration()){
			return new GenerationProcedure(progressInfo,applicationByTypeRecord,session);
		}
		
		if(pageAction.isDeletion()){
			return new DeletionProcedure(progressInfo,applicationByTypeRecord,session);
		}
		
		if(pageAction.isPurgation()){
			return new PurgationProcedure(progressInfo,applicationByTypeRecord,session);
		}
		
		if(pageAction.isValidateService()){
			return new ValidateProcedure(progressInfo,applicationByTypeRecord, session);
		}
		
		throw new IllegalArgumentException("Invalid action");
	}
	
	// GETTERS
	
	public final ResultList getDataResults()
	{
		// Returns the field itself, not a copy, so later changes made by the procedure show
		// through to callers.
		return dataResults;
	}
	
	
	/**
	 * 
	 * @return the administration item configuration specification object.
	 * @throws DataExchangeException
	 */
	private final AdministrationItemConfigurationSpec setAdministrationItemSpec(CommonProgressInformation dtexProgressInformation) throws DataExchangeException
	{
		// Both the progress information and its DataExchangeSpec must be non-null; otherwise a
		// DataExchangeException reports invalid input data.
		if (dtexProgressInformation == null)
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
		
		DataExchangeSpec dexSpec = dtexProgressInformation.getDataExchangeSpec();
		if (dexSpec == null)
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
		
		ConfigurationSpec configurationSpec = dexSpec.getConfigurationSpec();
		// isInstance is false for null, so a missing configuration spec also falls through to a
		// new default spec built from this procedure's dataset and session.
		if (AdministrationItemConfigurationSpec.class.isInstance(configurationSpec)) 
		{
			return (AdministrationItemConfigurationSpec) configurationSpec;
		}
		else
		{
			return new AdministrationItemConfigurationSpec(this.dataset, this.session);
		}
	}
	
}
