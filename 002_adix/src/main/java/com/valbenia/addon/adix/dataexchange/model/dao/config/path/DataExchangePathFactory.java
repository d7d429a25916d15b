/*
 * Finds, and where asked creates, records in the Path table. Each lookup fills a temporary
 * DataExchange_Path bean with the criteria values, has the bean build a request over the named
 * columns, takes only the first match and closes the RequestResult in a finally block. Some
 * variants, when nothing matches, give the same bean a generated uuid and code and create it
 * through the ProcedureContext, then reload it from the created record.
 * isExistedAnotherEBXApplicationPath uses a hand-built predicate instead, because it needs a
 * not-equal test on uuid. The two validate methods seed fixed application-path records when those
 * are absent.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.path;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.controller.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

/**
 * Factory to load object of Path table
 */
public final class DataExchangePathFactory
{
    /**
     * Singleton instance
     */
    private static final DataExchangePathFactory INSTANCE = new DataExchangePathFactory();

    /**
     * Default Constructor
     */
    private DataExchangePathFactory()
    {
    }

    /**
     * Get singleton instance
     * 
     * @return Singleton instance
     */
    public static DataExchangePathFactory getInstance()
    {
        // The factory has no fields, so the single instance carries no state between calls.
        return INSTANCE;
    }
    
    /**
     * Returns the Path record for a schema node under an application. It matches on application
     * type, path type and the derived path string, and creates the record when none matches. It
     * returns null for an unknown application type or when creation fails.
     */
    public DataExchange_Path getPath(ProcedureContext pContext, Adaptation dataset, 
                                     DataExchange_ApplicationByType appByType, SchemaNode schemaNode, PathType pathType)
	{		
	    ApplicationType appType = appByType.getFKApplicationType();
	    	    
	    // Checked before any query, so an unknown type never reaches the table.
	    if (appType.isUnknown())
        {
	        return null;
        }
        	    
	    // Table paths use the node's path in the schema; any other path type uses its path in the
	    // adaptation.
	    Path pathObject = (pathType.isTablePath()) ? schemaNode.getPathInSchema() : schemaNode.getPathInAdaptation();
	    	    
        // EBX types keep the full formatted path. Other types keep only the last step with a
        // leading slash, so a node whose last step is name is stored as /name whatever its parent
        // steps are.
        String path = appType.isEBX() ?  pathObject.format() : "/" + pathObject.getLastStep().format();
        
	    
	    // The bean serves first as the query criteria and then, if nothing matches, as the new
	    // record to create.
	    DataExchange_Path tblPath = new DataExchange_Path(dataset);
        tblPath.setPath(path);
        tblPath.setPathType(pathType.getValue());
        tblPath.setFKApplicationType(appType.getValue());
        	    	    
	    // Only these three columns are matched. Dataspace and dataset are not criteria, so a
	    // record for the same path from a different dataset would also match.
	    StringBuilder request = tblPath.createSimpleRequest(DataExchangePaths._DataExchange_Path_Path._FKApplicationType, 
	    													      DataExchangePaths._DataExchange_Path_Path._PathType, 
	    													      DataExchangePaths._DataExchange_Path_Path._Path);
	    
	    RequestResult requestResult = tblPath.getRequestResult(request);
	    
		try
		{
		    Adaptation record;
		    
		    // Only the first match is used. If several records match, which one is returned
		    // depends on the order of the result.
		    if ((record = requestResult.nextAdaptation()) != null)		        
	    	{
	    	    tblPath.load(record);
			    
	    	    return tblPath;
	    	}
	    } finally
	    {
	    	// Runs on both the found and the not-found path, so the result is always closed before
	    	// any record is created.
	    	requestResult.close();
	    }
		
		// Uuid and code are only generated once the lookup has failed, so an existing record keeps
		// its own identifiers.
		UUIDGenerator generator = new UUIDGenerator(dataset.getHome().getRepository());	
		tblPath.setUuid(generator.getUUID());
        tblPath.setCode(generator.getCode());
        
        // Only EBX paths take dataspace and dataset from the application's own path record.
        // Non-EBX paths are created without them.
        if (appType.isEBX())
        {
	        tblPath.setDataspace(appByType.getPath().getDataspace());
	        tblPath.setDataset(appByType.getPath().getDataset());
	    }
	    
        try
        {
            // Reloading from the created record replaces the criteria values in the bean with what
            // was actually stored.
            tblPath.load(tblPath.create(pContext));
        } catch (OperationException e)
        {
            // Failure is only logged at debug level, and the caller gets the same null as for an
            // unknown type.
            DataExchangeException dex = new DataExchangeException(e);
            
            AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
            
            return null;
        }                        
		
		return tblPath;
	}
    
