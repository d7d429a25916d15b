/*
 * Implements the history operations against the configuration dataset found from the current
 * repository. Each public handler first resolves the session and configuration dataset, either
 * from the given ServiceContext or, when it is null, from UserServiceContext, and then delegates
 * to a helper. Listing and clearing use a DatasetContextHistory when called on a dataset and a
 * TargetedContextHistory otherwise. Suggestions and removal run requests on the history table, and
 * each RequestResult they open is closed in a finally block.
 */
package com.valbenia.addon.tese.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.addon.common.ui.userservice.UserServiceContext;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.tese.model.ContextHistory;
import com.valbenia.addon.tese.model.DatasetContextHistory;
import com.valbenia.addon.tese.model.HistoryParam;
import com.valbenia.addon.tese.model.IdParam;
import com.valbenia.addon.tese.model.SearchHistoryResult;
import com.valbenia.addon.tese.model.SuggestionParam;
import com.valbenia.addon.tese.model.TargetedContextHistory;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths;
import com.valbenia.addon.tese.search.HistoryUtils;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.addon.tese.util.TeseRequestManager;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.schema.Path;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so that HistoryRestController can autowire it as its
 * HistoryBusinessHandler.
 */
@Component
public final class HistoryBusinessHandlerImpl implements HistoryBusinessHandler {

	/**
	 * Resolves the user and configuration dataset from whichever context is present and returns
	 * that user's display-history preference.
	 */
	@Override
	public Boolean actionCheckDisplayHandler(final ServiceContext serviceContext){
		final UserReference user;
		final Adaptation configDataset;
		
		// With no ServiceContext, the session and repository come from
		// UserServiceContext.getContext() instead.
		if(serviceContext == null) {
			final UserServiceContext context = UserServiceContext.getContext();
			user              = context.getSession().getUserReference();
			configDataset     = TeseSearchUtil.getInstance().getConfigurationDataset(context.getRepository());
		} else {
			user              = serviceContext.getSession().getUserReference();
			configDataset     = TeseSearchUtil.getInstance().getConfigurationDataset(serviceContext.getCurrentHome().getRepository());
		}
		
		return this.getDisplayHistoryByDefault(configDataset, user);
	}
	/**
	 * Looks up the user preference record by the user id string; with no record the constant
	 * default applies, otherwise the stored flag is returned.
	 */
	private Boolean getDisplayHistoryByDefault(final Adaptation configDataset, final UserReference user){
		final AdaptationTable userPreferenceTable  = HistoryUtils.getInstance().getUserPreferenceTable(configDataset);
		final Adaptation      userPrerenceItem     = userPreferenceTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(user.getUserId().toString()));
		
