/*
 * Writes a table record's label or name, XML-encoded, into hierarchy label contexts, leaving the
 * choice between the label and name fields to DAOBeanFactory.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 * Label of table in hierarchies
 */
public final class TableLabelForHierarchy implements UILabelRendererForHierarchy
{

    @Override
    public void displayLabel(UILabelRendererForHierarchyContext context)
    {
        // Any exception is swallowed after an optional debug log, so a record that fails to
        // resolve simply gets no text instead of breaking the hierarchy display.
        try
        {
            String tableLabelOrName = DAOBeanFactory.getInstance().getLabel(context.getLocale(), context.getOccurrence(),
                    DataExchangePaths._DataExchange_DataModel_Table._Label, DataExchangePaths._DataExchange_DataModel_Table._Name);
            context.add(XMLEntities.getInstance().encode(tableLabelOrName));

        }
        catch (Exception ex)
        {
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
    }
}