    /**
     * Get path by application type and path
     * 
     * @param dataset
     * @param appByType
     * @param path
     * @return
     */
    public DataExchange_Path getPathByApplicationType(Adaptation dataset, 
    		DataExchange_ApplicationByType appByType, String path)
	{	    	    
	    // A lookup only: it never creates. It matches on application type and path string,
	    // ignoring path type, dataspace and dataset, and returns null when nothing matches.
	    DataExchange_Path tblPath = new DataExchange_Path(dataset);
	    
	    ApplicationType type = appByType.getFKApplicationType();
	    
	    tblPath.setFKApplicationType(type.getValue());
         
        tblPath.setPath(path);
        	    	    
	    StringBuilder request = tblPath.createSimpleRequest(DataExchangePaths._DataExchange_Path_Path._FKApplicationType, 
	    															   DataExchangePaths._DataExchange_Path_Path._Path);
	        	    
	    RequestResult requestResult = tblPath.getRequestResult(request);
	    
		try
		{
		    Adaptation record;
		    
		    if ((record = requestResult.nextAdaptation()) != null)		        
	    	{
	    	    tblPath.load(record);
			    
	    	    return tblPath;
	    	}
	    } finally
	    {
	    	requestResult.close();
	    }
		
		return null;	    
	}
    
    /**
     * Load path by criterions
     * 
     * @param dataExchangeDS - Adaptation of DataExchange dataset
     * @param dataspace - dataspace, not null
     * @param dataset - dataset, not null
     * @param appType - application type, not null
     * @param pathType - path type, not null
     * @param path - path value, not null
     * @return Adaptation record of Path table
     * @throws DataExchangeException
     */
    public DataExchange_Path getPath(Adaptation dataExchangeDS, 
                                    String dataspace,
                                    String dataset,                                     
                                    String appType,
                                    String pathType,                                    
                                    String path) throws DataExchangeException
    {
        // Matches on all five columns and never creates; the bean exists only to build and run the
        // request.
        DataExchange_Path tmpPath = new DataExchange_Path(dataExchangeDS);
        tmpPath.setDataspace(dataspace);
        tmpPath.setDataset(dataset);
        tmpPath.setFKApplicationType(appType);
        tmpPath.setPathType(pathType);
        tmpPath.setPath(path);
        
        StringBuilder request = tmpPath.createSimpleRequest(DataExchangePaths._DataExchange_Path_Path._Dataspace,
        													            DataExchangePaths._DataExchange_Path_Path._Dataset,
                                                                        DataExchangePaths._DataExchange_Path_Path._FKApplicationType,
                                                                        DataExchangePaths._DataExchange_Path_Path._PathType,
                                                                        DataExchangePaths._DataExchange_Path_Path._Path);
        // Execute
        RequestResult result = tmpPath.getRequestResult(request);
        try
        {
            Adaptation record;                    
            if ((record = result.nextAdaptation()) != null)            
            {                                
            	// The returned bean is a fresh one loaded by DAOBeanFactory from the matched
            	// record, not tmpPath.
            	return DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDS, record, DataExchange_Path.class);
            }
        } finally
        {
            result.close();
        }
        
