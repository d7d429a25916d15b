/*
 * Maps one record of the data-model Table table onto a bean. Each getter reads, and each setter
 * writes, one column value keyed by its DataExchangePaths path through the inherited getValue and
 * putValue. loadValues fills the bean from an Adaptation record by routing every column through
 * those setters. The four reference loaders (application, application type, object class, path)
 * turn a stored key string into a PrimaryKey and ask DAOBeanFactory for the referenced bean,
 * looked up in the dataset that contains this bean's table. getAdaptationTablePath reports which
 * table the bean maps to.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DataExchange_ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClass;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

public final class DataExchange_Table extends DAOBean
{
	/**
	 * Both constructors only pass their container to DAOBean and set no column value; values
	 * arrive later through setters or loadValues.
	 */
	public DataExchange_Table(Adaptation containerDataset)
	{
		super(containerDataset);                
	}
	
	public DataExchange_Table(AdaptationTable containerTable)
	{
		super(containerTable);                
	}
    
	/**
	 * Get Uuid
	 */
	public String getUuid()
	{
		return (String) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._Uuid);
	}
	
	/**
	 * Set param to Uuid column
	 */
	public void setUuid(String uuid)
	{
		this.putValue(DataExchangePaths._DataExchange_DataModel_Table._Uuid, uuid);        
	}
    
	/**
	 * Get Code
	 */
	public String getCode()
	{
		return (String) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._Code);
	}
	
	/**
	 * Set param to Code column
	 */
	public void setCode(String code)
	{        
		this.putValue(DataExchangePaths._DataExchange_DataModel_Table._Code, code);           
	}
    
	/**
	 * Get Foreign Key to Application table
	 */
	public String getFKApplication()
	{
		return (String) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplication);
	}
	
	/**
	 * Set param to FKApplication column
	 */
	public void setFKApplication(String fKApplication)
	{
		this.putValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplication, fKApplication);        
	}
        
    /**
	 * Load object of Application of filtered
	 */
	public DataExchange_Application getApplication()
	{
        // Any failure here yields null: a DataExchangeException from the factory, or any other
        // exception such as one raised while parsing the key. A caller therefore cannot tell an
        // empty key, a dangling key and a load error apart.
        try
        {
            String value = (String) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplication);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            // The referenced Application record is searched in the dataset that holds this bean's
            // own table, so that table must live in the same dataset for the lookup to succeed.
            return DAOBeanFactory.getInstance().loadDAOBean(this.getContainerTable().getContainerAdaptation(), 
                                                                                        primaryKey, 
                                                                                        DataExchange_Application.class);
        } catch (DataExchangeException e)
        {
            return null;
        } catch (Exception e)
        {
            return null;
        }            
	}
    
    /**
     * Get Foreign Key to Application Type table
     */
	public ApplicationType getFKApplicationType()
	{
		// Unlike the other foreign-key getters, this one returns the parsed ApplicationType rather
		// than the raw key string. What an absent or unrecognised value turns into is decided by
		// ApplicationType.parse.
		return ApplicationType.parse((String) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType));
	}
	
	/**
	 * Set param to FKApplicationType column
	 */
	public void setFKApplicationType(String fKApplicationType)
	{
		this.putValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType, fKApplicationType);           
	}
	
	/**
	 * Load object of Application Type of filtered
	 */
	public DataExchange_ApplicationType getApplicationType()
	{
		// Same lookup as getApplication, reading the raw FKApplicationType string rather than the
		// parsed enum, and again returning null on any failure.
		try
        {
            String value = (String) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            return DAOBeanFactory.getInstance().loadDAOBean(this.getContainerTable().getContainerAdaptation(), 
                                                                                            primaryKey, 
                                                                                            DataExchange_ApplicationType.class);
		} catch (DataExchangeException e)
        {
            return null;
        } catch (Exception e)
        {
            return null;
        }   
	}
	
	/**
	 * Get Foreign Key of Object Class
	 */
	public String getFKObjectClass()
	{
		return (String) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass);
	}
    
	/**
	 * Set param to FKObjectClass column
	 */
	public void setFKObjectClass(String fKObjectClass)
	{
		this.putValue(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass, fKObjectClass);        
	}
	
	/**
	 * Load object of Object Class of filtered
	 */
	public DataExchange_ObjectClass getObjectClass()
	{
		// Same lookup pattern for the Object Class reference: parse the stored key, load from the
		// containing dataset, null on any exception.
		try
        {
            String value = (String) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
			return DAOBeanFactory.getInstance().loadDAOBean(this.getContainerTable().getContainerAdaptation(), 
                                                                                        primaryKey, 
                                                                                        DataExchange_ObjectClass.class);
		} catch (DataExchangeException e)
        {
            return null;
        } catch (Exception e)
        {
            return null;
        }        
	}
    
	/**
	 * Get Name/Label
	 */
	public String getName()
	{
		return (String) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._Name);
	}
	
	/**
	 * Set param to Name/Label column
	 * 
	 * (Column is label)
	 */
	public void setName(String name)
	{
		this.putValue(DataExchangePaths._DataExchange_DataModel_Table._Name, name);        
	}
    
    /**
	 * Get record's label
	 */
    @SuppressWarnings("unchecked")
	public List<DescriptionBean> getLabel()
	{
		// Returns the stored list as is. The cast is unchecked, so a value of another element type
		// would only fail later, when an element is used as a DescriptionBean.
		return (List<DescriptionBean>) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._Label);        
	}
    
    /**
	 * Get the label
     * @param locale - current locale to display
	 */
    @SuppressWarnings("unchecked")
	public String getLabel(Locale locale)
	{
		// Choosing the entry for the given locale is left to the inherited
		// getLabelOfDescriptionBean; this method only supplies the stored label list.
		return this.getLabelOfDescriptionBean(locale, (List<DescriptionBean>) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._Label));                
	} 
	
    /**
	 * Set param to Label column
     *
     * @param label - label to set
	 */
	public void setLabel(List<DescriptionBean> label)
	{
		this.putValue(DataExchangePaths._DataExchange_DataModel_Table._Label, label);
	}
	
	/**
	 * Get Path - uuid of Path record
	 */
	public String getFKPath()
	{
		return (String) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKPath);
	}
	
	/**
	 * Set param to FKPath column
	 */
	public void setFKPath(String fKPath)
	{
		this.putValue(DataExchangePaths._DataExchange_DataModel_Table._FKPath, fKPath);        
	}
	
	/**
	 * Load object Path of filtered 
	 */
	public DataExchange_Path getPath()
	{
		// Same pattern for the Path reference. The key stored in FKPath is parsed as a PrimaryKey
		// and loaded as a DataExchange_Path from the containing dataset.
		try
        {
            String value = (String) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKPath);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
			return DAOBeanFactory.getInstance().loadDAOBean(this.getContainerTable().getContainerAdaptation(), primaryKey, DataExchange_Path.class);
		} catch (DataExchangeException e)
        {
            return null;
        } catch (Exception e)
        {
            return null;
        }   
	}
    
    /**
     * Get field 'isRemoved'
     *
     * @return - true if is removed, otherwise is false
     */
    public Boolean isRemoved()
    {
        Boolean value = (Boolean) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._IsRemoved);
        // A missing value counts as not removed. For example, a record loaded with no IsRemoved
        // value passes null through setRemoved, and this getter then returns false rather than
        // null.
        if (value == null)
        {
            value = Boolean.FALSE;
        }
        return value;
    }
    
    /**
     * Set field 'isRemoved' to DataExchange_Table table.
     *
     * @param isRemoved - State of field 'isRemoved'
     */
    public void setRemoved(Boolean isRemoved)
    {
        this.putValue(DataExchangePaths._DataExchange_DataModel_Table._IsRemoved, isRemoved);        
    }
    
    @SuppressWarnings("unchecked")
	public List<DescriptionBean> getDescription()
    {
        // Unchecked cast, as in getLabel; the list is returned exactly as stored.
        return (List<DescriptionBean>) this.getValue(DataExchangePaths._DataExchange_DataModel_Table._Description);
    }        
    
    public void setDescription(List<DescriptionBean> description)
    {
        this.putValue(DataExchangePaths._DataExchange_DataModel_Table._Description, description);
    }
        
    @SuppressWarnings("unchecked")
    @Override
    protected void loadValues(Adaptation record)
    {
        // Every column is copied, even when the record holds no value for it. Loading a record
        // therefore overwrites any value set earlier on this bean, including with null.
        this.setUuid((String) record.get(DataExchangePaths._DataExchange_DataModel_Table._Uuid));
        this.setCode((String) record.get(DataExchangePaths._DataExchange_DataModel_Table._Code));
        this.setFKApplication((String) record.get(DataExchangePaths._DataExchange_DataModel_Table._FKApplication));
        this.setFKApplicationType((String) record.get(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType));
        this.setFKObjectClass((String) record.get(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass));
        this.setName((String) record.get(DataExchangePaths._DataExchange_DataModel_Table._Name));
        this.setLabel((List<DescriptionBean>) record.get(DataExchangePaths._DataExchange_DataModel_Table._Label));
        this.setFKPath((String) record.get(DataExchangePaths._DataExchange_DataModel_Table._FKPath));
        // The raw Boolean, possibly null, is stored unchanged; isRemoved turns null into false
        // when it is read.
        this.setRemoved((Boolean) record.get(DataExchangePaths._DataExchange_DataModel_Table._IsRemoved));
        this.setDescription((List<DescriptionBean>) record.get(DataExchangePaths._DataExchange_DataModel_Table._Description));
    }

	@Override
	public Path getAdaptationTablePath() 
	{
		// Returns the schema path of the data-model Table table that this bean's values map to.
		return DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema();
	}	
}
