/*
 * Holds the values of one field mapping record, copied in load from the record's columns. Equality
 * and the hash use only the primary key, source field and target field; the hash is computed once
 * in the constructor and kept. isInvalidValidation goes back to a dataset to fetch the live record
 * and checks its validation report for errors.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.Severity;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMapping;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.MappingType;

import java.util.List;

public final class DEXFieldMappingBean extends DEXBean {

  /**
   * load fills these fields. Keep them without initializers: an initializer runs after the super
   * constructor and would overwrite any value load set there.
   */
  private String sourceField;
  private String targetField;
  private MappingType mappingType;
  private int order;
  private PrimaryKey primaryKey;
  private List<String> referenceFields;
  private String tableMapping;
  /**
   * Cached at construction. Reloading the fields later does not update it.
   */
  private final int hashCode;

  /**
   * initialize the DEXFieldMappingBean
   * 
   * @param adapData
   */
  public DEXFieldMappingBean(final Adaptation adapData) {
    super(adapData);
    // computed once the fields have been loaded by the super constructor
    hashCode = computeHashCode();
  }

  @Override
  public void load(final Adaptation adapData) {
    sourceField =
        adapData.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);
    targetField =
        adapData.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
    String mappingTypeValue =
        adapData.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKMappingType);
    // The raw column string is turned into the MappingType enum here, so callers never see the
    // stored text.
    mappingType = MappingType.parse(mappingTypeValue);
    order = adapData.get_int(DataExchangePaths._DataExchange_DataMapping_FieldMapping._Order);
    // Kept so the bean can find its record again later, as isInvalidValidation does.
    primaryKey = adapData.getOccurrencePrimaryKey();
    referenceFields =
        adapData
            .getList(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ReferenceField);
    tableMapping =
        adapData.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FkTableMapping);
  }

  /**
   * @return the sourceField
   */
  public String getSourceField() {
    return sourceField;
  }

  /**
   * @return the targetField
   */
  public String getTargetField() {
    return targetField;
  }

  /**
   * @return the mappingType
   */
  public MappingType getMappingType() {
    return mappingType;
  }

  /**
   * @return the order
   */
  public int getOrder() {
    return order;
  }

  /**
   * @return primarkey
   */
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /**
   * @return list of reference field
   */
  public List<String> getReferenceFields() {
    return referenceFields;
  }

  public String getTableMapping() {
    return tableMapping;
  }

  /**
   * Returns true if field mapping is invalid according to validation
   * 
   * @param dexDataset
   * @return
   */
  public boolean isInvalidValidation(final Adaptation dexDataset) {
    // Fetches the current record by this bean's primary key from the given dataset, not from the
    // cached values.
    final Adaptation record =
        DAOBeanFactory.getInstance().getAdaptationOrNull(dexDataset, primaryKey,
            DEXFieldMapping.class);
    // A record that cannot be found counts as valid. Only ERROR items make the result true;
    // warnings do not.
    return (record == null) ? false : record.getValidationReport().hasItemsOfSeverity(
        Severity.ERROR);
  }

  @Override
  public int hashCode() {
    return hashCode;
  }

  /**
   * Combines the three identity fields as 31 * result + field hash, with null counting as 0. With
   * all three null the result is 31 * (31 * (31 * 1)) = 29791.
   */
  private int computeHashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((primaryKey == null) ? 0 : primaryKey.hashCode());
    result = prime * result + ((sourceField == null) ? 0 : sourceField.hashCode());
    result = prime * result + ((targetField == null) ? 0 : targetField.hashCode());
    return result;
  }

  /**
   * Uses the same three fields as the hash, with null equal only to null. Mapping type, order,
   * reference fields and table mapping play no part.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    DEXFieldMappingBean other = (DEXFieldMappingBean) obj;
    if (primaryKey == null) {
      if (other.primaryKey != null) {
        return false;
      }
    } else if (!primaryKey.equals(other.primaryKey)) {
      return false;
    }
    if (sourceField == null) {
      if (other.sourceField != null) {
        return false;
      }
    } else if (!sourceField.equals(other.sourceField)) {
      return false;
    }
    if (targetField == null) {
      if (other.targetField != null) {
        return false;
      }
    } else if (!targetField.equals(other.targetField)) {
      return false;
    }
    return true;
  }
}
