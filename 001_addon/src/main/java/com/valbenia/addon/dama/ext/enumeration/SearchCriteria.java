/*
 * Four-way choice of how search criteria are combined, each identified by a camel-case string. of
 * reads a constant from that string and returns ALL_CRITERIA_MATCH for an unknown or null value.
 * toString and getCriteria both give back the same string, so the value round-trips through of.
 */
package com.valbenia.addon.dama.ext.enumeration;

public enum SearchCriteria
{
    ALL_CRITERIA_MATCH("allCriteriaMatch"), AT_LEAST_ONE_CRITERION_MATCH("atLeastOneCriterionMatch"), NOT_ALL_CRITERIA_MATCH("notAllCriteriaMatch"), NO_CRITERIA_MATCH("noCriteriaMatch");

    private final String criteria;

    private SearchCriteria(
            String criteria)
    {
        this.criteria = criteria;
    }

    public static SearchCriteria of(
            String criteria)
    {
        for (SearchCriteria criteriaValue : SearchCriteria.values())
        {
            if (criteriaValue.criteria.equals(criteria))
            {
                return criteriaValue;
            }
        }
        return ALL_CRITERIA_MATCH;
    }

    @Override
    public String toString()
    {
        return criteria;
    }

    public String getCriteria()
    {
        return criteria;
    }

    public boolean isAllCriteriaMatch()
    {
        return this == ALL_CRITERIA_MATCH;
    }

    public boolean isAtLeastOneCriterionMatch()
    {
        return this == AT_LEAST_ONE_CRITERION_MATCH;
    }

    public boolean isNotAllCriteriaMatch()
    {
        return this == NOT_ALL_CRITERIA_MATCH;
    }

    public boolean isNoCriteriaMatch()
    {
        return this == NO_CRITERIA_MATCH;
    }

}
