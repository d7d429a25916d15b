/*
 * Keeps an in-memory search index for one table and answers scored searches against it. Text
 * values are broken into phonetic, exact, synonym and Asian-script tokens, and dates and numbers
 * are bucketed by value. Values that come through a foreign key are stored apart from the record's
 * own values. A search builds tokens from the query, looks them up longest first in both stores,
 * and adds records matched by date or number. One shared set of primary keys makes sure each
 * record is scored only once. After a bulk load, loadingEnded must run before the phonetic tokens
 * are complete.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.index;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.misc.ShouldNotBeCalledException;
import com.valbenia.addon.tese.SearchDistance;
import com.valbenia.addon.tese.SearchSpecificDataTypeDistanceObject;
import com.valbenia.addon.tese.SynonymGroup;
import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.TeseInMemoryCacheConfig;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.algorithm.TeseExactDistance;
import com.valbenia.addon.tese.core.algorithm.TeseMetaAlgorithm;
import com.valbenia.addon.tese.core.common.NullValueMatchingOption;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.HashTypeCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.SearchableCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.FastFakeDoubleMetaphone.DoubleMetaphoneToken;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching.AsianCharacterSimilaritiesManager;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching.ExactSimilaritiesManager;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching.LatinSimilaritiesManager;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching.LatinSimilaritiesManager.TokensAccessMode;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching.SimilaritiesManagers;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching.SynonymSimilaritiesManager;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.UpdateContext;
import com.valbenia.addon.tese.core.memorymanager.searching.Filter;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class TokenizedTableIndex extends AbstractTableIndex
{
	/**
	 * Holds tokens built from each record's own column values, including the fallback when a
	 * foreign key or multi-hop lookup yields nothing.
	 */
	private final TokenizedTableIndexProtectedContent content;
	/**
	 * Holds tokens built from values reached through foreign keys or multi-hop lookups; searched
	 * after content, with the same set of already-scored records.
	 */
	private final TokenizedTableIndexProtectedContent fkContent;
	private final LatinSimilaritiesManager latinCharacterManager;
	private final AsianCharacterSimilaritiesManager asianCharacterManager;
	private final SynonymSimilaritiesManager synonymManager;
	private final ExactSimilaritiesManager exactManager;
	/**
	 * Token and column pairs whose lookup took over 1000 ms; being an instance field, it carries
	 * over from one search to the next, and such tokens are looked up last.
	 */
	private final Set<DoubleMetaphoneTokenWrapper> slowTokens = MapSetBuilder.get().getSet();
	
	public TokenizedTableIndex(InMemoryTableIndexDefinition definition, HashTypeCache tableIndex,
							   AdaptationTable currentTable, SimilaritiesManagers similaritiesManagers)
	{
		super(definition, tableIndex, currentTable);
		
		this.latinCharacterManager = similaritiesManagers.latinCharacterManager;
		this.asianCharacterManager = similaritiesManagers.asianCharacterManager;
		this.synonymManager = similaritiesManagers.synonymManager;
		this.exactManager = similaritiesManagers.exactManager;
		
		// Both stores are built from the same raw queries but are separate, so adding, removing or
		// cleaning one leaves the other untouched.
		this.content = TokenizedTableIndexProtectedContentFactory.buildContent(definition.getRawQueries().values());
		fkContent = TokenizedTableIndexProtectedContentFactory.buildContent(definition.getRawQueries().values());
	}
	
	/**
	 * Finishes the similar-token cache that add fills in LOAD mode while context.isLoading() is
	 * set; call once the bulk load has ended and before searching.
	 */
	public void loadingEnded()
	{
		latinCharacterManager.createTokensStep3_createSimilarsTokensInCacheAfterLoading();
	}
	
	/**
	 * Prints statistics for content and the Latin manager only; fkContent is left out.
	 */
	public void printStatistics()
	{
		content.printStatistics();
		latinCharacterManager.printStatistics();
	}
	
	@Override
	public void remove(RemoveContext context, RecordIndex recordIndex)
	{
		content.removeRecord(context, recordIndex);
		fkContent.removeRecord(context, recordIndex);
	}
	
	/**
	 * Re-indexes by removing the record under the old filter and then adding it under the new
	 * filter; the remove must come first so tokens of the old values do not stay behind.
	 */
	@Override
	public void update(UpdateContext context, RecordIndex recordIndex, boolean checkExisting)
	{
		RemoveContext removeContext = new RemoveContext(context.getRawValues(), context.getOldFilter());
		remove(removeContext, recordIndex);
		add(new AddContext(context.getNewFilter(), this.getDefinition().getRawQueries()),
				recordIndex,
				checkExisting);
	}
	
	/**
	 * Converts a raw value for number indexing and matching: null gives null, and a String that
	 * cannot be parsed gives null through the caught NumberFormatException.
	 */
	public BigDecimal getBigDecimal(Object value)
	{
		BigDecimal returnValue = null;
		try
		{
			if (value != null)
			{
				if (BigDecimal.class.isInstance(value))
				{
					returnValue = (BigDecimal) value;
				}
				else if (String.class.isInstance(value))
				{
					returnValue = new BigDecimal((String) value);
				}
				else if (BigInteger.class.isInstance(value))
				{
					returnValue = new BigDecimal((BigInteger) value);
				}
				else if (Number.class.isInstance(value))
				{
					// Other Number types go through double, so Integer 3 becomes exactly 3, but
					// Double 0.1 becomes the full binary expansion
					// 0.1000000000000000055511151231257827...
					returnValue = new BigDecimal(((Number) value).doubleValue());
				}
				else
				{
					// This exception is not caught here, so a value of any other type stops the
					// whole add or search call.
					throw new ClassCastException(
							"Not possible to convert [" + value + "] from class " + value.getClass() + " into a BigDecimal.");
				}
			}
			return returnValue;
		}
		catch (java.lang.NumberFormatException e)
		{
			return null;
		}
	}
	
	/**
	 * Walks every column value of the record and sends each one to fkContent or content, depending
	 * on whether the value comes through a foreign key.
	 */
	@Override
	public void add(AddContext context, RecordIndex recordIndex, boolean checkExisting)
	{
		Map<SchemaNode, Object> rawValuesMap = recordIndex.getRawValue().getValues();
		for (Entry<SchemaNode, Object> entry : rawValuesMap.entrySet())
		{
			TeseQuery query = context.getRawQueries().get(entry.getKey());
			// Columns without a query are not indexed, and null values are skipped entirely when
			// the query ignores nulls.
			if (query == null || (query.getNullValueMatchingOption().equals(NullValueMatchingOption.ONE_OF_VALUE_OR_BOTH_NULL_IGNORE)
					&& TeseSearchUtil.getInstance().isNullValue(entry.getValue())))
			{
				continue;
			}
			if (query.isFKColumn() && !query.isProgrammaticLabel())
			{
				// A multi-hop foreign key indexes each value found along the hops in fkContent;
				// when none is found, the column's own value goes into content instead.
				if(query.isFKWithMultiHop())
				{
					List<Object> multiHopQueryValue = TeseSearchUtil.getInstance().getMultiHopQueryValue(query,
							recordIndex.getTable(), recordIndex.getPrimaryKey() );
					if(multiHopQueryValue.isEmpty()) 
					{
						// In a logic not configured for indexing it would use the primary attribute
						handleExpandedQuery(context, this.content, query, entry.getKey(),
								recordIndex, rawValuesMap,
								entry.getValue(), checkExisting); 
						continue;
					}
					
					for(Object obj : multiHopQueryValue) {
						handleExpandedQuery(context, this.fkContent, query, entry.getKey(),
								recordIndex, rawValuesMap,
								obj, checkExisting); 
					}
					continue;
					
				}

				
				
				// A plain foreign key is expanded into one query per target field of each related
				// record; the expanded value is indexed, but under the source column's node.
				List<TeseQuery> expandedQueries = expandFKQuery(query, recordIndex);
				if(expandedQueries.isEmpty()) { 
					// In a logic not configured for indexing it would use the primary attribute
					handleExpandedQuery(context, this.content, query, entry.getKey(),
							recordIndex, rawValuesMap,
							entry.getValue(), checkExisting); 	
					continue;
				}
				
				 
				for(TeseQuery expandedQuery : expandedQueries) {
					handleExpandedQuery(context, this.fkContent, expandedQuery, entry.getKey(),
							recordIndex, rawValuesMap,
							expandedQuery.getValue(), checkExisting); 
				}
				
			}
			else
			{
				handleExpandedQuery(context, this.content, query, entry.getKey(),
						recordIndex, rawValuesMap,
						entry.getValue(), checkExisting);
			}
		}
	}

	/**
	 * Returns an empty list when no related record exists in the target table, which makes add
	 * fall back to indexing the raw value in content.
	 */
	private List<TeseQuery> expandFKQuery(TeseQuery query, RecordIndex recordIndex)
	{
		AdaptationTable sourceTable = recordIndex.getTable();
		SchemaNode sourceColumn = query.getColumn();
		AdaptationTable targetTable = TeseSearchUtil.getInstance().getFKTargetTable(sourceTable, sourceColumn);
		List<Path> fkFields = TeseSearchUtil.getInstance().getFKTargetPath(sourceColumn, query.getLocale());
		List<TeseQuery> fkQueries = new ArrayList<>();

		List<Adaptation> fkRecords = TeseSearchUtil.getInstance().getRelateAdaptationAtFKTable(query, sourceTable, recordIndex.getPrimaryKey());

		if(fkRecords.isEmpty()) {
			return fkQueries;
		}

		for (Path fkField : fkFields)
		{
			// Appends queries for this target field to fkQueries; so with two related records and
			// three target fields, every pairing gets its chance to add a query.
			TeseSearchUtil.getInstance().builQueries(query, fkQueries, targetTable, null, fkRecords, fkField);
		}
		return fkQueries;
	}

	/**
	 * Indexes one value of one column into the given store, choosing the path from the algorithm
	 * and the column's Java type; returns true on every path, and the callers shown ignore the
	 * result.
	 */
	private boolean handleExpandedQuery(AddContext context,
										TokenizedTableIndexProtectedContent contentToAdd,
										TeseQuery query,
										SchemaNode sourceColumn,
										RecordIndex recordIndex, 
										Map<SchemaNode, Object> rawValuesMap,
										Object rawValue, 
										boolean checkExisting)
	{
		if (query == null)
		{
			return true;
		}
		
		// An exact distance in slot 0 or slot 1 bypasses all tokenizing; slot 0 is checked first,
		// so an exact slot 1 counts only when slot 0 is not a distance.
		if (query.getAlgorithm().isDistance(0) || query.getAlgorithm().isDistance(1))
		{
			SearchDistance distanceAlgorithm = query.getAlgorithm().isDistance(0) ? query.getAlgorithm().getDistance(0)
					: query.getAlgorithm().getDistance(1);
			if (TeseExactDistance.class.isInstance(distanceAlgorithm))
			{
				handleExactQuery(contentToAdd, context, query, recordIndex, checkExisting, rawValue, sourceColumn);
				return true;
			}
		}
		

		// Original data source
		Set<String> rawValues = MapSetBuilder.get().getSet();
		// Each synonym group is kept upper-cased here, but this set is only tested for emptiness
		// below; the tokens themselves come from rawSynonymData in its original case.
		Set<Set<String>> synonymDictionary = MapSetBuilder.get().getSetValueAsSet();
		Set<String> rawSynonymData = MapSetBuilder.get().getSet();

		if (query.hasSynonym())
		{
			for (SynonymGroup group : query.getSynonymGroups())
			{
				Set<String> upcaseData =  MapSetBuilder.get().getSet();
				for (String value : group.getSynonyms())
				{
					upcaseData.add(value.toUpperCase());
				}
				synonymDictionary.add(upcaseData);
				rawSynonymData.addAll(group.getSynonyms());
			}
		}
		Class<?> columnClass = query.getColumn().getOccurrencesJavaClass();

		// Dates and numbers are stored by value in their own maps rather than as tokens, and
		// search reaches them through getRecordForDateQuery and getRecordForNumberQuery.
		if (Date.class.equals(columnClass))
		{
			if (List.class.isInstance(rawValue))
			{
				List<Object> objs = TeseSearchUtil.getInstance().getListByRecursive(rawValue);
				int size = objs.size();
				for (int i = 0; i < size; i++)
				{
					contentToAdd.addDate(context, sourceColumn, (Date) objs.get(i), recordIndex, getDefinition());
				}
			}
			else if (TeseInMemoryCacheConfig.NULL_VALUE.equals(rawValue))
			{
				contentToAdd.addDate(context, sourceColumn, null, recordIndex, getDefinition());
			}  
			else
			{
				contentToAdd.addDate(context, sourceColumn, (Date) rawValue, recordIndex, getDefinition());
			}
		}
		else if (Integer.class.equals(columnClass) || BigDecimal.class.equals(columnClass) || Double.class.equals(columnClass))
		{
			if (List.class.isInstance(rawValue))
			{
				List<Object> objs = TeseSearchUtil.getInstance().getListByRecursive(rawValue);
				int size = objs.size();
				// An empty list is indexed as a null number so the record can still be found by
				// null-matching searches.
				if (size == 0)
				{
					contentToAdd.addNumber(context, sourceColumn, null, recordIndex, getDefinition());
					return true;
				}
				for (int i = 0; i < size; i++)
				{
					// Unparseable entries are skipped, so a list of "12", "x" and "7" stores only
					// 12 and 7.
					BigDecimal bigDecimal = getBigDecimal(objs.get(i));
					if (bigDecimal != null)
					{
						contentToAdd.addNumber(context, sourceColumn, bigDecimal, recordIndex, getDefinition());
					}
				}
			}
			else
			{
				contentToAdd.addNumber(context, sourceColumn, getBigDecimal(rawValue), recordIndex, getDefinition());
			}
		}
		else
		{
			// From here on rawValue must not be null; both String and other types are tokenized
			// through their toString form.
			String value = rawValue.toString();
			// With a value filter the normalized form is added, and for a column that is not
			// multi-hop the unnormalized value is added too, so both spellings become tokens.
			if (query.hasValueFilter()) 
			{
				rawValues.add(query.getValueFilter().normalize(value));
			} 
			
			// For multi-hop the looked-up values stand in for rawValue, which is only kept in its
			// normalized form when a value filter exists.
			if(query.isFKWithMultiHop()) 
			{
				List<Object> multiHopQueryValue = TeseSearchUtil.getInstance().getMultiHopQueryValue(query,
						recordIndex.getTable(), recordIndex.getPrimaryKey());
	
				for(Object queryValue : multiHopQueryValue) 
				{
					rawValues.add( queryValue.toString()); 
				}
			} 
			else 
			{
				rawValues.add(value);
			}
			
			
			// Non-null surrogate field values of the same record are tokenized along with the main
			// value under the same source column.
			if(query.hasSurrogate())
			{
				for (SchemaNode surrogateField : query.getSurrogateField().getSurrogateFileds())
				{
					if (recordIndex.getRawValue().get(surrogateField) == null)
					{
						continue;
					}
					rawValues.add(recordIndex.getRawValue().get(surrogateField).toString());
				}
			}
			// LOAD mode is used during bulk loading and CREATE otherwise; LOAD leaves
			// similar-token work for loadingEnded.
			List<FastFakeDoubleMetaphone.DoubleMetaphoneToken> tokens = latinCharacterManager.createTokensMain(rawValues,
					context.isLoading() ? TokensAccessMode.LOAD : TokensAccessMode.CREATE);
			
			
			// Add main section (from algo)
			contentToAdd.referenceRecordByTokens_sync(context,
						recordIndex,
						checkExisting,
						getDefinition(),
						tokens,
						sourceColumn);
			
			boolean hasAsianAlgorithm = false;
			TeseMetaAlgorithm algorithm = query.getAlgorithm();
			// Asian tokens are added only when slot 0, or slot 1 if a second matching exists,
			// names one of the three Asian algorithms.
			if (algorithm.isAlgorithm(0))
			{
				String algorithmName = algorithm.getAlgorithm(0).getAlgorithmName();
				if ("FuzzyJapanese".equals(algorithmName) || "Japanese".equals(algorithmName) || "Chinese".equals(algorithmName))
				{
					hasAsianAlgorithm = true;
				}
			}
			if (!hasAsianAlgorithm && algorithm.hasSecondMatching() && algorithm.isAlgorithm(1))
			{
				String algorithmName = algorithm.getAlgorithm(1).getAlgorithmName();
				if ("FuzzyJapanese".equals(algorithmName) || "Japanese".equals(algorithmName) || "Chinese".equals(algorithmName))
				{
					hasAsianAlgorithm = true;
				}
			}
			if (hasAsianAlgorithm)
			{
				// The Asian token list is built from the record's whole raw value map, not just
				// the value being handled.
				contentToAdd.referenceRecordByAsianTokens(context,
						recordIndex,
						checkExisting,
						getDefinition(),
						asianCharacterManager.createListForAsiaTokenWhenIndexing(rawValuesMap, context));
			}
			// Add synonyms section
			if (synonymDictionary != null && !synonymDictionary.isEmpty())
			{
				// Every record indexed through this query is linked to all synonyms of all its
				// groups, regardless of the record's own value.
				contentToAdd.referenceRecordBySynonymTokens(context,
						recordIndex,
						checkExisting,
						getDefinition(),
						synonymManager.createSynonymToken(rawSynonymData));
			}
		}
		
		return true;
	}

	/**
	 * Stores the value, or each element of a nested list, as a whole-string exact token under its
	 * source column, without tokenizing.
	 */
	private void handleExactQuery(TokenizedTableIndexProtectedContent contentToAdd,
								  AddContext context,
								  TeseQuery query,
								  RecordIndex recordIndex,
								  boolean checkExisting,
								  Object valueForIndexing, 
								  SchemaNode sourceColumn)
	{
		Set<String> rawValues = new HashSet<>();

		// With this flag set, values are stored upper-cased, for example "Paris" becomes "PARIS";
		// otherwise their case is kept.
		boolean isCaseIncentive = this.getDefinition().isCaseIncentive();
		boolean isFkWithMultiHop = query.isFKWithMultiHop();

		List<Object> listValues = TeseSearchUtil.getInstance().getListByRecursive(valueForIndexing);

		for(Object obj : listValues)
		{
			String rawValue = obj.toString();
			if (isCaseIncentive )
			{
				// Multi-hop values skip the value filter in this branch, while other queries
				// normalize before upper-casing.
				if(isFkWithMultiHop) 
				{
					rawValues.add(rawValue.toUpperCase());
				} 
				else 
				{
					if (query.hasValueFilter()) 
					{
						rawValues.add(query.getValueFilter().normalize(rawValue).toUpperCase());
					} 
					else 
					{
						rawValues.add(rawValue.toUpperCase());
					}
					
				}
			} 
			else 
			{
				if (query.hasValueFilter()) 
				{
					rawValues.add(query.getValueFilter().normalize(rawValue));
				} 
				else 
				{
					rawValues.add(rawValue);
				}
			}
		}

		contentToAdd.referenceRecordByExactTokens(sourceColumn, 
				context,
				recordIndex,
				checkExisting,
				getDefinition(),
				exactManager.createExactToken(rawValues));

		// As on the fuzzy path, synonyms are linked to the record from the query's groups and not
		// from the record's value.
		if (query.hasSynonym())
		{
			List<String> synonymTokens = new ArrayList<>();
			for (SynonymGroup group : query.getSynonymGroups())
			{
				synonymTokens.addAll(group.getSynonyms());
			}
			contentToAdd.referenceRecordBySynonymTokens(context,
					recordIndex,
					checkExisting,
					getDefinition(),
					synonymManager.createSynonymToken(synonymTokens));
		}
	}

	/**
	 * Collects every synonym of the query plus the query value as a string; with no synonyms and a
	 * null value it returns an empty set.
	 */
	private Set<String> getQueryForSynonymGroup(TeseQuery query, IndexSearchContext context)
	{
		Set<String> queryValue = new HashSet<>();
		if (query.hasSynonym())
		{
			for (SynonymGroup group : query.getSynonymGroups())
			{
				queryValue.addAll(group.getSynonyms());
			}
		}
		if (query.getValue() != null)
		{
			queryValue.add(query.getValue().toString());
		}
		return queryValue;
	}

	/**
	 * Finds records whose stored date lies within the comparator threshold, in days, of the query
	 * date, or the records chosen by the null-matching option when the query value is null.
	 */
	private Set<RecordIndex> getRecordForDateQuery(TeseQuery query, IndexSearchContext context)
	{
		Set<RecordIndex> result = new HashSet<>();
		// A null query value yields nothing unless the null-handling option says the search should
		// carry on.
		if (query.getValue() == null && !TeseSearchUtil.getInstance().isContinousWithHandleNullOption(query))
		{
			return result;
		}
		
		// Foreign-key queries that are not programmatic labels read fkContent, since add stored
		// their expanded values there.
		TokenizedTableIndexProtectedContent searchingContent = query.isFKColumn() && !query.isProgrammaticLabel() ? this.fkContent : this.content;

		// The threshold stays 0, which means exact match, unless a comparator supports dates; it
		// is then the larger of the two slot thresholds.
		float threshold = 0;
		if (query.getAlgorithm().getSearchComparator(0).isDateSupported()
				|| (query.getAlgorithm().hasSecondMatching() && query.getAlgorithm().getSearchComparator(1).isDateSupported()))
		{
			threshold = getMaxThresholdForDateNumber(query);
		}

		// Surrogate fields are searched together with the query column, so a match on any one of
		// them counts.
		List<SchemaNode> nodes = getNodeForSurrogate(query);
		nodes.add(query.getColumn());
		for (SchemaNode field : nodes)
		{
			if (query.getValue() == null)
			{

				// These two options first take every record that has any date in this field; then,
				// with the third option, they fall through to collect the null-date records. Other
				// options skip the field.
				switch (query.getNullValueMatchingOption())
				{
					case BOTH_VALUES_NULL_MAX_OTHERWISE_MIN:
					case ONE_OF_VALUE_OR_BOTH_NULL_MIN:

						Map<Date, SearchableCache> dates = searchingContent.getDate(field);

						if (dates != null)
						{
							for (Entry<Date, SearchableCache> entry : dates.entrySet())
							{
								for (Iterator<RecordIndex> i : entry.getValue().getRecordIndex(context))
								{
									while (i.hasNext())
									{
										result.add(i.next());
									}
								}
							}
						}
					// Reached directly or by fall-through; breaking here leads to the null-date
					// cache lookup below.
					case BOTH_VALUES_NULL_MIN_OTHERWISE_IGNORE:
						break;
					default:
						continue;
				}

				SearchableCache nullCache = searchingContent.getCacheForNullDate(field);
				if (nullCache == null)
				{
					continue;
				}
				for (Iterator<RecordIndex> i : nullCache.getRecordIndex(context))
				{
					while (i.hasNext())
					{
						result.add(i.next());
					}
				}

			}
			else
			{
				Map<Date, SearchableCache> dates = searchingContent.getDate(field);

				if (dates == null)
				{
					continue;
				}

				for (Entry<Date, SearchableCache> dateValue : dates.entrySet())
				{
					if (dateValue.getKey() != null)
					{
						Object queryValue = query.getValue();
						if (queryValue instanceof Date)
						{
							// The threshold in days becomes milliseconds, so 2 days gives
							// 172800000 and a stored date 1 day off matches.
							if (isDateSimilar((Date) query.getValue(), (Date) dateValue.getKey(), threshold * 86400000L))
							{
								for (Iterator<RecordIndex> i : dateValue.getValue().getRecordIndex(context))
								{
									while (i.hasNext())
									{
										result.add(i.next());
									}
								}
							}
						}
						else if (queryValue instanceof List<?>)
						{
							// For a list query value, each element is compared, and a stored date
							// matching any element adds its records.
							List<Object> queryValues = (List<Object>) queryValue;
							for (Object value : queryValues)
							{
								if (isDateSimilar((Date) value, (Date) dateValue.getKey(), threshold * 86400000L))
								{
									for (Iterator<RecordIndex> i : dateValue.getValue().getRecordIndex(context))
									{
										while (i.hasNext())
										{
											result.add(i.next());
										}
									}
								}
							}
						}
					}
				}

			}
		}

		return result;
	}

	/**
	 * Returns a new mutable list, so callers may add the query column to it.
	 */
	private List<SchemaNode> getNodeForSurrogate(TeseQuery query)
	{
		List<SchemaNode> nodes = new ArrayList<>();
		if (query.hasSurrogate())
		{
			for (SchemaNode surrogateFile : query.getSurrogateField().getSurrogateFileds())
			{
				nodes.add(surrogateFile);
			}
		}
		return nodes;
	}

	/**
	 * Returns the larger of the thresholds of the two comparator slots, counting a slot as 0 when
	 * it is not an object distance; for example 3 and 5 give 5.
	 */
	private float getMaxThresholdForDateNumber(TeseQuery query)
	{
		float threshold1 = 0;
		if (query.getAlgorithm().isObjectDistance(0))
		{
			SearchSpecificDataTypeDistanceObject searchDistanceObject = (SearchSpecificDataTypeDistanceObject) query.getAlgorithm()
					.getSearchComparator(0);
			threshold1 = searchDistanceObject.getThreshold();
		}
		float threshold2 = 0;
		if (query.getAlgorithm().getSearchComparator(1) != null && query.getAlgorithm().isObjectDistance(1))
		{
			SearchSpecificDataTypeDistanceObject searchDistanceObject = (SearchSpecificDataTypeDistanceObject) query.getAlgorithm()
					.getSearchComparator(1);
			threshold2 = searchDistanceObject.getThreshold();
		}

		return threshold1 > threshold2 ? threshold1 : threshold2;
	}

	/**
	 * Works like the date lookup but over numeric buckets, and also tries each synonym of the
	 * query as a number.
	 */
	private Set<RecordIndex> getRecordForNumberQuery(TeseQuery query, IndexSearchContext context)
	{
		Set<RecordIndex> result = new HashSet<>();
		
		if (query.getValue() == null && !TeseSearchUtil.getInstance().isContinousWithHandleNullOption(query))
		{
			return result;
		}
		
		TokenizedTableIndexProtectedContent searchingContent = query.isFKColumn() && !query.isProgrammaticLabel() ? this.fkContent : this.content;

		float threshold = 0;
		if (query.getAlgorithm().getSearchComparator(0).isNumericSupported()
				|| (query.getAlgorithm().hasSecondMatching() && query.getAlgorithm().getSearchComparator(1).isNumericSupported()))
		{
			threshold = getMaxThresholdForDateNumber(query);
		}

		// Build additional token to look for
		Set<String> queryValues = getQueryForSynonymGroup(query, context);
		// The null marker string sends this pass down the null-matching branch below.
		if (query.getValue() == null)
		{
			queryValues.add(TeseInMemoryCacheConfig.NULL_VALUE);
		}

		List<SchemaNode> nodes = getNodeForSurrogate(query);
		nodes.add(query.getColumn());

		for (String queryValue : queryValues)
		{
			for (SchemaNode field : nodes)
			{
				if (TeseInMemoryCacheConfig.NULL_VALUE.equals(queryValue))
				{
					switch (query.getNullValueMatchingOption())
					{
						case BOTH_VALUES_NULL_MAX_OTHERWISE_MIN:
						case ONE_OF_VALUE_OR_BOTH_NULL_MIN:

							Map<BigDecimal, SearchableCache> dates = searchingContent.getNumber(field);

							if (dates != null)
							{
								for (Entry<BigDecimal, SearchableCache> entry : dates.entrySet())
								{
									for (Iterator<RecordIndex> i : entry.getValue().getRecordIndex(context))
									{
										while (i.hasNext())
										{
											result.add(i.next());
										}
									}
								}
							}
						case BOTH_VALUES_NULL_MIN_OTHERWISE_IGNORE:
							break;
						default:
							continue;
					}

					SearchableCache nullCache = searchingContent.getCacheForNullNumber(field);
					if (nullCache == null)
					{
						continue;
					}
					for (Iterator<RecordIndex> i : nullCache.getRecordIndex(context))
					{
						while (i.hasNext())
						{
							result.add(i.next());
						}
					}

				}
				else
				{
					Map<BigDecimal, SearchableCache> number = searchingContent.getNumber(field);

					if (number == null)
					{
						continue;
					}

					for (Entry<BigDecimal, SearchableCache> d : number.entrySet())
					{
						// Parsed once per stored bucket; for the same query value the result is
						// always the same.
						BigDecimal bigDecimal = getBigDecimal(queryValue);

						// Buckets whose key is null are skipped here; null-valued records are
						// reached only through the null cache.
						if (bigDecimal != null && d.getKey() != null && isNumberSimilar(bigDecimal, d.getKey(), threshold))
						{
							for (Iterator<RecordIndex> i : d.getValue().getRecordIndex(context))
							{
								while (i.hasNext())
								{
									result.add(i.next());
								}
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Builds all query tokens first, collects date and number matches, searches content then
	 * fkContent, and finally scores the date and number matches not yet seen.
	 */
	@Override
	public Map<PrimaryKey, TeseScore> search(IndexSearchContext context)
	{
		Map<PrimaryKey, TeseScore> scores = MapSetBuilder.get().getMap();
		
		Map<SchemaNode, Set<String>> rawValues = MapSetBuilder.get().getMapValuesAsSet();
		Set<String> similarSynonymData = new HashSet<>();
		Set<String> asianTokens = new HashSet<>();
		Map<SchemaNode, Set<String>> exactTokens = new HashMap<>();
		
		for (TeseQuery query : context.getRawQueries())
		{
			// Synonyms are upper-cased and gathered across all queries, so every query's synonyms
			// are looked up in both stores.
			if (query.hasSynonym())
			{
				for (SynonymGroup synonymGroup : query.getSynonymGroups())
				{
					int size = synonymGroup.getSynonyms().size();
					for (int i = 0; i < size; i++)
					{
						similarSynonymData.add(synonymGroup.getSynonyms().get(i).toUpperCase());
					}
				}
			}

			// Exact queries only produce exact tokens per column and skip fuzzy tokenization
			// through the continue below.
			if (query.getAlgorithm().isDistance(0) || query.getAlgorithm().isDistance(1))
			{
				SearchDistance distanceAlgorithm = query.getAlgorithm().isDistance(0) ? query.getAlgorithm().getDistance(0)
						: query.getAlgorithm().getDistance(1);
				if (TeseExactDistance.class.isInstance(distanceAlgorithm))
				{
					// Several exact queries on the same column merge into one token set.
					Set<String> tokens = exactTokens.containsKey(query.getColumn()) ? exactTokens.get(query.getColumn()) : new HashSet<>();
					List<Object> queryValues = TeseSearchUtil.getInstance().getListByRecursive(query.getValue());
					
					// An empty value list is turned into the null marker, so a null exact query
					// looks up records that were stored with the null marker.
					if(queryValues.isEmpty()) {
						queryValues.add(TeseInMemoryCacheConfig.NULL_VALUE);
					} 
					
					for(Object obj : queryValues) {

						if (query.hasValueFilter()) 
						{
							tokens.add(query.getValueFilter().normalize(obj.toString()).toUpperCase());
						} 
						else 
						{
							tokens.add(obj.toString().toUpperCase());
						}
					}

					exactTokens.put(query.getColumn(), tokens);
					
					// Values reached by multi-hop lookups or foreign-key sub-queries are added as
					// exact tokens for the same column, so a match through the link also counts.
					if(query.isFKWithMultiHop()) {
						if(context.getPivotValuesForMultiHopQueries().containsKey(query.getColumn() )) {
							for(Object obj : context.getPivotValuesForMultiHopQueries().get(query.getColumn() )) {
								exactTokens.get(query.getColumn()).add(obj.toString().toUpperCase() );
							}
						}
					} else {
						if(query.isFKColumn() && context.getFKQueriesForNode().containsKey(query.getColumn() )) {
							for(TeseQuery obj : context.getFKQueriesForNode().get(query.getColumn() ) ) {
								exactTokens.get(query.getColumn()).add(obj.getValueAsString().toUpperCase() );
							}
						}
					}
					
					continue;
				}
			}
			
			Set<String> queryValues = new HashSet<>();
			
			// Multi-hop queries do not use their own value; only the pivot values below take part.
			if(!query.isFKWithMultiHop()) 
			{
				if (query.getValueFilter() == null) 
				{			
					queryValues.add(query.getValueAsString());
				}
				else 
				{			
					queryValues.add(query.getValueFilter().normalize(query.getValueAsString()));
				}
			}
			
			
			// Supplies the values that add stored in fkContent: the multi-hop pivot values, or the
			// value strings of the foreign-key sub-queries.
			if(query.isFKWithMultiHop()) 
			{
				if(context.getPivotValuesForMultiHopQueries() != null && 
						context.getPivotValuesForMultiHopQueries().get(query.getColumn()) != null) {
					for( Object obj : context.getPivotValuesForMultiHopQueries().get(query.getColumn())) {
						if (query.hasValueFilter()) {
							queryValues.add(query.getValueFilter().normalize(obj.toString()));
						} 
						else {
							queryValues.add(obj.toString());
						}
					}
				}
			} 
			else if (query.isFKColumn() && !query.isProgrammaticLabel()) 
			{
				if(context.getFKQueriesForNode().containsKey(query.getColumn() )) {
					for(TeseQuery obj : context.getFKQueriesForNode().get(query.getColumn() ) ) {
						queryValues.add(obj.getValueAsString());
					}
				}
			}
			
			Set<String> rawValue;
			// Query values merge per column with the context's raw values, so two queries on one
			// column share a single token set.
			if (rawValues.containsKey(query.getColumn()) == false)
			{
				rawValue = MapSetBuilder.get().getSet();
			}
			else
			{
				rawValue = rawValues.get(query.getColumn());
			}
			rawValue.addAll(context.getRawValues().get(query.getColumn()));
			rawValue.addAll(queryValues);
			rawValues.put(query.getColumn(), rawValue);
			// Asian tokens are chosen from the query algorithm and gathered into one set for all
			// columns.
			asianCharacterManager.feedListForAsianTokenWhenSearching(query.getAlgorithm(), queryValues, asianTokens);
		}

		// Generate token to look for
		List<DoubleMetaphoneTokenWrapper> allTokens = new ArrayList<>();
		// SEARCH mode is passed for lookups; each token is paired with its column because cache
		// lookups are keyed by both.
		for (Entry<SchemaNode, Set<String>> entry : rawValues.entrySet())
		{
			SchemaNode schemaNode = entry.getKey();

			List<FastFakeDoubleMetaphone.DoubleMetaphoneToken> tokens = latinCharacterManager
					.createTokensMain(rawValues.get(entry.getKey()), TokensAccessMode.SEARCH);

			int tokenCount = tokens.size();
			for (int i = 0; i < tokenCount; i++)
			{
				allTokens.add(new DoubleMetaphoneTokenWrapper(tokens.get(i), schemaNode));
			}
		}
		// Longest tokens come first, since the cutoff in processToken drops short tokens once
		// enough records are found; the sort is stable, so tokens of equal length keep their
		// order.
		Collections.sort(allTokens);

		
		// Non token related data
		List<RecordIndex> allRecordIndexesWithoutTokens = new ArrayList<>();
		long start = System.currentTimeMillis();
		// Date and number matches are gathered before the token search but scored only at the end.
		for (TeseQuery query : context.getRawQueries())
		{
			Class<?> columnClass = query.getColumn().getOccurrencesJavaClass();
			if (Date.class.equals(columnClass))
			{
				allRecordIndexesWithoutTokens.addAll(getRecordForDateQuery(query, context));
			}
			else if (Integer.class.equals(columnClass) || BigDecimal.class.equals(columnClass) || Double.class.equals(columnClass))
			{
				allRecordIndexesWithoutTokens.addAll(getRecordForNumberQuery(query, context));
			}
		}
	
		if (TeseLogger.getLoggingCategory().isDebug())
		{
			TeseLogger.getLoggingCategory().debug(
					"Retrieved " + allRecordIndexesWithoutTokens.size() + " records without token take " + (System.currentTimeMillis() - start));
		}
		start = System.currentTimeMillis();
		
		// The same record limit acts as the cluster size in every processToken call of this
		// search.
		int clusterSize = context.getConfiguration().getNumberOfRecords();
		// Primary keys already scored; shared by both stores and the final pass so no record is
		// scored twice.
		Set<String> searchedRecords = new HashSet<>();
		
		searchOnContent(this.content, context, scores, similarSynonymData, asianTokens, exactTokens, allTokens, clusterSize, searchedRecords);
		searchOnContent(this.fkContent, context, scores, similarSynonymData, asianTokens, exactTokens, allTokens, clusterSize, searchedRecords);
		
		// Add records without tokens from date and numbers
		List<Iterator<RecordIndex>> iterators = new ArrayList<>(1);
		// These records are scored last with no cutoff, and the count starts at scores.size() so
		// it continues the running total.
		iterators.add(allRecordIndexesWithoutTokens.iterator());
		processRecordIndexs(context, scores, searchedRecords, iterators, 0, scores.size());

		if (TeseLogger.getLoggingCategory().isDebug())
		{
			TeseLogger.getLoggingCategory().debug("Found " + scores.size() + " records take " + (System.currentTimeMillis() - start) + "ms");
		}
		return scores;
	}

	/**
	 * Runs all token lookups against one store, adding scores and marking records in
	 * searchedRecords.
	 */
	private void searchOnContent(TokenizedTableIndexProtectedContent content,
								 IndexSearchContext context,
								 Map<PrimaryKey, TeseScore> scores,
								 Set<String> similarSynonymData,
								 Set<String> asianTokens,
								 Map<SchemaNode, Set<String>> exactTokens,
								 List<DoubleMetaphoneTokenWrapper> allTokens,
								 int clusterSize,
								 Set<String> searchedRecords)
	{
		if (context.isFullTableScanRequired())
		{
			// Scans every record; with token length 4 the short-token stop never triggers and the
			// cutoff equals the cache size, so nothing is cut.
			processToken(content.getCacheForToken(null, null), 4, clusterSize, searchedRecords, context, scores);
		}
		else
		{
			List<DoubleMetaphoneTokenWrapper> slowTokensToManageAtTheEnd = new ArrayList<>();

			int tokenSize = allTokens.size();
			for (int i = 0; i < tokenSize; i++)
			{
				DoubleMetaphoneTokenWrapper tokenWrapper = allTokens.get(i);
				DoubleMetaphoneToken token = tokenWrapper.getToken();
				SchemaNode schemaNode = tokenWrapper.getSchemaNode();

				// A token found slow in an earlier search is put off until all other tokens have
				// been tried.
				if (slowTokens.contains(tokenWrapper))
				{
					slowTokensToManageAtTheEnd.add(tokenWrapper);
					continue;
				}

				long start_localSearch = System.currentTimeMillis();

				SearchableCache local_Index = content.getCacheForToken(token, schemaNode);

				if (local_Index == null || local_Index.size() == 0)
				{
					continue;
				}
				List<Iterator<RecordIndex>> indexes = local_Index.getRecordIndex(context);
				// The cache is queried once for logging and again inside processToken, so
				// logSlowToken reports the number of iterators and not the number of records.
				int local_size = processToken(local_Index, token.currentLength, clusterSize, searchedRecords, context, scores);
				long duration = System.currentTimeMillis() - start_localSearch;
				// A token and column pair that takes over one second is marked slow for later
				// searches.
				if (duration > 1000)
				{
					slowTokens.add(tokenWrapper);
					if (TeseLogger.getLoggingCategory().isDebug())
					{
						logSlowToken(context, exactTokens, schemaNode, token, indexes, local_size, duration);
					}
				}

				// A return of -1 means enough records were found and the remaining tokens are no
				// longer than 3, so the loop stops.
				if (local_size == -1)
				{
					break;
				}
			}

			// clusterSize was read from the same configuration, so slow tokens are tried only
			// while searchedRecords is at most clusterSize or the limit is -1.
			if (!(searchedRecords.size() > clusterSize) || context.getConfiguration().getNumberOfRecords() == -1
					|| context.getConfiguration().getNumberOfRecords() > searchedRecords.size())
			{
				if (TeseLogger.getLoggingCategory().isDebug())
				{
					TeseLogger.getLoggingCategory().debug("Search now according to known slow tokens.");
				}
				int slowTokenSize = slowTokensToManageAtTheEnd.size();
				for (int i = 0; i < slowTokenSize; i++)
				{
					DoubleMetaphoneTokenWrapper slowTokenWrapper = slowTokensToManageAtTheEnd.get(i);
					DoubleMetaphoneToken slowToken = slowTokenWrapper.getToken();
					SchemaNode schemaNode = slowTokenWrapper.getSchemaNode();

					long start_localSearch = System.currentTimeMillis();

					SearchableCache local_Index = content.getCacheForToken(slowToken, schemaNode);
					if (local_Index == null || local_Index.size() == 0)
					{
						continue;
					}

					List<Iterator<RecordIndex>> indexes = local_Index.getRecordIndex(context);
					int local_size = processToken(local_Index, slowToken.currentLength, clusterSize, searchedRecords, context, scores);
					long duration = System.currentTimeMillis() - start_localSearch;
					// A slow token that now finishes within one second stops being treated as
					// slow.
					if (duration <= 1000)
					{
						// Token is no more slow, remove it from slow token
						slowTokens.remove(slowTokenWrapper);
					}
					if (TeseLogger.getLoggingCategory().isDebug())
					{
						logSlowToken(context, exactTokens, schemaNode, slowToken, indexes, local_size, duration);
					}

					if (local_size == -1)
					{
						break;
					}
				}
			}
			// Synonyms, exact tokens and Asian tokens are looked up in every store after the
			// phonetic tokens, whatever those found.
			for (String synonymToken : similarSynonymData)
			{
				long start_localSearch = System.currentTimeMillis();

				SearchableCache local_Index = content.getCacheForSynonymToken(synonymToken);
				if (local_Index == null || local_Index.size() == 0)
				{
					continue;
				}

				int local_size = processToken(local_Index, synonymToken.length(), clusterSize, searchedRecords, context, scores);
				if (local_size == -1)
				{
					break;
				}
				if (TeseLogger.getLoggingCategory().isDebug())
				{
					TeseLogger.getLoggingCategory().debug("Local search for token " + synonymToken + " of size " + local_Index.size()
							+ " costed " + (System.currentTimeMillis() - start_localSearch) + " and matched " + local_size + " records");
				}
			}
			for (Entry<SchemaNode, Set<String>> column : exactTokens.entrySet())
			{
				for (String token : column.getValue())
				{
					SearchableCache localIndex = content.getCacheForExactToken(column.getKey(), token);
					if (localIndex == null || localIndex.size() == 0)
					{
						continue;
					}

					int local_size = processToken(localIndex, token.length(), clusterSize, searchedRecords, context, scores);
					if (local_size == -1)
					{
						// This break leaves only the current column's token loop; the next
						// column's exact tokens are still tried.
						break;
					}
				}
			}

			for (String asianToken : asianTokens)
			{
				long start_localSearch = System.currentTimeMillis();

				SearchableCache local_Index = content.getCacheForAsianToken(asianToken);
				if (local_Index == null || local_Index.size() == 0)
				{
					continue;
				}

				// The -1 stop signal is ignored here, so every Asian token is looked up.
				int local_size = processToken(local_Index, asianToken.length(), clusterSize, searchedRecords, context, scores);
				if (TeseLogger.getLoggingCategory().isDebug())
				{
					TeseLogger.getLoggingCategory().debug("Local search for token " + asianToken + " of size " + local_Index.size()
							+ " costed " + (System.currentTimeMillis() - start_localSearch) + " and matched " + local_size + " records");
				}
			}
		}
	}

	/**
	 * Writes debug lines for a slow token: its timing, any column whose exact token set holds it,
	 * and the raw values of the column it came from.
	 */
	private void logSlowToken(IndexSearchContext context,
							  Map<SchemaNode, Set<String>> exactTokens,
							  SchemaNode schemaNode,
							  DoubleMetaphoneToken token,
							  List<Iterator<RecordIndex>> indexes,
							  int local_size,
							  long duration)
	{
		TeseLogger.getLoggingCategory().debug(
				"Local search for token " + token + " of size " + indexes.size() + " costed " + duration + " ms and matched " + local_size
						+ " records");

		for (Entry<SchemaNode, Set<String>> exactToken : exactTokens.entrySet())
		{
			if (exactToken.getValue().contains(token))
			{
				SchemaNode key = exactToken.getKey();
				TeseLogger.getLoggingCategory()
						.debug("Token " + token + " is an exact token from SchemaNode " + key.getPathInAdaptation());

				for (String rawValue : context.getRawValues().get(key))
				{
					TeseLogger.getLoggingCategory().debug("Token " + token + " is got from value " + rawValue);
				}
			}
		}

		TeseLogger.getLoggingCategory()
				.debug("Token " + token + " is a fuzzy token from SchemaNode " + schemaNode.getPathInAdaptation());

		for (String rawValue : context.getRawValues().get(schemaNode))
		{
			TeseLogger.getLoggingCategory().debug("Token " + token + " is got from value " + rawValue);
		}
	}

	/**
	 * Scores the records of one token cache, and returns how many got a positive score, or -1 to
	 * ask the caller to stop.
	 */
	private int processToken(SearchableCache indexes,
							 int tokenLength,
							 int clusterSize,
							 Set<String> foundRecords,
							 IndexSearchContext context,
							 Map<PrimaryKey, TeseScore> scores)
	{
		int sizeForToken = indexes.size();

		// Short tokens are refused once more records than clusterSize have been seen; a limit of 0
		// or -1 turns this rule off.
		if (tokenLength <= 3 && foundRecords.size() > clusterSize && clusterSize > 0)
		{
			if (TeseLogger.getLoggingCategory().isDebug())
			{

				TeseLogger.getLoggingCategory()
						.debug("We got " + foundRecords.size() + " then ignore all token with size less than "
								+ 3);
			}

			return -1;
		}

		// Tokens of length 3 or less may score only half their cache; for example, 100 records
		// with a 3-letter token gives a cutoff of 50.
		int cutoff = tokenLength > 3 ? sizeForToken : sizeForToken / 2;

		// The cutoff is lifted to the full cache when there is no limit or when it falls below the
		// limit; with limit 80, a cutoff of 50 becomes 100, while with limit 20 it stays 50.
		if (clusterSize == -1 || cutoff < clusterSize)
		{
			cutoff = sizeForToken;
		}

		// local_size starts at 0, so the cutoff applies to this token's own positive scores only.
		return processRecordIndexs(context, scores, foundRecords, indexes.getRecordIndex(context), cutoff, 0);
	}

	/**
	 * Scores each record not yet in foundRecords and counts the positive scores on top of
	 * local_size; a cutoff of 0 means no limit.
	 */
	private int processRecordIndexs(IndexSearchContext context,
									Map<PrimaryKey, TeseScore> scores,
									Set<String> foundRecords,
									List<Iterator<RecordIndex>> indexes,
									int cutoff,
									int local_size)
	{

		for (Iterator<RecordIndex> i : indexes)
		{

			while (i.hasNext())
			{
				RecordIndex recordIndex = i.next();

				// Primary-key strings mark a record as done even when its score was 0, so it is
				// never rescored by a later token or store.
				if (foundRecords.contains(recordIndex.getPrimaryKeyAsString()))
				{
					continue;
				}
				foundRecords.add(recordIndex.getPrimaryKeyAsString());

				TeseScore score = recordIndex.score(this.getDefinition().getPolicyCode(), context);
				// Only positive scores go into the result map.
				if (score.getResolvedScoreAsDouble() > 0)
				{
					scores.put(recordIndex.getPrimaryKey(), score);
					local_size++;
				}
				// This break ends only the current iterator; the next iterator in the list is
				// still read and breaks again after its first positive score.
				if (cutoff > 0 && local_size > cutoff)
				{
					break;
				}
			} // End processing list of record
		}
		return local_size;
	}

	/**
	 * Compares the integer parts only, so 2.7 and 2.1 both become 2 and match even with threshold
	 * 0.
	 */
	private boolean isNumberSimilar(BigDecimal query, BigDecimal data, float threshold)
	{
		long queryValue = query.longValue();
		long dataValue = data.longValue();

		return isSimilar(queryValue, dataValue, threshold);
	}

	/**
	 * With threshold 0 the values must be equal; otherwise they match when the distance is at most
	 * the threshold, for example 10 and 13 with threshold 5 give 0.6.
	 */
	private boolean isSimilar(long queryValue, long dataValue, float threshold)
	{
		if (threshold == 0)
		{
			return queryValue == dataValue;
		}

		long distance = Math.abs(queryValue - dataValue);
		return (distance / threshold) >= 0 && (distance / threshold) <= 1;
	}

	/**
	 * Compares in milliseconds, so the threshold passed in must already be in milliseconds.
	 */
	private boolean isDateSimilar(Date queryDate, Date dataDate, float threshold)
	{
		long queryValue = queryDate.getTime();
		long dataValue = dataDate.getTime();

		return isSimilar(queryValue, dataValue, threshold);
	}

	/**
	 * Pairs a phonetic token with its column; equality and hashing use both, so the same token in
	 * two columns counts as two entries in slowTokens.
	 */
	private final class DoubleMetaphoneTokenWrapper implements Comparable<DoubleMetaphoneTokenWrapper>
	{
		private final DoubleMetaphoneToken token;
		private final SchemaNode schemaNode;

		/**
		 * -1 marks the hash as not yet computed; it is filled on first use since token and node
		 * never change.
		 */
		private int hashCode = -1;

		public DoubleMetaphoneTokenWrapper(DoubleMetaphoneToken token, SchemaNode schemaNode)
		{
			this.token = token;
			this.schemaNode = schemaNode;
		}

		public DoubleMetaphoneToken getToken()
		{
			return token;
		}

		public SchemaNode getSchemaNode()
		{
			return schemaNode;
		}

		@Override
		public int compareTo(DoubleMetaphoneTokenWrapper other)
		{
			// Sorts longer tokens first; it compares only lengths, so two different tokens of
			// equal length count as equal when sorting.
			return other.token.currentLength - token.currentLength;
		}

		@Override
		public String toString()
		{
			return token.toString();
		}

		@Override
		public int hashCode()
		{
			if (hashCode == -1)
			{
				updateHashCode();
			}

			return hashCode;
		}

		private void updateHashCode()
		{
			final int prime = 31;

			hashCode = token.hashCode() * prime + schemaNode.hashCode();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
			{
				return true;
			}
			if (obj == null)
			{
				return false;
			}
			if (getClass() != obj.getClass())
			{
				return false;
			}
			DoubleMetaphoneTokenWrapper other = (DoubleMetaphoneTokenWrapper) obj;
			if (schemaNode == null)
			{
				if (other.schemaNode != null)
				{
					return false;
				}
			}
			else if (!schemaNode.equals(other.schemaNode))
			{
				return false;
			}
			if (token == null)
			{
				if (other.token != null)
				{
					return false;
				}
			}
			else if (!token.equals(other.token))
			{
				return false;
			}
			return true;
		}
	}

	/**
	 * Orders raw phonetic tokens longest first, in the same way as the wrapper's compareTo.
	 */
	public static final class SizeComparator implements Comparator<DoubleMetaphoneToken>
	{
		@Override
		public int compare(DoubleMetaphoneToken object1, DoubleMetaphoneToken object2)
		{
			return object2.currentLength - object1.currentLength;
		}
	}

	/**
	 * Removal here needs the context-taking overload, which knows the old values and filter.
	 */
	@Override
	public void remove(RecordIndex record)
	{
		throw new ShouldNotBeCalledException("Don't call me");
	}

	/**
	 * Empties both stores; slowTokens and the similarity managers are left untouched.
	 */
	@Override
	public void clean()
	{
		content.clean();
		fkContent.clean();
	}

	/**
	 * Exposes only the main store; fkContent is not reachable through this getter.
	 */
	public TokenizedTableIndexProtectedContent getContent()
	{
		return content;
	}

	/**
	 * Rebuilds only the foreign-key data of one record, for example after a linked record changes;
	 * content is not touched.
	 */
	public void updateFKData(Adaptation record, RecordIndex recordIndex) {
		Filter filter = this.getDefinition().buildFilter(record);
		AddContext addContext = new AddContext(filter, this.getDefinition().getRawQueries());
		// The old foreign-key tokens are removed before re-adding, so values that no longer hold
		// do not remain.
		fkContent.removeRecord(new RemoveContext(recordIndex.getRawValue().getValues(), filter), recordIndex);


		for (Entry<SchemaNode, TeseQuery> entry : this.getDefinition().getRawQueries().entrySet())
		{
			TeseQuery query = entry.getValue();
			// Unlike add, nothing falls back to content when the lookup or expansion is empty; the
			// record just has no foreign-key tokens.
			if(query.isFKWithMultiHop()) 
			{
				List<Object> multiHopQueryValue = TeseSearchUtil.getInstance().getMultiHopQueryValue(query,
						recordIndex.getTable(), recordIndex.getPrimaryKey());
				
				for(Object obj : multiHopQueryValue) 
				{
					handleExpandedQuery(addContext, this.fkContent, query, query.getColumn(), recordIndex, recordIndex.getRawValue().getValues(), 
							obj, false);
				}
			} 
			else 
			{
				// Adds use checkExisting false, since the earlier remove has already cleared this
				// record from fkContent.
				if (query.isFKColumn() && !query.isProgrammaticLabel())
				{
					List<TeseQuery> expandedQueries = expandFKQuery(query, recordIndex);
					
					for(TeseQuery expandedQuery : expandedQueries) 
					{
						handleExpandedQuery(addContext, this.fkContent, expandedQuery, entry.getKey(),
								recordIndex, recordIndex.getRawValue().getValues(), 
								expandedQuery.getValue(), false); 
					}
				}
			}
		}
	}

}