		if(userPrerenceItem == null) {
			return TeseConstants.DISPLAY_HISTORY_BY_DEFAULT;
		}
		return (Boolean) userPrerenceItem.get(TeseInformationSearchPaths._UserPreference._DisplayHistoryByDefault);
	}
	
	/**
	 * Builds the history for the current context, starting at the requested history number and
	 * returning one page of DEFAULT_PAGE_SIZE entries in the session locale.
	 */
	@Override
	public SearchHistoryResult actionGetHistoryHandler(final HistoryParam param, final ServiceContext serviceContext) {
		boolean isCalledOnDataset = false;
		Adaptation currentDataset = null;
		
		final Session session;
		final Adaptation configDataset;
		
		if(serviceContext == null) {
			final UserServiceContext context = UserServiceContext.getContext();
			currentDataset = context.getCurrentAdaptation();
			// Without a ServiceContext, the call counts as on a dataset only when the current path
			// is the root path.
			isCalledOnDataset = Path.ROOT.equals(context.getCurrentPath());
			session = context.getSession();
			configDataset = TeseSearchUtil.getInstance().getConfigurationDataset(context.getRepository());
		} else {
			// Called on the home, the dataset stays null and isCalledOnDataset stays false, so the
			// targeted history is chosen below.
			final boolean isCalledOnTargeted = serviceContext.isCalledOnHome();
			if(!isCalledOnTargeted) {
				currentDataset = serviceContext.getCurrentAdaptation();
				isCalledOnDataset = serviceContext.isCalledOnInstance();
			}
			session = serviceContext.getSession();
			configDataset = TeseSearchUtil.getInstance().getConfigurationDataset(serviceContext.getCurrentHome().getRepository());
		}
		
		//a negative history number falls back to 0
		param.setCurrentHistoryNumber(Math.max(param.getCurrentHistoryNumber(), 0));
		
		final ContextHistory contextHistory;
		// The dataset variant needs the current dataset, while the targeted variant needs only the
		// configuration dataset and the user.
		if(isCalledOnDataset) {
			contextHistory = new DatasetContextHistory(currentDataset,configDataset,session.getUserReference());
		}else {
			contextHistory = new TargetedContextHistory(configDataset,session.getUserReference());
		}
		
		// The clamped number is read back from param, so a request asking for -5 is paged from 0.
		return contextHistory.getHistory(param.getCurrentHistoryNumber(),TeseConstants.PAGING.DEFAULT_PAGE_SIZE, session.getLocale());
	}
	
	/**
	 * Resolves locale, configuration dataset and the formatted user reference, then returns that
	 * user's stored keywords matching the typed keyword.
	 */
	@Override
	public List<String> actionSuggestionHandler(final SuggestionParam suggestionParam, final ServiceContext serviceContext) {
		final Locale locale;
		final Adaptation configDataset;
		final String currentUser;
		if(serviceContext == null) {
			final UserServiceContext context = UserServiceContext.getContext();
			locale = context.getSession().getLocale();
			configDataset     = TeseSearchUtil.getInstance().getConfigurationDataset(context.getRepository());
			currentUser = context.getSession().getUserReference().format();
		}else {
			locale = serviceContext.getSession().getLocale();
			configDataset = TeseSearchUtil.getInstance().getConfigurationDataset(serviceContext.getCurrentHome().getRepository());
			currentUser = serviceContext.getSession().getUserReference().format();
		}
		
		return this.getSearchSuggestion(suggestionParam, locale, configDataset, currentUser);
	}
	
    /**
     * Runs the user-filtered keyword request and collects distinct keywords; the finally block
     * closes the result even if reading it throws.
     */
    public List<String> getSearchSuggestion(final SuggestionParam suggestionParam, final Locale locale, final Adaptation configDataset,final String currentUser){
    	List<String> searchSuggestionResults = new ArrayList<String>();
    	
    	final Request historyRequest = createRequestToGetExpectedSuggestion(suggestionParam.getKeyword(), locale, configDataset, currentUser);
    	final RequestResult historyRequestResult = historyRequest.execute();
    	try {
    		searchSuggestionResults = getExpectedSuggestions(historyRequestResult);
    	}finally {
    		historyRequestResult.close();
    	}
    	return searchSuggestionResults;
    }
    
    /**
     * Same flow as getSearchSuggestion, but the targeted-search filter receives only the
     * lower-cased keyword and no user reference.
     */
    public List<String> getSearchSuggestionTargetedSearch(final SuggestionParam suggestionParam, final Locale locale, final Adaptation configDataset){
    	List<String> searchSuggestionResults = new ArrayList<String>();
    	
    	final Request historyRequest = createRequestToGetTargetedSearchSuggestion(suggestionParam.getKeyword(), locale, configDataset);
    	final RequestResult historyRequestResult = historyRequest.execute();
    	try {
    		searchSuggestionResults = getExpectedSuggestions(historyRequestResult);
    	}finally {
    		historyRequestResult.close();
    	}
    	return searchSuggestionResults;
    }
	
	/**
	 * Filters the history table with the named query. Sorting by keyword places equal keywords
	 * next to each other and returns suggestions in keyword order.
	 */
	private Request createRequestToGetExpectedSuggestion(final String keyword, final Locale locale, final Adaptation configDataset, final String currentUser) {
		final AdaptationTable historyTable           = HistoryUtils.getInstance().getHistoryTable(configDataset);
		final Request         request                = historyTable.createRequest();
		
		// Lower-casing depends on the caller's locale, so one keyword can lower-case differently
		// per locale, as with the Turkish dotted and dotless i.
		request.setXPathFilter(TeseRequestManager.getRequest(TeseRequestManager.GET_HISTORY_RECORD_START_WITH_KEYWORD,new String[] {keyword.toLowerCase(locale), currentUser}));
		request.setSortCriteria(new RequestSortCriteria().add(TeseInformationSearchPaths._History._Keyword));
		
		return request;
	}
	
	private Request createRequestToGetTargetedSearchSuggestion(final String keyword, final Locale locale, final Adaptation configDataset) {
		final AdaptationTable historyTable           = HistoryUtils.getInstance().getHistoryTable(configDataset);
		final Request         request                = historyTable.createRequest();
		
		request.setXPathFilter(TeseRequestManager.getRequest(TeseRequestManager.GET_HISTORY_RECORD_START_WITH_KEYWORD_TARGETED_SEARCH,new String[] {keyword.toLowerCase(locale)}));
		request.setSortCriteria(new RequestSortCriteria().add(TeseInformationSearchPaths._History._Keyword));
		
		return request;
	}
	
	/**
	 * Reads records in sorted order and keeps each keyword once, stopping at MAX_NUMBER_SUGGESTION
	 * distinct keywords or when the result runs out.
	 */
	private List<String> getExpectedSuggestions(final RequestResult historyRequestResult){
		String suggestion;
		Adaptation historyItem;
		List<String> searchSuggestionResults = new ArrayList<String>();
		int countSuggestion = 0;
		// The count grows only for new keywords; with a limit of 3 and records a, a, b, c, d, the
		// list ends as a, b, c.
		while (((historyItem = historyRequestResult.nextAdaptation()) != null) && countSuggestion < TeseConstants.HISTORY.MAX_NUMBER_SUGGESTION) {
			suggestion = historyItem.getString(TeseInformationSearchPaths._History._Keyword);
			// A duplicate is skipped without counting toward the limit.
			if(searchSuggestionResults.contains(suggestion))
				continue;
			searchSuggestionResults.add(suggestion);
			countSuggestion++;
		}
		
		return searchSuggestionResults;
	}

	/**
	 * Resolves the configuration dataset and session, then reduces the DeleteHistoryResult to its
	 * deletion flag, so a missing record and a failed delete both return false.
	 */
	@Override
	public Boolean actionRemoveHistoryHandler(final IdParam historyItemParam,final ServiceContext serviceContext) {
		final Adaptation configDataset;
		final Session session;
		if(serviceContext == null) {
			final UserServiceContext context = UserServiceContext.getContext();
			configDataset     = TeseSearchUtil.getInstance().getConfigurationDataset(context.getRepository());
			session = context.getSession();
		} else {
			configDataset     = TeseSearchUtil.getInstance().getConfigurationDataset(serviceContext.getCurrentHome().getRepository());
			session = serviceContext.getSession();
		}
		
		return this.actionRemoveHistory(historyItemParam, configDataset, session).getResult();
	}
	
	/**
	 * Finds the record by id together with the session user's formatted reference. Returns (false,
	 * false) when nothing matches, otherwise (deletion outcome, true).
	 */
	public DeleteHistoryResult actionRemoveHistory(final IdParam historyItemParam,final Adaptation configDataset,final Session session) {
		final RequestResult historyRecordResult = findHistoryItemByIdAndUser(historyItemParam.getId(), session.getUserReference().format(), configDataset);
		try {
			// Only the first match is used; the finally block closes the result on both return
			// paths.
			final Adaptation historyRecord          = historyRecordResult.nextAdaptation();
			if(historyRecord == null) {
				return new DeleteHistoryResult(Boolean.FALSE,Boolean.FALSE);
			}
			return new DeleteHistoryResult(this.removeHistory(historyRecord,session),Boolean.TRUE);
		}finally {
			historyRecordResult.close();
		}
	}
	
	/**
	 * Deletes the record inside a procedure run by a ProgrammaticService bound to the session and
	 * the record's dataset. A failed procedure result maps to false rather than an exception.
	 */
	private Boolean removeHistory(final Adaptation historyRecord, final Session session) {
		final ProgrammaticService pService = ProgrammaticService.createForSession(session, historyRecord.getHome());
		final ProcedureResult result       = pService.execute(new Procedure() {
			@Override
			public void execute(ProcedureContext pContext) throws Exception {
				// Privileges are raised for this procedure context so the delete does not depend
				// on the session user's own permissions.
				pContext.setAllPrivileges(true);
				DataAccessUtils.getInstance().delete(historyRecord, pContext);
			}
		});
		if(result.hasFailed()) {
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}
	
	/**
	 * Returns an open RequestResult that the caller must close.
	 */
	private RequestResult findHistoryItemByIdAndUser(final String id, final String user,final Adaptation configDataset) {
		final Request         historyRequest = HistoryUtils.getInstance().createHistoryRequest(configDataset);
		historyRequest.setXPathFilter(TeseRequestManager.getRequest(TeseRequestManager.GET_HISTORY_RECORD_BY_ID_AND_USER, new String[] {id, user}));
		return historyRequest.execute();
	}

	/**
	 * Picks the context history exactly as actionGetHistoryHandler does, so clearing targets the
	 * same history that listing shows, and returns the outcome of clear().
	 */
	@Override
	public Boolean actionClearHistoryHandler(final ServiceContext serviceContext) {
		boolean isCalledOnDataset = false;
		Adaptation currentDataset = null;
		
		final Session session;
		final Adaptation configDataset;
		
		if(serviceContext == null) {
			final UserServiceContext context = UserServiceContext.getContext();
			currentDataset = context.getCurrentAdaptation();
			isCalledOnDataset = Path.ROOT.equals(context.getCurrentPath());
			session = context.getSession();
			configDataset = TeseSearchUtil.getInstance().getConfigurationDataset(context.getRepository());
		} else {
			final boolean isCalledOnHome = serviceContext.isCalledOnHome();
			if(!isCalledOnHome) {
				currentDataset = serviceContext.getCurrentAdaptation();
				isCalledOnDataset = serviceContext.isCalledOnInstance();
			}
			session = serviceContext.getSession();
			configDataset = TeseSearchUtil.getInstance().getConfigurationDataset(serviceContext.getCurrentHome().getRepository());
		}
		
		final ContextHistory contextHistory;
		if(isCalledOnDataset) {
			contextHistory = new DatasetContextHistory(currentDataset,configDataset,session.getUserReference());
		}else {
			contextHistory = new TargetedContextHistory(configDataset,session.getUserReference());
		}
		
		return contextHistory.clear();
	}

}
