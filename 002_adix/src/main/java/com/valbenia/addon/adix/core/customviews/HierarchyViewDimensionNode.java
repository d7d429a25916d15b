package com.valbenia.addon.adix.core.customviews;

import java.util.Map;

/**
 * Level node of a {@link HierarchyViewDimension}.
 *
 */
public final class HierarchyViewDimensionNode
{
    /**
     * Set by the handler only when a predicate is found under a matching table path. Null or empty
     * makes getHierarchyViewDimension throw.
     */
    public String dimensionTablePath;
    private String reference;
    /**
     * Stored as the given reference, so later changes the caller makes to the map show through
     * here.
     */
    private Map<String, String> labelRendererLocalizedExpressions;
    /**
     * The trimmed text of the predicate element. An empty element gives an empty string, not null.
     */
    private String predicate;
    /**
     * Null when the matching dimension has no sortCriteria element. Like the predicate, a later
     * match overwrites it.
     */
    private String sortCriteria;

    /**
     * Returns the dimension table path.
     *
     * @return the dimension table path.
     */
    public String getDimensionTablePath()
    {
        return this.dimensionTablePath;
    }

    /**
     * Sets the dimension table path.
     *
     * @param dimensionTablePath
     *            the dimension table path to set.
     */
    public void setDimensionTablePath(String dimensionTablePath)
    {
        this.dimensionTablePath = dimensionTablePath;
    }

    /**
     * Returns the reference.
     *
     * @return the reference.
     */
    public String getReference()
    {
        return this.reference;
    }

    /**
     * Sets the reference.
     *
     * @param reference
     *            the reference to set.
     */
    public void setReference(String reference)
    {
        this.reference = reference;
    }

    /**
     * Returns the label render localized expressions.
     *
     * @return the label render localized expressions.
     */
    public Map<String, String> getLabelRendererLocalizedExpressions()
    {
        return this.labelRendererLocalizedExpressions;
    }

    /**
     * Sets the label render localized expressions.
     *
     * @param labelRendererLocalizedExpressions
     *            the label render localized expressions to set.
     */
    public void setLabelRendererLocalizedExpressions(Map<String, String> labelRendererLocalizedExpressions)
    {
        this.labelRendererLocalizedExpressions = labelRendererLocalizedExpressions;
    }

    /**
     * Returns the predicate.
     *
     * @return the predicate.
     */
    public String getPredicate()
    {
        return this.predicate;
    }

    /**
     * Sets the predicate.
     *
     * @param predicate
     *            the predicate to set.
     */
    public void setPredicate(String predicate)
    {
        this.predicate = predicate;
    }

    /**
     * Returns the sort criteria.
     *
     * @return the sort criteria.
     */
    public String getSortCriteria()
    {
        return this.sortCriteria;
    }

    /**
     * Sets the sort criteria.
     *
     * @param sortCriteria
     *            the sort criteria to set.
     */
    public void setSortCriteria(String sortCriteria)
    {
        this.sortCriteria = sortCriteria;
    }
}
