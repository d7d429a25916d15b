/*
 * Builds error-severity user message references for the tese add-on, one static factory per
 * message key. Each factory puts its caller's arguments into a new Object array and wraps that
 * array in a UserMessageRefXML. The wrapper also receives one of the string key constants, the
 * bundle base name BASE_NAME and CLASS_LOADER. Only these static final fields are shared, so the
 * factories keep no state and can be called in any order. Every call returns a new object marked
 * Severity.ERROR.
 */
package com.valbenia.addon.tese.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * 
 * Internationalization file
 */
public final class TeseErrorMessages
{

	/**
	* The base name of the resource bundle, a fully qualified class name.
	*/
	public static final String BASE_NAME = "com.valbenia.addon.tese.i18n.teseErrorMessages";

	/** The class loader to use. */
	public static final ClassLoader CLASS_LOADER = TeseErrorMessages.class.getClassLoader();

	/**
	 * pTese_Error_InvalidPageParameter
	 */
	public static final String PTese_Error_InvalidPageParameter = "tese.error.invalidPageParameter";

	/**
	 * pTese_Error_SearchError
	 */
	public static final String PTese_Error_SearchError = "tese.error.searchError";

	/**
	 * pTese_Error_UnableToDeleteOldestHistory
	 */
	public static final String PTese_Error_UnableToDeleteOldestHistory = "tese.error.unableToDeleteOldestHistory";

	/**
	 * pTese_Error_UnableToSaveHistory
	 */
	public static final String PTese_Error_UnableToSaveHistory = "tese.error.unableToSaveHistory";

	/**
	 * pTese_Error_UnexpectedError
	 */
	public static final String PTese_Error_UnexpectedError = "tese.error.unexpectedError";

	/**
	 * pTese_Model_Error_Algorithm_Parameters_ValueRange
	 */
	public static final String PTese_Model_Error_Algorithm_Parameters_ValueRange = "tese.model.error.algorithm.parameters.valueRange";

	/**
	 * pTese_Model_Error_Algorithm_Parameters_ValueRange_MaxEdit
	 */
	public static final String PTese_Model_Error_Algorithm_Parameters_ValueRange_MaxEdit = "tese.model.error.algorithm.parameters.valueRange.maxEdit";

	/**
	 * pTese_Model_Error_DuplicateContext
	 */
	public static final String PTese_Model_Error_DuplicateContext = "tese.model.error.duplicateContext";

	/**
	 * pTese_Model_Error_DuplicateContextInPermissionTable
	 */
	public static final String PTese_Model_Error_DuplicateContextInPermissionTable = "tese.model.error.duplicateContextInPermissionTable";

	/**
	 * pTese_Rest_Error_AddonNotActivated
	 */
	public static final String PTese_Rest_Error_AddonNotActivated = "tese.rest.error.addonNotActivated";

	/**
	 * pTese_Rest_Error_DatasetNotExist
	 */
	public static final String PTese_Rest_Error_DatasetNotExist = "tese.rest.error.datasetNotExist";

	/**
	 * pTese_Rest_Error_DataspaceNotExist
	 */
	public static final String PTese_Rest_Error_DataspaceNotExist = "tese.rest.error.dataspaceNotExist";

	/**
	 * pTese_Rest_Error_HistoryItemNotExist
	 */
	public static final String PTese_Rest_Error_HistoryItemNotExist = "tese.rest.error.historyItemNotExist";

	/**
	 * pTese_Rest_Error_InvalidURL
	 */
	public static final String PTese_Rest_Error_InvalidURL = "tese.rest.error.invalidURL";

	/**
	 * pTese_Ws_Error_MandatoryParameter
	 */
	public static final String PTese_Ws_Error_MandatoryParameter = "tese.ws.error.mandatoryParameter";

	/**
	 * pTese_Ws_Error_NoPermission
	 */
	public static final String PTese_Ws_Error_NoPermission = "tese.ws.error.noPermission";