        return null;
    }
    
    /**
     * Load path by criterions
     * 
     * @param procedureContext -
     * @param dataExchangeDS - Adaptation of DataExchange dataset
     * @param dataspace - dataspace, not null
     * @param dataset - dataset, not null
     * @param appType - application type, not null
     * @param pathType - path type, not null
     * @param path - path value, not null
     * @param isCreateNew - isCreateNew
     * @return Adaptation record of Path table
     * @throws DataExchangeException
     */
    public DataExchange_Path getPath(ProcedureContext procedureContext,
                                         Adaptation dataExchangeDS, 
                                         String dataspace,
                                         String dataset, 
                                         String appType,
                                         String pathType,                                             
                                         String path,
                                         boolean isCreateNew) throws DataExchangeException
    {
        // Same five-column lookup as the variant above. It differs only in what happens when
        // nothing matches.
        DataExchange_Path tblPath = new DataExchange_Path(dataExchangeDS);
        tblPath.setDataspace(dataspace);
        tblPath.setDataset(dataset);
        tblPath.setFKApplicationType(appType);
        tblPath.setPathType(pathType);
        tblPath.setPath(path);
        
        StringBuilder request = tblPath.createSimpleRequest(DataExchangePaths._DataExchange_Path_Path._Dataspace,
        													            DataExchangePaths._DataExchange_Path_Path._Dataset,
                                                                            DataExchangePaths._DataExchange_Path_Path._FKApplicationType,
                                                                            DataExchangePaths._DataExchange_Path_Path._PathType,
                                                                            DataExchangePaths._DataExchange_Path_Path._Path);
        // Execute
        RequestResult result = tblPath.getRequestResult(request);
        try
        {
            Adaptation record;                    
            if ((record = result.nextAdaptation()) != null)            
            {                                        
            	return DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDS, record, DataExchange_Path.class);
            }
        } finally
        {
            result.close();
        }
                
        // Without isCreateNew, a miss returns null, exactly as the lookup-only variant does.
        if (isCreateNew)
        {
            // The new record takes the five criteria values already set on tblPath plus a freshly
            // generated uuid and code.
            UUIDGenerator generator = new UUIDGenerator(dataExchangeDS.getHome().getRepository());	
            tblPath.setUuid(generator.getUUID());
            tblPath.setCode(generator.getCode());
            
            Adaptation record;
            
            try
            {
                record = tblPath.create(procedureContext);
            } catch (OperationException ex)
            {
                // Unlike getPath with a schema node and getNonEBXApplicationRootPath, a creation
                // failure here is thrown, wrapped as a DataExchangeException, rather than logged
                // and turned into null.
                throw new DataExchangeException(ex);
            }
            
            
            // Reloads from the stored record so the returned bean reflects what the table actually
            // holds.
            tblPath.load(record);
            return tblPath;
        }
        
        return null;
    }
    
    /**
     * Load path by application path and node path
     * 
     * @param procedureContext -
     * @param dataExchangeDS - Adaptation of DataExchange dataset
     * @param pathType - path type, not null
     * @param nodePath - node path, not null
     * @param isCreateNew - isCreateNew
     * @param applicationPath 
     * @return Adaptation record of Path table
     * @throws DataExchangeException
     */
    public DataExchange_Path getPath(ProcedureContext procedureContext,
                                        Adaptation dataExchangeDS,
                                        DataExchange_Path applicationPath,
                                        PathType pathType,                                             
                                        Path nodePath,
                                        boolean isCreateNew) throws DataExchangeException
    {
        // Copies dataspace, dataset and application type from applicationPath and formats
        // nodePath. The five-column lookup-or-create overload then does all the work.
        DataExchange_Path tblPath = getPath(procedureContext, dataExchangeDS,
        			applicationPath.getDataspace(), applicationPath.getDataset(), applicationPath.getFKApplicationType().getValue(), 
        			pathType.getValue(), nodePath.format(), isCreateNew);
        
        return tblPath;
    }
        
    /**
     * Reports whether a record other than the one with this uuid already uses the same application
     * type, path type, dataspace and dataset. An empty uuid, dataspace or dataset gives false
     * without any query; appType and pathType are not checked for emptiness.
     */
    public boolean isExistedAnotherEBXApplicationPath(Adaptation dataExchangeDataset, String uuid, String appType, String pathType, String dataspace, String dataset)
    {
        if (AddonStringUtils.isEmpty(uuid) || AddonStringUtils.isEmpty(dataspace) || AddonStringUtils.isEmpty(dataset))
        {
            return false;
        }
                        
        // The bean here only supplies access to the table; the criteria come from the hand-built
        // request rather than from its column values.
        DataExchange_Path path = new DataExchange_Path(dataExchangeDataset);
                
        StringBuilder request = createRequestBySharedDataspaceAndDataset(uuid, appType, pathType, dataspace, dataset);
        
        RequestResult requestResult = path.getRequestResult(request);
    
		try
		{
		    // Any one hit is enough, so the result is closed after at most one record.
		    if (requestResult.nextAdaptation() != null)
	    	{
	    	    return true;
	    	}
	    } finally
	    {
	    	requestResult.close();
	    }
		
		return false;
    }
    
	/**
	 * Builds an XPath predicate of the form appType = 'A' and pathType = 'P' and dataspace = 'S'
	 * and dataset = 'D' and uuid != 'U', using each column's formatted path. Every literal goes
	 * through encodeLiteralStringWithDelimiters, so a quote inside a value cannot break the
	 * expression.
	 */
	private StringBuilder createRequestBySharedDataspaceAndDataset(String uuid, String appType, String pathType, String dataspace, String dataset) 
	{
		StringBuilder request = new StringBuilder();
        
        request.append(DataExchangePaths._DataExchange_Path_Path._FKApplicationType.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(appType));
        request.append(" and ");
        request.append(DataExchangePaths._DataExchange_Path_Path._PathType.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(pathType));
        
        request.append(" and ");
        request.append(DataExchangePaths._DataExchange_Path_Path._Dataspace.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(dataspace));

        request.append(" and ");
        request.append(DataExchangePaths._DataExchange_Path_Path._Dataset.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(dataset));
        
        request.append(" and ");
        request.append(DataExchangePaths._DataExchange_Path_Path._Uuid.format());
        request.append(" != ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(uuid));
        
		return request;
	}
    
    /**
     * Return default application root path of NonEBX data sources
     * 
     * @param pContext
     * @param dataset
     * @param applicationType
     * @return
     */
    public DataExchange_Path getNonEBXApplicationRootPath(ProcedureContext pContext, Adaptation dataset, ApplicationType applicationType)
	{	    
	    // Finds the first record with this application type and the application path type,
	    // creating one if none exists. The created record has no path, dataspace or dataset, and
	    // creation failure is logged and returns null.
	    DataExchange_Path tblPath = new DataExchange_Path(dataset);
	    
	    tblPath.setFKApplicationType(applicationType.getValue());
        
        tblPath.setPathType(PathType.APPLICATION_PATH.getValue());
        	    	    
	    StringBuilder request = tblPath.createSimpleRequest(DataExchangePaths._DataExchange_Path_Path._FKApplicationType, 
	    											  DataExchangePaths._DataExchange_Path_Path._PathType);
	    
	    RequestResult requestResult = tblPath.getRequestResult(request);
	    
		try
		{
		    Adaptation record;
		    
		    // No path column is part of the criteria, so any application-path record of this type
		    // is returned as the root.
		    if ((record = requestResult.nextAdaptation()) != null)		        
	    	{
	    	    tblPath.load(record);
			    
	    	    return tblPath;
	    	}
	    } finally
	    {
	    	requestResult.close();
	    }
		
		UUIDGenerator generator = new UUIDGenerator(dataset.getHome().getRepository());	
		tblPath.setUuid(generator.getUUID());
        tblPath.setCode(generator.getCode());
	    
        try
        {
            tblPath.load(tblPath.create(pContext));
        } catch (OperationException e)
        {
            DataExchangeException dex = new DataExchangeException(e);
        	
        	AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
        	
        	return null;
        }                        
		
		return tblPath;
	}
    
    /**
     * Makes sure a record with this fixed uuid exists, searching by uuid alone. If it is absent,
     * the record is created with the same string as its code, the DEFAULT_XML application type and
     * the application path type. Creation errors propagate to the caller.
     */
    public void validateDefaultXMLPath(ProcedureContext pContext, Adaptation dataExchangeDataset) throws OperationException
    {
        DataExchange_Path path = new DataExchange_Path(dataExchangeDataset);
        path.setUuid("[ON] Default XML Path");
        
        StringBuilder request = path.createSimpleRequest(DataExchangePaths._DataExchange_Path_Path._Uuid);
        
        RequestResult requestResult = path.getRequestResult(request);
		try
		{
		    if (requestResult.nextAdaptation() != null)
	    	{    	    
	    	    return;
	    	}
	    } finally
	    {
	    	requestResult.close();
	    }
		
		// The code is set only after the lookup, so the request built above matched on uuid alone.
		path.setCode("[ON] Default XML Path");
		
		path.setFKApplicationType(ApplicationType.DEFAULT_XML.getValue());
		
		path.setPathType(PathType.APPLICATION_PATH.getValue());
		
		path.create(pContext);
    }
    
    /**
     * Same as validateDefaultXMLPath, but keyed by its own fixed uuid. The record it creates also
     * gets ApplicationType.DEFAULT_XML and the application path type.
     */
    public void validateXMLPath(ProcedureContext pContext, Adaptation dataExchangeDataset) throws OperationException
    {
        DataExchange_Path path = new DataExchange_Path(dataExchangeDataset);
        path.setUuid("[ON] XML Path");
        
        StringBuilder request = path.createSimpleRequest(DataExchangePaths._DataExchange_Path_Path._Uuid);
        
        RequestResult requestResult = path.getRequestResult(request);
		try
		{
		    if (requestResult.nextAdaptation() != null)
	    	{    	    
	    	    return;
	    	}
	    } finally
	    {
	    	requestResult.close();
	    }
		
		path.setCode("[ON] XML Path");
		
		path.setFKApplicationType(ApplicationType.DEFAULT_XML.getValue());
		
		path.setPathType(PathType.APPLICATION_PATH.getValue());
		
		// No reload follows, so nothing from the created record is returned to the caller.
		path.create(pContext);
    }
}
