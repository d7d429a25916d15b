package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.common.StringUtils;
import com.valbenia.addon.dint.schema.Field;

/**
 * A simple API to create an automatic matching between two fields.
 */
@FunctionalInterface
public interface FieldMatcher<SF extends Field, TF extends Field>
{
    /**
     * Add match if the normalized field labels are the same.
     */
    public static <SF extends Field, TF extends Field> FieldMatcher<SF, TF> getMatcherByLabel()
    {
        return (source, target) ->
        {
            final String sourceLabel = source.getLabel();
            final String targetLabel = target.getLabel();

            // A null label on either side never matches, so unlabeled fields stay unmapped instead
            // of pairing with each other.
            return sourceLabel != null && targetLabel != null && StringUtils.normalize(sourceLabel).equals(StringUtils.normalize(targetLabel));
        };
    }
    
    /**
     * Add match if the field label contains the same characters for the same position, with case ignored.
     */ 
    public static <SF extends Field, TF extends Field> FieldMatcher<SF, TF> getMatcherByLabelIgnoreCase()
    {
        return (source, target) ->
        {
            final String sourceLabel = source.getLabel();
            final String targetLabel = target.getLabel();

            // Same null rule as getMatcherByLabel; only letter case is relaxed, and it is compared
            // after both labels are normalized.
            return sourceLabel != null && targetLabel != null && StringUtils.normalize(sourceLabel).equalsIgnoreCase(StringUtils.normalize(targetLabel));
        };
    }

    /**
     * Add match if the fields have the same index.
     */ 
    public static <SF extends Field, TF extends Field> FieldMatcher<SF, TF> getMatcherByIndex()
    {
        // Labels are ignored here; fields pair by position alone.
        return (source, target) -> source.getIndex() == target.getIndex();
    }

    /**
     * Check if the {@code source} field matches with the {@code target} field.
     * 
     * @return {@code true} if the two fields match.
     */
    public boolean match(SF source, TF target);

}
