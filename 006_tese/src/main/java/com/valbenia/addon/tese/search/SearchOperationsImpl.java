/*
 * Runs quick searches and turns their result sets into the add-on's result types. searchGlobal
 * reads the user's search contexts from the configuration dataset. It then runs one of two
 * searches: a table search for each targeted table context, keeping the largest result per table,
 * or one multi-dataset search over all context datasets. search runs the multi-dataset search for
 * a single dataset after checking its inputs. Each path converts hits while the result sets are
 * open and closes them in finally blocks. When the context asks for it, the path also stores the
 * lowercased keyword and the hit count in the user's search history.
 */
package com.valbenia.addon.tese.search;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.DatasetSearchContext;
import com.valbenia.addon.tese.DatasetSearchResult;
import com.valbenia.addon.tese.DatasetSearchResultBridge;
import com.valbenia.addon.tese.GlobalSearchContext;
import com.valbenia.addon.tese.RecordSearchResult;
import com.valbenia.addon.tese.RepositorySearchResult;
import com.valbenia.addon.tese.SearchOperations;
import com.valbenia.addon.tese.TableSearchResult;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.addon.tese.model.ContextHistory;
import com.valbenia.addon.tese.model.ContextObject;
import com.valbenia.addon.tese.model.DatasetContextHistory;
import com.valbenia.addon.tese.model.TargetedContextHistory;
import com.valbenia.addon.tese.search.ebx6.TableContext;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.search.HighlightSettings;
import com.valbenia.search.MultiDatasetSearchSpec;
import com.valbenia.search.QuickSearch;
import com.valbenia.search.Result;
import com.valbenia.search.ResultSet;
import com.valbenia.search.TableSearchSpec;
import com.valbenia.search.template.SearchTemplateHelper;
import com.valbenia.search.template.SearchTemplateKey;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class SearchOperationsImpl implements SearchOperations {

	/**
	 * Returns an empty repository result when no context is found, when no table context can be
	 * used, or when nothing matches. In each of those cases, if history saving is on, it writes a
	 * history entry with count 0; otherwise the count written is the number of hits.
	 */
	public RepositorySearchResult searchGlobal(GlobalSearchContext context) throws OperationException {
		Set<ContextObject> contextObjects = new HashSet<ContextObject>();
		// Fills contextObjects in place with the contexts this session may search for the query,
		// read from the repository's configuration dataset; the filled set is the only output of
		// this call.
		TeseSearchUtil.getInstance().getGlobalContexts(contextObjects, context.getSession(), TeseSearchUtil.getInstance().getConfigurationDataset(context.getRepository()), context.getQuery());
		
		final String searchKeyWord = context.getQuery().toString();
		// No context means nothing can be searched, so the query is never run.
		if (contextObjects.isEmpty()) {
			if(context.isSavedToHistory()) {
				final ContextHistory contextHistory = new TargetedContextHistory(TeseSearchUtil.getInstance().getConfigurationDataset(context.getRepository()), context.getSession().getUserReference());
				contextHistory.createHistory(searchKeyWord.toLowerCase(context.getSession().getLocale()), 0);
			}
			return new RepositorySearchResultImpl(context);
		} else {
			// A non-empty table list selects the per-table search; a null or empty list falls
			// through to a single search over every context dataset.
			if (context.getTables() != null && !context.getTables().isEmpty()) {
				final List<AdaptationTable> tables = context.getTables();
				// Matches the contexts against the requested tables. Only the map's values are
				// used below, and one table can appear in several contexts with different
				// templates.
				Map<String, Set<TableContext>> tableSearchContexts = TeseSearchUtil.getInstance().getTableSearchContexts(contextObjects, tables);
				if (tableSearchContexts.isEmpty()) {
					if(context.isSavedToHistory()) {
						final ContextHistory contextHistory = new TargetedContextHistory(TeseSearchUtil.getInstance().getConfigurationDataset(context.getRepository()), context.getSession().getUserReference());
						contextHistory.createHistory(searchKeyWord.toLowerCase(context.getSession().getLocale()), 0);
					}
					return new RepositorySearchResultImpl(context);
				}
				// For each table, keep the result set with the most records.
				Map<AdaptationTable, ResultSet> results = new HashMap<AdaptationTable, ResultSet>();
				final Set<Entry<String, Set<TableContext>>> entrySet = tableSearchContexts.entrySet();
				for (Entry<String, Set<TableContext>> entry : entrySet) {
					final Set<TableContext> values = entry.getValue();
					for (TableContext tableSearchContext : values) {
						AdaptationTable adaptationTable = tableSearchContext.getAdaptationTable();
						SchemaNode tableNode = adaptationTable.getTableNode();
						Set<SchemaNode> fieldsInTemplateForTable = SearchTemplateHelper.getFieldsInTemplateForTable(
								tableSearchContext.getTemplateKey(), tableNode);
						// A template with no fields for this table leaves nothing to search on, so
						// the table is skipped without running a query.
						if(fieldsInTemplateForTable.isEmpty()) {
							continue;
						}
						final TableSearchSpec tableSearchSpec = TableSearchSpec.create(adaptationTable,fieldsInTemplateForTable, searchKeyWord, context.getSession(), tableSearchContext.getTemplateKey());
						tableSearchSpec.setHighlightSettings(HighlightSettings.enabled());
						final ResultSet resultSet = QuickSearch.onTable(tableSearchSpec).execute();
						if(results.containsKey(adaptationTable)) {
							final ResultSet resultSetInMap = results.get(adaptationTable);
							// On a tie the set already stored is kept. With 3 stored and 5 new,
							// the 5 replaces it and the 3 is closed; with 4 and 4, the new one is
							// closed. Each losing set is closed at once, so at most one open set
							// per table remains.
							if(resultSetInMap.size() < resultSet.size()) {
								results.put(adaptationTable, resultSet);
								resultSetInMap.close();
							} else {
								resultSet.close();
							}
						} else {
							results.put(adaptationTable, resultSet);
						}
					}
				}
				
				// The total sums the kept sets only, one per table, so discarded smaller sets are
				// not counted; kept sets of 5 and 2 give 7.
				int nbOfRecords = 0; 
				List<ResultSet> keptResultSets = new ArrayList<ResultSet>();
				final Set<Entry<AdaptationTable, ResultSet>> entrySet2 = results.entrySet();
				for (Entry<AdaptationTable, ResultSet> entry : entrySet2) {
					ResultSet resultSet = entry.getValue();
					nbOfRecords += resultSet.size();
					keptResultSets.add(resultSet);
				}
				
				final RepositorySearchResult targetedSearchResult;
				// Conversion copies keys and highlighted fields out of the sets, so they are
				// closed in finally once it returns or throws.
				try {
					targetedSearchResult = convertTargetedSearchResult(keptResultSets, context);
				} finally {
					for (ResultSet keptResultSet : keptResultSets) {
						keptResultSet.close();
					}
				}
				
				// History is written only after conversion has succeeded.
				if(context.isSavedToHistory()) {
					final ContextHistory contextHistory = new TargetedContextHistory(TeseSearchUtil.getInstance().getConfigurationDataset(context.getRepository()), context.getSession().getUserReference());
					contextHistory.createHistory(searchKeyWord.toLowerCase(context.getSession().getLocale()), nbOfRecords);
				}
				
				return targetedSearchResult;
			} else {
				// Each context adds its dataset with its own parsed template key, so one query
				// covers every dataset the user may search.
				final MultiDatasetSearchSpec spec = MultiDatasetSearchSpec.create(searchKeyWord, context.getSession());
				spec.setHighlightSettings(HighlightSettings.enabled());
				for (ContextObject contextObject : contextObjects) {
					spec.addDataset(contextObject.getDataset(), SearchTemplateKey.parse(contextObject.getSearchTemplate()));
				}
				ResultSet result = null;
				try {
					// A failure of the search is logged and rethrown as an OperationException that
					// keeps its message and cause. result stays null only on that path, which
					// leaves before the finally below.
					result = QuickSearch.onMultipleDatasets(spec).execute();
				} catch (Exception e) {
					TeseLogger.getLoggingCategory().error(e.getMessage(), e);
					throw OperationException.createError(e.getMessage(), e);
				}
				try {
					if (result.isEmpty()) {
						if(context.isSavedToHistory()) {
							final ContextHistory contextHistory = new TargetedContextHistory(TeseSearchUtil.getInstance().getConfigurationDataset(context.getRepository()), context.getSession().getUserReference());
							contextHistory.createHistory(searchKeyWord.toLowerCase(context.getSession().getLocale()), 0);
						}
						return new RepositorySearchResultImpl(context);
					} else {
						// The count saved is the size of the single combined result set.
						final RepositorySearchResult targetedSearchResult = convertTargetedSearchResult(Arrays.asList(result), context);
						if(context.isSavedToHistory()) {
							final ContextHistory contextHistory = new TargetedContextHistory(TeseSearchUtil.getInstance().getConfigurationDataset(context.getRepository()), context.getSession().getUserReference());
							contextHistory.createHistory(searchKeyWord.toLowerCase(context.getSession().getLocale()), result.size());
						}
						return targetedSearchResult;
					}
				} finally {
					result.close();
				}
			}
		}
	}

	/**
	 * Looks up the dataset named in the context and runs the multi-dataset search over the
	 * contexts found for it. Unlike searchGlobal, no history entry is written when nothing
	 * matches.
	 */
	public DatasetSearchResult search(DatasetSearchContext context) throws OperationException {
		// Check input params
		if(context.getRepository() == null) {
			throw OperationException.createError(TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("Repository"));
		}
		if(context.getDataspace() == null) {
			throw OperationException.createError(TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("dataspace"));
		}
		if(context.getDataset() == null) {
			throw OperationException.createError(TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("dataset"));
		}
		if(context.getSearchTemplate() == null) {
			throw OperationException.createError(TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("searchTemplate"));
		}
		final AdaptationHome dataspace = context.getRepository().lookupHome(context.getDataspace());
		Adaptation dataset = null;
		// A missing or closed dataspace, or a dataset not found in it, yields an empty result
		// rather than an error.
		if(dataspace != null && dataspace.isOpen()) {
			dataset = dataspace.findAdaptationOrNull(context.getDataset());
			if (dataset == null) {
				return new DatasetSearchResult();
			}
		} else {
			return new DatasetSearchResult();
		}
		
		Set<ContextObject> contextObjects = new HashSet<ContextObject>();
		// Collects the contexts for this dataset, query and template into contextObjects; an empty
		// set ends the search with an empty result.
		TeseSearchUtil.getInstance().getObjectContexts(contextObjects, context.getRepository(), dataset, context.getQuery(), context.getSession(), context.getSearchTemplate(), false);
		if (contextObjects.isEmpty()) {
			return new DatasetSearchResult();
		}
		final MultiDatasetSearchSpec spec = MultiDatasetSearchSpec.create(context.getQuery().toString(), context.getSession());
		spec.setHighlightSettings(HighlightSettings.enabled());
		for (ContextObject contextObject : contextObjects) {
			spec.addDataset(contextObject.getDataset(), SearchTemplateKey.parse(contextObject.getSearchTemplate()));
		}
		ResultSet result = null;
		try {
			result = QuickSearch.onMultipleDatasets(spec).execute();
		} catch (Exception e) {
			TeseLogger.getLoggingCategory().error(e.getMessage(), e);
			throw OperationException.createError(e.getMessage(), e);
		}
		try {
			// The finally block closes the result set on both branches, after conversion has read
			// it.
			if(result.isEmpty()) {
				return new DatasetSearchResult();
			} else {
				final DatasetSearchResult targetedSearchResult = convertSearchResult(Arrays.asList(result));
				if(context.isSavedToHistory()) {
					final ContextHistory contextHistory = new DatasetContextHistory(dataset, TeseSearchUtil.getInstance().getConfigurationDataset(context.getRepository()), context.getSession().getUserReference());
					contextHistory.createHistory(context.getQuery().toString().toLowerCase(context.getSession().getLocale()), result.size());
				}
				return targetedSearchResult;
			}
		} finally {
			result.close();
		}
	}

	/**
	 * Groups every hit into three maps: dataspace key to dataset names, dataset name to table
	 * paths, and table to its record results. For two hits in table T of dataset D in dataspace S,
	 * the maps end as S to [D], D to [path of T] and T to two records.
	 */
	private RepositorySearchResult convertTargetedSearchResult(List<ResultSet> searchResult, GlobalSearchContext context) {
		final Map<HomeKey,List<AdaptationName>> mapDataspaceDataset = new HashMap<HomeKey, List<AdaptationName>>();
		final Map<AdaptationName,List<Path>> mapDataSetTable = new HashMap<AdaptationName, List<Path>>();
		final Map<AdaptationTable,TableSearchResult> mapTableResult = new HashMap<AdaptationTable, TableSearchResult>();
		for (ResultSet resultSet : searchResult) {
			for (Iterator<Result> iter = resultSet.iterator(); iter.hasNext();) {
				Result result= iter.next();
				Adaptation adaptation=result.getAdaptation();
				final AdaptationTable table = adaptation.getContainerTable();
				
				final List<SchemaNode> fields = new ArrayList<SchemaNode>();
				// Highlights list the fields where the keyword matched; they are present because
				// both searches enable highlighting.
				final Iterator<SchemaNode> itera = result.getHighlights().getFieldIterator();
				while (itera.hasNext()) {
					fields.add(itera.next());
				}
				
				TableSearchResult tableSearchResult = null;
				// getResults returns the stored list itself, so the new record is appended in
				// place and the new wrapper holds that same list with all earlier records.
				if(mapTableResult.containsKey(table)) {
					tableSearchResult = mapTableResult.get(table);
					final List<RecordSearchResult> recordResults = tableSearchResult.getResults();
					recordResults.add(new RecordSearchResult(adaptation.getOccurrencePrimaryKey(), fields));
					tableSearchResult = new TableSearchResultImpl(table, recordResults);
				} else {
					// The list is a mutable ArrayList copy, so later hits in this table can be
					// appended to it.
					tableSearchResult = new TableSearchResultImpl(table, new ArrayList<RecordSearchResult>(Arrays.asList(new RecordSearchResult(adaptation.getOccurrencePrimaryKey(), fields))));
				}
				
				// Dataspace and dataset
				final HomeKey dataspaceKey = adaptation.getHome().getKey();
				final AdaptationName datasetName = table.getContainerAdaptation().getAdaptationName();
				
				List<AdaptationName> datasetNames = null;
				// Lists come from the map or are created fresh; the puts below store the fresh
				// ones and re-put existing ones unchanged.
				if(mapDataspaceDataset.containsKey(dataspaceKey)) {
					datasetNames = mapDataspaceDataset.get(dataspaceKey);
				} else {
					datasetNames = new ArrayList<AdaptationName>();
				}
				if(!datasetNames.contains(datasetName)) {
					datasetNames.add(datasetName);
				}
				
				List<Path> tablePaths = null;
				if(mapDataSetTable.containsKey(datasetName)) {
					tablePaths = mapDataSetTable.get(datasetName);
				} else {
					tablePaths = new ArrayList<Path>();
				}
				// Each table path is listed once per dataset, as dataset names are above.
				if(!tablePaths.contains(table.getTablePath())) {
					tablePaths.add(table.getTablePath());
				}
				
				// put to maps
				mapTableResult.put(table, tableSearchResult);
				mapDataspaceDataset.put(dataspaceKey, datasetNames);
				mapDataSetTable.put(datasetName, tablePaths);
			}
		}
		return new RepositorySearchResultImpl(context, mapDataspaceDataset, mapDataSetTable, mapTableResult);
	}
	
	/**
	 * Converts hits into a dataset result by handing each record's primary key and highlighted
	 * fields to the bridge, along with the node of the record's table.
	 */
	private DatasetSearchResult convertSearchResult(List<ResultSet> searchResults) {
		final DatasetSearchResult reValue = new DatasetSearchResult();
		for (ResultSet result : searchResults) {
			for (Iterator<Result> iter = result.iterator(); iter.hasNext();) {
				Result r= iter.next();
				Adaptation adaptation=r.getAdaptation();
				final AdaptationTable table = adaptation.getContainerTable();
				final List<SchemaNode> fields = new ArrayList<SchemaNode>();
				final Iterator<SchemaNode> itera = r.getHighlights().getFieldIterator();
				while (itera.hasNext()) {
					fields.add(itera.next());
				}
				DatasetSearchResultBridge.addResult(reValue, table.getTableNode(), new RecordSearchResult(adaptation.getOccurrencePrimaryKey(), fields));
			}
		}
		return reValue;
	}

}
