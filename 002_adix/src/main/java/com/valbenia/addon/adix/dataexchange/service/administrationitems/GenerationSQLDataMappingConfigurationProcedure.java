/*
 * Ensures that an application, a DEFAULT_SQL application-by-type link and an SQL application path
 * exist for one SQL data source. execute creates an application named after the database only when
 * none was passed in, then looks up the link by that application's key and the SQL type. Only when
 * the link is missing does it call createSQLPath and create the link with the returned key as root
 * path. The result is read through getDataExchangeApplicationByType once execute has run.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPathFactory;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

public final class GenerationSQLDataMappingConfigurationProcedure extends GenerationDataMappingConfigurationProcedure
{
	
	/**
	 * Gives the database name for a new application and the primary key stored as the path's data
	 * source reference.
	 */
	private final DEXSQLDataSourceBean sqlDataSource;
	
	private DEXApplicationByTypeBean applicationByType;
	
	public GenerationSQLDataMappingConfigurationProcedure(Adaptation dataExchangeDS, DEXApplicationBean tblApplication, DEXSQLDataSourceBean sqlDataSource)
	{
		super(dataExchangeDS, tblApplication);
		this.sqlDataSource = sqlDataSource;
	} 
	
    @Override
    public void execute(ProcedureContext procedureContext) throws Exception
    {
    	// Only privileges are raised here; blocking constraints stay active for the records
    	// created below.
    	procedureContext.setAllPrivileges(true);
    	DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
    	DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
		
		// A supplied application is reused as is, so its universal name is never replaced by the
		// database name.
		if (application == null) {
			UUIDGenerator generator = new UUIDGenerator(dataExchangeDS.getHome().getRepository());
			DEXApplication applicationDAO = new DEXApplication(dataExchangeDS);
			applicationDAO.setUuid(generator.getUUID());
			applicationDAO.setCode(generator.getCode());
			applicationDAO.setUniversalName(sqlDataSource.getDatabaseName());
			Adaptation newApplication = applicationDAO.create(procedureContext);
			application = applicationTableIndex.getBean(newApplication);
		}	
		
		String applicationPK = application.getPrimaryKey().format();
		
		// Assigned on every run, overwriting any earlier value, so a repeated execute re-reads the
		// link from the cache.
		applicationByType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(applicationPK, ApplicationType.DEFAULT_SQL);
		
		// When a link already exists, no path is looked up or created.
		if (applicationByType == null)
		{
			String pathUUID = createSQLPath(procedureContext);
			
			DEXApplicationByType applicationByTypeDAO = new DEXApplicationByType(dataExchangeDS);
			applicationByTypeDAO.setFKApplication(applicationPK);
			applicationByTypeDAO.setFKApplicationType(ApplicationType.DEFAULT_SQL.getValue());
			applicationByTypeDAO.setFKRootPath(pathUUID);
			
			Adaptation newApplicationByType = applicationByTypeDAO.create(procedureContext);		
			applicationByType = applicationByTypeTableIndex.getBean(newApplicationByType);
		}
    }
    
    /**
     * Returns the key of the SQL application path for the data source,
     * creating the path record when none exists yet.
     */
    private String createSQLPath(ProcedureContext procedureContext) throws OperationException{
    	// The path is built in memory as a template; the factory below decides what is written.
    	DEXPath path = new DEXPath(this.dataExchangeDS);
		path.setFKApplicationType(ApplicationType.DEFAULT_SQL.getValue());
		path.setPathType(PathType.APPLICATION_PATH.getValue());
		
		path.setFKSQLDataSource(this.sqlDataSource.getPrimaryKey().format());
		
		// The request is built from exactly the three fields set above: application type, path
		// type and data source key. Two data sources therefore differ in the request while
		// repeated runs for one source produce the same request.
		Path[] tmpPaths = new Path[3];
		tmpPaths[0] = DataExchangePaths._DataExchange_Path_Path._FKApplicationType;
		tmpPaths[1] = DataExchangePaths._DataExchange_Path_Path._PathType;
		tmpPaths[2] = DataExchangePaths._DataExchange_Path_Path._FKSQLDataSource;
		
		// The returned string becomes the new link's root path key in execute.
		return DEXPathFactory.getInstance().createNewPathRecordIfNotExist(procedureContext, path, path.createSimpleRequest(tmpPaths), ApplicationType.DEFAULT_SQL.getValue(), PathType.APPLICATION_PATH.getValue(), null, this.sqlDataSource.getPrimaryKey().format());
    }
    
	/**
	 * Returns null until execute has run.
	 */
	@Override
	public DEXApplicationByTypeBean getDataExchangeApplicationByType() {
		return this.applicationByType;
	}
	
}
