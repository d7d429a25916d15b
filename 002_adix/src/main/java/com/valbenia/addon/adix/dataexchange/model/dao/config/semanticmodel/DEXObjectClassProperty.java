/*
 * Wraps one record of the object class property table, which links an object class to a property.
 * Both foreign keys are stored as primary key parts, so the pair identifies the record.
 * getObjectClass and getProperty follow those keys by parsing the stored string into a PrimaryKey
 * and loading the target bean from the dataset that holds this bean's table. Either returns null
 * on any failure. loadValues fills the bean from a record through the setters.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.List;

public final class DEXObjectClassProperty extends DAOBean {

  public DEXObjectClassProperty(Adaptation containerDataset) {
    super(containerDataset);
  }

  public DEXObjectClassProperty(AdaptationTable containerTable) {
    super(containerTable);
  }
  
  public String getFKObjectClass() {
    return (String)getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass);
  }

  public void setFKObjectClass(String fKObjectClass) {
    // Stored as a key part, not a plain value; together with setFKProperty it makes up the
    // record's key.
    putPrimaryKey(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass, fKObjectClass);
  }

  /**
   * Loads the linked object class on every call; nothing is cached on this bean.
   */
  public DEXObjectClass getObjectClass() { 
    
    try {
      
      String value =(String)getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass);
      // The foreign key is held as a formatted string, so it is parsed back into a PrimaryKey
      // before loading.
      PrimaryKey primaryKey = PrimaryKey.parseString(value);
      return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), primaryKey, DEXObjectClass.class);
    
    } catch(DataExchangeException ex) {
    
      return null;
    } catch(Exception ex) {
    
      return null;
    }    
  }

  public String getFKProperty() {
  
    return (String)getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty);
  }

  public void setFKProperty(String fKProperty) {
  
    putPrimaryKey(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty, fKProperty);
  }
  
  /**
   * Same lookup as getObjectClass, but follows the property key and loads a DEXProperty from the
   * same dataset.
   */
  public DEXProperty getProperty() { 
  
    try {
      
      String value =(String)getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty);
      PrimaryKey primaryKey = PrimaryKey.parseString(value);
      return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), primaryKey, DEXProperty.class);
    
    } catch(DataExchangeException ex) {
    
      return null;
    } catch(Exception ex) {
    
      return null;
    }    
  }
  
  public List<DescriptionBean> getDescription() {
  
    return (List<DescriptionBean>)getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._Description);
  }

  public void setDescription(List<DescriptionBean> description) {
  
    putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._Description, description);
  }

  @Override
  protected void loadValues(Adaptation record) {
  
    // Going through the setters stores both foreign keys as key parts, exactly as when callers set
    // them.
    this.setFKObjectClass((String)record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass));
    this.setFKProperty((String)record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty));
    this.setDescription((List<DescriptionBean>)record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._Description));
  }

  @Override
  public Path getAdaptationTablePath() {
  
    return DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema();
  }
}
