/*
 * Declares the operations behind the graph configuration editor: listing data models and their
 * tables, loading a stored configuration, saving an edited one, listing DAM images and checking
 * that two tables are joined by a foreign-key path. Saving and path checking report failure by
 * throwing DMDVAddonException.
 */
package com.valbenia.addon.dmdv.service.business.graphdata;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphdata.uibean.ModelInformationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.TableInformationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.ConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.DAMAImagesBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.LinkConfigurationDisplayBean;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public interface GraphDataConfigurationService {
    List<ModelInformationBean> getAllDataModels(Locale locale);

    List<TableInformationBean> getTables(final String dataModel, Locale locale);

    /**
     * The result is wrapped in ResponseData so that a partly resolved configuration can come back
     * together with a failure flag and a localized message.
     */
    ResponseData<ConfigurationDisplayBean> getGraphDataConfiguration(String configurationKey, final Repository repository,
            final Session session,
            Locale locale);

    ConfigurationDisplayBean saveGraphConfiguration(Session session, Repository repository, Adaptation dataset,
            ConfigurationDisplayBean currentConfig) throws DMDVAddonException;

    Set<ModelInformationBean> getDataModelsOfConfiguration(String configurationKey, SchemaLocation schemaLocation,
            Repository repository, Locale locale);

    DAMAImagesBean getDAMAImages(Session session) throws DAMException;

    /**
     * Returns normally when a path exists and reports a missing path only through the exception.
     */
    void validateForeignKeyPath(LinkConfigurationDisplayBean linkConfiguration, Repository repository, Session session)
            throws DMDVAddonException;
}
