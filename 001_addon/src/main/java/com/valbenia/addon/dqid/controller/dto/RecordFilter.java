/*
 * Base for filters that select individual records in one table, fixed by a dataspace key, dataset
 * name and table path supplied by the subclass. It fixes the filter type to ON_RECORD and makes
 * the inherited dataspace, dataset, table and field hooks reject everything and report no default
 * field, so acceptRecord makes the decision. getTable resolves the three coordinates against a
 * Repository. isNotExisted and getRecordLabel build on it and turn resolution failures into a
 * debug log and a fallback value instead of an exception.
 */
package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.common.DQIdLogger;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * Share common configuration for a record filter with target dataspace, dataset & table.
 *
 */
public abstract class RecordFilter extends Filter
{
    @Override
    public final FilterType getFilterType()
    {
        return FilterType.ON_RECORD;
    }

    @Override
    protected final Path getDefaultField()
    {
        return null;
    }

    @Override
    protected final boolean acceptDataspace(AdaptationHome home)
    {
        return false;
    }

    @Override
    protected final boolean acceptDataset(Adaptation dataset)
    {
        return false;
    }

    @Override
    protected final boolean acceptTable(AdaptationTable table)
    {
        return false;
    }

    @Override
    protected final boolean acceptField(SchemaNode field)
    {
        return false;
    }

    public abstract HomeKey getDefaultDataspace();

    public abstract AdaptationName getDefaultDataset();

    public abstract Path getDefaultTable();

    public abstract boolean acceptRecord(Adaptation record);

    /**
     * Resolves dataspace, then dataset, then table. A missing coordinate is a configuration error,
     * raised as IllegalArgumentException with a message in the default locale. A missing dataspace
     * or dataset, a dataset with severe errors, or a table path that cannot be accessed raises
     * DQIdException naming what failed.
     */
    public final AdaptationTable getTable(Repository repository) throws DQIdException
    {
        HomeKey homeKey = this.getDefaultDataspace();
        AdaptationName dataset = this.getDefaultDataset();
        Path table = this.getDefaultTable();
        if (homeKey == null || dataset == null || table == null)
        {
            throw new IllegalArgumentException(DQIdAPIErrorMessages
                    .get_Dqid_Error_Filter_MissingConfig().formatMessage(
                            DQIdAPIConstants.DEFAULT_LOCALE));
        }
        AdaptationHome currentDs = repository.lookupHome(homeKey);
        if (currentDs == null)
        {
            throw new DQIdException(
                    DQIdAPIErrorMessages.get_Dqid_Error_Filter_Missing_Dataspace(homeKey.format()));
        }
        Adaptation currentSet = currentDs.findAdaptationOrNull(dataset);
        if (currentSet == null)
        {
            throw new DQIdException(
                    DQIdAPIErrorMessages.get_Dqid_Error_Filter_Missing_Dataset(
                            dataset.getStringName(), homeKey.format()));
        }
        try
        {
            // Checked before reading the table, so a dataset in severe error fails even when the
            // table path itself is valid.
            if (currentSet.hasSevereError())
            {
                throw new DQIdException(
                        DQIdAPIErrorMessages.get_Dqid_Error_Dataset_Has_Fatal(dataset.getStringName(),
                                homeKey.format()));
            }
            return currentSet.getTable(table);
        }
        catch (PathAccessException ex)
        {
            throw new DQIdException(
                    DQIdAPIErrorMessages.get_Dqid_Error_Filter_Missing_Table(table.format(),
                            dataset.getStringName(), homeKey.format()));
        }
    }

    /**
     * True only when the table resolves and holds no record with this key. If the table cannot be
     * resolved, the answer is false, so the record is not reported as missing.
     */
    public final boolean isNotExisted(Repository repository, PrimaryKey primaryKey)
    {
        try
        {
            AdaptationTable table = this.getTable(repository);
            return table.lookupAdaptationByPrimaryKey(primaryKey) == null;
        }
        catch (DQIdException ex)
        {
            DQIdLogger.getLoggingCategory().debug(ex.getErrorMessage());
            return false;
        }
    }

    /**
     * Returns the record's label in the given locale, or the formatted key when no record has that
     * key, or null when the table itself cannot be resolved. Callers must handle all three
     * outcomes.
     */
    public final String getRecordLabel(Repository repository, PrimaryKey primaryKey, Locale locale)
    {
        try
        {
            AdaptationTable table = this.getTable(repository);
            Adaptation record = table.lookupAdaptationByPrimaryKey(primaryKey);
            if (record == null)
            {
                DQIdLogger.getLoggingCategory().debug(
                        "A record with primary key: " + primaryKey.format() + " in table"
                                + table.toPublicReference() + "is longer existed");
                return primaryKey.format();
            }
            else
            {
                return record.getLabelOrName(locale);
            }
        }
        catch (DQIdException ex)
        {
            DQIdLogger.getLoggingCategory().debug(ex.getErrorMessage());
            return null;
        }
    }
}
