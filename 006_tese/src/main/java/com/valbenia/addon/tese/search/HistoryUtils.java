/*
 * Helper singleton over the user-preference and history tables of a configuration dataset. It
 * reads a user's history limit, builds history requests, and turns request results into
 * SearchHistoryBean lists, either as one page of display-formatted entries or as every entry with
 * its raw date. Writes run as procedures in system sessions: saving one entry, deleting given
 * records, deleting every record of a result, and trimming history down to the user's limit. The
 * reading methods advance the RequestResult they receive with nextAdaptation, and
 * pagingSearchHistoryResult also closes it.
 */
package com.valbenia.addon.tese.search;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.AddonSessionUtils;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.dao.DeleteHistoryProcedure;
import com.valbenia.addon.tese.dao.SaveHistoryProcedure;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.addon.tese.model.HistoryTable;
import com.valbenia.addon.tese.model.IdParam;
import com.valbenia.addon.tese.model.SearchHistoryBean;
import com.valbenia.addon.tese.model.SearchHistoryResult;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._History;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._UserPreference;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.instance.Repository;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class HistoryUtils {
	/**
	 * Created eagerly when the class loads; the private constructor makes this the only instance.
	 */
	private static final HistoryUtils INSTANCE = new HistoryUtils();

	public static HistoryUtils getInstance() {
		return INSTANCE;
	}

	private HistoryUtils() {
	}

	/**
	 * Looks up the preference row whose primary key is the user id string and returns its
	 * configured maximum; either a missing row or an empty field falls back to 20. A stored value
	 * of 5 returns 5, and text that is not an integer makes parseInt throw NumberFormatException.
	 */
	public int getMaxNumberResult(Adaptation configDataset, UserReference user) {
		AdaptationTable userPreferenceTable = getUserPreferenceTable(configDataset);
		Adaptation userPrerenceItem = userPreferenceTable
				.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(user.getUserId().toString()));
		if (userPrerenceItem == null)
			return 20;

		Object maxNumberOfHistory = userPrerenceItem.get(_UserPreference._MaxNumberOfHistory);

		if (maxNumberOfHistory == null)
			return 20;

		return Integer.parseInt(maxNumberOfHistory.toString());
	}

	/**
	 * Runs a DeleteHistoryProcedure as the system against the configuration home; a failed
	 * ProcedureResult is logged as an error and reported as FALSE, otherwise TRUE.
	 */
	public Boolean deleteHistoryRecords(List<Adaptation> tableRecords, Repository repository) {
		Procedure deleteProcedure = new DeleteHistoryProcedure(tableRecords);

		Session systemSession = AddonSessionUtils.createSessionForSystem(repository);
		ProgrammaticService deleteProService = ProgrammaticService.createForSession(systemSession,
				TeseSearchUtil.getInstance().getConfigurationHome(repository));

		ProcedureResult deleteResult = deleteProService.execute(deleteProcedure);
		if (deleteResult.hasFailed()) {
			TeseLogger.getLoggingCategory().error(TeseErrorMessages.get_Tese_Error_UnableToDeleteOldestHistory());
			return Boolean.FALSE;
		}

		return Boolean.TRUE;
	}

	/**
	 * Saves one history entry through SaveHistoryProcedure in a system session on the dataset's
	 * home. Any exception from execute is caught and logged only when debug logging is on, and
	 * nothing is returned, so the caller cannot tell whether the save worked.
	 */
	public void addHistory(HistoryTable historyData, Adaptation informationSearchDataset) {

		AdaptationTable historyTable = getHistoryTable(informationSearchDataset);
		Session systemSession = AddonSessionUtils
				.createSessionForSystem(informationSearchDataset.getHome().getRepository());
		ProgrammaticService ps = ProgrammaticService.createForSession(systemSession,
				informationSearchDataset.getHome());
		Procedure procedure = new SaveHistoryProcedure(historyData, historyTable);
		try {
			ps.execute(procedure);
		} catch (Exception ex) {
			if (TeseLogger.getLoggingCategory().isDebug())
				TeseLogger.getLoggingCategory().debug(TeseErrorMessages.get_Tese_Error_UnableToSaveHistory());
		}
	}

	public Request createHistoryRequest(Adaptation configDataset) {
		AdaptationTable historyTable = getHistoryTable(configDataset);
		return historyTable.createRequest();
	}

	/**
	 * The total is the full size of the result, not the page size. The result is closed in
	 * finally, even if paging throws, so it cannot be read again after this call.
	 */
	public SearchHistoryResult pagingSearchHistoryResult(RequestResult historyResults, int currentHistoryNumber,
			int numberRecordOnPage, Locale locale) {

		SearchHistoryResult searchHistoryResult = new SearchHistoryResult();

		try {
			searchHistoryResult.setTotalResults(historyResults.getSize());
			searchHistoryResult
					.setSearchHistories(getPagingHistory(historyResults, currentHistoryNumber, numberRecordOnPage, locale));
		} finally {
			historyResults.close();
		}

		return searchHistoryResult;
	}

	private List<SearchHistoryBean> getPagingHistory(RequestResult historyRequestResult, int currentHistoryNumber,
			int numberRecordOnPage, Locale locale) {
		List<SearchHistoryBean> searchHistories = new ArrayList<>();
		// Fresh formatters per call, since SimpleDateFormat instances are not thread-safe; both
		// use the JVM default time zone.
		DateFormat dateFormat = new SimpleDateFormat("HH:mm");
		DateFormat rawDatetimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		// from is the number of records to skip; a page size of zero or less falls back to the
		// default, and to is capped at the result size. With from 10, page size 5 and 12 records,
		// to is 12, so only records 11 and 12 are returned.
		int from = currentHistoryNumber;
		int to = Math.min(from + (numberRecordOnPage <= 0 ? TeseConstants.PAGING.DEFAULT_PAGE_SIZE : numberRecordOnPage), historyRequestResult.getSize());
		int index = 0;
		Adaptation historyItem;
		// index counts records from 1, so records up to from are skipped and the loop stops at the
		// first record past to.
		while ((historyItem = historyRequestResult.nextAdaptation()) != null) {
			index++;
			if (index <= from)
				continue;
			if (index > to)
				break;
			SearchHistoryBean searchHistory = new SearchHistoryBean();
			searchHistory.setIdParam(new IdParam(String.valueOf(historyItem.get_int(_History._Oid))));
			searchHistory.setKeyword(historyItem.getString(_History._Keyword));
			// The date is formatted for the given locale, while the time uses a fixed 24-hour
			// pattern and the raw value a pattern with no zone.
			searchHistory.setDate(AddonDisplayPolicy
					.formatTypeDate(historyItem.getDate(_History._LastExecutionTime), locale));
			searchHistory.setTime(dateFormat.format(historyItem.getDate(_History._LastExecutionTime)));
			searchHistory.setNumberOfResult(historyItem.get_int(_History._NumberOfResults));
			searchHistory.setRawDateTime(rawDatetimeFormat.format(historyItem.getDate(_History._LastExecutionTime)));
			searchHistories.add(searchHistory);
		}

		return searchHistories;
	}

	/**
	 * Reads every remaining record into beans holding the raw Date rather than formatted strings;
	 * the result is not closed here, so closing it is left to the caller.
	 */
	public List<SearchHistoryBean> convertToHistory(RequestResult historyResults) {
		List<SearchHistoryBean> searchHistoryList = new ArrayList<>();

		Adaptation historyItem;
		while ((historyItem = historyResults.nextAdaptation()) != null) {
			SearchHistoryBean searchHistory = new SearchHistoryBean();
			searchHistory.setIdParam(new IdParam(String.valueOf(historyItem.get_int(_History._Oid))));
			searchHistory.setKeyword(historyItem.getString(_History._Keyword));
			searchHistory.setDateTime(historyItem.getDate(_History._LastExecutionTime));
			searchHistory.setNumberOfResult(historyItem.get_int(_History._NumberOfResults));
			searchHistoryList.add(searchHistory);
		}

		return searchHistoryList;
	}

	/**
	 * Deletes every record of the result inside one procedure run as the system on the home of the
	 * table's dataset; FALSE means the procedure failed.
	 */
	public Boolean clearItems(RequestResult results) {
		Session systemSession = AddonSessionUtils.createSessionForSystem(
				results.getTable().getContainerAdaptation().getHome().getRepository());
		ProgrammaticService pService = ProgrammaticService.createForSession(systemSession,
				results.getTable().getContainerAdaptation().getHome());

		ProcedureResult removalResult = pService.execute(new Procedure() {
			public void execute(ProcedureContext context) throws Exception {
				// All privileges are switched on for this procedure context before the deletion
				// runs.
				context.setAllPrivileges(true);
				DataAccessUtils.getInstance().deleteAll(results, context);
			}
		});

		if (removalResult.hasFailed()) {
			return Boolean.FALSE;
		} else
			return Boolean.TRUE;
	}

	public AdaptationTable getUserPreferenceTable(Adaptation informationSearchDataset) {
		return informationSearchDataset.getTable(_UserPreference.getPathInSchema());
	}

	public AdaptationTable getHistoryTable(Adaptation informationSearchDataset) {
		return informationSearchDataset.getTable(_History.getPathInSchema());
	}

	/**
	 * Deletes the oldest excess entries when the history holds more than the user's limit. With 25
	 * entries and a limit of 20, the first 5 records the result yields are deleted, so the
	 * request's sort order decides which entries go. The outcome of the deletion is not checked
	 * here.
	 */
	public void removeUnnecessaryHistory(RequestResult historyResults, Adaptation configDataset,
			UserReference userReference) {
		int configgedMaxNumberOfResult = getMaxNumberResult(configDataset, userReference);
		int historySize = historyResults.getSize();

		// Equal to the limit counts as within it, so nothing is deleted.
		if (historySize <= configgedMaxNumberOfResult)
			return;

		int unnecessaryNumber = historySize - configgedMaxNumberOfResult;

		List<Adaptation> unnecessaryItems = getUnnecessaryItems(historyResults, unnecessaryNumber);
		deleteHistoryRecords(unnecessaryItems, configDataset.getHome().getRepository());
	}

	private List<Adaptation> getUnnecessaryItems(RequestResult historyResults, int unnecessaryNumber) {
		List<Adaptation> historyItems = new ArrayList<>();

		int currentNumber = 0;
		Adaptation historyItem;

		// nextAdaptation is called before the count is checked, so once the limit is reached one
		// more record is taken from the result and not kept.
		while ((historyItem = historyResults.nextAdaptation()) != null && currentNumber < unnecessaryNumber) {
			historyItems.add(historyItem);
			currentNumber++;
		}

		return historyItems;
	}

}
