/*
 * Validates path records before they are created or modified, and supplies defaults for new forms.
 * Records whose uuid or code CommonUtils reports as no source field value skip every check. The
 * others go through the uuid/code check, then must carry a known application type and path type.
 * For application paths, an EBX type must not reuse another path's data model schema location, and
 * the default SQL type must not reuse another path's SQL data source. Both uniqueness checks
 * consult the path table reader of the shared DEX cache, not the table itself, and exclude the
 * record being checked by comparing its uuid with the cached bean's primary key.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The path table trigger.
 * 
 */
public final class PathTableTrigger
    extends TableTrigger
  {
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.schema.trigger.TriggerSetup#setup(com.valbenia.schema.trigger.
     * TriggerSetupContext)
     */
    @Override
    public void setup(
        TriggerSetupContext aContext)
      {
      }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.trigger.TableTrigger#handleBeforeCreate(com.valbenia
     * .schema.trigger.BeforeCreateOccurrenceContext)
     */
    @Override
    public void handleBeforeCreate(
        BeforeCreateOccurrenceContext aContext)
        throws OperationException
      {
        // Create and modify share one validation path, so every rule below applies to both
        // operations.
        ValueContext vContext = aContext.getOccurrenceContextForUpdate();
        
        handleBeforeCreateOrModify(vContext);
      }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.schema.trigger.TableTrigger#handleBeforeModify(com.valbenia
     * .schema.trigger.BeforeModifyOccurrenceContext)
     */
    @Override
    public void handleBeforeModify(
        BeforeModifyOccurrenceContext aContext)
        throws OperationException
      {
        ValueContext vContext = aContext.getOccurrenceContextForUpdate();
        
        handleBeforeCreateOrModify(vContext);
      }
    
    /**
     * Handles the before create or before modify.
     * 
     * @param vContext
     *          the value context
     * @throws OperationException
     *           the operation exception
     */
    private void handleBeforeCreateOrModify(
        ValueContext vContext)
        throws OperationException
      {
        String uuid = (String) vContext.getValue(DataExchangePaths._DataExchange_Path_Path._Uuid);
        String code = (String) vContext.getValue(DataExchangePaths._DataExchange_Path_Path._Code);
        
        // This early return is the only way past the uuid/code check. Such records skip the type
        // and uniqueness rules too.
        if (CommonUtils.getInstance().isNoSourceFieldValue(uuid)
            || CommonUtils.getInstance().isNoSourceFieldValue(code)) return;
        
        CommonUtils.getInstance().validateONFields(uuid, code);
        
        // Both types are parsed from their stored string values. A value parse does not recognise
        // comes back as an unknown type, which the checks below reject.
        ApplicationType applicationType = ApplicationType
            .parse((String) vContext.getValue(DataExchangePaths._DataExchange_Path_Path._FKApplicationType));
        PathType pathType = PathType
            .parse((String) vContext.getValue(DataExchangePaths._DataExchange_Path_Path._PathType));
        
        // The application type is checked first, so a record with both types unknown reports the
        // invalid application type message.
        if (applicationType.isUnknown())
          throw OperationException
              .createError(DataExchangeErrorMessages.get_Validation_InvalidApplicationType());
        
        if (pathType.isUnknown())
          throw OperationException
              .createError(DataExchangeErrorMessages.get_Validation_PathTypeIsMandatory());
        
        // Only application paths get uniqueness checks. Other known path types pass once both
        // types are known.
        if (pathType.isApplicationPath())
          {
            if (applicationType.isEBX())
              {
                String dataModelSchemaLocation = (String) vContext
                    .getValue(DataExchangePaths._DataExchange_Path_Path._DataModel);
                
                // Any other application path in the path cache with the same data model schema
                // location rejects the record. An empty location never does.
                if (isExistedAnotherEBXApplicationPath(uuid, dataModelSchemaLocation))
                  throw OperationException.createError(DataExchangeErrorMessages
                      .get_Validation_ExistEBXApplicationPathWithDataspaceAndDataset());
                // Returning here means an EBX path never reaches the default SQL check, even if it
                // has an SQL data source set.
                return;
              }
            
            // Any application type that is neither EBX nor default SQL passes without a uniqueness
            // check.
            if (applicationType.isDefaultSQL())
              {
                String fkDataSource = (String) vContext
                    .getValue(DataExchangePaths._DataExchange_Path_Path._FKSQLDataSource);
                
                // Example: path "A" is cached with data source D. Saving "A" again with D passes,
                // because the cached key equals its own uuid. A new path "B" with D is rejected.
                if (isExistedAnotherDefaultSQLDataSourcePath(uuid, fkDataSource))
                  throw OperationException.createError(DataExchangeErrorMessages
                      .get_Validation_ExistEBXApplicationPathWithSQLDataSource());
              }
          }
      }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.schema.trigger.TableTrigger#handleNewContext(com.valbenia.schema
     * .trigger.NewTransientOccurrenceContext)
     */
    @Override
    public void handleNewContext(
        NewTransientOccurrenceContext aContext)
      {
        // New paths default to the EBX application type and the application path type, so a fresh
        // form would go through the EBX schema-location check on save.
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
        UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());
        
        // The uuid and code come from the same generator, so both are set before the form is
        // shown.
        vContext.setValue(generator.getUUID(), DataExchangePaths._DataExchange_Path_Path._Uuid);
        vContext.setValue(generator.getCode(), DataExchangePaths._DataExchange_Path_Path._Code);
        vContext.setValue(ApplicationType.EBX.getValue(), DataExchangePaths._DataExchange_Path_Path._FKApplicationType);
        vContext.setValue(PathType.APPLICATION_PATH.getValue(), DataExchangePaths._DataExchange_Path_Path._PathType);
      }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.trigger.TableTrigger#handleBeforeDelete(com.valbenia
     * .schema.trigger.BeforeDeleteOccurrenceContext)
     */
    @Override
    public void handleBeforeDelete(
        BeforeDeleteOccurrenceContext aContext)
        throws OperationException
      {
        // Deletion uses the stored values and applies only the uuid/code check. No type or
        // uniqueness rule blocks a delete.
        ValueContext vContext = aContext.getOccurrenceContext();
        
        String uuid = (String) vContext.getValue(DataExchangePaths._DataExchange_Path_Path._Uuid);
        String code = (String) vContext.getValue(DataExchangePaths._DataExchange_Path_Path._Code);
        
        // Same no-source exemption as in create and modify.
        if (CommonUtils.getInstance().isNoSourceFieldValue(uuid)
            || CommonUtils.getInstance().isNoSourceFieldValue(code)) return;
        
        CommonUtils.getInstance().validateONFields(uuid, code);
      }
    
    /**
     * Checks if is existed another EBX application path.
     * 
     * @param uuid
     *          the uuid of the record checked, which is not counted
     * @param dataModelSchemaLocation
     *          the data model
     * @return true, if is existed another EBX application path
     */
    private boolean isExistedAnotherEBXApplicationPath(
        String uuid, String dataModelSchemaLocation)
      {
        // An empty or null location never conflicts, so EBX paths without a data model are not
        // compared.
        if (AddonStringUtils.isEmpty(dataModelSchemaLocation)) return false;
        
        // The cache lookup returns at most one application path bean for a schema location, so
        // only that bean is compared.
        DEXPathBean pathBean = DEXCacheFactory.getDEXCache().getPathTableReader()
            .getDEXApplicationPathBeanBySchemaLocation(dataModelSchemaLocation);
        
        // The formatted primary key of the cached bean is compared with the uuid, so a record
        // finding itself in the cache is not a conflict. Example: path "A" is cached with location
        // L. Modifying "A" while keeping L gives an equal key and false. A new path "B" with L
        // gives true.
        return pathBean != null && !pathBean.getPrimaryKey().format().equals(uuid);
      }
    
    /**
     * Checks if is existed another default SQL application path with the same data source.
     *
     * @param uuid the uuid of the record checked, which is not counted
     * @param fkSQLDataSource the fk sql data source
     * @return true, if is existed another default SQL application path
     */
    private boolean isExistedAnotherDefaultSQLDataSourcePath(
        String uuid, String fkSQLDataSource)
      {
        // An empty data source reference never conflicts.
        if (AddonStringUtils.isEmpty(fkSQLDataSource)) return false;
        
        DEXPathBean dexPathBean = DEXCacheFactory.getDEXCache().getPathTableReader()
            .getDefaultSQLApplicationPathBeanBySQLDataSource(fkSQLDataSource);
        
        // As with the EBX check, only a cached default SQL path with a different key counts as
        // another path.
        return dexPathBean != null && !dexPathBean.getPrimaryKey().format().equals(uuid);
      }
  }
