package com.valbenia.addon.dataexchange;

import com.onwbp.adaptation.AdaptationName;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Map;

/**
 * DataExchangeTransferSpec
 * 
 */
public final class DataExchangeTransferSpec
    extends DataExchangeSpec
{
    /** The DataExchangeTransferType. */
    private DataExchangeTransferType transferType;

    /** The transfer option: inside a datamodel or across several datamodels. */
    private DataExchangeTransferOption transferOption;

    /** The import mode. */
    private DataExchangeImportMode     importMode;

    /** The target DataSpace key. */
    private HomeKey        targetDataspace;

    /** The target DataSet name. */
    private AdaptationName targetDataset;

    /** The forced transfer. */
    private boolean        forcedTransfer;

    /** The predicates. */
    private Map<Path, String> predicates;

    /** The 'ignore empty OR null value' properties. */
    private boolean ignoreEmptyORNullValue;

    /** The 'check empty OR null primary keys' properties. */
    private boolean isCheckEmptyORNullPrimaryKeys;

    /** The 'table mapping' properties. */
    private List<TableMapping> tableMappings;

    /**
     * Gets the 'data exchange transfer type'.
     * 
     * @return the 'data exchange transfer type'
     */
    public DataExchangeTransferType getTransferType()
    {
        // Every object property in this spec stays null until its setter runs, and both booleans
        // start false.
        return this.transferType;
    }

    /**
     * Sets the 'data exchange transfer type'.
     * 
     * @param transferType
     *            the transferType to set
     */
    public void setTransferType(
        final DataExchangeTransferType transferType)
    {
        this.transferType = transferType;
    }

    /**
     * Gets the 'data exchange import (transfer) mode'.
     * 
     * @return the importMode
     */
    public DataExchangeImportMode getImportMode()
    {
        // This import mode is separate from the one in DataExchangeImportSpec, since this class
        // extends DataExchangeSpec directly.
        return this.importMode;
    }

    /**
     * Sets the 'data exchange import (transfer) mode'.
     * 
     * @param importMode
     *            the 'data exchange import (transfer) mode' to set
     */
    public void setImportMode(
        final DataExchangeImportMode importMode)
    {
        this.importMode = importMode;
    }

    /**
     * Gets the target DataSpace key to transfer into.
     * 
     * @return the target DataSpace key to transfer into.
     */
    public HomeKey getTargetDataspace()
    {
        // Stored as given; nothing here checks that the key is non-null or that the dataspace
        // exists.
        return this.targetDataspace;
    }

    /**
     * Sets the target DataSpace key to transfer into.
     * 
     * @param targetDataspace
     *            the target DataSpace key to transfer into.
     */
    public void setTargetDataspace(
        final HomeKey targetDataspace)
    {
        this.targetDataspace = targetDataspace;
    }

    /**
     * Gets the target DataSet name to transfer into.
     * 
     * @return the target DataSet name to transfer into.
     */
    public AdaptationName getTargetDataset()
    {
        // Stored as given, with no check here against the target dataspace.
        return this.targetDataset;
    }

    /**
     * Sets the target DataSet name to transfer into.
     * 
     * @param targetDataset
     *            the target DataSet name to transfer into.
     */
    public void setTargetDataset(
        final AdaptationName targetDataset)
    {
        this.targetDataset = targetDataset;
    }

    /**
     * Gets the 'data exchange transfer option'.
     * 
     * @return the 'data exchange transfer option'
     */
    public DataExchangeTransferOption getTransferOption()
    {
        return this.transferOption;
    }

    /**
     * Sets the 'data exchange transfer option'.
     * 
     * @param transferOption
     *            the transferOption to set
     */
    public void setTransferOption(
        final DataExchangeTransferOption transferOption)
    {
        this.transferOption = transferOption;
    }

    /**
     * Checks if is forced transfer mode.
     * 
     * @return the forcedTransfer
     */
    public boolean isForcedTransfer()
    {
        return this.forcedTransfer;
    }

    /**
     * Sets the forced transfer mode.
     * 
     * @param forcedTransfer
     *            the forcedTransfer to set
     */
    public void setForcedTransfer(
        final boolean forcedTransfer)
    {
        this.forcedTransfer = forcedTransfer;
    }

    /**
     * Gets the predicates.
     * 
     * @return the predicates
     */
    public Map<Path, String> getPredicates()
    {
        // Unlike getTablePaths, this may return null. The stored map itself is returned, so edits
        // through it change this spec. Being keyed by Path, it holds at most one predicate per
        // path; a second put for the same path replaces the first.
        return this.predicates;
    }

    /**
     * Sets the predicates.
     * 
     * @param predicates
     *            the predicates to set
     */
    public void setPredicates(
        final Map<Path, String> predicates)
    {
        this.predicates = predicates;
    }

    /**
     * @return the ignoreEmptyORNullValue
     */
    public boolean isIgnoreEmptyORNullValue()
    {
        return this.ignoreEmptyORNullValue;
    }

    /**
     * @param ignoreEmptyORNullValue the ignoreEmptyORNullValue to set
     */
    public void setIgnoreEmptyORNullValue(
        final boolean ignoreEmptyORNullValue)
    {
        this.ignoreEmptyORNullValue = ignoreEmptyORNullValue;
    }

    /**
     * @return the isCheckEmptyORNullPrimaryKeys
     */
    public boolean isCheckEmptyORNullPrimaryKeys()
    {
        return this.isCheckEmptyORNullPrimaryKeys;
    }

    /**
     * @param isCheckEmptyORNullPrimaryKeys the isCheckEmptyORNullPrimaryKeys to set
     */
    public void setCheckEmptyORNullPrimaryKeys(
        final boolean isCheckEmptyORNullPrimaryKeys)
    {
        // The setter name drops the "is" prefix used by the field and getter.
        this.isCheckEmptyORNullPrimaryKeys = isCheckEmptyORNullPrimaryKeys;
    }

    /**
     * Gets the 'table mapping' list.
     * 
     * @return the 'table mapping' list
     */
    public List<TableMapping> getTableMappings()
    {
        // May return null when never set. Otherwise the stored list itself is returned.
        // TableMapping equality uses both paths, so contains, or a copy into a Set, treats
        // mappings with the same source and target as one.
        return this.tableMappings;
    }

    /**
     * Sets the 'table mapping' list.
     * 
     * @param tableMappings
     *            the tableMappings to set
     */
    public void setTableMappings(
        final List<TableMapping> tableMappings)
    {
        // Keeps the caller's list by reference, not a copy.
        this.tableMappings = tableMappings;
    }
}
