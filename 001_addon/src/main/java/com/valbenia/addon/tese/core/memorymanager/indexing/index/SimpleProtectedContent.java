/*
 * Token storage with no per-token structure. Every reference and add method puts the record into
 * one UnfilteredCache, and every remove variant takes it out. Every getCacheFor* method returns
 * that same cache whatever token or column is asked for, so any lookup yields every record added
 * and not yet removed. getDate, getNumber and getListOfPrimaryKeys return null rather than empty
 * collections. printStatistics and removeTokensOfPrimaryKey do nothing, and clean swaps in a new
 * cache.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.index;

import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.SearchableCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.UnfilteredCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This implementation of {@link TokenizedTableIndexProtectedContent} will index the data linearly,
 * keeping every record in a single unfiltered cache.
 */
public final class SimpleProtectedContent extends TokenizedTableIndexProtectedContent {

	/**
	 * Not final because clean replaces it; a cache handed out before clean keeps its records and
	 * is simply no longer referenced here.
	 */
	private SearchableCache data;

	public SimpleProtectedContent() {
		// Same construction as in clean, so a cleaned instance starts like a new one.
		this.data = new UnfilteredCache("", 1);
	}

	@Override
	public void printStatistics() {

	}

	@Override
	public Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> getListOfPrimaryKeys(final SchemaNode column, final String primaryKeyAsString) {
		// Null, not an empty set.
		return null;
	}

	@Override
	public void removeTokensOfPrimaryKey(final String primaryKeyAsString) {
		// Nothing to do for us
	}

	/**
	 * Token and column are ignored; the record is removed from the single cache.
	 */
	@Override
	public void removeRecordForToken(final FastFakeDoubleMetaphone.DoubleMetaphoneToken token, final RemoveContext context, final RecordIndex recordIndex, final SchemaNode column) {
		this.removeRecord(context, recordIndex);
	}

	@Override
	public void removeRecordForAsianToken(final String token, final RemoveContext context, final RecordIndex recordIndex) {
		this.removeRecord(context, recordIndex);
	}

	@Override
	public void removeRecordForSynonymToken(final String token, final RemoveContext context, final RecordIndex recordIndex) {
		this.removeRecord(context, recordIndex);

	}

	@Override
	public void removeRecordForExactToken(final SchemaNode node, final List<String> tokens, final RemoveContext context, final RecordIndex recordIndex) {
		this.removeRecord(context, recordIndex);
	}

	/**
	 * The number, column and definition are ignored; only the record is stored.
	 */
	@Override
	public void addNumber(final AddContext context, final SchemaNode column, final BigDecimal key, final RecordIndex record, final InMemoryTableIndexDefinition definition) {
		this.addRecord(context, record);
	}

	/**
	 * Add the record to the single cache.
	 */
	private void addRecord(final AddContext context, final RecordIndex record) {
		// Always passes true for the existing-record check, whatever flag the calling method
		// received.
		this.data.add(context, record, true);
	}

	@Override
	public Map<Date, SearchableCache> getDate(final SchemaNode field) {
		return null;
	}

	@Override
	public Map<BigDecimal, SearchableCache> getNumber(final SchemaNode field) {
		return null;
	}

	@Override
	public void addDate(final AddContext context, final SchemaNode column, final Date key, final RecordIndex record, final InMemoryTableIndexDefinition definition) {
		this.addRecord(context, record);
	}

	@Override
	public SearchableCache getCacheForToken(final FastFakeDoubleMetaphone.DoubleMetaphoneToken token, final SchemaNode column) {
		return this.data;
	}

	@Override
	public SearchableCache getCacheForAsianToken(final String token) {
		return this.data;
	}

	@Override
	public void referenceRecordByAsianTokens(final AddContext context, final RecordIndex recordIndex, final boolean checkExisting, final InMemoryTableIndexDefinition definition,
			final List<String> tokens) {
		this.addRecord(context, recordIndex);
	}

	/**
	 * Tokens and schema node are ignored, so indexing many tokens still adds the record once.
	 */
	@Override
	public void referenceRecordByTokens_sync(final AddContext context, final RecordIndex recordIndex, final boolean checkExisting, final InMemoryTableIndexDefinition definition, final List<FastFakeDoubleMetaphone.DoubleMetaphoneToken> tokens,
			final SchemaNode schemaNode) {
		this.addRecord(context, recordIndex);
	}

	@Override
	public void clean() {
		this.data = new UnfilteredCache("", 1);
	}

	/**
	 * Every remove variant in this class ends here.
	 */
	@Override
	public void removeRecord(final RemoveContext context, final RecordIndex recordIndex) {
		this.data.remove(context, recordIndex);
	}

	@Override
	public void referenceRecordByExactTokens(final SchemaNode node, final AddContext context, final RecordIndex recordIndex, final boolean checkExisting,
			final InMemoryTableIndexDefinition definition, final List<String> exactTokens) {
		this.addRecord(context, recordIndex);
	}

	@Override
	public void referenceRecordBySynonymTokens(final AddContext context, final RecordIndex recordIndex, final boolean checkExisting, final InMemoryTableIndexDefinition definition,
			final List<String> synonymTokens) {
		this.addRecord(context, recordIndex);
	}

	@Override
	public SearchableCache getCacheForSynonymToken(final String synonymToken) {
		return this.data;
	}

	@Override
	public SearchableCache getCacheForExactToken(final SchemaNode key, final String token) {
		return this.data;
	}

	/**
	 * Null-date and null-number lookups return the same all-record cache as token lookups.
	 */
	@Override
	public SearchableCache getCacheForNullDate(final SchemaNode column) {
		return this.data;
	}

	@Override
	public SearchableCache getCacheForNullNumber(final SchemaNode column) {
		return this.data;
	}
}
