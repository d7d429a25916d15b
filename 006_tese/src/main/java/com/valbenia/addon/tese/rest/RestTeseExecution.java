/*
 * Runs the history REST operations for the session's user and turns their outcome into response
 * objects. Paging turns a 1-based page into a record offset, reads one slice from a
 * TargetedContextHistory, then computes the page count and whether more records follow. Deletion
 * either clears all of the user's history or removes one item through HistoryBusinessHandlerImpl;
 * a missing item maps to 404 and a failed removal to 500. Suggestion first requires that the user
 * has at least one global context, then a non-empty keyword, and returns the handler's suggestion
 * strings. The only state is the one shared instance.
 */
package com.valbenia.addon.tese.rest;

import com.valbenia.addon.tese.controller.DeleteHistoryResult;
import com.valbenia.addon.tese.controller.HistoryBusinessHandlerImpl;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.addon.tese.model.ContextHistory;
import com.valbenia.addon.tese.model.ContextObject;
import com.valbenia.addon.tese.model.IdParam;
import com.valbenia.addon.tese.model.SearchHistoryBean;
import com.valbenia.addon.tese.model.SearchHistoryResult;
import com.valbenia.addon.tese.model.SuggestionParam;
import com.valbenia.addon.tese.model.TargetedContextHistory;
import com.valbenia.addon.tese.rest.bean.HistoryRestResult;
import com.valbenia.addon.tese.rest.bean.MessageRestResult;
import com.valbenia.addon.tese.rest.bean.SuggestionRestResult;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.ws.rs.core.Response;

import org.springframework.http.HttpStatus;

/**
 * This class will help to execute rest request to the specific business handler
 * class and build the JSON response
 */
public final class RestTeseExecution
{

    /**
     * Status text placed in the body of every successful result.
     */
    private static final String STATUS_SUCCESS = "success";
    /**
     * Created eagerly; the class has no mutable fields, so concurrent requests can share it.
     */
    private static final RestTeseExecution INSTANCE = new RestTeseExecution();

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private RestTeseExecution()
    {
    }

    public static RestTeseExecution getInstance()
    {
        return INSTANCE;
    }

    /**
     * This method will get user history
     * 
     * @param pageIndex
     *            - start at 1
     * @param pageSize
     *            - pageSize for each page
     * @param session
     * @return
     */
    public HistoryRestResult getHistory(int pageIndex, int pageSize, Session session, Repository repository)
    {
        // Offset of the first record to fetch; it stays 0 when either argument is not positive.
        int currentHistoryNumber = 0;
        if(pageIndex >0 && pageSize >0)
        {
            // For example, page 3 with size 10 skips the first 20 records.
            currentHistoryNumber = (pageIndex-1)*pageSize;
        }
        //get user history
        ContextHistory contextHistory = new TargetedContextHistory(TeseSearchUtil.getInstance().getConfigurationDataset(repository), session.getUserReference());
        // Reads at most pageSize records from the offset in the configuration dataset, together
        // with the total count across all pages.
        SearchHistoryResult searchHistoryResult = contextHistory.getHistory(currentHistoryNumber, pageSize, session.getLocale());
        List<SearchHistoryBean> searchHistories = searchHistoryResult.getSearchHistories();
        HistoryRestResult result = new HistoryRestResult();
        int totalResults = searchHistoryResult.getTotalResults();
        result.setTotalResults(totalResults);
        // Ceiling division, so pageSize must be positive (the controller ensures this): 23 results
        // at size 10 give 2, and the remainder 3 raises this to 3 pages, while 20 results give
        // exactly 2.
        int numberOfPages = totalResults / (pageSize);
        if ((totalResults % pageSize) > 0)
        {
            numberOfPages += 1;
        }
        result.setNumberOfPages(numberOfPages);
        // More records follow when the offset plus the returned count is below the total: offset
        // 20 plus 3 returned equals 23, so with 23 in total hasNext is false.
        result.setHasNext(currentHistoryNumber + searchHistories.size() < searchHistoryResult.getTotalResults());
        result.setData(searchHistories);
        result.setStatus(STATUS_SUCCESS);
        return result;
    }

