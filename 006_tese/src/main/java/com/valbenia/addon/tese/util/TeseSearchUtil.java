/*
 * Gathers the search contexts a session may use, turns paged search results into tab and result
 * objects for a UI, and supplies a few string and dataspace helpers. getGlobalContexts and
 * getObjectContexts fill a set supplied by the caller with ContextObject entries, either from the
 * permission records of the configuration dataset or from one dataset and template.
 * getTableSearchContexts then groups those contexts by table path. pagingForTab and
 * convertResultForTab turn a SearchResultGlobal, read from the session attributes "ANOTHER_TAB" or
 * "all", into SearchTabResult objects. The class is a stateless singleton, so state shared between
 * calls lives only in the session attributes and in the sets that callers pass in.
 */
package com.valbenia.addon.tese.util;

import static com.valbenia.addon.tese.core.common.TeseLogger.getLoggingCategory;
import static com.valbenia.addon.utils.AddonStringUtils.isEmpty;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RecordHighlights;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.model.ContextObject;
import com.valbenia.addon.tese.model.DataObject;
import com.valbenia.addon.tese.model.FieldData;
import com.valbenia.addon.tese.model.RecursiveDataObject;
import com.valbenia.addon.tese.model.SearchResult;
import com.valbenia.addon.tese.model.SearchTabFilter;
import com.valbenia.addon.tese.model.SearchTabResult;
import com.valbenia.addon.tese.model.SearchedRecord;
import com.valbenia.addon.tese.model.TabData;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths;
import com.valbenia.addon.tese.search.RecordSearchResultForPaging;
import com.valbenia.addon.tese.search.TeseSearchResultForPaging;
import com.valbenia.addon.tese.search.ebx6.SearchResultGlobal;
import com.valbenia.addon.tese.search.ebx6.TableContext;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.search.Result;
import com.valbenia.search.template.SearchTemplateHelper;
import com.valbenia.search.template.SearchTemplateKey;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Final class with a private constructor, so the static INSTANCE returned by getInstance is the
 * only object of this type.
 */
public final class TeseSearchUtil {
	/**
	 * Service checked against a single dataset in the non-targeted branch of getObjectContexts.
	 */
	public static final ServiceKey SEARCH_SERVICE = ServiceKey.forModuleServiceName("ebx-addon-tese",
			"Search");
	/**
	 * Service checked against each candidate dataspace in getGlobalContexts. A disabled or hidden
	 * permission excludes that dataspace and sets the no-permission flag.
	 */
	public static final ServiceKey GLOBAL_SEARCH_SERVICE = ServiceKey.forModuleServiceName("ebx-addon-tese",
			"TargetedSearch");

	private static final TeseSearchUtil INSTANCE = new TeseSearchUtil();

	public static TeseSearchUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * Default constructor.
	 */
	private TeseSearchUtil() {
	}

	/**
	 * Returns null when the configured dataspace is absent, so callers that need a dataset go
	 * through getConfigurationDataset, which turns that case into an exception.
	 */
	public AdaptationHome getConfigurationHome(final Repository repository) {
		return repository.lookupHome(TeseConstants.DATASPACE_NAME);
	}

	/**
	 * Never returns null: a missing dataspace or a missing dataset both raise
	 * IllegalStateException. getInformationSearchDataset performs the same steps.
	 */
	public Adaptation getConfigurationDataset(final Repository repository) {
		final AdaptationHome configurationHome = getConfigurationHome(repository);

		if (configurationHome == null) {
			throw new IllegalStateException("Dataspace defined for information search does not exist");
		}

		final Adaptation informationSearchDataSet = configurationHome
				.findAdaptationOrNull(TeseConstants.SEARCH_DATASET_NAME);

		if (informationSearchDataSet == null) {
			throw new IllegalStateException("Dataset defined for information search does not exist");
		}

		return informationSearchDataSet;

	}

