/*
 * Finds or creates path records through DEXPath beans. The first createPath puts the application
 * type, the path type and, when not empty, the data model and path on a bean, and builds a request
 * from just those columns. createNewPathRecordIfNotExist runs that request and returns the primary
 * key of the record it finds. When nothing matches, it fills the same bean with a new uuid and
 * code and creates the record. The second createPath makes no lookup: each call writes a new
 * record with its own uuid and returns that record.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.path;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.List;

public final class DEXPathFactory 
{
  
  private final static DEXPathFactory INSTANCE = new DEXPathFactory();
  
  private DEXPathFactory()
  {
  }
  
  public static DEXPathFactory getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Creates a dex_path record if not exist 
   * @param procedureContext
   * @param dataExchangeDS
   * @param appType
   * @param pathType
   * @param dataModelSchemaLocation
   * @param aPath
   * @return
   * @throws OperationException
   */
  public String createPath(final ProcedureContext procedureContext, final Adaptation dataExchangeDS,
      final ApplicationType appType, final PathType pathType, 
      final SchemaLocation dataModelSchemaLocation, final String aPath) throws OperationException
  {
    // The bean serves first as the source of the query values and, if no record matches, as the
    // new record itself, so the data model set below is kept on creation.
    DEXPath path = new DEXPath(dataExchangeDS);
    path.setFKApplicationType(appType.getValue());
    path.setPathType(pathType.getValue());

    // Application type and path type are always part of the request; data model and path are added
    // only when not empty, so an empty one does not become a condition.
    List<Path> paramPaths = new ArrayList<Path>();
    paramPaths.add(DataExchangePaths._DataExchange_Path_Path._FKApplicationType);
    paramPaths.add(DataExchangePaths._DataExchange_Path_Path._PathType);
    // A null schema location yields a null data model, which the empty check below then skips.
    String dataModel = dataModelSchemaLocation == null ? null : dataModelSchemaLocation.format();
    if(!AddonStringUtils.isEmpty(dataModel))
    {
      path.setDataModel(dataModel);
      paramPaths.add(DataExchangePaths._DataExchange_Path_Path._DataModel);
    }
    if(!AddonStringUtils.isEmpty(aPath))
    {
      path.setPath(aPath);
      paramPaths.add(DataExchangePaths._DataExchange_Path_Path._Path);
    }
    Path[] tmpPaths = paramPaths.toArray(new Path[paramPaths.size()]);
    // No SQL data source is passed, so a record created through this overload has none.
    return createNewPathRecordIfNotExist(procedureContext, path, path.createSimpleRequest(tmpPaths), appType.getValue(), pathType.getValue(), aPath, null);
  }
  
  /**
   * Checks if record exists for  appType, pathType, path in table dex_path 
   *      * If record exists get uuid
   *      * Else create record and get uuid
   *      * Return uuid
   * @param procedureContext
   * @param path
   * @param request
   * @param appTypeValue
   * @param pathTypeValue
   * @param aPath
   * @param sqlDataSource
   * @return
   * @throws OperationException
   */
  public String createNewPathRecordIfNotExist(ProcedureContext procedureContext, DEXPath path, StringBuilder request, String appTypeValue, String pathTypeValue, String aPath, String sqlDataSource) throws OperationException
  {
    // The matching record, or null when the request finds none.
    Adaptation existedPathRecord = DataAccessUtils.getInstance().getAdaptation(path.getRequestResult(request));
    // The key of an existing record is formatted as a string; the empty string stands for no match
    // and drives the branch below.
    String pathUUID = existedPathRecord == null ? "" : existedPathRecord.getOccurrencePrimaryKey().format();
    if(AddonStringUtils.isEmpty(pathUUID))
    {
      // The generator is built on the repository of the procedure context's home rather than on a
      // dataset's home.
      UUIDGenerator generator = new UUIDGenerator(procedureContext.getAdaptationHome().getRepository());
      pathUUID = generator.getUUID();
      path.setUuid(pathUUID);
      path.setCode(generator.getCode());
      // These columns are set again from the arguments, so a caller passing its own bean gets
      // exactly these values on the new record.
      path.setFKApplicationType(appTypeValue);
      path.setPathType(pathTypeValue);
      path.setPath(aPath);
      path.setFKSQLDataSource(sqlDataSource);
      path.create(procedureContext);
    }
    // Found and created records both yield their uuid, so callers cannot tell the two cases apart.
    return pathUUID;
  }
  
  /**
   * Creates a dex_path record
   * @param procedureContext
   * @param dexDataset
   * @param applicationType
   * @param pathType
   * @param dataModel
   * @param path
   * @param sqlDataSource
   * @return
   * @throws DataExchangeException
   */
  public Adaptation createPath(ProcedureContext procedureContext, Adaptation dexDataset, ApplicationType applicationType, PathType pathType, String dataModel, String path, String sqlDataSource) throws DataExchangeException
  {
    // Unlike the first overload, no existing record is looked up, and the data model and SQL data
    // source are stored as given, null included.
    try
    {
      DEXPath dexPath = new DEXPath(dexDataset);
      UUIDGenerator generator = new UUIDGenerator(dexDataset.getHome().getRepository());
      String pathUUID = generator.getUUID();
      dexPath.setUuid(pathUUID);
      dexPath.setCode(generator.getCode());
      dexPath.setFKApplicationType(applicationType.getValue());
      dexPath.setPathType(pathType.getValue());
      dexPath.setDataModel(dataModel);
      dexPath.setPath(path);
      dexPath.setFKSQLDataSource(sqlDataSource);
      return dexPath.create(procedureContext);
    }
    catch (OperationException ex)
    {
      // The OperationException is kept as the cause of the DataExchangeException.
      throw new DataExchangeException(ex);
    }
  }

}
