/*
 * Joins data model and table path with an underscore, e.g. "m" and "/T" give "m_/T".
 */
package com.valbenia.addon.dint.service.messaging.utils;

public class KeyUtils {

    public static String buildKey(String datamodel, String tablePath) {
        return datamodel + "_" + tablePath;
    }
}
