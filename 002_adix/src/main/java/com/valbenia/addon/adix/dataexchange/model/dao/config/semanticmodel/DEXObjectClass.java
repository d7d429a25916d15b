/*
 * Wraps one record of the semantic model's object class table as a bean. Its fields are read and
 * written through the DAOBean value store, keyed by schema paths. loadValues copies a record's
 * uuid, code, name, removal flag and description into the bean through the setters, so the uuid
 * lands in the primary key and the rest are plain values. getAdaptationTablePath tells the base
 * class which table the bean belongs to.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.List;

public final class DEXObjectClass extends DAOBean {

  public DEXObjectClass(Adaptation containerDataset) {
    super(containerDataset);
  }

  public DEXObjectClass(AdaptationTable containerTable) {
    super(containerTable);
  }

  public String getUuid() {
    return (String)getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid);
  }

  /**
   * The uuid is the record's key, so it goes through putPrimaryKey rather than putValue;
   * loadValues depends on this when it fills the bean from a record.
   */
  public void setUuid(String uuid) {
    putPrimaryKey(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid, uuid);
  }

  public String getCode() {
    return (String)getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Code);
  }

  public void setCode(String code) {
    putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Code, code);
  }

  public String getName() {
    return (String)getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Name);
  }

  public void setName(String name) {
    putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Name, name);
  }

  /**
   * An unset flag reads as false, so callers never get null here; after setRemoved(null), this
   * still returns false.
   */
  public Boolean isRemoved() {
    Boolean value =(Boolean)getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._IsRemoved);
    return (value == null) ? Boolean.FALSE : value;
  }

  public void setRemoved(Boolean isRemoved) {
    putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._IsRemoved, isRemoved);
  }
  
  /**
   * Returns the list that was last stored, or null if there is none; the generic cast is
   * unchecked, so the element type is not verified here.
   */
  public List<DescriptionBean> getDescription() {
  
    return (List<DescriptionBean>)getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Description);
  }

  public void setDescription(List<DescriptionBean> description) {
    
    putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Description, description);
  }

  @Override
  protected void loadValues(Adaptation record) {
    this.setUuid((String)record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid));
    this.setCode((String)record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Code));
    this.setName((String)record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Name));
    this.setRemoved((Boolean)record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._IsRemoved));
    // The removal flag is copied as found, so a record with no flag stores null, which isRemoved
    // reports as false.
    this.setDescription((List<DescriptionBean>)record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Description));
  }

  @Override
  public Path getAdaptationTablePath() {
    return DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema();
  }

}
