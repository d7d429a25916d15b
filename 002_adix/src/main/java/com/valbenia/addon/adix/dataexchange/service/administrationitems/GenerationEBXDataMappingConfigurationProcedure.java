/*
 * Ensures that an application record, an EBX application-by-type link and an EBX application path
 * exist for one schema location, creating any that are missing inside the given procedure context.
 * execute resolves the application and its EBX link through the cache readers, trying the
 * application key first, then the schema location, then the link's own application reference. If
 * no application is found it creates one named after the dataset. The path key from
 * createEBXApplicationPath becomes the root path of a newly created link, and
 * getDataExchangeApplicationByType exposes the link that execute settled on.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

public final class GenerationEBXDataMappingConfigurationProcedure extends GenerationDataMappingConfigurationProcedure
{
	
	/**
	 * Used only as the universal name of an application created by execute.
	 */
	private final AdaptationName dataset;
	
	/**
	 * Serves both as the lookup key for an existing link or path and as the data model stored on a
	 * new path.
	 */
	private final SchemaLocation schemaLocation;
	
	/**
	 * Starts null, so execute treats it as unknown and resolves or creates it.
	 */
	private DEXApplicationByTypeBean applicationByType;
	
	public GenerationEBXDataMappingConfigurationProcedure(Adaptation dataExchangeDS, SchemaLocation schemaLocation, AdaptationName dataset, DEXApplicationBean tblApplication)
	{
		super(dataExchangeDS, tblApplication);
		this.schemaLocation = schemaLocation;
		this.dataset = dataset;
	} 
	
    @Override
    public void execute(ProcedureContext procedureContext) throws Exception
    {
    	// All privileges plus disabled blocking constraints let the records created below be
    	// written without access checks or blocking constraint failures stopping the procedure.
    	procedureContext.setAllPrivileges(true);
    	procedureContext.setBlockingConstraintsDisabled(true);
    	DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
    	DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
    	// Lookup by the known application key comes first; if the application exists but has no
    	// EBX link this stays null and the schema location lookup below gets its turn.
    	if (applicationByType == null && application != null) {
			applicationByType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(application.getPrimaryKey().format(), ApplicationType.EBX);
		}
    	
    	if (applicationByType == null) {
			applicationByType = applicationByTypeTableIndex.getDEXApplicationByTypeBeanWithSchemaLocation(this.schemaLocation,ApplicationType.EBX);
		}
		
		// When no application was passed in, a link found by schema location supplies it through
		// its application reference.
		if (application == null && applicationByType != null) {
			application = applicationTableIndex.getDEXApplicationBean(applicationByType.getApplication());
		}
		
		// Reached only when neither the constructor nor the link yielded an application; the
		// generator supplies a fresh UUID and code.
		if (application == null) {
			UUIDGenerator generator = new UUIDGenerator(dataExchangeDS.getHome().getRepository());
			DEXApplication applicationDAO = new DEXApplication(dataExchangeDS);
			applicationDAO.setUuid(generator.getUUID());
			applicationDAO.setCode(generator.getCode());
			applicationDAO.setUniversalName(dataset.getStringName());
			Adaptation newApplication = applicationDAO.create(procedureContext);
			// Converting the created record into a bean keeps later code working on the same bean
			// type as the cached lookups.
			application = applicationTableIndex.getBean(newApplication);
		}
		
		// Runs on every execution, even when the link already exists, so a missing path record is
		// still created; its key is used only when a new link is built below.
		String pathUUID = createEBXApplicationPath(procedureContext);
		
		// A new link ties the application key, the EBX application type and the path key together.
		if (applicationByType == null)
		{
			DEXApplicationByType applicationByTypeDAO = new DEXApplicationByType(dataExchangeDS);
			applicationByTypeDAO.setFKApplication(application.getPrimaryKey().format());
			applicationByTypeDAO.setFKApplicationType(ApplicationType.EBX.getValue());
			applicationByTypeDAO.setFKRootPath(pathUUID);
			
			Adaptation newApplicationByType = applicationByTypeDAO.create(procedureContext);		
			applicationByType = applicationByTypeTableIndex.getBean(newApplicationByType);
		}
    }
    
    /**
     * Returns the key of the EBX application path for the schema location,
     * creating the path record when none exists yet.
     */
    private String createEBXApplicationPath(ProcedureContext procedureContext) throws OperationException{
    	// Lookup is by schema location alone, so every application of one schema location shares
    	// the same path record.
    	DEXPathBean pathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXApplicationPathBeanBySchemaLocation(this.schemaLocation);
    	if (pathBean == null) {
    		DEXPath path = new DEXPath(this.dataExchangeDS);
			path.setDataModel(this.schemaLocation.format());
			path.setFKApplicationType(ApplicationType.EBX.getValue());
			path.setPathType(PathType.APPLICATION_PATH.getValue());
			
			UUIDGenerator generator = new UUIDGenerator(dataExchangeDS.getHome().getRepository());
			path.setUuid(generator.getUUID());
			path.setCode(generator.getCode());
			
			path.create(procedureContext);
			
			return path.getUuid();
		} else {
			return pathBean.getPrimaryKey().format();
		}  	
    }
    
	/**
	 * Returns null until execute has run.
	 */
	@Override
	public DEXApplicationByTypeBean getDataExchangeApplicationByType() {
		return this.applicationByType;
	}
	
}
