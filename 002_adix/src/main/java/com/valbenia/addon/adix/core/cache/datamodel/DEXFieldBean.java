/*
 * Holds one row of the data-model Field table as plain values: load copies each column into a
 * member, and the getters serve them back, with the name and label lookups falling back to an
 * empty string. Equality and the hash rest only on the row's primary key, and the hash is taken
 * once at construction. The complex, terminal and list columns are each read twice, once boxed and
 * once as primitives.
 */
package com.valbenia.addon.adix.core.cache.datamodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.DataType;

import java.util.List;
import java.util.Locale;

public final class DEXFieldBean extends DEXBean
{
    private PrimaryKey primaryKey;
    private String code;
    private String uuid;
    private String name;
    private String path;
    private int order;
    private DataType dataType;
    private String table;
    private String property;
    private String parentField;
    /**
     * Boxed copies of the flag columns as returned by get, so they may be null; isComplex,
     * isTerminal and isList read the same columns through get_boolean instead.
     */
    private Boolean complexNode;
    private Boolean terminalNode;
    private Boolean underTerminalNode;
    private Boolean multiValues;
    private List<DescriptionBean> labels;
    private boolean noSourceField;
    private boolean removed;
    private boolean terminal;
    private boolean complex;
    private boolean list;

    /**
     * Cached at construction and never recomputed, so the key must not change once the bean sits
     * in a hashed collection.
     */
    private final int hashCode;

    public DEXFieldBean(final Adaptation adaptation)
    {
        super(adaptation);
        // Runs after the superclass constructor returns, so the hash reflects primaryKey as it
        // stands then; with no key yet it is 31 (31 * 1 + 0).
        this.hashCode = this.computeHashCode();
    }

    @Override
    public void load(final Adaptation adaptation)
    {
        this.uuid = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Field._Uuid);
        this.name = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Field._Name);
        this.path = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Field._FKPath);
        this.order = adaptation.get_int(DataExchangePaths._DataExchange_DataModel_Field._Order);
        this.dataType = DataType.parse(adaptation.getString(DataExchangePaths._DataExchange_DataModel_Field._FKDataType));
        this.table = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
        this.property = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Field._FKProperty);
        this.parentField = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Field._FKField);
        this.complexNode = (Boolean) adaptation.get(DataExchangePaths._DataExchange_DataModel_Field._IsComplex);
        this.terminalNode = (Boolean) adaptation.get(DataExchangePaths._DataExchange_DataModel_Field._IsTerminal);
        this.underTerminalNode = (Boolean) adaptation.get(DataExchangePaths._DataExchange_DataModel_Field._IsUnderTerminalNode);
        this.multiValues = (Boolean) adaptation.get(DataExchangePaths._DataExchange_DataModel_Field._IsList);
        // Unchecked cast: the Label column is taken to hold a list of DescriptionBean.
        this.labels = (List<DescriptionBean>) adaptation.get(DataExchangePaths._DataExchange_DataModel_Field._Label);
        // The removed flag has no boxed twin and is exposed only as a primitive.
        this.removed = adaptation.get_boolean(DataExchangePaths._DataExchange_DataModel_Field._IsRemoved);
        this.terminal = adaptation.get_boolean(DataExchangePaths._DataExchange_DataModel_Field._IsTerminal);
        this.complex = adaptation.get_boolean(DataExchangePaths._DataExchange_DataModel_Field._IsComplex);
        this.list = adaptation.get_boolean(DataExchangePaths._DataExchange_DataModel_Field._IsList);
        this.primaryKey = adaptation.getOccurrencePrimaryKey();
        this.code = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Field._Code);
        // The constant is written first, so a null code gives false instead of throwing.
        this.noSourceField = "[ON] NO SOURCE FIELD".equals(this.code);
    }

    public boolean isList()
    {
        return this.list;
    }

    public boolean isComplex()
    {
        return this.complex;
    }

    public String getUuid()
    {
        return this.uuid;
    }

    public boolean isTerminal()
    {
        return this.terminal;
    }

    public boolean isRemoved()
    {
        return this.removed;
    }

    /**
     * Never returns null: a missing name becomes an empty string, which the label lookup below
     * also falls back to.
     */
    public String getName()
    {
        if (this.name == null)
        {
            return "";
        }
        return this.name;
    }

    public String getPath()
    {
        return this.path;
    }

    public int getOrder()
    {
        return this.order;
    }

    public DataType getDataType()
    {
        return this.dataType;
    }

    public String getTable()
    {
        return this.table;
    }

    public String getProperty()
    {
        return this.property;
    }

    public String getParentField()
    {
        return this.parentField;
    }

    public Boolean getComplexNode()
    {
        return this.complexNode;
    }

    public Boolean getTerminalNode()
    {
        return this.terminalNode;
    }

    public Boolean getUnderTerminalNode()
    {
        return this.underTerminalNode;
    }

    public Boolean getMultiValues()
    {
        return this.multiValues;
    }

    public List<DescriptionBean> getLabels()
    {
        return this.labels;
    }

    /**
     * Returns the label of the first entry whose locale equals the given one. With no labels, no
     * match, a null locale, or a matching entry whose label is null, the name is used. For
     * example, labels fr→"Nom" and en→null asked for en give getName().
     */
    public String getLabelOrName(final Locale locale)
    {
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

    public PrimaryKey getPrimaryKey()
    {
        return this.primaryKey;
    }

    public String getCode()
    {
        return this.code;
    }

    public boolean isNoSourceField()
    {
        return this.noSourceField;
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
        // Uses only primaryKey, the same member equals compares, so equal beans share a hash.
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
        final DEXFieldBean other = (DEXFieldBean) obj;
        // Two beans without a key are equal; otherwise the keys' own equals decides.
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
