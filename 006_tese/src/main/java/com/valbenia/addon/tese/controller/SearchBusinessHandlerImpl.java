/*
 * Runs keyword searches across the datasets and tables in scope, groups hits into one tab per
 * table plus an "all" tab, and serves later requests that page through or filter those tabs. The
 * first search clears and closes earlier results, then stores per-table results in the session
 * under "ANOTHER_TAB". Tab loading, paging and filtering read the "all", "ANOTHER_TAB" and
 * "FILTERING_TAB" session attributes. So a search must run before these other calls can return
 * data. Each search, including empty ones, is recorded in the user's search history through
 * saveHistory.
 */
package com.valbenia.addon.tese.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.common.ui.userservice.UserServiceContext;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.model.ContextHistory;
import com.valbenia.addon.tese.model.ContextObject;
import com.valbenia.addon.tese.model.DataObject;
import com.valbenia.addon.tese.model.DatasetContextHistory;
import com.valbenia.addon.tese.model.RecursiveDataObject;
import com.valbenia.addon.tese.model.SearchParam;
import com.valbenia.addon.tese.model.SearchTabFilter;
import com.valbenia.addon.tese.model.SearchTabParam;
import com.valbenia.addon.tese.model.SearchTabResult;
import com.valbenia.addon.tese.model.TabData;
import com.valbenia.addon.tese.model.TargetedContextHistory;
import com.valbenia.addon.tese.search.SearchEngine;
import com.valbenia.addon.tese.search.TeseSearchResultForPaging;
import com.valbenia.addon.tese.search.ebx6.SearchResultGlobal;
import com.valbenia.addon.tese.search.ebx6.SearchResultGlobalFilter;
import com.valbenia.addon.tese.search.ebx6.TableContext;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.search.HighlightSettings;
import com.valbenia.search.MergedResultSet;
import com.valbenia.search.MultiDatasetSearchSpec;
import com.valbenia.search.Result;
import com.valbenia.search.ResultSet;
import com.valbenia.search.template.SearchTemplateHelper;
import com.valbenia.service.OperationException;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public final class SearchBusinessHandlerImpl implements SearchBusinessHandler {
	/**
	 * Page number passed to pagingForTab to request the first page of a tab.
	 */
	private static final int ONE_ITEM = 1;
	/**
	 * Index of the single element when a tab list has exactly one entry.
	 */
	private static final int ONLY_ITEM = 0;

	/**
	 * Resolves the dataset, session, writer and repository from either the given service context
	 * or, when it is null, the static UserServiceContext. It then delegates to search. A targeted
	 * search is one not bound to a current dataset; in the service-context branch the dataset is
	 * left null for it.
	 */
	@Override
	public List<SearchTabResult> actionSearchHandler(SearchParam searchParam, ServiceContext serviceContext) {
		boolean targetedSearch = false;
				
		Adaptation currentDataset = null;
		Session session;
		UIServiceComponentWriter writer;
		Repository repo;
		
		if (serviceContext == null) {
			UserServiceContext context = UserServiceContext.getContext();
			currentDataset = context.getCurrentAdaptation();
			Path currentTablePath = context.getCurrentPath();
			
			// Only a null current path marks the search as targeted here. The current adaptation
			// is still read above even in that case.
			if (!(Path.ROOT.equals(currentTablePath)) && currentTablePath == null) {
				targetedSearch = true;
			}
			
			session = context.getSession();
			// No UI writer exists outside a service context, so downstream tab conversion gets
			// null.
			writer = null;
			
			repo = context.getRepository();			
		} else {
			targetedSearch = serviceContext.isCalledOnHome();
			
			if (! targetedSearch) {
				currentDataset = serviceContext.getCurrentAdaptation();
			}
			
			session = serviceContext.getSession();
			writer = serviceContext.getUIComponentWriter();
			
			repo = serviceContext.getCurrentHome().getRepository();
		}		
				
		return search(repo, currentDataset, searchParam.getSearchTemplate(), searchParam.getKeyword(), writer, session, targetedSearch);
	}
	
	/**
	 * Rebuilds the per-table tabs from the "ANOTHER_TAB" map stored by the last search, each
	 * showing its first page. It returns an empty list when no search has stored that map or it is
	 * empty. The result is sorted by SearchTabResult's own ordering.
	 */
	@Override
	public List<SearchTabResult> actionLoadTabs(SearchParam searchParam, ServiceContext serviceContext) {
		UIServiceComponentWriter writer = null;
		Session session;
		
		if (serviceContext == null) {
			session = UserServiceContext.getContext().getSession();
		} else {
			writer = serviceContext.getUIComponentWriter();
			session = serviceContext.getSession();
		}
		
		Locale locale = session.getLocale();
		List<SearchTabResult> searchTabResults = new ArrayList<>();
		Map<SchemaNode, SearchResultGlobal> anotherTabs = (Map<SchemaNode, SearchResultGlobal>) session.getAttribute("ANOTHER_TAB");
		
		if (anotherTabs != null && !anotherTabs.isEmpty()) {
			for (Map.Entry<SchemaNode, SearchResultGlobal> entry : anotherTabs.entrySet()) {
				TeseSearchResultForPaging pagingForTab = TeseSearchUtil.getInstance().pagingForTab(entry.getValue(), ONE_ITEM, TeseConstants.PAGING.DEFAULT_PAGE_SIZE, locale);
				
				if (pagingForTab.getSearchResults().isEmpty()) { // do not show tab if there is not records in table
					continue;
				}
				
				SchemaNode tableNode = entry.getKey();
				// The tab key is the formatted schema path of the table node; actionTabPaging
				// later matches incoming tab keys against this same form.
				String key = tableNode.getTableNode().getPathInSchema().format();
				String description = tableNode.getDescription(locale);
				// The label carries the total match count, e.g. a table labelled "Orders" with 42
				// matches becomes "Orders (42)".
				String label = tableNode.getLabel(locale) + " (" + pagingForTab.getTotalMatchRecord() + ")";
				searchTabResults.add(TeseSearchUtil.getInstance().convertResultForTab(pagingForTab, entry.getValue().getDataspaceObjects(), null, writer, tableNode, locale, key, description, label, false, false));
			}
			
			Collections.sort(searchTabResults);
			
			return searchTabResults;
		} else {
			return searchTabResults;
		}
	}
	
	/**
	 * @param searchTabResults
	 * @return if that list only has one item; we should return it's totalRecord, otherwise the result of 'all' tab is returned
	 */
	private int getTotalResultsOf(List<SearchTabResult> searchTabResults) {
		if (searchTabResults.size() == 1) {
			return searchTabResults.get(ONLY_ITEM).getTotalRecord();
		} else {
			return getTabResultAll(searchTabResults).getTotalRecord();
		}
	}
	
	/**
	 * Looks up the tab keyed "all". When there is none it returns a fresh SearchTabResult rather
	 * than null, so callers can read its total without a null check.
	 */
	private SearchTabResult getTabResultAll(List<SearchTabResult> searchTabResults) {
		for (SearchTabResult item : searchTabResults) {
			if ("all".equals(item.getTabData().getKey())) {
				return item;
			}
		}
		
		return new SearchTabResult();
	}
	
	/**
	 * Works out the call context the same way as actionSearchHandler, then routes by page. Page 1
	 * or lower reruns the filter for the tab, and any later page is served from results already
	 * stored in the session. A PathAccessException while reading the context is logged and yields
	 * an empty result.
	 */
	@Override
	public SearchTabResult actionTabHandler(SearchTabParam tabParam, ServiceContext serviceContext) {
		UIServiceComponentWriter writer = null;
		boolean isCallOnHome = false;
		Adaptation dataset;
		Session session;
		Repository repo;
		
		try {
			if (serviceContext == null) {
				UserServiceContext context = UserServiceContext.getContext();
				
				// A current path equal to ROOT means the service was opened on a dataset rather
				// than on a table or on home.
				boolean isCalledOnDataset = Path.ROOT.equals(context.getCurrentPath());
				
				Path currentTablePath = context.getCurrentPath();
				if (!isCalledOnDataset && currentTablePath == null) {
					isCallOnHome = true;
				}
					
				if (isCallOnHome) {
					dataset = null;
				} else {
					dataset = UserServiceContext.getContext().getCurrentAdaptation();	
				}
						
				session = UserServiceContext.getContext().getSession();
				repo = UserServiceContext.getContext().getRepository();
			} else {
				isCallOnHome = serviceContext.isCalledOnHome();
				
				session = serviceContext.getSession();
				writer = serviceContext.getUIComponentWriter();
				
				repo = serviceContext.getCurrentHome().getRepository();
				
				if (isCallOnHome) {
					dataset = null;
				} else {
					dataset = serviceContext.getCurrentAdaptation();	
				}
			}
		} catch (PathAccessException ex) {
			TeseLogger.getLoggingCategory().error(ex.getMessage());
			
			return new SearchTabResult();
		}
		
		if (tabParam.getPage() > 1) {
			return actionTabPaging(tabParam, session, writer);
		} else {
			return actionTabFiltering(dataset, tabParam, session, writer, repo, isCallOnHome);
		}
	}
	
	/**
	 * Builds the single-tab list shown when nothing can be displayed: one selected "all" tab with
	 * localized label and description. The noPermission and error flags tell the UI why it is
	 * empty, and help is turned off.
	 */
	private List<SearchTabResult> getSearchTabNoResults(Locale locale, boolean noPermission, boolean error) {
		String labelAndDesc = TeseInfoMessages.get_Tese_Search_Ui_Label_All().formatMessage(locale);
		List<SearchTabResult> searchTabResults = new ArrayList<>();
		SearchTabResult searchTabResult = new SearchTabResult();
		TabData tabData = new TabData();
		tabData.setKey("all");
		tabData.setDescription(labelAndDesc);
		tabData.setLabel(labelAndDesc);
		tabData.setSelected(true);
		tabData.setNoPermission(noPermission);
		tabData.setUnexpectedError(error);
		tabData.setShowHelp(false);
		
		searchTabResult.setTabData(tabData);
		searchTabResults.add(searchTabResult);
		
		return searchTabResults;
	}
	
	/**
	 * Closes the previous search's results, then collects the context objects the user may search.
	 * It groups them by table and runs one multi-dataset quick search per group. Tables with hits
	 * go into "ANOTHER_TAB". With exactly one such table its tab is built directly; with several,
	 * a global search feeds the "all" tab and the rest. History is saved on every path except the
	 * two search-error returns.
	 */
	private List<SearchTabResult> search(Repository repo, Adaptation dataset, String searchTemplate, String keyword,
			UIServiceComponentWriter writer, Session session, boolean targetedSearch) {
		// Must run first: it closes result sets held from the previous search before the session
		// attributes are overwritten.
		closeRequestResult(session);
		
		Locale locale = session.getLocale();
		Set<ContextObject> contextObjects = new HashSet<>();
		// contextObjects is filled in place; the returned flag reports a permission problem and is
		// only shown when no context was found.
		boolean noPermission = TeseSearchUtil.getInstance().getObjectContexts(contextObjects, repo, dataset, keyword,
				session, searchTemplate, targetedSearch);
		if (contextObjects.isEmpty()) {
			List<SearchTabResult> searchTabNoResults = getSearchTabNoResults(locale, noPermission, false);
			saveHistory(repo, dataset, keyword, session, targetedSearch, searchTabNoResults);
			return searchTabNoResults;
		}

		// Each map entry groups the table contexts that share one key, and each entry becomes at
		// most one tab.
		Map<String, Set<TableContext>> tableContexts = TeseSearchUtil.getInstance()
				.getTableSearchContexts(contextObjects);
		Map<SchemaNode, SearchResultGlobal> anotherTabs = new HashMap<>(tableContexts.size());

		// Dataspace to dataset tree passed to every quick search. It is not reset per group, so it
		// accumulates all dataspaces seen so far across the loop.
		Map<AdaptationHome, RecursiveDataObject> dataspaceObjects = new HashMap<>();
		RecursiveDataObject dataspaceObject;
		RecursiveDataObject datasetObject;
		List<RecursiveDataObject> datasetObjects;

		SessionPermissions permissions = session.getPermissions();

		MultiDatasetSearchSpec datasetSearchSpec;
		Set<TableContext> tableSearchContexts;
		SearchResultGlobal tabResult;

		// the below variables store parameters for SearchEngine.executeQuickSearchonMultipleDataset(..)
		AdaptationHome dataspace;
		SchemaNode node;
		Adaptation datasetContext;
		Set<SchemaNode> fieldsInTemplateForTable;
		
		/*
		 * the below code is responsible for analysing request output and build logic
		 * output for searching
		 */

		for (Map.Entry<String, Set<TableContext>> entry : tableContexts.entrySet()) {
			// analyse result for 'one tab'
			datasetSearchSpec = MultiDatasetSearchSpec.create(keyword, session);
			// A fresh spec per group keeps datasets from one table group out of another group's
			// search.
			datasetSearchSpec.setHighlightSettings(HighlightSettings.enabled());

			tableSearchContexts = entry.getValue();
			// The first context's table node stands for the whole group and becomes the
			// "ANOTHER_TAB" key.
			node = tableSearchContexts.iterator().next().getAdaptationTable().getTableNode();
			Set<SchemaNode> fields = new HashSet<>();
			
			for (TableContext tableContext : tableSearchContexts) {
				datasetContext = tableContext.getDataset();
				dataspace = datasetContext.getHome();
				
				// Reuses the dataspace node already built for this dataspace so that its dataset
				// children accumulate instead of being replaced.
				dataspaceObject = dataspaceObjects.get(dataspace) == null
						? new RecursiveDataObject(dataspace.getKey().format(), dataspace.getLabelOrName(locale),
								dataspace.getDescription(locale))
						: dataspaceObjects.get(dataspace);
				datasetObjects = dataspaceObject.getChildren() == null ? new ArrayList<>()
						: dataspaceObject.getChildren();

				datasetObject = new RecursiveDataObject(datasetContext.getAdaptationName().getStringName(),
						datasetContext.getLabel(locale), datasetContext.getDescription(locale));

				// Keeps the same dataset from being listed twice under a dataspace; whether two
				// entries match is decided by RecursiveDataObject's equality.
				if (!datasetObjects.contains(datasetObject)) {
					datasetObjects.add(datasetObject);
				}

				if (datasetObjects.isEmpty()) {
					continue;
				}

				dataspaceObject.setChildren(datasetObjects); 
				dataspaceObjects.put(dataspace, dataspaceObject);
				SchemaNode tableNode = tableContext.getAdaptationTable().getTableNode();
				// Each dataset is searched only on this group's table, using the template key from
				// its context.
				datasetSearchSpec.addDataset(datasetContext, tableContext.getTemplateKey(), Arrays.asList(tableNode));
				// fields is the union over all datasets of the group of template fields the user
				// can see. A field hidden in one dataset can still enter through another dataset
				// where it is visible.
				fieldsInTemplateForTable = SearchTemplateHelper.getFieldsInTemplateForTable(tableContext.getTemplateKey(), tableNode);
				
				// skip fields hidden for the current user
				for (SchemaNode field : fieldsInTemplateForTable) {
					if (permissions.getNodeAccessPermission(field, datasetContext).isHidden()) {
						continue;
					}
					fields.add(field);
				}		
			}
			
			try {
				// Any failure aborts the whole search with an error tab; no history is saved and
				// tabs already collected are dropped.
				tabResult = SearchEngine.executeQuickSearchonMultipleDataset(datasetSearchSpec, dataspaceObjects, fields);
			} catch (OperationException ex) {
				return getSearchTabNoResults(locale, false, true);
			}

			// Only tables with hits are kept; an empty result's result set is closed at once
			// because nothing else will reference it.
			if (tabResult.getTotalRecord() > 0) {
				anotherTabs.put(node, tabResult);
			} else if (tabResult.getResultSet() != null) {
				tabResult.getResultSet().close();
			}
		}

		if (anotherTabs.isEmpty()) {
			List<SearchTabResult> searchTabNoResults = getSearchTabNoResults(locale, false, false);
			saveHistory(repo, dataset, keyword, session, targetedSearch, searchTabNoResults);
			return searchTabNoResults;
		}
		
		// Stored before the one-tab or many-tab branch so actionLoadTabs and actionTabPaging can
		// find per-table results afterwards.
		session.setAttribute("ANOTHER_TAB", anotherTabs);
		if (anotherTabs.size() == 1) { // in case after analysing data, it finds data in one table, so it will act like
										// that table Node is 'current table' (e.g: call actionSearchHandler normally)
			List<SearchTabResult> searchTabResults = new ArrayList<>();

			for (Map.Entry<SchemaNode, SearchResultGlobal> entry : anotherTabs.entrySet()) {
				TeseSearchResultForPaging pagingForTab = TeseSearchUtil.getInstance().pagingForTab(entry.getValue(),
						ONE_ITEM, TeseConstants.PAGING.DEFAULT_PAGE_SIZE, locale);

				if (pagingForTab.getSearchResults().isEmpty()) { // this tab has no records
					continue;
				}

				SchemaNode tableNode = entry.getKey();
				String key = tableNode.getTableNode().getPathInSchema().format();
				String description = tableNode.getDescription(locale);
				String label = tableNode.getLabel(locale) + " (" + pagingForTab.getTotalMatchRecord() + ")";
				searchTabResults.add(TeseSearchUtil.getInstance().convertResultForTab(pagingForTab, entry.getValue().getDataspaceObjects(), null, writer,
						tableNode, locale, key, description, label, false, false));
			}
						
			saveHistory(repo, dataset, keyword, session, targetedSearch, searchTabResults);
			return searchTabResults;
		} else {
			// Start time for the debug timing message logged below.
			long startTimeForStandardQueries = System.currentTimeMillis();

			boolean found;
			try {
				// Runs the combined search over all context objects. The returned list is then
				// read back from the session by getAllSearchResultFromSession, so this call must
				// come first.
				found = SearchEngine.searchGlobal(contextObjects, session, keyword);
			} catch (OperationException ex) {
				return getSearchTabNoResults(locale, false, true);
			}
			
			if (!found) {
				List<SearchTabResult> searchTabNoResults = getSearchTabNoResults(locale, false, false);
				saveHistory(repo, dataset, keyword, session, targetedSearch, searchTabNoResults);
				return searchTabNoResults;
			}

			List<SearchTabResult> searchTabResults = TeseSearchUtil.getInstance()
					.getAllSearchResultFromSession(writer, session, ONE_ITEM, TeseConstants.PAGING.DEFAULT_PAGE_SIZE);

			if (TeseLogger.getLoggingCategory().isDebug()) {
				long endTime = System.currentTimeMillis();
				TeseLogger.getLoggingCategory().debug(
						"Total time for standard queries : " + (endTime - startTimeForStandardQueries) + " ms.");
			}

			saveHistory(repo, dataset, keyword, session, targetedSearch, searchTabResults);
			return searchTabResults;
		}
	}
	
	/**
	 * Records the keyword and its result count in the history kept in the configuration dataset
	 * for the current user. A targeted search uses the targeted history; otherwise the history is
	 * tied to the current dataset.
	 */
	private void saveHistory(Repository repo, Adaptation dataset, String keyword, Session session, 
			boolean targetedSearch, List<SearchTabResult> searchTabResults) {		
		ContextHistory contextHistory;
		if (targetedSearch) {
			contextHistory = new TargetedContextHistory(TeseSearchUtil.getInstance().getConfigurationDataset(repo), session.getUserReference());
		} else {
			contextHistory = new DatasetContextHistory(dataset, TeseSearchUtil.getInstance().getConfigurationDataset(repo), session.getUserReference());
		}
		
		// The keyword is lowercased with the session locale, so "Paris" and "PARIS" are recorded
		// as the same text.
		contextHistory.createHistory(keyword.toLowerCase(session.getLocale()), getTotalResultsOf(searchTabResults));
	}

	/**
	 * Serves pages after the first from data the session already holds, without running a new
	 * search. The "all" tab reads the "all" attribute. Other tabs read the stored filtering result
	 * for their table, or, when no filtering has happened, the per-table results from
	 * "ANOTHER_TAB". An empty SearchTabResult is returned when no stored entry matches the tab
	 * key.
	 */
	private SearchTabResult actionTabPaging(SearchTabParam tabParam, Session session, UIServiceComponentWriter writer) {
		String key = tabParam.getTabData().getKey();

		if ("all".equals(key)) {
			SearchResultGlobal searchResultForTabAll = (SearchResultGlobal) session.getAttribute("all");

			TeseSearchResultForPaging pagingForTabAll = TeseSearchUtil.getInstance().pagingForTab(searchResultForTabAll,
					tabParam.getPage(), TeseConstants.PAGING.DEFAULT_PAGE_SIZE, session.getLocale());

			// The "all" tab has no table node or dataspace tree, and the final flag set to true
			// sets it apart from table tabs.
			return TeseSearchUtil.getInstance().convertResultForTab(pagingForTabAll, null, null, writer, null, session.getLocale(),
					"all", TeseInfoMessages.get_Tese_Search_Ui_Label_All().formatMessage(session.getLocale()),
					TeseInfoMessages.get_Tese_Search_Ui_Label_All().formatMessage(session.getLocale()), false, true);
		} else {
			// tables already filtered are paged from their stored filtering result
			Map<SchemaNode, SearchResultGlobalFilter> filteringTables = (Map<SchemaNode, SearchResultGlobalFilter>) session
					.getAttribute("FILTERING_TAB");

			if (null == filteringTables) {
				// in case, at that time, this table is not filtered, by other filtering
				Map<SchemaNode, SearchResultGlobal> anotherTab = (Map<SchemaNode, SearchResultGlobal>) session
						.getAttribute("ANOTHER_TAB");

				if (anotherTab.isEmpty()) {
					return new SearchTabResult();
				}

				for (Map.Entry<SchemaNode, SearchResultGlobal> entry : anotherTab.entrySet()) {
					// Matches the tab key built in actionLoadTabs and search, the formatted schema
					// path of the table.
					if (key.equals(entry.getKey().getPathInSchema().format())) { // find the corresponding table to do
																					// paging
						TeseSearchResultForPaging pagingForTab = TeseSearchUtil.getInstance()
								.pagingForTab(entry.getValue(), tabParam.getPage(), TeseConstants.PAGING.DEFAULT_PAGE_SIZE, session.getLocale());

						if (pagingForTab.getSearchResults().isEmpty()) { // this tab has no records
							continue;
						}

						SchemaNode tableNode = entry.getKey().getTableNode();
						String tablePath = tableNode.getTableNode().getPathInSchema().format();

						Locale locale = session.getLocale();
						String description = tableNode.getDescription(locale);
						String label = tableNode.getLabel(locale) + " (" + pagingForTab.getTotalMatchRecord() + ")";

						return TeseSearchUtil.getInstance().convertResultForTab(pagingForTab, entry.getValue().getDataspaceObjects(), null,
								writer, tableNode, session.getLocale(), tablePath, description, label, false,
								false);
					}
				}
			} else {
				for (Map.Entry<SchemaNode, SearchResultGlobalFilter> entry : filteringTables.entrySet()) {
					if (key.equals(entry.getKey().getPathInSchema().format())) {
						SearchResultGlobalFilter filteringTabResult = entry.getValue();
						// The stored iterator is positioned at the offset of the requested page
						// before its records are read.
						Iterator<Result> mergeResultIterator = filteringTabResult.getMergeResultIterator();
						// Only a ListIterator can move backwards, which is what lets a user go
						// from a later page back to an earlier one.
						if (mergeResultIterator instanceof ListIterator) {
							ListIterator<Result> pageIterator = (ListIterator<Result>) mergeResultIterator;
							// Example with a page size of 10: page 3 gives offset 20. An iterator
							// left at index 10 steps forward ten times, and one left at index 30
							// steps back ten times.
							int offset = (tabParam.getPage() - 1) * TeseConstants.PAGING.DEFAULT_PAGE_SIZE;
							while (pageIterator.nextIndex() > offset && pageIterator.hasPrevious()) {
								pageIterator.previous();
							}
							while (pageIterator.nextIndex() < offset && pageIterator.hasNext()) {
								pageIterator.next();
							}
						}

						TeseSearchResultForPaging tabResult = new TeseSearchResultForPaging();
						tabResult.setPage(tabParam.getPage());
						// The total is the filtered count, not the count from the original search.
						tabResult.setTotalMatchRecord(filteringTabResult.getTotalRecord());
						tabResult.setSearchResults(TeseSearchUtil.getInstance().extractRecordFromResultSet(
								mergeResultIterator, TeseConstants.PAGING.DEFAULT_PAGE_SIZE, session.getLocale()));
						tabResult.setSearchFields(filteringTabResult.getFieldsInTemplateForTable());

						SchemaNode tableNode = filteringTabResult.getFilteringTable().getTableNode();
						Locale locale = session.getLocale();
						String description = tableNode.getDescription(locale);
						String label = tableNode.getLabel(locale) + " (" + filteringTabResult.getTotalRecord() + ")";
						return TeseSearchUtil.getInstance().convertResultForTab(tabResult, null, null, writer, tableNode,
								session.getLocale(), key, description, label, true, false);
					}
				}
			}
		}

		return new SearchTabResult();
	}

	/**
	 * Reruns context resolution for the tab's keyword and template and narrows the contexts to the
	 * chosen dataspaces and datasets. It then filters the tab by the selected fields and returns
	 * its first page. The full filtered result list is kept in "FILTERING_TAB" so actionTabPaging
	 * can serve later pages.
	 */
	private SearchTabResult actionTabFiltering(Adaptation dataset, SearchTabParam tabParam, Session session,
			UIServiceComponentWriter writer, Repository repo, boolean targetedSearch) {
		/*
		 *  get object context again
		 */
		Set<ContextObject> contextObjects = new HashSet<>();
		TeseSearchUtil.getInstance().getObjectContexts(contextObjects, repo, dataset, tabParam.getKeyword(), session,
				tabParam.getSearchTemplate(), targetedSearch);

		SearchTabFilter searchTabFilter = tabParam.getSearchTabFilter();
		
		/*
		 * filter again the above records
		 */
		contextObjects = TeseSearchUtil.getInstance().filterContextObjects(repo, searchTabFilter.getDataspaceDatasetMapping(), contextObjects);
		List<DataObject> fields = searchTabFilter.getFields();
		Set<Path> selectedFields = new HashSet<>(fields.size());
		
		for (DataObject dataObj : fields) {
			// Field keys from the UI are parsed and made relative to SELF before they are passed
			// to the filter.
			selectedFields.add(Path.SELF.add(Path.parse(dataObj.getKey())));
		}
				
		/*
		 *  do filtering
		 */
		TabData tabData = tabParam.getTabData();
		SearchResultGlobalFilter filteringTabResult = SearchEngine.filteringTab(contextObjects,
				session, tabParam.getKeyword(), tabData.getKey(), selectedFields);
		// A null filter result produces a tab that keeps its key and data but shows a zero count.
		if (filteringTabResult == null) { // this means there is no records at all
			SearchTabResult searchTabResult = new SearchTabResult();
			String label = tabData.getLabel();
			// Keeps the label up to and including the last '(' and appends "0)". For example
			// "Orders (42)" becomes "Orders (0)"; a label without '(' gives lastIndexOf -1, so the
			// result is just "0)".
			tabData.setLabel(label.substring(0, label.lastIndexOf('(') + 1) + "0" + ")");
			searchTabResult.setTabData(tabData);

			return searchTabResult;
		} else {
			// merge results with corresponding order
			ResultSet[] resultSets = filteringTabResult.getResultSet();
			// One iterator is read across all per-dataset result sets of the filter.
			MergedResultSet mergingResultSetByScore = new MergedResultSet(resultSets);
			Iterator<Result> mergeResultIterator = mergingResultSetByScore.iterator();

			List<Result> results = new ArrayList<>();

			try {
				// All results are copied into a list so they stay readable after the merged set is
				// closed below. A failure midway keeps the results read so far, and the error is
				// only logged at debug level.
				while (mergeResultIterator.hasNext()) {
					results.add(mergeResultIterator.next());
				}
			} catch (Exception ex) {
				if (TeseLogger.getLoggingCategory().isDebug())
					ex.printStackTrace();
				TeseLogger.getLoggingCategory().debug(ex.getMessage());
			} finally {
				mergingResultSetByScore.close();
			}

			// paging
			TeseSearchResultForPaging tabResult = new TeseSearchResultForPaging();
			tabResult.setPage(tabParam.getPage());
			tabResult.setTotalMatchRecord(filteringTabResult.getTotalRecord());
			mergeResultIterator = results.listIterator();
			tabResult.setSearchResults(TeseSearchUtil.getInstance()
					.extractRecordFromResultSet(mergeResultIterator, TeseConstants.PAGING.DEFAULT_PAGE_SIZE, session.getLocale()));
			// The search fields come from the filter result, so the columns shown follow the
			// filtered table's template.
			tabResult.setSearchFields(filteringTabResult.getFieldsInTemplateForTable());

			SchemaNode tableNode = filteringTabResult.getFilteringTable().getTableNode();
			String key = tableNode.getTableNode().getPathInSchema().format();
			Locale locale = session.getLocale();
			String description = tableNode.getDescription(locale);
			String label = tableNode.getLabel(locale) + " (" + filteringTabResult.getTotalRecord() + ")";
			SearchTabResult searchTabResult = TeseSearchUtil.getInstance().convertResultForTab(tabResult, null, null, writer,
					tableNode, session.getLocale(), key, description, label, true, false);
			// The iterator handed over here has already yielded the first 20 records.
			// actionTabPaging positions it at the requested page and reads that page from it.
			filteringTabResult.setMergeResultIterator(mergeResultIterator);

			Map<SchemaNode, SearchResultGlobalFilter> filteringTables = (Map<SchemaNode, SearchResultGlobalFilter>) session
					.getAttribute("FILTERING_TAB");

			// Creates the map on first filtering. Later filters add to the existing map, replacing
			// any earlier entry for the same table node.
			if (null == filteringTables) {
				Map<SchemaNode, SearchResultGlobalFilter> globalResultFilters = new HashMap<>();
				globalResultFilters.put(filteringTabResult.getFilteringTable().getTableNode(), filteringTabResult);
				session.setAttribute("FILTERING_TAB", globalResultFilters);
			} else {
				filteringTables.put(filteringTabResult.getFilteringTable().getTableNode(), filteringTabResult);
				session.setAttribute("FILTERING_TAB", filteringTables);
			}

			return searchTabResult;
		}
	}

	/**
	 * Releases everything the previous search left in the session. It closes the "all" result set,
	 * each per-table result set and each filtering result set array, and then clears the
	 * attributes. Type checks skip values of other types stored under these names instead of
	 * failing on a cast.
	 */
	private void closeRequestResult(Session session) {
		Object searchResult = session.getAttribute("all");
		SearchResultGlobal searchResultForTabAll = null;

		if (SearchResultGlobal.class.isInstance(searchResult)) {
			searchResultForTabAll = (SearchResultGlobal) searchResult;
		}

		if (searchResultForTabAll != null && searchResultForTabAll.getResultSet() != null) {
			searchResultForTabAll.getResultSet().close();
		}

		// Cleared even when no result set was closed, so a later paging request for "all" finds
		// nothing from an old search.
		session.setAttribute("all", null);

		Map<SchemaNode, SearchResultGlobal> anotherTab = (Map<SchemaNode, SearchResultGlobal>) session
				.getAttribute("ANOTHER_TAB");

		if (anotherTab == null) {
			return;
		}

		for (Map.Entry<SchemaNode, SearchResultGlobal> entry : anotherTab.entrySet()) {
			Object value = entry.getValue();
			SearchResultGlobal result = null;

			if (SearchResultGlobal.class.isInstance(value)) {
				result = (SearchResultGlobal) value;
			}

			if (result != null && result.getResultSet() != null) {
				result.getResultSet().close();
			}
		}

		session.setAttribute("ANOTHER_TAB", null);

		Map<SchemaNode, SearchResultGlobalFilter> filteringTables = (Map<SchemaNode, SearchResultGlobalFilter>) session
				.getAttribute("FILTERING_TAB");

		if (filteringTables == null) {
			return;
		}

		for (Map.Entry<SchemaNode, SearchResultGlobalFilter> entry : filteringTables.entrySet()) {
			Object value = entry.getValue();
			SearchResultGlobalFilter filterResult = null;

			if (SearchResultGlobalFilter.class.isInstance(value)) {
				filterResult = (SearchResultGlobalFilter) value;
			}

			if (filterResult != null && filterResult.getResultSet() != null) {
				ResultSet[] resultSet = filterResult.getResultSet();

				// A filter result holds one result set per searched dataset, and each is closed
				// separately.
				for (int i = 0; i < resultSet.length; ++i) {
					resultSet[i].close();
				}
			}
		}

		session.setAttribute("FILTERING_TAB", null);
	}
}
