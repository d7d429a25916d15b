/*
 * Maps one record of the ApplicationObjectClass table into a bean holding a foreign key to an
 * Application, a foreign key to an ObjectClass, and a list of descriptions. loadValues copies the
 * three fields from a record through the setters, and the getters and setters read and write them
 * by schema path. getApplication and getObjectClass each parse one stored key and load the
 * referenced bean through DAOBeanFactory from the dataset holding this bean's table. The
 * ObjectClass bean type comes from the semanticmodel package, while the Application bean type
 * comes from this one. Both methods return null when a failure is caught.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClass;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

import java.util.List;

public final class DataExchange_ApplicationObjectClass extends DAOBean {

    /**
     * Constructor
     *
     * @param containerDataset associated dataset
     */
    public DataExchange_ApplicationObjectClass(Adaptation containerDataset) {
        super(containerDataset);
    }

    /**
     * Constructor
     *
     * @param containerTable associated table
     */
    public DataExchange_ApplicationObjectClass(AdaptationTable containerTable) {
        super(containerTable);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationObjectClass/FKApplication
     *
     * @return String
     */
    public String getFKApplication() {
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationObjectClass/FKApplication
     *
     * @param fKApplication
     */
    public void setFKApplication(String fKApplication) {
        // Only the key text is stored; getApplication parses this same path on every call, so the
        // key set here is the one resolved next.
        putValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication, fKApplication);
    }

    /**
     * Retrieve associated Application via FK
     *
     * @return DataExchange_Application
     */
    public DataExchange_Application getApplication() {
        try {
            // Reads the key directly by path, which gives the same value getFKApplication returns.
            String value = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            // The Application is looked up by parsed key in the dataset holding this bean's table;
            // parse and load errors both end in the catch blocks below.
            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(),
                                                            primaryKey,
                                                            DataExchange_Application.class);
        } catch (DataExchangeException dataExchangeException) {
            // Failures are logged at debug level only and turned into null, so callers must check
            // the result before use.
            AdixLogger.getLoggingCategory().debug(dataExchangeException.getUserMessage());
            return null;
        } catch (Exception unexpectedException) {
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(unexpectedException));
            return null;
        }
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationObjectClass/FKObjectClass
     *
     * @return String
     */
    public String getFKObjectClass() {
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationObjectClass/FKObjectClass
     *
     * @param fKObjectClass
     */
    public void setFKObjectClass(String fKObjectClass) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass, fKObjectClass);
    }

    /**
     * Retrieve associated ObjectClass via FK
     *
     * @return DataExchange_ObjectClass
     */
    public DataExchange_ObjectClass getObjectClass() {
        try {
            // Same pattern as getApplication but for the ObjectClass key; the two lookups are
            // independent, so one may return null while the other succeeds.
            String value = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            // The target class lives in the semanticmodel package yet is loaded from the same
            // dataset as this bean's table.
            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(),
                                                            primaryKey,
                                                            DataExchange_ObjectClass.class);
        } catch (DataExchangeException dataExchangeException) {
            AdixLogger.getLoggingCategory().debug(dataExchangeException.getUserMessage());
            return null;
        } catch (Exception unexpectedException) {
            // Other exceptions get a generic message built from the exception; either way the
            // caller sees only null.
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(unexpectedException));
            return null;
        }
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationObjectClass/Description
     *
     * @return List<DescriptionBean>
     */
    public List<DescriptionBean> getDescription() {
        // Unchecked cast: element types are not verified, so a wrong element type fails only when
        // an element is used as a DescriptionBean.
        return (List<DescriptionBean>) getValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._Description);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationObjectClass/Description
     *
     * @param description
     */
    public void setDescription(List<DescriptionBean> description) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._Description, description);
    }

    /**
     * Set values of this module
     *
     * @param record current Adaptation
     */
    @Override
    protected void loadValues(final Adaptation record) {
        // Only key strings are copied; neither referenced record is loaded here, which is left to
        // getApplication and getObjectClass.
        this.setFKApplication((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication));
        this.setFKObjectClass((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass));
        this.setDescription((List<DescriptionBean>) record.get(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._Description));
    }

    /**
     * Retrieves path of this module
     *
     * @return Path
     */
    @Override
    public Path getAdaptationTablePath() {
        // Names the table this bean maps; all field paths above come from the same generated path
        // class.
        return DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema();
    }
}
