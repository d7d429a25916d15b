/*
 * Builds the text shown for a path record and writes it, XML-encoded, into a label renderer
 * context. getLabel picks a branch from the path type and then the application type. Application
 * paths of the default SQL type show the data source's database name from the DEX cache. EBX paths
 * show a data model schema location, taken from the record or else from the dataset named by its
 * dataspace and dataset fields. Other application paths use the DAOBeanFactory label of the
 * comment and path fields, and non-application paths show the path itself or a no-source-field
 * message. display swaps an empty result for a default path message, and the renderer subclasses
 * call it from their entry points.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.ui.UILabelRendererContext;

import java.util.Locale;

public class PathLabel
{
    /**
     * A null record and every case with nothing to show return the empty string, which display
     * replaces with the default message.
     */
    private String getLabel(Adaptation pathRecord, Locale locale)
    {
        if (pathRecord == null)
        {
            return ""; //$NON-NLS-1$
        }

        // Both types are parsed up front, but the application type is only consulted when the path
        // is an application path.
        ApplicationType applicationType = ApplicationType.parse(pathRecord
                .getString(DataExchangePaths._DataExchange_Path_Path._FKApplicationType));

        PathType pathType = PathType.parse(pathRecord.getString(DataExchangePaths._DataExchange_Path_Path._PathType));

        // path of an application
        if (pathType.isApplicationPath())
        {
            if (applicationType.isDefaultSQL())
            {
                String fkSQLDataSource = pathRecord.getString(DataExchangePaths._DataExchange_Path_Path._FKSQLDataSource);

                if (AddonStringUtils.isEmpty(fkSQLDataSource))
                {
                    return ""; //$NON-NLS-1$
                }

                // The stored value is the data source's primary key; an unknown key resolves to ""
                // and the message is still formatted with that empty name.
                String sqlDataSourceName = this.getSQLDataSourceName(fkSQLDataSource);

                return DataExchangeInfoMessages.get_Ui_Label_PathOfApplication_SqlDataSource(sqlDataSourceName).formatMessage(
                        locale);
            }
            else if (applicationType.isEBX())
            {
                String dataModelSchemaLocation = pathRecord.getString(DataExchangePaths._DataExchange_Path_Path._DataModel);

                // With no stored data model, the schema location is read from the dataset itself,
                // which needs both the dataspace key and the dataset name.
                if (AddonStringUtils.isEmpty(dataModelSchemaLocation))
                {
                    String dataspaceKey = pathRecord.getString(DataExchangePaths._DataExchange_Path_Path._Dataspace);
                    String datasetName = pathRecord.getString(DataExchangePaths._DataExchange_Path_Path._Dataset);

                    if (AddonStringUtils.isEmpty(dataspaceKey) || AddonStringUtils.isEmpty(datasetName))
                    {
                        return ""; //$NON-NLS-1$
                    }

                    try
                    {
                        Adaptation dataset = CommonUtils.getInstance().getDataset(dataspaceKey, datasetName);
                        return dataset.getSchemaLocation().toStringInfo(locale);
                    }
                    catch (DataExchangeException ex)
                    {
                        // Known data exchange errors are logged at error level, other exceptions
                        // only at debug level; both fall through to the empty label below.
                        AdixLogger.getLoggingCategory().error(ex.getUserMessage());
                    }
                    catch (Exception ex)
                    {
                        if (AdixLogger.getLoggingCategory().isDebug())
                        {
                            AdixLogger.getLoggingCategory().debug(
                                    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                        }
                    }

                    return ""; //$NON-NLS-1$
                }

                // The stored data model string is parsed as a schema location and rendered for the
                // caller's locale.
                return SchemaLocation.parse(dataModelSchemaLocation).toStringInfo(locale);
            }
            else
            {
                // Application types that are neither default SQL nor EBX get the label
                // DAOBeanFactory builds from the comment and path fields.
                return DAOBeanFactory.getInstance().getLabel(locale, pathRecord,
                        DataExchangePaths._DataExchange_Path_Path._Comment, DataExchangePaths._DataExchange_Path_Path._Path);
            }
        }
        // path that is not an application path
        else
        {
            String path = pathRecord.getString(DataExchangePaths._DataExchange_Path_Path._Path);
            // A non-empty path is shown as is; only without one is the uuid checked for the
            // no-source marker.
            if (!AddonStringUtils.isEmpty(path))
            {
                return path;
            }

            String uuid = pathRecord.getString(DataExchangePaths._DataExchange_Path_Path._Uuid);
            if (CommonUtils.getInstance().isNoSourceFieldValue(uuid))
            {
                return AdixInfoMessages.get_Adix_Fieldmapping_OnNoSourceField().formatMessage(locale);
            }
            else
            {
                return ""; //$NON-NLS-1$
            }
        }
    }

    /**
     * Resolves a data source key through the cached SQL data source table, returning "" when no
     * bean matches so callers never get null from here.
     */
    private String getSQLDataSourceName(String uuid)
    {
        DEXSQLDataSourceTableReader sqlDataSourceTableIndex = DEXCacheFactory.getDEXCache().getSQLDataSourceTableReader();
        DEXSQLDataSourceBean sqlDataSource = sqlDataSourceTableIndex.getSQLDataSourceByPK(uuid);
        if (sqlDataSource == null)
        {
            return ""; //$NON-NLS-1$
        }

        return sqlDataSource.getDatabaseName();
    }

    protected final void display(UILabelRendererContext context)
    {
        Adaptation record = context.getOccurrence();

        // Encoding runs before the emptiness check, so an empty label stays empty and triggers the
        // default message built with an empty argument.
        String label = XMLEntities.getInstance().encode(this.getLabel(record, context.getLocale()));

        context.add(AddonStringUtils.isEmpty(label) ? DataExchangeInfoMessages.get_Ui_Label_PathOfApplication_Path("")
                .formatMessage(context.getLocale()) : label);
    }
}
