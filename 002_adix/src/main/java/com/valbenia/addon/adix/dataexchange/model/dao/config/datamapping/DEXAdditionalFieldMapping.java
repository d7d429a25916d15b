/*
 * Wraps one additional-field-mapping record as a DAOBean. Its key to a field mapping, its key to
 * an additional field and its order are kept in the bean's value store under schema paths.
 * loadValues fills these values from a record, and the typed getters read them back.
 * getAdditionalField turns the stored additional-field key into a loaded DEXField by querying the
 * field table of the same dataset. The invalidValidation flag lives only in this object and is not
 * part of the record values.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

public final class DEXAdditionalFieldMapping extends DAOBean
{
 //================================================================================
 // INSTANCE ATTRIBUTS
 //================================================================================
 private boolean invalidValidation = false;

 //================================================================================
 // CONSTRUCTORS
 //================================================================================
 public DEXAdditionalFieldMapping(Adaptation containerDataset)
 {
  super(containerDataset);
 }

 public DEXAdditionalFieldMapping(AdaptationTable containerTable)
 {
  super(containerTable);
 }

 //================================================================================
 // GETTERS & SETTERS
 //================================================================================
 public String getFKFieldMapping()
 {
  return (String) getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping);
 }
 
 public void setFKFieldMapping(String fKFieldMapping)
 {
  putValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping, fKFieldMapping);
 }
 
 public String getFKAdditionalField()
 {
  return (String) getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKAdditionalField);
 }

 public DEXField getAdditionalField()
 {
  // The stored key is matched against the Uuid column of the field table rather than used as a
  // record primary key; an empty key returns null before any query runs.
  String primaryKey = (String) getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKAdditionalField);
  if (AddonStringUtils.isEmpty(primaryKey))
  {
   return null;
  }

  // retrieving DEXField adaptation
  DEXField tblField = new DEXField(getContainerTable().getContainerAdaptation());
  tblField.setUuid (primaryKey);
  StringBuilder request = tblField.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._Uuid);
  RequestResult requestResult = tblField.getRequestResult(request);

  try
  {
   Adaptation record;
   // Only the first matching record is used; no match yields null.
   if ((record = requestResult.nextAdaptation()) == null)
   {
    return null;
   }

   // The raw record is turned into a fully loaded DEXField bean for the caller.
   return DAOBeanFactory.getInstance().loadDAOBean(
       this.getContainerTable().getContainerAdaptation(),
       record,
       DEXField.class);

  }
  catch (DataExchangeException ex)
  {
 	 // Load failures are only logged at debug level, so callers get the same null as for a missing
 	 // field.
 	 if (AdixLogger.getLoggingCategory().isDebug())
     AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
   return null;
  }
  finally
  {
   // Closing in finally releases the request result on every exit, including the early null return
   // and the exception path.
   requestResult.close();
  }
 }
 
 public void setFKAdditionalField(String fKAdditionalField)
 {
  putValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKAdditionalField, fKAdditionalField);
 }

 public Integer getOrder()
 {
  return (Integer) getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._Order);
 }

 public void setOrder(Integer order)
 {
  putValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._Order, order);	 
 }
 
 public boolean isInvalidValidation()
 {
  return invalidValidation;
 }

 public void setInvalidValidation(boolean invalidValidation)
 {
  this.invalidValidation = invalidValidation;
 }

 //================================================================================
 // INSTANCE METHODS
 //================================================================================
 @Override
 protected void loadValues(Adaptation record)
 {
  // Copies the three persisted columns into the value store; invalidValidation is left unchanged.
  this.setFKFieldMapping((String) record.get(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping));
  this.setFKAdditionalField((String) record.get(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKAdditionalField));
  this.setOrder((Integer) record.get(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._Order));
 }

 /* (non-Javadoc)
  * @see com.valbenia.addon.adix.dataexchange.model.dao.DAOBean#getAdaptationTablePath()
  */
 @Override
 public Path getAdaptationTablePath()
 {
  // Tells DAOBean which table this bean's records belong to.
  return DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping.getPathInSchema();
 }
}
