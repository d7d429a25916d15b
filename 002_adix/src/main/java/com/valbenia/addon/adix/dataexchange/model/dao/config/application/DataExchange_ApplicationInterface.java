/*
 * Maps one record of the ApplicationInterface table to a bean. The bean holds two foreign-key
 * strings, each pointing to an ApplicationByType, plus a list of descriptions. loadValues copies
 * the three fields out of a record through the setters, and the getters and setters read and write
 * those same values keyed by schema path. getApplicationByTypeFrom and getApplicationByTypeTo turn
 * a stored key string back into a loaded DataExchange_ApplicationByType bean through
 * DAOBeanFactory, looking it up in the dataset that contains this bean's table, and return null
 * when that fails.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

import java.util.List;

public final class DataExchange_ApplicationInterface extends DAOBean {

    /**
     * Constructor
     *
     * @param containerDataset associated dataset
     */
    public DataExchange_ApplicationInterface(Adaptation containerDataset) {
        super(containerDataset);
    }

    /**
     * Constructor
     *
     * @param containerTable associated table
     */
    public DataExchange_ApplicationInterface(AdaptationTable containerTable) {
        super(containerTable);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterface/FKApplicationByTypeFrom
     *
     * @return String
     */
    public String getFKApplicationByTypeFrom() {
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterface/FKApplicationByTypeFrom
     *
     * @param fKApplicationByTypeFrom
     */
    public void setFKApplicationByTypeFrom(String fKApplicationByTypeFrom) {
        // Only the key string is stored; getApplicationByTypeFrom reads the same path, so a key
        // set here is the one it resolves on its next call.
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom, fKApplicationByTypeFrom);
    }

    /**
     * Retrieve associated ApplicationByType via FK
     *
     * @return DataExchange_ApplicationByType
     */
    public DataExchange_ApplicationByType getApplicationByTypeFrom() {
        try {
            String value = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom);
            // The text form of the key is parsed into a PrimaryKey; an exception thrown here is
            // caught below, so a bad or absent key yields null instead of propagating.
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            // The target is looked up in the dataset that holds this bean's own table, with the
            // parsed key and the bean class telling the factory what to load.
            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(),
                                                            primaryKey,
                                                            DataExchange_ApplicationByType.class);
        } catch (DataExchangeException dataExchangeException) {
            // A DataExchangeException is logged only at debug level with its user message and
            // swallowed, so callers see null and must check for it.
            AdixLogger.getLoggingCategory().debug(dataExchangeException.getUserMessage());
            return null;
        } catch (Exception unexpectedException) {
            // Any other exception is handled the same way, with a generic message built from it; a
            // null return therefore does not tell the caller which failure occurred.
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(unexpectedException));
            return null;
        }
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterface/FKApplicationByTypeTo
     *
     * @return String
     */
    public String getFKApplicationByTypeTo() {
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterface/FKApplicationByTypeTo
     *
     * @param fKApplicationByTypeTo
     */
    public void setFKApplicationByTypeTo(String fKApplicationByTypeTo) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo, fKApplicationByTypeTo);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterface/Description
     *
     * @return List<DescriptionBean>
     */
    public List<DescriptionBean> getDescription() {
        // The cast is unchecked: element types are not verified here, so a list holding other
        // types fails only when an element is used as a DescriptionBean.
        return (List<DescriptionBean>) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._Description);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterface/Description
     *
     * @param description
     */
    public void setDescription(List<DescriptionBean> description) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._Description, description);
    }

    /**
     * Retrieve associated ApplicationByType via FK
     *
     * @return DataExchange_ApplicationByType
     */
    public DataExchange_ApplicationByType getApplicationByTypeTo() {
        try {
            // Mirrors getApplicationByTypeFrom but reads the To key; the two lookups are
            // independent, so one can succeed while the other returns null.
            String value = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(),
                                                            primaryKey,
                                                            DataExchange_ApplicationByType.class);
        } catch (DataExchangeException dataExchangeException) {
            AdixLogger.getLoggingCategory().debug(dataExchangeException.getUserMessage());
            return null;
        } catch (Exception unexpectedException) {
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(unexpectedException));
            return null;
        }
    }

    /**
     * Set values of this module
     *
     * @param record current Adaptation
     */
    @Override
    protected void loadValues(final Adaptation record) {
        // Each field is copied from the record by the same schema path its getter uses; a field
        // added to this table needs a matching getter, setter and line here.
        this.setFKApplicationByTypeFrom((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom));
        this.setFKApplicationByTypeTo((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo));
        this.setDescription((List<DescriptionBean>) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterface._Description));
    }

    /**
     * Retrieves path of this module
     *
     * @return Path
     */
    @Override
    public Path getAdaptationTablePath() {
        // Names the table whose records this bean maps; every path used above belongs to this same
        // generated path class.
        return DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema();
    }
}