	/**
	 * Walks every permission record and keeps only those whose profile the user holds. It resolves
	 * each searchable-dataset key listed on the record and adds a context when at least one table
	 * of its template is visible. The result is true only when something was excluded for lack of
	 * permission and the set is still empty afterwards, which counts entries the caller had
	 * already put in it. A null configDataset returns false without any work.
	 */
	public boolean getGlobalContexts(Set<ContextObject> contextObjects, Session session, Adaptation configDataset,
			Object query) {
		if (configDataset == null)
			return false;
		boolean noPermission = false;
		final Repository repo = configDataset.getHome().getRepository();
		final AdaptationTable permissionTable = configDataset
				.getTable(TeseInformationSearchPaths._Permission.getPathInSchema());
		// The request is opened before the try block so that the finally clause can always close
		// it, whether the loop ends normally or fails.
		final RequestResult requestResult = permissionTable.createRequest().execute();
		// These session permissions are used for the table-node checks. The dataspace service
		// check below uses separate permissions built for the user.
		SessionPermissions permissions = session.getPermissions();
		try {
			Adaptation permissionRecord;

			final AdaptationTable contextTable = configDataset
					.getTable(TeseInformationSearchPaths._SearchableDataset.getPathInSchema());

			while ((permissionRecord = requestResult.nextAdaptation()) != null) {

				String userProfile = (String) permissionRecord.get(TeseInformationSearchPaths._Permission._Profile);
				Profile profile = Profile.parse(userProfile);

				// Records for profiles the user does not hold contribute nothing, not even to the
				// no-permission flag.
				if (!session.isUserInRole(profile))
					continue;

				@SuppressWarnings("unchecked")
				List<String> associateContexts = (List<String>) permissionRecord
						.get(TeseInformationSearchPaths._Permission._SearchableDataset);

				// Each entry is the string form of a primary key in the searchable dataset table.
				if ((associateContexts == null) || associateContexts.isEmpty())
					continue;

				for (final String associateContext : associateContexts) {
					final Adaptation contextRecord = contextTable
							.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(associateContext));

					// Keys that no longer resolve to a record are skipped silently.
					if (contextRecord == null)
						continue;
					String searchTemplate = contextRecord
							.getString(TeseInformationSearchPaths._SearchableDataset._SearchTemplate);
					String customTitle = contextRecord
							.getString(TeseInformationSearchPaths._SearchableDataset._CustomTitle);
					String dataSpaceAsString = contextRecord
							.getString(TeseInformationSearchPaths._SearchableDataset._Dataspace);
					// A missing dataspace value, or a dataspace that is absent or closed, skips
					// the record without setting noPermission. Only permission denials count
					// toward the flag.
					if (isEmpty(dataSpaceAsString))
						continue;
					final AdaptationHome dataspace = repo.lookupHome(HomeKey.parse(dataSpaceAsString));
					if (dataspace == null || !dataspace.isOpen()) {
						continue;
					}
					// Rebuilt for every context record. A disabled or hidden GLOBAL_SEARCH_SERVICE
					// permission on the dataspace marks noPermission and moves on to the next key.
					SessionPermissions sessionPermissions = repo
							.createSessionPermissionsForUser(session.getUserReference());
					final ActionPermission dataspacePermission = sessionPermissions
							.getHomeActionPermissionForService(GLOBAL_SEARCH_SERVICE, dataspace);
					if (dataspacePermission.isDisabledOrHidden()) {
						noPermission = true;
						continue;
					}
					final String datasetAsString = contextRecord
							.getString(TeseInformationSearchPaths._SearchableDataset._Dataset);
					if (isEmpty(datasetAsString))
						continue;
					final AdaptationReference adaptationName = AdaptationReference.forPersistentName(datasetAsString);
					final Adaptation dataset = dataspace.findAdaptationOrNull(adaptationName);
					if (dataset == null) {
						continue;
					}
					// The template key selects which tables of this dataset's schema are
					// searchable. Their visibility decides whether the context is kept.
					SearchTemplateKey searchTemplateKey = SearchTemplateKey.parse(searchTemplate);
					Set<SchemaNode> tablesInTemplateForDataset = SearchTemplateHelper
							.getTablesInTemplateForDataset(searchTemplateKey, dataset.getSchemaNode());
					boolean existedTable = false;
					// Worked case: the template covers tables A and B, A is visible and B is
					// hidden. existedTable and noPermission both become true, and the context is
					// still added. A PathAccessException changes neither flag.
					for (SchemaNode tableNode : tablesInTemplateForDataset) {
						try {
							AccessPermission permission = permissions.getNodeAccessPermission(tableNode, dataset);
							if (permission != null && !permission.isHidden())
								existedTable = true;
							else
								noPermission = true;
						} catch (PathAccessException ex) {
						}
					}
					if (existedTable) {
						// The query is stored unchanged on the context.
						// getTargetedSearchCustomTitle passes null here.
						ContextObject contextObject = new ContextObject(customTitle, dataspace, dataset, searchTemplate,
								session, query);
						contextObjects.add(contextObject);
					}
				}

			}

			// Worked case: if one dataspace is denied and another yields a context, this returns
			// false, because the set is not empty.
			return noPermission && contextObjects.isEmpty();

		} catch (final Exception ex) {
			getLoggingCategory().error(ex.getMessage(), ex);
		} finally {
			requestResult.close();
		}
		return noPermission;
	}

	/**
	 * An empty mapping returns the given set itself rather than a new set. Otherwise the result
	 * holds only those contexts whose dataset matches a dataset named under one of the dataspace
	 * nodes. Dataspace nodes without children contribute nothing.
	 */
	public Set<ContextObject> filterContextObjects(Repository repo, List<RecursiveDataObject> dataspaceDatasetMapping,
			Set<ContextObject> contextObjects) {
		Set<ContextObject> result = new HashSet<>();
		if (dataspaceDatasetMapping.isEmpty())
			return contextObjects;
		for (RecursiveDataObject dataspaceObject : dataspaceDatasetMapping) {
			List<RecursiveDataObject> datasetObjects = dataspaceObject.getChildren();
			if (datasetObjects == null || datasetObjects.isEmpty())
				continue;
			for (RecursiveDataObject datasetObject : datasetObjects) {
				// The parent node's key is parsed as a dataspace key and the child's key as a
				// dataset persistent name. Every context is compared against each resolved
				// dataset.
				Adaptation dataset = repo.lookupHome(HomeKey.parse(dataspaceObject.getKey())).findAdaptationOrNull(
						AdaptationReference.forPersistentName(datasetObject.getKey()));
				for (ContextObject contextObject : contextObjects) {
					if (contextObject.getDataset().equalsToAdaptation(dataset))
						result.add(contextObject);
				}
			}

		}
		return result;
	}

	/**
	 * Returns the entries, not the map, ordered by each value's toString in upper case. The
	 * comparison uses a locale collator at PRIMARY strength, so case and accent differences do not
	 * decide the order. The map is left unchanged. Because Collections.sort is stable, entries
	 * that rank equal keep the map's iteration order.
	 */
	public <K, V extends Comparable<? super V>> List<Map.Entry<K, V>> sortMap(Map<K, V> map, Locale locale) {
		List<Map.Entry<K, V>> list = new LinkedList<Map.Entry<K, V>>(map.entrySet());

		Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
			@Override
			public int compare(Map.Entry<K, V> obj1, Map.Entry<K, V> obj2) {
				// A collator is created on every comparison, so sorting n entries builds roughly n
				// log n collators.
				Collator collator = Collator.getInstance(locale);
				collator.setStrength(Collator.PRIMARY);
				return collator.compare(obj1.getValue().toString().toUpperCase(),
						obj2.getValue().toString().toUpperCase());
			}

		});
		return list;
	}

	/**
	 * Builds one tab per table node found in the "ANOTHER_TAB" session attribute. A missing or
	 * empty attribute yields an empty list. Tables whose current page is empty are dropped. The
	 * list is sorted by the natural ordering of SearchTabResult.
	 */
	public List<SearchTabResult> getResultForAnotherTabFromSession(UIServiceComponentWriter writer, Session session,
			int currentPage, int pageSize) {

		List<SearchTabResult> searchTabResults = new ArrayList<>();

		@SuppressWarnings("unchecked")
		Map<SchemaNode, SearchResultGlobal> anotherTab = (Map<SchemaNode, SearchResultGlobal>) session
				.getAttribute("ANOTHER_TAB");

		if (anotherTab != null && !anotherTab.isEmpty()) {

			for (Map.Entry<SchemaNode, SearchResultGlobal> entry : anotherTab.entrySet()) {
				TeseSearchResultForPaging pagingForTab = pagingForTab(entry.getValue(), currentPage, pageSize,
						session.getLocale());
				if (pagingForTab.getSearchResults().isEmpty())
					continue;
				SchemaNode tableNode = entry.getKey();
				// The tab key is the table's schema path, formatted as a string.
				String key = tableNode.getTableNode().getPathInSchema().format();
				Locale locale = session.getLocale();
				String description = tableNode.getDescription(locale);
				// The label carries the total match count, for example "Customers (42)" when 42
				// records matched.
				String label = tableNode.getLabel(locale) + " (" + pagingForTab.getTotalMatchRecord() + ")";
				// The dataspace objects are passed in so that the filter also carries the
				// dataspace and dataset mapping. A null selectedNodes keeps every search field.
				searchTabResults.add(convertResultForTab(pagingForTab, entry.getValue().getDataspaceObjects(), null,
						writer, tableNode, session.getLocale(), key, description, label, false, false));
			}
		}
		Collections.sort(searchTabResults);
		return searchTabResults;
	}

	/**
	 * Produces a single "all" tab from the "all" session attribute. The attribute must be present,
	 * because pagingForTab and the label both dereference it.
	 */
	public List<SearchTabResult> getAllSearchResultFromSession(UIServiceComponentWriter writer, Session session,
			int currentPage, int pageSize) {

		List<SearchTabResult> searchTabResults = new ArrayList<>();

		final SearchResultGlobal searchResultForTabAll = (SearchResultGlobal) session
				.getAttribute("all");

		TeseSearchResultForPaging pagingForTabAll = getInstance().pagingForTab(searchResultForTabAll, currentPage,
				pageSize, session.getLocale());

		// The label and description share the localized "All" text. Only the label gets the total
		// record count appended.
		searchTabResults
				.add(convertResultForTab(pagingForTabAll, null, null, writer, null, session.getLocale(),
						"all",
						TeseInfoMessages.get_Tese_Search_Ui_Label_All().formatMessage(session.getLocale()),
						TeseInfoMessages.get_Tese_Search_Ui_Label_All().formatMessage(session.getLocale()) + " ("
								+ searchResultForTabAll.getTotalRecord() + ")",
						false, true));

		return searchTabResults;
	}

	/**
	 * Reads at most pageSize results from the iterator held by the search result, starting
	 * wherever that iterator currently stands. currentPage is recorded on the result but is not
	 * used to skip anything, so successive calls continue through the same iterator.
	 */
	public TeseSearchResultForPaging pagingForTab(SearchResultGlobal searchResultForTab, int currentPage, int pageSize,
			Locale locale) {

		TeseSearchResultForPaging tabResult = new TeseSearchResultForPaging();
		tabResult.setPage(currentPage);
		tabResult.setTotalMatchRecord(searchResultForTab.getTotalRecord());
		tabResult.setSearchResults(extractRecordFromResultSet(searchResultForTab.getIterator(), pageSize, locale));
		tabResult.setSearchFields(searchResultForTab.getFieldsInTemplateForTable());

		return tabResult;
	}

	/**
	 * Assembles one tab: tab data that is never selected and has no help, an optional field
	 * filter, and the converted page of results. When selectedNodes is given, only search fields
	 * that are also in it remain. The filter is built only when at least one search field is left.
	 */
	public SearchTabResult convertResultForTab(TeseSearchResultForPaging pagingForTab,
			Map<AdaptationHome, RecursiveDataObject> dataspaceObjects, Set<SchemaNode> selectedNodes,
			UIServiceComponentWriter writer, SchemaNode tableNode, Locale locale, String key, String description,
			String label, boolean isFiltering, boolean isAllTab) {

		SearchTabResult searchTabResult = new SearchTabResult();

		TabData tabData = new TabData();
		tabData.setKey(key);
		tabData.setDescription(description);
		tabData.setLabel(label);
		tabData.setSelected(false);
		tabData.setShowHelp(false);

		searchTabResult.setTabData(tabData);

		Set<SchemaNode> searchFields = pagingForTab.getSearchFields();

		if (selectedNodes != null) {
			searchFields.retainAll(selectedNodes);
		}
		if (searchFields != null && !searchFields.isEmpty()) {
			SearchTabFilter searchTabFilter = new SearchTabFilter();

			// Field descriptors pass through a HashSet before being copied to a list for sorting,
			// so any duplicates are removed under DataObject equality.
			Set<DataObject> filteredFieldSet = new HashSet<>();
			for (SchemaNode fieldNode : searchFields) {
				DataObject filterField = new DataObject();

				filterField.setKey(fieldNode.getPathInAdaptation().format());
				filterField.setLabel(fieldNode.getLabel(locale));
				filterField.setDescription(fieldNode.getDescription(locale));

				filteredFieldSet.add(filterField);
			}

			List<DataObject> filteredFields = new ArrayList<>(filteredFieldSet);

			// Labels are compared ignoring case, so "amount" sorts before "Name".
			if (filteredFields.size() > 1) {
				Collections.sort(filteredFields, new Comparator<DataObject>() {

					@Override
					public int compare(DataObject o1, DataObject o2) {

						return o1.getLabel().compareToIgnoreCase(o2.getLabel());

					}
				});
			}
			searchTabFilter.setFields(filteredFields);
			// tableNode must be non-null on this path, because its schema location names the
			// filter's data model.
			searchTabFilter.setDataModel(tableNode.getSchemaLocation().format());
			searchTabResult.setSearchTabFilter(searchTabFilter);
			// The dataspace and dataset mapping is attached only for per-table tabs. The "all" tab
			// passes null here.
			if (dataspaceObjects != null) {
				searchTabFilter.setDataspaceDatasetMapping(new ArrayList<RecursiveDataObject>(dataspaceObjects.values()));
			}
		}

		List<SearchResult> searchResults = convertToSearchResult(pagingForTab, locale, writer, isFiltering, isAllTab);

		searchTabResult.setSearchResults(searchResults);
		searchTabResult.setPage(pagingForTab.getPage());
		searchTabResult.setTotalRecord(pagingForTab.getTotalMatchRecord());

		return searchTabResult;

	}

	/**
	 * The counter is incremented before each read, so the loop stops after pageSize results or
	 * when the iterator is exhausted. A pageSize of zero or less returns an empty list. For each
	 * hit, only the fields the engine highlighted have their values copied onto the
	 * SearchedRecord.
	 */
	public List<RecordSearchResultForPaging> extractRecordFromResultSet(Iterator<Result> iterator, int pageSize,
			Locale locale) {
		int count = 0;
		List<RecordSearchResultForPaging> resultForPagings = new ArrayList<>();
		try {
			while (iterator.hasNext() && count < pageSize) {
				count++;
				Result result = iterator.next();
				Adaptation record = result.getAdaptation();
				SearchedRecord searchedRecord = new SearchedRecord(record.getContainerTable(),
						record.getOccurrencePrimaryKey(), record.getLabel(locale), record.getDescription(locale),
						result.getScore());
				RecordHighlights highlights = result.getHighlights();
				Iterator<SchemaNode> fieldIterator = null;
				if (highlights != null) {
					fieldIterator = highlights.getFieldIterator();
				}
				// fieldIterator stays null when the result has no highlights, and then no field
				// values are recorded.
				if (fieldIterator != null) {
					while (fieldIterator.hasNext()) {
						SchemaNode schemaNode = fieldIterator.next();
						searchedRecord.addNewFieldValue(schemaNode, record.get(schemaNode));
					}
				}
				resultForPagings
						.add(new RecordSearchResultForPaging(searchedRecord, result.getScore(), highlights));
			}

			return resultForPagings;
		} catch (final Exception ex) {
			// The stack trace is printed only at debug level. In every case the results gathered
			// so far are returned, so a failure part-way through yields a short page instead of an
			// error.
			if (getLoggingCategory().isDebug()) {
				ex.printStackTrace();
			}
			getLoggingCategory().debug(ex.getMessage());
		}

		return resultForPagings;

	}

	/**
	 * For each hit, builds key, label and description descriptors for its dataspace, dataset,
	 * table and record. It adds the score, a preview command and the field values. Fields are
	 * filtered against the template's search fields only when isFiltering is set and this is not
	 * the "all" tab.
	 */
	private List<SearchResult> convertToSearchResult(TeseSearchResultForPaging teseSearchResultForPaging,
			Locale locale, UIComponentWriter writer, boolean isFiltering, boolean isAllTab) {
		List<SearchResult> searchResults = new ArrayList<>();
		Set<SchemaNode> searchFields = teseSearchResultForPaging.getSearchFields();

		for (RecordSearchResultForPaging recordSearchResultForPaging : teseSearchResultForPaging.getSearchResults()) {

			SearchedRecord foundRecord = recordSearchResultForPaging.getFoundRecord();

			PrimaryKey primaryKey = foundRecord.getPrimaryKey();
			AdaptationTable table = foundRecord.getTable();
			SearchResult searchResult = new SearchResult();

			Adaptation dataset = table.getContainerAdaptation();
			AdaptationHome dataspace = dataset.getHome();

			DataObject dataspaceObj = new DataObject();

			dataspaceObj.setKey(dataspace.getKey().format());
			dataspaceObj.setDescription(dataspace.getDescription(locale));
			dataspaceObj.setLabel(dataspace.getLabelOrName(locale));

			searchResult.setDataspace(dataspaceObj);

			DataObject datasetObj = new DataObject();

			datasetObj.setKey(dataset.getAdaptationName().getStringName());
			datasetObj.setDescription(dataset.getDescription(locale));
			datasetObj.setLabel(dataset.getLabel(locale));
			searchResult.setDataset(datasetObj);

			DataObject tableObj = new DataObject();

			tableObj.setKey(table.getTablePath().format());
			tableObj.setDescription(table.getTableNode().getDescription(locale));
			tableObj.setLabel(table.getTableNode().getLabel(locale));
			searchResult.setTable(tableObj);

			DataObject recordObj = new DataObject();

			recordObj.setKey(primaryKey.format());
			recordObj.setDescription(foundRecord.getDescription());
			recordObj.setLabel(foundRecord.getLabel());
			searchResult.setRecord(recordObj);

			if (recordSearchResultForPaging.getScore() != null) {
				// new BigDecimal(float) keeps the exact binary value, so a score of 0.1f becomes
				// 0.100000001490116119384765625.
				searchResult.setScore(new BigDecimal(recordSearchResultForPaging.getScore().getFloatValue()));
			}

			// The preview URL is empty when no writer is given or when the record can no longer be
			// found. Otherwise it is the JavaScript command of a preview button opened in a
			// sub-session component.
			if (writer == null) {
				searchResult.setPreviewUrl("");
			} else {
				UIHttpManagerComponent comp = writer.createWebComponentForSubSession();

				// The record is looked up again by primary key, so one deleted since the search
				// gets an empty preview instead of a failure.
				Adaptation record = table.lookupAdaptationByPrimaryKey(primaryKey);
				if (record == null) {
					searchResult.setPreviewUrl("");
				} else {
					comp.selectInstanceOrOccurrence(record);
					UIButtonSpecJSAction button = writer.buildButtonPreview(comp);
					searchResult.setPreviewUrl(button.getJavaScriptCommand());
				}
			}

			List<FieldData> fieldData = new ArrayList<>();

			RecordHighlights highlights = recordSearchResultForPaging.getRecordHighlights();
			Map<SchemaNode, Object> searchedFieldValues = foundRecord.getSearchedFieldValues();
			// Worked case: with isFiltering true on a table tab whose search fields are {name}, a
			// highlighted field "code" is dropped. On the "all" tab, every recorded field is kept.
			for (Map.Entry<SchemaNode, Object> entry : searchedFieldValues.entrySet()) {
				SchemaNode schemaNode = entry.getKey();
				Object value = foundRecord.getFieldValue(schemaNode);
				if (isFiltering) {
					if (isAllTab || (null != searchFields && searchFields.contains(schemaNode))) {
						extractFieldsData(locale, value, fieldData, highlights, schemaNode);
					}
				}
				else {
					extractFieldsData(locale, value, fieldData, highlights, schemaNode);
				}
			}

			searchResult.setFields(fieldData);
			searchResults.add(searchResult);
		}

		return searchResults;
	}

	/**
	 * Appends one field descriptor to fieldData. The highlights argument is dereferenced, so it
	 * must be non-null whenever this method is reached.
	 */
	private void extractFieldsData(Locale locale, Object value, List<FieldData> fieldData,
			RecordHighlights highlights, SchemaNode schemaNode) {
		FieldData fieldDataObj = new FieldData();
		String highLightValue = highlights.getHighlightOrNull(schemaNode);
		// The highlighted fragment is preferred. Otherwise the raw value's toString is cut to
		// MAX_LENGTH_RESULT, and a null value becomes an empty string.
		fieldDataObj.setValue(highLightValue != null ? highLightValue : toStringTruncateIfTooLong(value == null ? null : value.toString(), TeseConstants.MAX_LENGTH_RESULT));
		fieldDataObj.setKey(schemaNode.getPathInAdaptation().format());
		fieldDataObj.setDescription(schemaNode.getDescription(locale));
		fieldDataObj.setLabel(schemaNode.getLabel(locale));
		fieldData.add(fieldDataObj);
	}

	/**
	 * Returns "" for null and the value unchanged when it is at most length characters long.
	 * Longer values are cut and get "..." appended, so "abcdef" with length 4 becomes "abcd...",
	 * seven characters in all.
	 */
	public String toStringTruncateIfTooLong(String value, int length) {

		if (null == value) {
			return "";
		}

		return value.length() <= length ? value : (value.substring(0, length) + "...");
	}

	/**
	 * Groups visible template tables under their formatted schema path. The same table path in
	 * several datasets therefore shares one set, holding one TableContext per dataset. Hidden
	 * tables are skipped. Unlike the context builders, this method neither checks for a null
	 * permission nor catches PathAccessException, so both propagate to the caller.
	 */
	public Map<String, Set<TableContext>> getTableSearchContexts(final Set<ContextObject> contextObjects) {
		Map<String, Set<TableContext>> tableContexts = new HashMap<>();
		for (final ContextObject contextObject : contextObjects) {
			SessionPermissions permissions = contextObject.getSession().getPermissions();

			final String searchTemplate = contextObject.getSearchTemplate();
			final Adaptation dataset = contextObject.getDataset();

			final SearchTemplateKey searchTemplateKey = SearchTemplateKey.parse(searchTemplate);

			Set<SchemaNode> tablesInTemplateForDataset = SearchTemplateHelper
					.getTablesInTemplateForDataset(searchTemplateKey, dataset.getSchemaNode());

			for (SchemaNode tableNode : tablesInTemplateForDataset) {
				AccessPermission nodeAccessPermission = permissions.getNodeAccessPermission(tableNode, dataset);
				if (nodeAccessPermission.isHidden())
					continue;
				final Path tablePathInAdaptation = tableNode.getPathInSchema();
				final AdaptationTable adaptationTable = dataset.getTable(tablePathInAdaptation);

				Set<TableContext> tableSearchContexts = tableContexts.computeIfAbsent(
						tablePathInAdaptation.format(), k -> new HashSet<>());
				tableSearchContexts.add(new TableContext(dataset, searchTemplateKey, adaptationTable));
			}
		}
		return tableContexts;
	}

	/**
	 * Same grouping as the overload above, but limited to tables present in the given list.
	 * Membership relies on AdaptationTable equality.
	 */
	public Map<String, Set<TableContext>> getTableSearchContexts(final Set<ContextObject> contextObjects,
			List<AdaptationTable> tables) {
		Map<String, Set<TableContext>> tableContexts = new HashMap<>();
		for (final ContextObject contextObject : contextObjects) {
			final String searchTemplate = contextObject.getSearchTemplate();
			final Adaptation dataset = contextObject.getDataset();

			final SearchTemplateKey searchTemplateKey = SearchTemplateKey.parse(searchTemplate);

			Set<SchemaNode> tablesInTemplateForDataset = SearchTemplateHelper
					.getTablesInTemplateForDataset(searchTemplateKey, dataset.getSchemaNode());

			SessionPermissions permissions = contextObject.getSession().getPermissions();
			for (SchemaNode tableNode : tablesInTemplateForDataset) {
				AccessPermission nodeAccessPermission = permissions.getNodeAccessPermission(tableNode, dataset);
				if (nodeAccessPermission.isHidden())
					continue;
				final Path tablePathInAdaptation = tableNode.getPathInSchema();
				final AdaptationTable adaptationTable = dataset.getTable(tablePathInAdaptation);
				if (tables.contains(adaptationTable)) {
					Set<TableContext> tableSearchContexts = tableContexts.computeIfAbsent(
							tablePathInAdaptation.format(), k -> new HashSet<>());
					tableSearchContexts.add(new TableContext(dataset, searchTemplateKey, adaptationTable));
				}
			}
		}
		return tableContexts;
	}


	/**
	 * Returns the custom title only when exactly one distinct non-empty title exists among the
	 * user's global contexts, and "" otherwise. For example, titles "Products", "Products" and a
	 * blank give "Products", while "Products" and "Parts" give "". A missing configuration raises
	 * IllegalStateException from getConfigurationDataset.
	 */
	public String getTargetedSearchCustomTitle(Session session, Repository repo) {
		Set<ContextObject> contextObjects = new HashSet<>();
		getGlobalContexts(contextObjects, session, getInstance().getConfigurationDataset(repo), null);
		if (contextObjects.isEmpty())
			return "";
		else {
			List<String> customTitles = new ArrayList<>();
			for (ContextObject contextObject : contextObjects) {
				if (isEmpty(contextObject.getCustomTitle()))
					continue;
				String customTitle = contextObject.getCustomTitle();
				if (!isEmpty(customTitle) && !customTitles.contains(customTitle)) {
					customTitles.add(customTitle);
				}
			}
			if (customTitles.size() != 1)
				return "";
			else
				return customTitles.get(0);
		}

	}

	/**
	 * With targetedSearch set, this delegates to getGlobalContexts using the configuration
	 * dataset. Otherwise it checks SEARCH_SERVICE on the given dataset and returns true, adding
	 * nothing, when that service is disabled or hidden or when no template is given.
	 */
	public boolean getObjectContexts(Set<ContextObject> contextObjects, Repository repo, Adaptation dataset,
			Object keyword, Session session, String searchTemplate, boolean targetedSearch) {
		if (targetedSearch)
			return getGlobalContexts(contextObjects, session, getInstance().getConfigurationDataset(repo), keyword);
		else {
			SessionPermissions sessionPermissions = repo.createSessionPermissionsForUser(session.getUserReference());
			final ActionPermission datasetPermission = sessionPermissions
					.getInstanceActionPermissionForService(SEARCH_SERVICE, dataset);
			if (datasetPermission.isDisabledOrHidden() || isEmpty(searchTemplate))
				return true;

			Set<SchemaNode> tablesInTemplateForDataset = SearchTemplateHelper
					.getTablesInTemplateForDataset(SearchTemplateKey.parse(searchTemplate), dataset.getSchemaNode());
			boolean existedTable = false;
			boolean noPermission = false;
			SessionPermissions permissions = session.getPermissions();
			// The same visibility rule as getGlobalContexts applies: one visible table is enough
			// to add the context, and any hidden table sets noPermission.
			for (SchemaNode tableNode : tablesInTemplateForDataset) {
				try {
					AccessPermission permission = permissions.getNodeAccessPermission(tableNode, dataset);
					if (permission != null && !permission.isHidden())
						existedTable = true;
					else
						noPermission = true;
				} catch (PathAccessException ex) {
				}
			}
			if (existedTable) {
				// The context has no custom title, and its dataspace is the dataset's own home.
				ContextObject contextObject = new ContextObject(null, dataset.getHome(), dataset, searchTemplate,
						session, keyword);
				contextObjects.add(contextObject);
			}

			// True only when a table was hidden and the caller's set is still empty. This lets
			// callers tell "no access" apart from "nothing configured".
			return noPermission && contextObjects.isEmpty();
		}

	}

	/**
	 * Walks up parent branches from the given dataspace and stops before the first branch
	 * reference it meets. It then reverses the chain and joins the labels with " > ". For example,
	 * C under B under reference R gives "B > C". A dataspace that is itself a reference is added
	 * before the loop, which then does not run, giving just its own label.
	 */
	public String getFullNamePathFromReference(AdaptationHome dataSpace, Locale locale) {
		StringBuilder sb = new StringBuilder();
		List<AdaptationHome> chain = new ArrayList<>();
		AdaptationHome currentHome = dataSpace;
		if (currentHome.isBranchReference()) {
			chain.add(currentHome);
		}
		while (currentHome != null && !currentHome.isBranchReference()) {
			chain.add(currentHome);
			currentHome = currentHome.getParentBranch();
		}
		Collections.reverse(chain);
		for (AdaptationHome home : chain) {
			sb.append(home.getLabelOrName(locale));
			sb.append(" > ");
		}
		// The chain always holds at least the starting dataspace, so there is always a trailing
		// separator to remove here.
		sb.setLength(sb.length() - " > ".length());
		return sb.toString();
	}

	/**
	 * Performs the same lookup and raises the same exceptions as getConfigurationDataset.
	 */
	public Adaptation getInformationSearchDataset(final Repository repository) {
		final AdaptationHome configurationHome = getConfigurationHome(repository);

		if (configurationHome == null) {
			throw new IllegalStateException("Dataspace defined for information search does not exist");
		}

		final Adaptation informationSearchDataSet = configurationHome
				.findAdaptationOrNull(TeseConstants.SEARCH_DATASET_NAME);

		if (informationSearchDataSet == null) {
			throw new IllegalStateException("Dataset defined for information search does not exist");
		}

		return informationSearchDataSet;

	}
}
