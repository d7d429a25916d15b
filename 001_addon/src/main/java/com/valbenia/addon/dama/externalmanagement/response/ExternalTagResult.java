package com.valbenia.addon.dama.externalmanagement.response;

/**
 * The tags an external connector returns for a request. Its content is filled by the connector.
 */
public final class ExternalTagResult {
}
