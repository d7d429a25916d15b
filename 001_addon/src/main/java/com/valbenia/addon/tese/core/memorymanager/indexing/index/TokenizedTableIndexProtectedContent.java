/*
 * Holds the in-memory lookup structures behind one table index. It keeps per-column
 * double-metaphone token caches, shared Asian and synonym token caches, per-column exact-token
 * caches, and per-column date and number caches, with a separate cache per column for null dates
 * and null numbers. Each add method finds the cache for its key, builds it with
 * SearchableCacheFactory.buildCache(definition) if it is missing, and adds the record to it. The
 * token and number adds also record, under the record's primary-key string, which keys were used.
 * removeRecord reads those reverse maps, and for dates the record's raw value, to find the caches
 * to remove the record from, and clean empties every map at once.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.index;

import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.SearchableCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.SearchableCacheFactory;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.FastFakeDoubleMetaphone.DoubleMetaphoneToken;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class TokenizedTableIndexProtectedContent {

    /**
     * Column to double-metaphone token to the cache of records indexed under that token for that
     * column; the inner map for a column is created on first use in addRecordForToken_unsync.
     */
    private final Map<SchemaNode, Map<DoubleMetaphoneToken, SearchableCache>> indexesByDoubleMetaphone = MapSetBuilder.get().<SchemaNode, DoubleMetaphoneToken, SearchableCache>getMapValuesAsMap();

    /**
     * Asian token to cache, with no column level, so the same token from different columns shares
     * one cache; filled by referenceRecordByAsianTokens.
     */
    private final Map<String, SearchableCache> indexesByAsianToken = MapSetBuilder.get().<String, SearchableCache>getMap();

    /**
     * Synonym token to cache, with no column level; filled by referenceRecordBySynonymTokens.
     */
    private final Map<String, SearchableCache> indexesBySynonymToken = MapSetBuilder.get().<String, SearchableCache>getMap();

    /**
     * Column to exact token string to cache; filled by referenceRecordByExactTokens and read back
     * through exactTokenByPK on removal.
     */
    private final Map<SchemaNode, Map<String, SearchableCache>> indexesByExact = MapSetBuilder.get().<SchemaNode, String, SearchableCache>getMapValuesAsMap();

    //This is need for removing PK from exact Index
    private final Map<String, Map<SchemaNode, List<String>>> exactTokenByPK = MapSetBuilder.get().<String, SchemaNode, List<String>>getMapValuesAsListInMap();

    //This is need for removing PK from metaphone index
    private final Map<String, Map<SchemaNode, Set<DoubleMetaphoneToken>>> tokensByPrimaryKeys = MapSetBuilder.get().<String, SchemaNode, DoubleMetaphoneToken>getMapValuesAsSetInMap();

    //This is need for removing PK from asian Index
    private final Map<String, List<String>> asianTokensByPrimaryKeys = MapSetBuilder.get().<String, String>getMapValuesAsList();

    //This is need for removing PK from synonym Index
    private final Map<String, List<String>> synonymTokensByPrimaryKeys = MapSetBuilder.get().<String, String>getMapValuesAsList();

    /**
     * Column to date value to cache; it has no reverse map by primary key, so removeRecord finds
     * entries by looking up the record's raw values.
     */
    private final Map<SchemaNode, Map<Date, SearchableCache>> date = MapSetBuilder.get().<SchemaNode, Date, SearchableCache>getMapValuesAsMap();

    /**
     * Column to number value to cache; addNumber_unsync creates each column entry together with
     * that column's numberByPK entry.
     */
    private final Map<SchemaNode, Map<BigDecimal, SearchableCache>> number = MapSetBuilder.get().<SchemaNode, BigDecimal, SearchableCache>getMapValuesAsMap();

    /**
     * One cache per column for records added with a null number; null keys never enter the number
     * map.
     */
    private final Map<SchemaNode, SearchableCache> nullNumber = MapSetBuilder.get().<SchemaNode, SearchableCache>getMap();

    /**
     * One cache per column for records added with a null date; null keys never enter the date map.
     */
    private final Map<SchemaNode, SearchableCache> nullDate = MapSetBuilder.get().<SchemaNode, SearchableCache>getMap();

    /**
     * Column to primary-key string to the numbers added for that record, duplicates included;
     * removeRecord uses it to find the number caches to remove from.
     */
    private final Map<SchemaNode, Map<String, List<BigDecimal>>> numberByPK = MapSetBuilder.get().<SchemaNode, String, BigDecimal>getMapValuesAsListInMap();


    public void printStatistics() {
        if (!TeseLogger.getLoggingCategory().isDebug())
            return;
    }


    /**
     * Returns the metaphone tokens stored for one column of one primary key. The key must already
     * have an entry in tokensByPrimaryKeys, which removeRecord checks before calling this.
     */
    public Set<DoubleMetaphoneToken> getListOfPrimaryKeys(SchemaNode column, String primaryKeyAsString) {

            return tokensByPrimaryKeys.get(primaryKeyAsString).get(column);

    }

    /**
     * Drops only the reverse token map for the key. The metaphone caches keep the record unless
     * removeRecordForToken has run for each token first, as removeRecord does.
     */
    public void removeTokensOfPrimaryKey(String primaryKeyAsString) {

            tokensByPrimaryKeys.remove(primaryKeyAsString);

    }

    /**
     * With a column, removes the record from that column's cache for the token. With a null
     * column, removes it from the token's cache in every column. Columns or tokens that have no
     * cache are skipped.
     */
    public void removeRecordForToken(DoubleMetaphoneToken token, RemoveContext context, RecordIndex recordIndex, SchemaNode column) {

            if (column != null) {
                if (indexesByDoubleMetaphone.containsKey(column)) {
                    if (indexesByDoubleMetaphone.get(column).containsKey(token)) {
                        indexesByDoubleMetaphone.get(column).get(token).remove(context, recordIndex);
                    }
                }
            }
            else {
                for (Map<DoubleMetaphoneToken, SearchableCache> entry : indexesByDoubleMetaphone.values()) {
                    if (entry.containsKey(token)) {
                        entry.get(token).remove(context, recordIndex);
                    }
                }

        }

    }


    /**
     * Does nothing when the token has no cache.
     */
    public void removeRecordForAsianToken(String token, RemoveContext context, RecordIndex recordIndex) {

            if (indexesByAsianToken.get(token) != null) {
                indexesByAsianToken.get(token).remove(context, recordIndex);
            }

    }

    /**
     * Works like the Asian variant, but on the synonym map.
     */
    public void removeRecordForSynonymToken(String token, RemoveContext context, RecordIndex recordIndex) {

            if (indexesBySynonymToken.get(token) != null) {
                indexesBySynonymToken.get(token).remove(context, recordIndex);
            }

    }

    /**
     * Removes the record from the cache of each listed token in the node's exact map. A node with
     * no map, or a token with no cache, is skipped.
     */
    public void removeRecordForExactToken(SchemaNode node, List<String> tokens, RemoveContext context, RecordIndex recordIndex) {

            if (indexesByExact.containsKey(node)) {
                for (String token : tokens) {
                    if (indexesByExact.get(node).containsKey(token)) {
                        indexesByExact.get(node).get(token).remove(context, recordIndex);
                    }
                }
            }

    }


    /**
     * Indexes a record under one number value of a column by delegating to addNumber_unsync.
     */
    public void addNumber(AddContext context, SchemaNode column, BigDecimal key, RecordIndex record, InMemoryTableIndexDefinition definition) {

        addNumber_unsync(context, column, key, record, definition);

    }

    private void addNumber_unsync(AddContext context, SchemaNode column, BigDecimal key, RecordIndex record, InMemoryTableIndexDefinition definition) {
        // A null key goes to the column's null cache, which is built on first use; it adds nothing
        // to number or numberByPK.
        if (key == null) {
            if (!nullNumber.containsKey(column)) {
                nullNumber.put(column, SearchableCacheFactory.buildCache(definition));
            }
            nullNumber.get(column).add(context, record, false);
            return;
        }
        // On the first value for a column, the value map and the reverse map are built together,
        // so later code can rely on numberByPK having the column whenever number has it.
        if (number.get(column) == null) {
            Map<BigDecimal, SearchableCache> cacheNumber = MapSetBuilder.get().<BigDecimal, SearchableCache>getMap();
            number.put(column, cacheNumber);
            Map<String, List<BigDecimal>> tempNumberByPK = MapSetBuilder.get().<String, BigDecimal>getMapValuesAsList();
            numberByPK.put(column, tempNumberByPK);
        }
        if (number.get(column).get(key) == null) {
            SearchableCache records = SearchableCacheFactory.buildCache(definition);
            number.get(column).put(key, records);
        }
        number.get(column).get(key).add(context, record, false);
        if (!numberByPK.get(column).containsKey(record.getPrimaryKeyAsString())) {
            numberByPK.get(column).put(record.getPrimaryKeyAsString(), new ArrayList<BigDecimal>());
        }
        // The list keeps duplicates. For example, adding 5 twice for key "A" leaves [5, 5], so
        // removeRecord then calls remove on the cache for 5 twice.
        numberByPK.get(column).get(record.getPrimaryKeyAsString()).add(key);

    }


    /**
     * Returns the date-value map for a column, or null when no non-null date has been added for
     * it.
     */
    public Map<Date, SearchableCache> getDate(SchemaNode field) {

            return date.get(field);

    }

    /**
     * Returns the number-value map for a column, or null when no non-null number has been added
     * for it.
     */
    public Map<BigDecimal, SearchableCache> getNumber(SchemaNode field) {

            return number.get(field);

    }

    /**
     * Indexes a record under one date value of a column by delegating to addDate_unsync.
     */
    public void addDate(AddContext context, SchemaNode column, Date key, RecordIndex record, InMemoryTableIndexDefinition definition) {

        addDate_unsync(context, column, key, record, definition);

    }


    private void addDate_unsync(AddContext context, SchemaNode column, Date key, RecordIndex record, InMemoryTableIndexDefinition definition) {
        // A null key goes to the column's null-date cache, which is built on first use.
        if (key == null) {
            if (!nullDate.containsKey(column)) {
                nullDate.put(column, SearchableCacheFactory.buildCache(definition));
            }
            nullDate.get(column).add(context, record, false);
            return;
        }

        // Unlike addNumber_unsync, no reverse map is kept here; removal rereads the record's raw
        // value to find these caches.
        if (date.get(column) == null) {
            Map<Date, SearchableCache> cacheDate = MapSetBuilder.get().<Date, SearchableCache>getMap();
            date.put(column, cacheDate);
        }

        if (date.get(column).get(key) == null) {
            SearchableCache records = SearchableCacheFactory.buildCache(definition);
            date.get(column).put(key, records);
        }

        date.get(column).get(key).add(context, record, false);

    }


    /**
     * Returns null when the column has no metaphone map or the token has no cache in it.
     */
    public SearchableCache getCacheForToken(DoubleMetaphoneToken token, SchemaNode column) {

            if (indexesByDoubleMetaphone.containsKey(column)) {
                if (indexesByDoubleMetaphone.get(column).containsKey(token)) {
                    return indexesByDoubleMetaphone.get(column).get(token);
                }
            }
            return null;

    }


    /**
     * Returns null for a token that was never added.
     */
    public SearchableCache getCacheForAsianToken(String token) {

            return indexesByAsianToken.get(token);

    }

    /**
     * Adds the record to the cache of each Asian token, building missing caches, then appends
     * every token to the record's reverse list. A null or empty list changes nothing. A token that
     * occurs twice is added to its cache twice and listed twice.
     */
    public void referenceRecordByAsianTokens(AddContext context, RecordIndex recordIndex, boolean checkExisting, InMemoryTableIndexDefinition definition, List<String> tokens) {

        if (tokens != null && !tokens.isEmpty()) {

            int tokenSize = tokens.size();
            for (int i = 0; i < tokenSize; i++) {
                String token = tokens.get(i);
                SearchableCache local_Index = indexesByAsianToken.get(token);
                if (local_Index == null) {
                    local_Index = SearchableCacheFactory.buildCache(definition);
                    indexesByAsianToken.put(token, local_Index);
                }
                local_Index.add(context, recordIndex, checkExisting);
            }

            // The reverse list is keyed by primary-key string, so removeRecord can reach these
            // caches from the record alone.
            List<String> tokensOfPrimaryKey = asianTokensByPrimaryKeys.get(recordIndex.getPrimaryKeyAsString());
            if (tokensOfPrimaryKey == null) {
                //if not present create
                tokensOfPrimaryKey = new ArrayList<>();
                this.asianTokensByPrimaryKeys.put(recordIndex.getPrimaryKeyAsString(), tokensOfPrimaryKey);
            }
            for (String asianToken : tokens) {
                tokensOfPrimaryKey.add(asianToken);
            }
        }
    }

    /**
     * Adds the record to the column's cache for each metaphone token, then stores the tokens under
     * the primary key and column. The list must be non-null. An empty list adds to no cache but
     * still creates the reverse map and an empty set for the key and column.
     */
    public void referenceRecordByTokens_sync(AddContext context, RecordIndex recordIndex, boolean checkExisting, InMemoryTableIndexDefinition definition, List<DoubleMetaphoneToken> tokens, SchemaNode schemaNode) {

        int tokenSize = tokens.size();
        for (int i = 0; i < tokenSize; i++) {
            DoubleMetaphoneToken token = tokens.get(i);
            addRecordForToken_unsync(token, context, recordIndex, checkExisting, definition, schemaNode);
        }

        addTokensForPrimaryKey_unsync(recordIndex.getPrimaryKeyAsString(), schemaNode, tokens);

    }

    /**
     * Creates the column's token map and the token's cache on first use, then adds the record with
     * the caller's checkExisting flag.
     */
    private void addRecordForToken_unsync(DoubleMetaphoneToken token, AddContext context, RecordIndex recordIndex, boolean checkExisting, InMemoryTableIndexDefinition definition, SchemaNode column) {
        if (!indexesByDoubleMetaphone.containsKey(column)) {
            Map<DoubleMetaphoneToken, SearchableCache> indexesByToken = MapSetBuilder.get().<DoubleMetaphoneToken, SearchableCache>getMap();
            indexesByDoubleMetaphone.put(column, indexesByToken);
        }
        SearchableCache local_Index = indexesByDoubleMetaphone.get(column).get(token);
        if (local_Index == null) {
            local_Index = SearchableCacheFactory.buildCache(definition);
            indexesByDoubleMetaphone.get(column).put(token, local_Index);
        }
        local_Index.add(context, recordIndex, checkExisting);
    }

    /**
     * Tokens are kept in a set per key and column, so repeated tokens collapse into one entry and
     * removeRecord issues one remove per distinct token.
     */
    private void addTokensForPrimaryKey_unsync(String primaryKeyAsString, SchemaNode column, List<DoubleMetaphoneToken> tokens) {

            if (!tokensByPrimaryKeys.containsKey(primaryKeyAsString)) {
                //if not present create
                Map<SchemaNode, Set<DoubleMetaphoneToken>> tempMap = MapSetBuilder.get().<SchemaNode, DoubleMetaphoneToken>getMapValuesAsSet();
                tokensByPrimaryKeys.put(primaryKeyAsString, tempMap);
            }
            if (!tokensByPrimaryKeys.get(primaryKeyAsString).containsKey(column)) {
                //if not present create
                Set<DoubleMetaphoneToken> tempSet = MapSetBuilder.get().<DoubleMetaphoneToken>getSet();
                tokensByPrimaryKeys.get(primaryKeyAsString).put(column, tempSet);
            }
            tokensByPrimaryKeys.get(primaryKeyAsString).get(column).addAll(tokens);


    }

    /**
     * Empties every forward and reverse map, so no primary-key entry outlives the caches it points
     * to.
     */
    public void clean() {
        this.indexesByDoubleMetaphone.clear();
        this.date.clear();
        this.number.clear();
        this.numberByPK.clear();
        this.tokensByPrimaryKeys.clear();
        this.synonymTokensByPrimaryKeys.clear();
        this.indexesBySynonymToken.clear();
        this.indexesByAsianToken.clear();
        this.indexesByExact.clear();
        this.exactTokenByPK.clear();
        this.asianTokensByPrimaryKeys.clear();
        this.nullNumber.clear();
        this.nullDate.clear();
    }

    /**
     * The order matters: the metaphone tokens are read from tokensByPrimaryKeys before
     * removeTokensOfPrimaryKey deletes them.
     */
    public void removeRecord(RemoveContext context, RecordIndex recordIndex) {

            //Remove RecordIndex from index
            String primaryKeyAsString = recordIndex.getPrimaryKeyAsString();

            // A record that was never indexed by metaphone tokens skips this step.
            if (tokensByPrimaryKeys.containsKey(primaryKeyAsString)) {
                for (SchemaNode column : tokensByPrimaryKeys.get(primaryKeyAsString).keySet()) {
                    Set<DoubleMetaphoneToken> tokens = getListOfPrimaryKeys(column, primaryKeyAsString);
                    if (tokens != null) {
                        for (DoubleMetaphoneToken token : tokens) {
                            removeRecordForToken(token, context, recordIndex, column);
                        }
                    }
                }
            }
            removeTokensOfPrimaryKey(primaryKeyAsString);

            // Each token in the Asian reverse list has its cache drop the record; a token listed
            // twice leads to two remove calls.
            List<String> asianTokens = asianTokensByPrimaryKeys.get(primaryKeyAsString);
            if (asianTokens != null) {
                for (String token : asianTokens) {
                    removeRecordForAsianToken(token, context, recordIndex);
                }
            }

            List<String> synonymToken = synonymTokensByPrimaryKeys.get(primaryKeyAsString);
            if (synonymToken != null) {
                for (String token : synonymToken) {
                    removeRecordForSynonymToken(token, context, recordIndex);
                }
            }

            // Exact tokens are grouped per column, so each column's list is removed from that
            // column's exact map only.
            Map<SchemaNode, List<String>> exactTokens = exactTokenByPK.get(primaryKeyAsString);
            if (exactTokens != null) {
                for (Entry<SchemaNode, List<String>> entry : exactTokens.entrySet()) {
                    removeRecordForExactToken(entry.getKey(), entry.getValue(), context, recordIndex);
                }
            }
            // Dates have no reverse map. The record's raw value for each date column is flattened
            // by getListByRecursive, and each element is used as a lookup key, so only elements
            // equal to a stored Date key find a cache.
            for (Entry<SchemaNode, Map<Date, SearchableCache>> entry : date.entrySet()) {
                List<Object> rawValue = TeseSearchUtil.getInstance().getListByRecursive(recordIndex.getRawValue().get(entry.getKey()));

                for (Object rawDateValue : rawValue) {
                    SearchableCache searchableCache = entry.getValue().get(rawDateValue);
                    if (searchableCache != null) {
                        searchableCache.remove(context, recordIndex);
                    }
                }
            }

            // remove is called on the null-date cache of every column, whether or not this record
            // had a null in that column.
            for (Entry<SchemaNode, SearchableCache> entry : nullDate.entrySet()) {
                entry.getValue().remove(context, recordIndex);
            }

            // numberByPK.get(column) is non-null here because addNumber_unsync creates it together
            // with the number entry. A record with no numbers stored for the column gets null and
            // is skipped.
            for (Entry<SchemaNode, Map<BigDecimal, SearchableCache>> entry : number.entrySet()) {
                List<BigDecimal> rawValue = numberByPK.get(entry.getKey()).get(primaryKeyAsString);
                if (rawValue == null) {
                    continue;
                }
                for (BigDecimal rawNumberValue : rawValue) {
                    SearchableCache searchableCache = entry.getValue().get(rawNumberValue);
                    if (searchableCache != null) {
                        searchableCache.remove(context, recordIndex);
                    }
                }
            }

            // As with dates, remove is called on the null-number cache of every column.
            for (Entry<SchemaNode, SearchableCache> entry : nullNumber.entrySet()) {
                entry.getValue().remove(context, recordIndex);
            }

    }

    /**
     * Adds the record to the node's cache for each exact token, building the column map and any
     * missing caches, then records the tokens under the primary key and node.
     */
    public void referenceRecordByExactTokens(SchemaNode node, AddContext context, RecordIndex recordIndex, boolean checkExisting, InMemoryTableIndexDefinition definition, List<String> exactTokens) {

            Map<String, SearchableCache> cacheForColumn = indexesByExact.get(node);
            if (cacheForColumn == null) {
                cacheForColumn = MapSetBuilder.get().<String, SearchableCache>getMap();
                indexesByExact.put(node, cacheForColumn);
            }

            for (String token : exactTokens) {
                SearchableCache cacheForToken = cacheForColumn.get(token);
                if (cacheForToken == null) {
                    cacheForToken = SearchableCacheFactory.buildCache(definition);
                    cacheForColumn.put(token, cacheForToken);
                }
                cacheForToken.add(context, recordIndex, checkExisting);
            }

            String primaryKeyAsString = recordIndex.getPrimaryKeyAsString();
            Map<SchemaNode, List<String>> tokenBelongToPK = exactTokenByPK.get(primaryKeyAsString);
            if (tokenBelongToPK == null) {
                tokenBelongToPK = MapSetBuilder.get().<SchemaNode, String>getMapValuesAsList();
                this.exactTokenByPK.put(primaryKeyAsString, tokenBelongToPK);
            }

            // The first call for a node stores the given list object itself. Later calls for the
            // same key and node append into that same list.
            if (tokenBelongToPK.containsKey(node)) {
                //append values
                tokenBelongToPK.get(node).addAll(exactTokens);
            }
            else {
                tokenBelongToPK.put(node, exactTokens);
            }

    }

    /**
     * Same steps as referenceRecordByAsianTokens, but on the synonym map and its reverse lists. A
     * null or empty list changes nothing.
     */
    public void referenceRecordBySynonymTokens(AddContext context, RecordIndex recordIndex, boolean checkExisting, InMemoryTableIndexDefinition definition, List<String> synonymTokens) {

        if (synonymTokens != null && !synonymTokens.isEmpty()) {

                int tokenSize = synonymTokens.size();
                for (int i = 0; i < tokenSize; i++) {
                    String token = synonymTokens.get(i);
                    SearchableCache local_Index = indexesBySynonymToken.get(token);
                    if (local_Index == null) {
                        local_Index = SearchableCacheFactory.buildCache(definition);
                        indexesBySynonymToken.put(token, local_Index);
                    }
                    local_Index.add(context, recordIndex, checkExisting);
                }

                List<String> tokensOfPrimaryKey = synonymTokensByPrimaryKeys.get(recordIndex.getPrimaryKeyAsString());
                if (tokensOfPrimaryKey == null) {
                    //if not present create
                    tokensOfPrimaryKey = new ArrayList<>();
                    this.synonymTokensByPrimaryKeys.put(recordIndex.getPrimaryKeyAsString(), tokensOfPrimaryKey);
                }
                for (String asianToken : synonymTokens) {
                    tokensOfPrimaryKey.add(asianToken);
                }

        }
    }

    /**
     * Returns null for a synonym token that was never added.
     */
    public SearchableCache getCacheForSynonymToken(String synonymToken) {

            return indexesBySynonymToken.get(synonymToken);

    }


    /**
     * Returns null when the column has no exact map or the token has no cache in it.
     */
    public SearchableCache getCacheForExactToken(SchemaNode key, String token) {

            if (indexesByExact.get(key) == null) {
                return null;
            }
            else {
                return indexesByExact.get(key).get(token);
            }

    }



    /**
     * Returns null until a null date has been added for the column.
     */
    public SearchableCache getCacheForNullDate(SchemaNode column) {

            return nullDate.get(column);

    }



    /**
     * Returns null until a null number has been added for the column.
     */
    public SearchableCache getCacheForNullNumber(SchemaNode column) {

            return nullNumber.get(column);

    }


}
