/*
 * Holds one row of the data-model Table table, either loaded from a record or built directly from
 * a uuid, application, application type, object class and path. load copies each column into a
 * member, and the getters return them with empty-string fallbacks for the name and labels.
 * Equality and the hash rest only on the primary key, and the hash is fixed at construction.
 */
package com.valbenia.addon.adix.core.cache.datamodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.List;
import java.util.Locale;

public final class DEXTableBean extends DEXBean
{
    private PrimaryKey primaryKey;
    private String name;
    private String path;
    private String application;
    private ApplicationType applicationType;
    private String objectClass;
    private List<DescriptionBean> labels;
    private int tableIndex;
    private boolean remove;
    /**
     * Second copy of the Label column, read through getList; getLabel uses this one while
     * getLabelOrName uses labels.
     */
    private List<DescriptionBean> label;

    private final int hashCode;

    public DEXTableBean(final String uuid, final String application, final ApplicationType applicationType, final String objectClass, final String path)
    {
        // Passes no record to the superclass, so name, labels, table index and the removed flag
        // stay at their default values.
        super(null);
        // primaryKey must be set before computeHashCode runs, otherwise the hash is taken from a
        // null key and is 31.
        this.primaryKey = PrimaryKey.parseString(uuid);
        this.objectClass = objectClass;
        this.path = path;
        this.application = application;
        this.applicationType = applicationType;
        this.hashCode = this.computeHashCode();
    }

    public DEXTableBean(final Adaptation adaptation)
    {
        super(adaptation);
        this.hashCode = this.computeHashCode();
    }

    @Override
    public void load(final Adaptation adaptation)
    {
        // A null record leaves every member untouched.
        if (adaptation == null)
        {
            return;
        }

        this.name = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Table._Name);
        this.path = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Table._FKPath);
        this.application = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Table._FKApplication);
        this.applicationType = ApplicationType.parse(adaptation.getString(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType));
        this.objectClass = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass);
        this.labels = (List<DescriptionBean>) adaptation.get(DataExchangePaths._DataExchange_DataModel_Table._Label);
        // Read raw here; getTableIndex clamps it on the way out.
        this.tableIndex = adaptation.get_int(DataExchangePaths._DataExchange_DataModel_Table._IndexTable);
        this.remove = adaptation.get_boolean(DataExchangePaths._DataExchange_DataModel_Table._IsRemoved);
        this.label = (List<DescriptionBean>) adaptation.getList(DataExchangePaths._DataExchange_DataModel_Table._Label);
        this.primaryKey = adaptation.getOccurrencePrimaryKey();
    }

    public boolean isRemove()
    {
        return this.remove;
    }

    public String getLabel(final Locale lcl)
    {
        if (label == null)
        {
            return "";
        }

        // Returns the label of the first entry whose locale equals lcl, and that label may itself
        // be null; with no match or no list the result is an empty string.
        for (DescriptionBean bean : this.label)
        {
            if (bean != null && lcl.equals(bean.getLocale()))
                return bean.getLabel();
        }
        return "";
    }

    public String getName()
    {
        if (this.name == null)
        {
            return "";
        }
        return this.name;
    }

    /**
     * Return label, or name if there is no label for the locale.
     * 
     * @param locale Locale of the label
     * @return Label or Name of DEXTableBean
     */
    public String getLabelOrName(final Locale locale)
    {
        // Follows the same fallback rule as the field bean: no locale, no labels, no match or a
        // null label all give getName(). For example, labels de→"Kunde" asked for de give "Kunde",
        // and asked for fr give the name.
        if (locale == null || this.labels == null || this.labels.isEmpty())
        {
            return this.getName();
        }

        for (DescriptionBean bean : this.labels)
        {
            if (bean == null || !locale.equals(bean.getLocale()))
            {
                continue;
            }

            if (bean.getLabel() == null)
            {
                return this.getName();
            }
            return bean.getLabel();
        }
        return this.getName();
    }

    public String getPath()
    {
        return this.path;
    }

    public String getApplication()
    {
        return this.application;
    }

    public ApplicationType getApplicationType()
    {
        return this.applicationType;
    }

    public String getObjectClass()
    {
        return this.objectClass;
    }

    public List<DescriptionBean> getLabels()
    {
        return this.labels;
    }

    public PrimaryKey getPrimaryKey()
    {
        return this.primaryKey;
    }

    public int getTableIndex()
    {
        // Clamps negative indexes to zero, e.g. a stored -3 is reported as 0; other values pass
        // through.
        if (this.tableIndex < 0)
        {
            return 0;
        }
        return this.tableIndex;
    }

    @Override
    public int hashCode()
    {
        return this.hashCode;
    }

    private int computeHashCode()
    {
        final int prime = 31;
        int result = 1;
        // Only primaryKey is hashed, the same member equals compares, so equal beans share a hash.
        result = (prime * result) + (this.primaryKey == null ? 0 : this.primaryKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (this.getClass() != obj.getClass())
        {
            return false;
        }
        final DEXTableBean other = (DEXTableBean) obj;
        // Two keyless beans are equal; otherwise the keys' own equals decides.
        if (this.primaryKey == null)
        {
            if (other.primaryKey != null)
            {
                return false;
            }
        }
        else if (!this.primaryKey.equals(other.primaryKey))
        {
            return false;
        }
        return true;
    }
}
