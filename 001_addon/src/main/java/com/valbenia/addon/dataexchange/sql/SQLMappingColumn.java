/*
 * Produces, for a given context, the list of column-to-node pairings.
 */
package com.valbenia.addon.dataexchange.sql;

public interface SQLMappingColumn {

    SQLMappingColumnResultList execute(SQLMappingColumnContext context);
}
