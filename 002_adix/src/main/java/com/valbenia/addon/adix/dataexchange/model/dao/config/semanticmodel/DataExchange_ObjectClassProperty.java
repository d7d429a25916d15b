/*
 * Holds one link record that ties an object class to a property in the semantic model, as a DAO
 * bean. The two reference columns are kept as strings. getObjectClass and getProperty parse them
 * into primary keys and load the referenced beans through DAOBeanFactory, from the dataset that
 * contains this bean's table. loadValues fills the bean from a stored record, and
 * getAdaptationTablePath names the link table for the inherited code.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

import java.util.List;

public final class DataExchange_ObjectClassProperty extends DAOBean {

    public DataExchange_ObjectClassProperty(Adaptation containerDataset) {
        super(containerDataset);
    }
    
    public DataExchange_ObjectClassProperty(AdaptationTable containerTable) {
        super(containerTable);
    }
    
    public String getFKObjectClass() {
        return (String) getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass);
    }
    
    public void setFKObjectClass(String fKObjectClass) {
        putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass, fKObjectClass);
    }
    
    /**
     * Resolves the stored reference anew on each call; nothing is cached. Any exception, whether
     * from parsing the key or loading the record, yields null. A null result therefore does not
     * tell the caller which step failed.
     */
    public DataExchange_ObjectClass getObjectClass() {
        
        DataExchange_ObjectClass objectClass;
        
        try {
            
            String value = (String) getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            
            // The referenced record is looked up in the dataset holding this bean's table, so the
            // object class must live in that same dataset.
            objectClass = DAOBeanFactory.getInstance().loadDAOBean(getContainerTable()
                    .getContainerAdaptation(), 
                    primaryKey, 
                    DataExchange_ObjectClass.class);
            
        } catch (DataExchangeException ex) {
            objectClass = null;
        } catch (Exception ex) {
            objectClass = null;
        }
        return objectClass;
    }
    
    public String getFKProperty() {
        return (String) getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty);
    }
    
    public void setFKProperty(String fKProperty) {
        putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty, fKProperty);
    }
    
    /**
     * Same resolution as getObjectClass but on the property reference; every failure becomes null,
     * and nothing is cached between calls.
     */
    public DataExchange_Property getProperty() {
        
        DataExchange_Property property;
        
        try {
            String value = (String) getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            
            property = DAOBeanFactory.getInstance().loadDAOBean(getContainerTable()
                    .getContainerAdaptation(), 
                    primaryKey, 
                    DataExchange_Property.class);
            
        } catch (DataExchangeException ex) {
            property = null;
        } catch (Exception ex) {
            property = null;
        }

        return property;
    }
    
    public List<DescriptionBean> getDescription() {
        return (List<DescriptionBean>) getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._Description);
    }

    public void setDescription(List<DescriptionBean> description) {
        putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._Description, description);
    }

    /**
     * Copies the two references and the description from the record. The referenced beans are not
     * loaded here, only when getObjectClass or getProperty is called.
     */
    @Override
    protected void loadValues(Adaptation record) {
        setFKObjectClass((String) record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass));
        setFKProperty((String) record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty));
        
        setDescription((List<DescriptionBean>) record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._Description));
    }
    
    /**
     * Tells the inherited DAOBean code which table this link bean maps to.
     */
    @Override
    public Path getAdaptationTablePath() {
        return DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema();
    }

}
