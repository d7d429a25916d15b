/*
 * Composes a table record's label in the form "App (Type) - Table": the owning application's
 * universal name, the application type name in parentheses, a dash, then the table's label or
 * name. The application and type names come from the DEX cache readers keyed by the record's
 * foreign keys, and the table part comes from DAOBeanFactory. The whole string is XML-encoded once
 * at the end, and any failure leaves the context with no label.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;

/**
 * Label of table: application, application type and table label or name
 */
public final class TableProgrammaticLabel implements UILabelRenderer
{
    @Override
    public void displayLabel(UILabelRendererContext context)
    {
        try
        {
            StringBuilder labelTable = new StringBuilder();
            Adaptation tableRecord = context.getOccurrence();

            String fkApplication = tableRecord.getString(DataExchangePaths._DataExchange_DataModel_Table._FKApplication);
            DEXApplicationBean appBean = DEXCacheFactory.getDEXCache().getApplicationTableReader().getDEXApplicationBean(fkApplication);
            // The trailing space is appended only with the name, so a record without a resolvable
            // application yields "(Type) - Table" with no leading blank.
            if (appBean != null && !AddonStringUtils.isEmpty(appBean.getUniversalName()))
            {
                labelTable.append(appBean.getUniversalName()).append(" "); //$NON-NLS-1$
            }
            else
            {
                labelTable.append(""); //$NON-NLS-1$
            }

            labelTable.append("("); //$NON-NLS-1$
            String fkApplicationType = tableRecord.getString(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType);
            // An empty or unresolved type name falls back to the value of ApplicationType.UNKNOWN
            // inside the parentheses.
            String appTypeName = DEXCacheFactory.getDEXCache().getApplicationTypeTableReader().getApplicationTypeName(fkApplicationType);

            if (AddonStringUtils.isEmpty(appTypeName))
            {
                labelTable.append(ApplicationType.UNKNOWN.getValue());
            }
            else
            {
                labelTable.append(appTypeName);
            }
            labelTable.append(")"); //$NON-NLS-1$

            labelTable.append(" ").append("-").append(" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

            String tableLabelOrName = DAOBeanFactory.getInstance().getLabel(context.getLocale(), tableRecord,
                    DataExchangePaths._DataExchange_DataModel_Table._Label, DataExchangePaths._DataExchange_DataModel_Table._Name);
            labelTable.append(tableLabelOrName);

            // Encoding the assembled string once covers the stored names and the fixed separators
            // together.
            context.add(XMLEntities.getInstance().encode(labelTable.toString()));
        }
        catch (Exception ex)
        {
            // Failures are logged only at debug level and add nothing to the context.
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
    }
}