    /**
     * delete user history
     * 
     * @param id
     *            - for specific history ID, all histories if empty
     * @param session
     * @return
     */
    public Response deleteHistory(String id, Session session, Repository repository)
    {
        //remove all
        if (AddonStringUtils.isEmpty(id))
        {
            // An empty id targets every history record of the session user in the information
            // search dataset.
            ContextHistory contextHistory = new TargetedContextHistory(TeseSearchUtil.getInstance().getInformationSearchDataset(repository), session.getUserReference());
            
            // Boolean.TRUE.equals treats a null result like false, so both lead to the 500
            // response.
            if(Boolean.TRUE.equals(contextHistory.clear()))
            {
                return Response.ok(new MessageRestResult(HttpStatus.OK.toString(), STATUS_SUCCESS)).build();
            }
            
            return Response.status(HttpStatus.INTERNAL_SERVER_ERROR.value()).
                entity(new MessageRestResult(HttpStatus.INTERNAL_SERVER_ERROR.toString(), "failed")).build();
            
        }
        //remove specific id
        else
        {
            // Wraps the raw path id in the form the business handler expects.
            IdParam historyItemParam = new IdParam(id);
            HistoryBusinessHandlerImpl historyBusinessHandlerImpl = new HistoryBusinessHandlerImpl();
            DeleteHistoryResult removeResult = historyBusinessHandlerImpl.actionRemoveHistory(historyItemParam,
                TeseSearchUtil.getInstance().getInformationSearchDataset(repository), session);
            
            // Checked before the removal result, so an unknown id reports 404 rather than 500.
            if(!removeResult.isRecordExist())
            {
                return Response.status(HttpStatus.NOT_FOUND.value()).
                    entity(new MessageRestResult(HttpStatus.NOT_FOUND.toString(), 
                        TeseErrorMessages.get_Tese_Rest_Error_HistoryItemNotExist().formatMessage(session.getLocale()))).build();
            }
            
            // Only an explicit TRUE counts as success; false or null gives 500 with "failed".
            return Boolean.TRUE.equals(removeResult.getResult()) ? Response.ok(new MessageRestResult(HttpStatus.OK.toString(), STATUS_SUCCESS)).build() : 
                Response.status(HttpStatus.INTERNAL_SERVER_ERROR.value()).
                entity(new MessageRestResult(HttpStatus.INTERNAL_SERVER_ERROR.toString(), "failed")).build();
        }
    }

    /**
     * this method will suggest search history base on given keyword
     * 
     * @param keyword
     *            - keyword for search
     * @param session
     *            - given session object
     * @return
     */
    public Response suggestHistory(String keyword, Session session,Repository repository)
    {
        // Every message in this method is formatted in this locale.
        final Locale locale = session.getLocale();
        
        // Filled in place by getGlobalContexts, which also receives the keyword.
        Set<ContextObject> globalContexts = new HashSet<>();

        //get all global contexts relate to specific user
        TeseSearchUtil.getInstance().getGlobalContexts(globalContexts, session, TeseSearchUtil.getInstance().getConfigurationDataset(repository), keyword);
        //if user has no permission to any context return forbidden
        if(globalContexts.isEmpty())
        {
            // Permission is checked before the keyword, so a user without contexts gets 403 even
            // when the keyword is empty; this body is a bare localized string, not a
            // MessageRestResult.
            return Response.status(HttpStatus.FORBIDDEN.value()).
                entity(TeseErrorMessages.get_Tese_Ws_Error_NoPermission().formatMessage(locale)).build();
        }
        
        // A keyword that AddonStringUtils.isEmpty reports as empty gives 400, naming the parameter
        // "keyword".
        if (AddonStringUtils.isEmpty(keyword))
        {
            return Response.status(HttpStatus.BAD_REQUEST.value()).
                entity(new MessageRestResult(HttpStatus.BAD_REQUEST.toString(), 
                    TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("keyword").formatMessage(locale))).build();
        }
        
        // Only the keyword is set on the parameter object passed to the handler.
        SuggestionParam suggestionParam = new SuggestionParam();
        suggestionParam.setKeyword(keyword);
        HistoryBusinessHandlerImpl historyBusinessHandlerImpl = new HistoryBusinessHandlerImpl();
        // Suggestions come from the information search dataset, formatted in the session locale.
        List<String> suggestions = historyBusinessHandlerImpl.getSearchSuggestionTargetedSearch(suggestionParam, locale, TeseSearchUtil.getInstance().getInformationSearchDataset(repository));
        // 200 with the success status and the suggestion list, which may be empty.
        return Response.ok(new SuggestionRestResult(STATUS_SUCCESS, suggestions)).build();
    }
}
