package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTransformationFunctionBeanByOrder;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mapping state for one data mapping. The maps keyed by FieldMapping and AdditionalFieldMapping
 * find entries through those types' equals and hashCode.
 */
public final class MappingInfo
{
  /**
   * The field mappings
   */
  private final FieldMappingList<Field, Field>                           fieldMappings;

  /**
   * transformation by field mappings
   */
  private final Map<FieldMapping, DEXTransformationFunctionBeanByOrder>  transformationFieldMapping;

  /**
   * additional field mappings by field mapping
   */
  private final Map<FieldMapping, List<String>>                          additionalFieldMapping;

  /**
   * transformation by additional field mappings
   */
  private final Map<AdditionalFieldMapping, String>                      transformationAdditionalFieldMapping;

  /**
   * max index of target field order
   */
  private final int                                                      maxFieldIndex;

  /**
   * warning messages for field mapping validation
   */
  private final UserMessageList                                          warningMessagesForMappingValidation;

  /**
   * Field mapping infos
   */
  private final Set<FieldMappingInfo>                                    fieldMappingInfos;

  /**
   * Default constructor
   */
  public MappingInfo()
  {
    fieldMappings = new FieldMappingList<Field, Field>();
    transformationFieldMapping = new HashMap<FieldMapping, DEXTransformationFunctionBeanByOrder>();
    additionalFieldMapping = new HashMap<FieldMapping, List<String>>();
    transformationAdditionalFieldMapping = new HashMap<AdditionalFieldMapping, String>();
    // Integer.MIN_VALUE marks that no index is set. The field is final, so it keeps this value.
    maxFieldIndex = Integer.MIN_VALUE;
    warningMessagesForMappingValidation = new UserMessageList();
    // LinkedHashSet keeps insertion order and ignores an info equal to one already added.
    fieldMappingInfos = new LinkedHashSet<FieldMappingInfo>();
  }

  /**
   * @return field mapping iterator.
   */
  public Iterator<FieldMapping<Field, Field>> getFieldMappingIterator()
  {
    return fieldMappings.iterator();
  }

  /**
   * @return true if there is no field mapping.
   */
  public boolean isEmptyFieldMapping()
  {
    return fieldMappings.isEmpty();
  }

  /**
   * add field mapping
   *
   * @param fieldMapping - the field mapping.
   */
  public void addFieldMapping(FieldMapping fieldMapping)
  {
    fieldMappings.add(fieldMapping);
  }

  /**
   * get transformation by field mapping.
   *
   * @param fieldMapping - the field mappings
   *
   * @return the transformation function bean by order.
   */
  public DEXTransformationFunctionBeanByOrder getTransformationFunctionByFieldMapping(
    FieldMapping fieldMapping)
  {
    return transformationFieldMapping.get(fieldMapping);
  }

  /**
   * add transformation field mapping.
   *
   * @param fieldMapping - field mapping
   * @param transformationFunctionBeanByOrder - transformation function bean by order.
   */
  public void addTranformationFieldMapping(FieldMapping fieldMapping,
    DEXTransformationFunctionBeanByOrder transformationFunctionBeanByOrder)
  {
    // A second call for an equal mapping replaces the earlier transformation.
    transformationFieldMapping.put(fieldMapping, transformationFunctionBeanByOrder);
  }

  /**
   * add additional field mappings.
   *
   * @param fieldMapping - field mapping.
   * @param additionalFieldMappingPKs - list of additional field mapping's primary keys
   */
  public void addAdditionalFieldMapping(FieldMapping fieldMapping,
    List<String> additionalFieldMappingPKs)
  {
    // The list is stored without a copy. Later changes to it show through the read-only view
    // returned by getAdditionalFieldMappingPKs.
    additionalFieldMapping.put(fieldMapping, additionalFieldMappingPKs);
  }

  /**
   * get additional field mapping by parent field mapping
   *
   * @param fieldMapping - field mapping
   *
   * @return the additional field mapping's primary keys.
   */
  public List<String> getAdditionalFieldMappingPKs(FieldMapping fieldMapping)
  {
    // Never returns null. An unknown mapping gives an empty immutable list.
    List<String> result = additionalFieldMapping.get(fieldMapping);
    if (result == null)
    {
      return Collections.emptyList();
    }
    return Collections.unmodifiableList(result);
  }

  /**
   * get transformation function by additional field mapping
   *
   * @param additionalFieldMapping - the additional field mapping
   *
   * @return the transformation function.
   */
  public String getTransformationFunctionByAdditionalFieldMapping(
    AdditionalFieldMapping additionalFieldMapping)
  {
    return transformationAdditionalFieldMapping.get(additionalFieldMapping);
  }

