/*
 * Wraps one field-mapping record as a DAOBean with seven values: source and target field keys, a
 * mapping-type key, a table-mapping key, a list of reference fields, an application-by-type name
 * and an order. loadValues copies all seven columns from a record into the bean's value store
 * through the setters, and the typed getters read them back. Four resolver methods turn a stored
 * key into a loaded bean. Each does so by parsing the key as a primary key and loading it through
 * DAOBeanFactory from the dataset that contains this table. The invalidValidation flag is kept
 * only in the object and is never written to the value store.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXMappingType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.schema.Path;

import java.util.List;

public final class DEXFieldMapping extends DAOBean
{
 //================================================================================
 // INSTANCE ATTRIBUTS
 //================================================================================
 private boolean invalidValidation = false;

 //================================================================================
 // CONSTRUCTORS
 //================================================================================

 public DEXFieldMapping(Adaptation containerDataset)
 {
  super(containerDataset);
 }

 public DEXFieldMapping(AdaptationTable containerTable)
 {
  super(containerTable);
 }

 //================================================================================
 // GETTERS & SETTERS
 //================================================================================
 public String getFKFieldSource()
 {
  // Returns the raw stored key string; getFieldSource resolves it to a bean.
  return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);
 }

 public void setFKFieldSource(String fKFieldSource)
 {
  // Source and target keys are stored through putPrimaryKey, unlike the other columns, which use
  // putValue.
  putPrimaryKey(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource,fKFieldSource);
 }

 public DEXField getFieldSource()
 {
  String value;
  try
  {
   // No emptiness check precedes parsing; any exception from parsing or loading ends in one of the
   // null returns below.
   value = (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);
   PrimaryKey primaryKey = PrimaryKey.parseString(value);
   DEXField dexField = DAOBeanFactory.getInstance().loadDAOBean(
       this.getContainerTable().getContainerAdaptation(),
       primaryKey,
       DEXField.class);

   return dexField;

  }
  catch (DataExchangeException ex)
  {
   // Both catch blocks return null without logging, so a missing link and a failed load look the
   // same to callers.
   return null;
  }
  catch (Exception ex)
  {
   return null;
  }
 }

 public String getFKFieldTarget()
 {
  return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
 }

 public void setFKFieldTarget(String fKFieldTarget)
 {
  putPrimaryKey(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget, fKFieldTarget);
 }

 public DEXField getFieldTarget()
 {
  String value;
  try
  {
   value = (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
   // Same resolution as getFieldSource, applied to the target key.
   PrimaryKey primaryKey = PrimaryKey.parseString(value);
   DEXField dexField = DAOBeanFactory.getInstance().loadDAOBean(
       this.getContainerTable().getContainerAdaptation(),
       primaryKey,
       DEXField.class);

   return dexField;

  }
  catch (DataExchangeException ex)
  {
   return null;
  }
  catch (Exception ex)
  {
   return null;
  }
 }

 public MappingType getMappingType()
 {
  // Parses the raw mapping-type key directly into a MappingType without loading the reference
  // record; getDEXMappingType loads the record instead.
  return MappingType.parse( (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKMappingType));
 }

 public void setFKMappingType(String fKMappingType)
 {
  // Stores the raw key that both getMappingType and getDEXMappingType read.
  putValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKMappingType, fKMappingType);
 }

 public DEXMappingType getDEXMappingType()
 {
  String value;
  try
  {
   value = (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKMappingType);
   // Loads the mapping-type reference record as a DEXMappingType bean keyed by the same stored
   // string.
   PrimaryKey primaryKey = PrimaryKey.parseString(value);
   DEXMappingType dexMappingType = DAOBeanFactory.getInstance().loadDAOBean(
       this.getContainerTable().getContainerAdaptation(),
       primaryKey,
       DEXMappingType.class);

   return dexMappingType;

  }
  catch (DataExchangeException ex)
  {
   return null;
  }
  catch (Exception ex)
  {
   return null;
  }
 }

 public String getFKTableMapping()
 {
  return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FkTableMapping);
 }

 public void setFKTableMapping(String fkTableMapping)
 {
  putValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FkTableMapping, fkTableMapping);
 }

 public DEXTableMapping getDEXTableMapping()
 {
  String value;
  try
  {
   value = (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FkTableMapping);
   PrimaryKey primaryKey = PrimaryKey.parseString(value);
   // Resolves the referenced table mapping from the same dataset; any error again yields null.
   return DAOBeanFactory.getInstance().loadDAOBean(this.getContainerTable().getContainerAdaptation(), primaryKey, DEXTableMapping.class);

  }
  catch (DataExchangeException ex)
  {
   return null;
  }
  catch (Exception ex)
  {
   return null;
  }
 }

 @SuppressWarnings("unchecked")
 public List<String> getReferenceFields()
 {
  // Unchecked cast: the column is expected to hold a list of strings.
  return (List<String>) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ReferenceField);
 }

 public void setReferenceFields(List<String> referenceFields)
 {
  putValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ReferenceField, referenceFields);
 }

 public String getApplicationByTypeName()
 {
  return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ApplicationByTypeName);
 }

 public void setApplicationByTypeName(String applicationByTypeName)
 {
  putValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ApplicationByTypeName, applicationByTypeName);
 }

 public Integer getOrder()
 {
  return (Integer) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._Order);
 }

 public void setOrder(Integer order)
 {
  putValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._Order, order);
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

 @SuppressWarnings("unchecked")
 @Override
 protected void loadValues(Adaptation record)
 {
  // Copies the seven persisted columns one after another; through their setters, the source and
  // target keys pass through putPrimaryKey.
  this.setFKFieldSource((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource));
  this.setFKFieldTarget((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget));
  this.setFKMappingType((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKMappingType));
  // The list is cast unchecked, matching the type that getReferenceFields returns.
  this.setReferenceFields((List<String>) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ReferenceField));
  this.setApplicationByTypeName((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ApplicationByTypeName));
  this.setOrder((Integer) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMapping._Order));
  this.setFKTableMapping((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FkTableMapping));
 }

 /* (non-Javadoc)
  * @see com.valbenia.addon.adix.dataexchange.model.dao.DAOBean#getAdaptationTablePath()
  */
 @Override
 public Path getAdaptationTablePath()
 {
  // Tells DAOBean which table holds these records.
  return DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema();
 }
}