	/**
	 * Gets the description of pTese_Error_InvalidPageParameter.
	 */
	public static UserMessageRef get_Tese_Error_InvalidPageParameter(Object pageParameter)
	{
		// The array is sized to the single argument. The page parameter is stored as given, with
		// no null or type check at this layer.
		Object[] params = new Object[1];
		params[0] = pageParameter;
		// The key, base name and class loader together pick the bundle entry, and params carries
		// the value for that entry's one argument.
		return new UserMessageRefXML(Severity.ERROR, PTese_Error_InvalidPageParameter, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Error_SearchError.
	 */
	public static UserMessageRef get_Tese_Error_SearchError()
	{
		// Methods whose key takes no arguments pass a zero-length array rather than null. The same
		// pattern repeats in every no-argument factory below.
		Object[] params = new Object[0];
		return new UserMessageRefXML(Severity.ERROR, PTese_Error_SearchError, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Error_UnableToDeleteOldestHistory.
	 */
	public static UserMessageRef get_Tese_Error_UnableToDeleteOldestHistory()
	{
		// There are no arguments, so the message cannot name which history entry failed to be
		// removed.
		Object[] params = new Object[0];
		return new UserMessageRefXML(Severity.ERROR, PTese_Error_UnableToDeleteOldestHistory, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Error_UnableToSaveHistory.
	 */
	public static UserMessageRef get_Tese_Error_UnableToSaveHistory()
	{
		// There are no arguments, like the delete variant above, so the caller cannot attach any
		// detail to this message.
		Object[] params = new Object[0];
		return new UserMessageRefXML(Severity.ERROR, PTese_Error_UnableToSaveHistory, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Error_UnexpectedError.
	 */
	public static UserMessageRef get_Tese_Error_UnexpectedError()
	{
		// This generic error takes no arguments, so any cause must be reported separately by the
		// caller.
		Object[] params = new Object[0];
		return new UserMessageRefXML(Severity.ERROR, PTese_Error_UnexpectedError, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Model_Error_Algorithm_Parameters_ValueRange.
	 */
	public static UserMessageRef get_Tese_Model_Error_Algorithm_Parameters_ValueRange(Object param, Object subParam1, Object subParam2)
	{
		// This is the only factory with three arguments. Positions are fixed as param at 0,
		// subParam1 at 1 and subParam2 at 2, so swapping call arguments swaps them in the
		// resulting message.
		Object[] params = new Object[3];
		params[0] = param;
		params[1] = subParam1;
		params[2] = subParam2;
		// The array order built above is the order UserMessageRefXML receives the values in.
		return new UserMessageRefXML(Severity.ERROR, PTese_Model_Error_Algorithm_Parameters_ValueRange, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Model_Error_Algorithm_Parameters_ValueRange_MaxEdit.
	 */
	public static UserMessageRef get_Tese_Model_Error_Algorithm_Parameters_ValueRange_MaxEdit()
	{
		// Unlike the three-argument ValueRange factory above, this MaxEdit variant passes an empty
		// array, so any limits must already be part of the bundle text.
		Object[] params = new Object[0];
		return new UserMessageRefXML(Severity.ERROR, PTese_Model_Error_Algorithm_Parameters_ValueRange_MaxEdit, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Model_Error_DuplicateContext.
	 */
	public static UserMessageRef get_Tese_Model_Error_DuplicateContext()
	{
		// There are no arguments, so the message does not say which context is duplicated.
		Object[] params = new Object[0];
		return new UserMessageRefXML(Severity.ERROR, PTese_Model_Error_DuplicateContext, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Model_Error_DuplicateContextInPermissionTable.
	 */
	public static UserMessageRef get_Tese_Model_Error_DuplicateContextInPermissionTable()
	{
		// This works like the duplicate-context factory but uses a separate key, so the two cases
		// can carry different text.
		Object[] params = new Object[0];
		return new UserMessageRefXML(Severity.ERROR, PTese_Model_Error_DuplicateContextInPermissionTable, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Rest_Error_AddonNotActivated.
	 */
	public static UserMessageRef get_Tese_Rest_Error_AddonNotActivated()
	{
		// This takes no arguments and reuses the shared base name and class loader like every
		// other factory.
		Object[] params = new Object[0];
		return new UserMessageRefXML(Severity.ERROR, PTese_Rest_Error_AddonNotActivated, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Rest_Error_DatasetNotExist.
	 */
	public static UserMessageRef get_Tese_Rest_Error_DatasetNotExist(Object datasetName)
	{
		// The dataset name passes through unchanged in slot 0, and this method does not check
		// whether it is null.
		Object[] params = new Object[1];
		params[0] = datasetName;
		return new UserMessageRefXML(Severity.ERROR, PTese_Rest_Error_DatasetNotExist, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Rest_Error_DataspaceNotExist.
	 */
	public static UserMessageRef get_Tese_Rest_Error_DataspaceNotExist(Object dataspaceName)
	{
		// This mirrors the dataset factory above: one slot, holding the dataspace name as given.
		Object[] params = new Object[1];
		params[0] = dataspaceName;
		return new UserMessageRefXML(Severity.ERROR, PTese_Rest_Error_DataspaceNotExist, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Rest_Error_HistoryItemNotExist.
	 */
	public static UserMessageRef get_Tese_Rest_Error_HistoryItemNotExist()
	{
		// There are no arguments, so the missing item's identifier is not included.
		Object[] params = new Object[0];
		return new UserMessageRefXML(Severity.ERROR, PTese_Rest_Error_HistoryItemNotExist, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Rest_Error_InvalidURL.
	 */
	public static UserMessageRef get_Tese_Rest_Error_InvalidURL()
	{
		// There are no arguments, so the offending URL is not placed in the message.
		Object[] params = new Object[0];
		return new UserMessageRefXML(Severity.ERROR, PTese_Rest_Error_InvalidURL, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Ws_Error_MandatoryParameter.
	 */
	public static UserMessageRef get_Tese_Ws_Error_MandatoryParameter(Object parameterName)
	{
		// The name of the missing parameter goes into slot 0 so the message can report which one
		// was absent.
		Object[] params = new Object[1];
		params[0] = parameterName;
		return new UserMessageRefXML(Severity.ERROR, PTese_Ws_Error_MandatoryParameter, BASE_NAME, params, CLASS_LOADER);
	}

	/**
	 * Gets the description of pTese_Ws_Error_NoPermission.
	 */
	public static UserMessageRef get_Tese_Ws_Error_NoPermission()
	{
		// This is the last factory. It takes no arguments, so the message does not name the
		// permission that was lacking.
		Object[] params = new Object[0];
		return new UserMessageRefXML(Severity.ERROR, PTese_Ws_Error_NoPermission, BASE_NAME, params, CLASS_LOADER);
	}

}