  /**
   * add transformation by additional field mapping
   *
   * @param additionalFieldMapping - the additional field mappings
   * @param transformationFunctionPK - the transformation function
   */
  public void addTransformationAdditionalFieldMapping(
    AdditionalFieldMapping additionalFieldMapping, String transformationFunctionPK)
  {
    transformationAdditionalFieldMapping.put(additionalFieldMapping, transformationFunctionPK);
  }

  /**
   * get field mapping by DEXFieldMappingBean
   *
   * @param bean - the field mapping bean
   *
   * @return the field mapping.
   */
  public FieldMapping getFieldMappingByFieldMappingBean(DEXFieldMappingBean bean)
  {
    // Both the source and target field of the bean must resolve in the cache, because their names
    // are read without a null check.
    DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
    DEXFieldBean dexSourceFieldBean = fieldTableIndex.getDEXFieldBean(bean.getSourceField());
    DEXFieldBean dexTargetFieldBean = fieldTableIndex.getDEXFieldBean(bean.getTargetField());

    Iterator<FieldMapping<Field, Field>> fieldMappingIterator = getFieldMappingIterator();
    while (fieldMappingIterator.hasNext())
    {
      FieldMapping<Field, Field> fieldMapping = fieldMappingIterator.next();
      Field sourceFieldMapping = fieldMapping.getSourceField();
      Field targetFieldMapping = fieldMapping.getTargetField();
      // A mapping matches only when the name and order of both its source and target fields match.
      // The first match is returned, and null is returned when none matches.
      if (dexSourceFieldBean.getName().equals(sourceFieldMapping.getName())
        && dexSourceFieldBean.getOrder() == sourceFieldMapping.getIndex()
        && dexTargetFieldBean.getName().equals(targetFieldMapping.getName())
        && dexTargetFieldBean.getOrder() == targetFieldMapping.getIndex())
      {
        // field mapping's source and target fields are matched with field mapping bean.
        return fieldMapping;
      }
    }

    return null;
  }

  /**
   * get additional field mappings by DEXAdditionalFieldMappingBean
   *
   * @param fieldMapping - the field mapping
   * @param additionalFieldMappingBean - the DEXAdditionalFieldMappingBean
   *
   * @return the additional field mapping if it is matched with the DEXAdditionalFieldMappingBean
   */
  public AdditionalFieldMapping getAdditionalFieldMappingByDEXAdditionalFieldMapping(
    FieldMapping fieldMapping, DEXAdditionalFieldMappingBean additionalFieldMappingBean)
  {
    // The mapping's additional field list must be non-null because it is iterated directly.
    List<AdditionalFieldMapping> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
    DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
    for (AdditionalFieldMapping additionalFieldMapping : additionalFieldMappings)
    {
      DEXFieldBean additionalFieldBean = fieldTableIndex
        .getDEXFieldBean(additionalFieldMappingBean.getAdditionalField());
      // When the cache has no bean for the additional field, its raw value is compared as the
      // name.
      String additionalFieldName = additionalFieldBean == null
        ? additionalFieldMappingBean.getAdditionalField() : additionalFieldBean.getName();
      // Matches on both name and order, so equal names at different orders stay distinct.
      if (additionalFieldMapping.getAdditionalField().getName().equals(additionalFieldName)
        && additionalFieldMapping.getOrder() == additionalFieldMappingBean.getOrder())
      {
        // additional field's name and order are matched with DEXAdditionalFieldMappingBean.
        return additionalFieldMapping;
      }
    }

    return null;
  }

  /**
   * @return the max field index
   */
  public int getMaxFieldIndex()
  {
    if (maxFieldIndex >= 0)
    {
      return maxFieldIndex;
    }

    return maxFieldIndex;
  }

  public void clearWarningMessagesForMappingValidation()
  {
    this.warningMessagesForMappingValidation.clear();
  }

  public void addWarningMessageForMappingValidation(UserMessage warningMessage)
  {
    this.warningMessagesForMappingValidation.put(warningMessage);
  }

  public UserMessageList getWarningMessagesForMappingValidation()
  {
    // Returns the live list, so clearWarningMessagesForMappingValidation also empties what callers
    // hold.
    return warningMessagesForMappingValidation;
  }

  public Set<FieldMappingInfo> getFieldMappingInfos()
  {
    // Returns the live set. Callers may read it while addFieldMappingInfo keeps adding to it.
    return fieldMappingInfos;
  }

  public void addFieldMappingInfo(FieldMappingInfo fieldMappingInfo)
  {
    this.fieldMappingInfos.add(fieldMappingInfo);
  }
}
