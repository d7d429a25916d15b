/*
 * Wraps one transformation step attached to an additional-field mapping as a DAOBean. It holds the
 * mapping key, a transformation-function key and an order in the bean's value store. loadValues
 * fills those three values from a record. The two resolver methods parse a stored key as a primary
 * key and ask DAOBeanFactory for the related DEXAdditionalFieldMapping or
 * DEXTransformationFunction bean. Both resolvers turn every failure into a null result with at
 * most a debug log line, so null means either no link or an unreadable one.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXTransformationFunction;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

public final class DEXAdditionalFieldMappingTransformation extends DAOBean
{
 //================================================================================
 // CONSTRUCTORS
 //================================================================================
 public DEXAdditionalFieldMappingTransformation(Adaptation containerDataset)
 {
  super(containerDataset);
 }

 public DEXAdditionalFieldMappingTransformation(AdaptationTable containerTable)
 {
  super(containerTable);
 }

 //================================================================================
 // GETTERS & SETTERS
 //================================================================================
 public String getFKAdditionalFieldMapping()
 {
  return (String) getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKAdditionalFieldMapping);
 }

 public DEXAdditionalFieldMapping getAdditionalFieldMapping(){

  try
  {
   // An empty key means no parent mapping is set, so null is returned without parsing.
   String pkValue = (String) getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKAdditionalFieldMapping);
   if(AddonStringUtils.isEmpty(pkValue))
   {
    return null;
   }
   // The stored string must be in the formatted primary-key form that PrimaryKey.parseString
   // accepts.
   PrimaryKey primaryKey = PrimaryKey.parseString(pkValue);
   // Loaded through the overload that takes the container table itself, while
   // getTransformationFunction hands over the table's dataset.
   DEXAdditionalFieldMapping dexAdditionalFieldMapping = DAOBeanFactory.getInstance().loadDAOBean(
       this.getContainerTable(),
       primaryKey,
       DEXAdditionalFieldMapping.class);

   return dexAdditionalFieldMapping;
  }
  catch (DataExchangeException ex)
  {
	  // Known load failures are logged with their user message, at debug level only.
	  if (AdixLogger.getLoggingCategory().isDebug())
 	   AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
  }
  catch (Exception ex)
  {
	  // Any other exception, such as one from parsing the key, is likewise swallowed and logged
	  // only at debug level.
	  if (AdixLogger.getLoggingCategory().isDebug())
    AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
  }
  // Reached only after a caught exception, so null here means a failed load rather than an empty
  // key.
  return null;
 }

 public void setFKAdditionalFieldMapping(String fKAdditionalFieldMapping)
 {
  putValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKAdditionalFieldMapping, fKAdditionalFieldMapping);
 }

 public String getFKTransformationFunction(){
  return (String) getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKTransformationFunction);
 }

 public DEXTransformationFunction getTransformationFunction()
 {
  String value = (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction);

  try
  {
   // An empty value returns null before any key is parsed.
   if(AddonStringUtils.isEmpty(value))
   {
    return null;
   }

   PrimaryKey primaryKey = PrimaryKey.parseString(value);
   // The function bean is loaded from the dataset that contains this bean's table.
   DEXTransformationFunction dexTransformationFunction = DAOBeanFactory.getInstance().loadDAOBean(
       this.getContainerTable().getContainerAdaptation(),
       primaryKey,
       DEXTransformationFunction.class);

   return dexTransformationFunction;

  }
  catch (DataExchangeException ex)
  {
	  // Failures are logged at debug level only; the method then falls through to the final null.
	  if (AdixLogger.getLoggingCategory().isDebug())
 	   AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
  }
  catch (Exception ex)
  {
	  if (AdixLogger.getLoggingCategory().isDebug())
    AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
  }

  // Reached only after a caught exception, so null here means a failed load, not a missing key.
  return null;
 }

 public void setFKTransformationFunction(String fKTransformationFunction)
 {
  putValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKTransformationFunction, fKTransformationFunction);
 }

 public Integer getOrder()
 {
  return (Integer) getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._Order);
 }

 public void setOrder(Integer order)
 {
  putValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._Order, order);
 }

 //================================================================================
 // INSTANCE METHODS
 //================================================================================
 @Override
 protected void loadValues(Adaptation record)
 {
  // Copies the three persisted columns from the record into the value store through the setters.
  setFKAdditionalFieldMapping((String) record.get(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKAdditionalFieldMapping));
  setFKTransformationFunction((String) record.get(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKTransformationFunction));
  setOrder((Integer) record.get(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._Order));
 }

 /* (non-Javadoc)
  * @see com.valbenia.addon.adix.dataexchange.model.dao.DAOBean#getAdaptationTablePath()
  */
 @Override
 public Path getAdaptationTablePath()
 {
  // Tells DAOBean which table holds these records.
  return DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation.getPathInSchema();
 }
}
