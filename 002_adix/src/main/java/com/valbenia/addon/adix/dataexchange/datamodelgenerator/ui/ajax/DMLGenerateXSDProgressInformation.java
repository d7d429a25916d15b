package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLFieldDAOBean;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLTableDAOBean;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * See parent classes.
 *
 */
public final class DMLGenerateXSDProgressInformation extends DMLProgressInformation
{
    private Adaptation dataModel;
    /**
     * LinkedHashMap keeps tables in insertion order, so iteration follows the order they were
     * added.
     */
    private Map<DMLTableDAOBean, List<DMLFieldDAOBean>> beanMapping;
    /**
     * Stays null until setGeneratedFile is called.
     */
    private File generatedFile;

    /**
     * Instantiates a new DMLGenerate xsd progress information.
     */
    public DMLGenerateXSDProgressInformation()
    {
        // Both constructors start with an empty map, so getBeanMapping returns non-null unless
        // setBeanMapping is given null.
        this.beanMapping = new LinkedHashMap<>();
    }

    /**
     * Instantiates a new DMLGenerate xsd progress information.
     *
     * @param dataModel
     *            the data model
     */
    public DMLGenerateXSDProgressInformation(Adaptation dataModel)
    {
        this.dataModel = dataModel;
        this.beanMapping = new LinkedHashMap<>();
    }

    /**
     * Return the value of DataModel
     * 
     * @return {@link Adaptation}
     */
    public Adaptation getDataModel()
    {
        return dataModel;
    }

    /**
     * Set the value of DataModel
     * 
     * @param aDataModel
     *            the new Adaptation to set
     */
    public void setDataModel(Adaptation aDataModel)
    {
        this.dataModel = aDataModel;
    }

    /**
     * Return the value of GeneratedFile
     * 
     * @return {@link File}
     */
    public File getGeneratedFile()
    {
        return generatedFile;
    }

    /**
     * Set the value of GeneratedFile
     * 
     * @param aGeneratedFile
     *            the new File to set
     */
    public void setGeneratedFile(File aGeneratedFile)
    {
        this.generatedFile = aGeneratedFile;
    }

    /**
     * Return the value of BeanMapping
     * 
     * @return the mapping of table beans to their field beans
     */
    public Map<DMLTableDAOBean, List<DMLFieldDAOBean>> getBeanMapping()
    {
        return beanMapping;
    }

    /**
     * Set the value of BeanMapping
     * 
     * @param aBeanMapping
     *            the new mapping of table beans to their field beans
     */
    public void setBeanMapping(Map<DMLTableDAOBean, List<DMLFieldDAOBean>> aBeanMapping)
    {
        // Holds the given map itself rather than a copy.
        this.beanMapping = aBeanMapping;
    }

}
