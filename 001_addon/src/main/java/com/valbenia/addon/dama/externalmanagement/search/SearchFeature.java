/*
 * Search criteria that a SearchConfig can enable, one per searchable asset property.
 */
package com.valbenia.addon.dama.externalmanagement.search;

public enum SearchFeature {
    EXTENSION,
    ASSET_TYPE,
    TAGS,
    KEYWORD,
    CREATED_DATE,
    UPDATED_DATE
}
