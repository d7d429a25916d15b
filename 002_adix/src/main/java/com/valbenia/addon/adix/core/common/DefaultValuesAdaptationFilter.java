/*
 * Keeps only records that hold at least one non-default value. The constructor takes a map from
 * field path to the string values counted as defaults, and accept checks each mapped field of a
 * record against its set, stopping at the first value outside it.
 */
package com.valbenia.addon.adix.core.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

import java.util.Map;
import java.util.Set;

/**
 * The Class DefaultValuesAdaptationFilter.
 */
public final class DefaultValuesAdaptationFilter implements AdaptationFilter {

    /** The default values by path. */
    private final Map<Path, Set<String>> defaultValuesByPath;

    /** The no default values. */
    private final boolean noDefaultValues;

    /**
     * Instantiates a new default values adaptation filter.
     *
     * @param defaultValuesByPath
     *            the default values by path
     */
    public DefaultValuesAdaptationFilter(Map<Path, Set<String>> defaultValuesByPath) {
        this.defaultValuesByPath = defaultValuesByPath;
        // Computed once so that accept rejects every record at once when the map is null or empty.
        this.noDefaultValues = defaultValuesByPath == null || defaultValuesByPath.isEmpty();
    }

    /* (non-Javadoc)
     *
     * @see com.onwbp.adaptation.AdaptationFilter#accept(com.onwbp.adaptation.Adaptation) */
    @Override
    public boolean accept(Adaptation record) {
        if (this.noDefaultValues) {
            return false;
        }

        try {
            for (final Map.Entry<Path, Set<String>> entry : this.defaultValuesByPath.entrySet()) {
                final Path fieldPath = entry.getKey();
                final Set<String> defaultValues = entry.getValue();

                // Entries with no path or no defaults are skipped, not treated as a match.
                if (fieldPath == null || defaultValues == null || defaultValues.isEmpty()) {
                    continue;
                }

                final Object value = record.get(fieldPath);
                if (value == null) {
                    continue;
                }

                // Values are compared by their toString form, so each default set must hold string
                // forms. With {name -> {"A","B"}}, a record whose name is "C" is accepted, and one
                // whose name is "A" is not.
                final String tmpValue = value.toString();
                if (AddonStringUtils.isEmpty(tmpValue) || defaultValues.contains(tmpValue)) {
                    continue;
                }

                return true;
            }
        } catch (final PathAccessException ex) {
            // Accept the record when the path cannot be accessed
            return true;
        }

        // Reached when every checked field was null, empty or a default value.
        return false;
    }

}
