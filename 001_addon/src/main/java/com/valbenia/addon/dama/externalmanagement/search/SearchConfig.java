/*
 * Search configuration naming which search features and which sort orders are enabled. getDefault
 * lazily builds one shared instance that enables every SearchFeature and every SortBy value.
 */
package com.valbenia.addon.dama.externalmanagement.search;

import com.valbenia.addon.dama.ext.enumeration.SortBy;

import java.util.Arrays;
import java.util.List;

public class SearchConfig {

    private static SearchConfig DEFAULT_SEARCH_CONFIG;

    private List<SearchFeature> features;
    private List<SortBy> sorts;

    public List<SortBy> getSorts() {
        return sorts;
    }

    public List<SearchFeature> getFeatures() {
        return features;
    }

    public void setFeatures(List<SearchFeature> features) {
        this.features = features;
    }

    public void setSorts(List<SortBy> sorts) {
        this.sorts = sorts;
    }

    /**
     * Later calls return the same instance, so setters called on it change the default that every
     * caller sees.
     */
    public static SearchConfig getDefault() {
        if (DEFAULT_SEARCH_CONFIG == null) {
            DEFAULT_SEARCH_CONFIG = new SearchConfig();
            // Arrays.asList returns a fixed-size list backed by the values() array, so adding or
            // removing elements throws.
            DEFAULT_SEARCH_CONFIG.setFeatures(Arrays.asList(SearchFeature.values()));
            DEFAULT_SEARCH_CONFIG.setSorts(Arrays.asList(SortBy.values()));
        }
        return DEFAULT_SEARCH_CONFIG;
    }
}
