/*
 * Exposes the history endpoints as POST mappings under the history path. Each validates its input
 * and then delegates to the autowired HistoryBusinessHandler, passing the ServiceContext built
 * from the HTTP request. Invalid input is answered directly without reaching the handler: an empty
 * SearchHistoryResult for a missing body, false for a bad removal id, and an empty list for a
 * missing or short keyword.
 */
package com.valbenia.addon.tese.controller;

import com.valbenia.addon.tese.model.HistoryParam;
import com.valbenia.addon.tese.model.IdParam;
import com.valbenia.addon.tese.model.SearchHistoryResult;
import com.valbenia.addon.tese.model.SuggestionParam;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping({ "/ebx-userservice-controller/search/history" })
public final class HistoryRestController {
	// Repeats the class-level mapping path; the action constants below are appended to it.
	public static final String REQUEST_HISTORY      = "/ebx-userservice-controller/search/history";
	
	public static final String ACTION_CHECK_DISPLAY = "/check";
	public static final String ACTION_GET_HISTORY   = "/get";
	public static final String ACTION_HISTORY_REMOVAL   = "/remove";
	public static final String ACTION_HISTORY_CLEAR = "/clear";
	public static final String ACTION_SUGGESTION = "/suggestion";

	// Keywords shorter than this get no suggestions, so "ab" returns an empty list while "abc"
	// reaches the handler.
	private static final int ACCEPTED_MIN_LENGTH_KEYWORD = 3;
	
	@Autowired
	private HistoryBusinessHandler businessHandler;
	
	@PostMapping({ ACTION_CHECK_DISPLAY })
	public Boolean actionHistoryDisplay(final HttpServletRequest request){
		return businessHandler.actionCheckDisplayHandler(ServiceContext.getServiceContext(request));
	}

	@PostMapping({ ACTION_GET_HISTORY })
	public SearchHistoryResult actionGetHistory(@RequestBody final HistoryParam historyParam,
			final HttpServletRequest request)	{
		if (historyParam == null) {
			return new SearchHistoryResult();
		}
		return businessHandler.actionGetHistoryHandler(historyParam, ServiceContext.getServiceContext(request));
	}
	
	@PostMapping({ ACTION_HISTORY_REMOVAL })
	public Boolean actionRemoveHistory(final @RequestBody IdParam historyItemParam, 
			final HttpServletRequest request) {
		if(!this.checkValid(historyItemParam)) {
			return Boolean.FALSE;
		}
		return businessHandler.actionRemoveHistoryHandler(historyItemParam, ServiceContext.getServiceContext(request));
	}

	@PostMapping({ ACTION_HISTORY_CLEAR })
	public Boolean actionClearHistory(final HttpServletRequest request) {
		return businessHandler.actionClearHistoryHandler(ServiceContext.getServiceContext(request));
	}	
	
	// A removal id must be non-empty and must parse as a non-negative int.
	private boolean checkValid(final IdParam historyItemParam) {
		if(historyItemParam == null || AddonStringUtils.isEmpty(historyItemParam.getId())) {
			return false;
		}
		if(!this.isPositiveNumber(historyItemParam.getId())) {
			return false;
		}
		return true;
	}
	
	// Zero is accepted, since only values below 0 fail; text such as "12a", or a number beyond the
	// int range, fails parsing and returns false.
	private boolean isPositiveNumber(final String id) {
		final int inputId;
		try {
			inputId = Integer.parseInt(id);
		}catch(NumberFormatException ex) {
			return false;
		}
		if(inputId < 0) {
			return false;
		}
		return true;
	}
	
	@PostMapping({ ACTION_SUGGESTION })
	public List<String> actionSuggestion(final @RequestBody SuggestionParam suggestionParam, 
			final HttpServletRequest request) {
		if(!this.checkValid(suggestionParam)) {
			return new ArrayList<>();
		}
		return businessHandler.actionSuggestionHandler(suggestionParam, ServiceContext.getServiceContext(request));
	}
	
	// Rejects a null parameter, an empty keyword, or a keyword shorter than
	// ACCEPTED_MIN_LENGTH_KEYWORD.
	private boolean checkValid(final SuggestionParam suggestionParam) {
		if(suggestionParam == null || AddonStringUtils.isEmpty(suggestionParam.getKeyword())) {
			return false;
		}
		if(suggestionParam.getKeyword().length() < ACCEPTED_MIN_LENGTH_KEYWORD) {
			return false;
		}
		return true;
	}
	
}
