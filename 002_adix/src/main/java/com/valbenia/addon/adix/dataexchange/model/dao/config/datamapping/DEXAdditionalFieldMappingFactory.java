/*
 * Answers, from cached table readers, whether a field is used as an additional field in a mapping
 * between two given tables. The walk starts at the checked field and goes to the additional-field
 * mappings that reference it. From each of those it goes to that mapping's field mapping, then to
 * the field mapping's source and target fields. The tables of those two fields are compared to the
 * requested ones. The class is a stateless singleton reached through getInstance.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Iterator;
import java.util.Set;

public final class DEXAdditionalFieldMappingFactory
{
 //================================================================================
 // STATIC ATTRIBUTS
 //================================================================================
 private static final DEXAdditionalFieldMappingFactory INSTANCE = new DEXAdditionalFieldMappingFactory();

 //================================================================================
 // CONSTRUCTORS
 //================================================================================
 public static DEXAdditionalFieldMappingFactory getInstance()
 {
  return INSTANCE;
 }

 /**
  * Private so that INSTANCE stays the only object.
  */
 private DEXAdditionalFieldMappingFactory()
 {
  // DO NOTHING
 }

 //================================================================================
 // UTILS METHODS
 //================================================================================
 public boolean isUsedAsAdditionalField(
     String pkSourceTable,
     String pkTargetTable,
     String pkCheckedField,
     DEXFieldTableReader fieldTableInd)
 {
  // look for the related AdditionalFieldMapping
  DEXAdditionalFieldMappingTableReader addFMTblDefInd = DEXCacheFactory.getDEXCache().getAdditionalFieldMappingTableReader();
  // A field that no additional-field mapping references cannot match, so a null or empty set
  // returns false at once.
  Set<PrimaryKey> addFMByAdditionalField = addFMTblDefInd.getAdditionalFieldMappingByAdditionalField(pkCheckedField);
  if (addFMByAdditionalField == null || addFMByAdditionalField.isEmpty())
  {
   return false;
  }

  DEXFieldMappingTableReader fieldMappingTblInd = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
  DEXAdditionalFieldMappingBean addFMbean;
  DEXFieldMappingBean fieldMappingBean;

  // look if the related FieldMapping have the right source and target table
  for(Iterator<PrimaryKey> iAddFM = addFMByAdditionalField.iterator(); iAddFM.hasNext();){
   PrimaryKey pkAddFM = iAddFM.next();
   // The set holds PrimaryKey objects, while the reader is keyed by their formatted string form.
   addFMbean = addFMTblDefInd.getDEXAdditionalFieldMappingBean(pkAddFM.format());
   // Entries whose bean or field-mapping link is missing are skipped rather than ending the whole
   // check.
   if(addFMbean == null || AddonStringUtils.isEmpty(addFMbean.getFieldMapping()))
   {
    continue;
   }
   fieldMappingBean = fieldMappingTblInd.getDEXFieldMappingBean(addFMbean.getFieldMapping());
   if(fieldMappingBean == null || AddonStringUtils.isEmpty(fieldMappingBean.getSourceField()) || AddonStringUtils.isEmpty(fieldMappingBean.getTargetField()))
   {
    continue;
   }
   // Source and target fields are resolved through the reader the caller passed in, not through
   // the cache, so the caller chooses which field data is consulted.
   DEXFieldBean srcField = fieldTableInd.getDEXFieldBean(fieldMappingBean.getSourceField());
   if(srcField == null || !pkSourceTable.equals(srcField.getTable()))
   {
    continue;
   }
   DEXFieldBean tarField = fieldTableInd.getDEXFieldBean(fieldMappingBean.getTargetField());
   if(tarField == null || !pkTargetTable.equals(tarField.getTable()))
   {
    continue;
   }

   // Returns on the first mapping whose source table and target table both match. For example,
   // with mappings A to C and A to B, a call for A and B is true because the A to B entry passes,
   // whatever the set's order.
   return true;
  }
  // Reached only when no referencing mapping links the two requested tables.
  return false;
 }
}
