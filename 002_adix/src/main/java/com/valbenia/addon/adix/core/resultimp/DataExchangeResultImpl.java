package com.valbenia.addon.adix.core.resultimp;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base on this light object we can exchange data between applications easily.
 * <p>
 * An object to store information about a data transfer between the source and target application. It
 * contains many interesting information about the data transfer such as errors, warnings, and number of
 * records.
 * </p>
 * 
 * @see Result
 */
public class DataExchangeResultImpl<R extends Result> implements DataExchangeResult
{
	/**
	 * Results keep insertion order, which is the order getResults returns them in.
	 */
	private final List<R> results;
	private final CommonApplication sourceApplication;
	private final CommonApplication targetApplication;
	private final UserMessageList errorMessages;
	private final UserMessageList warningMessages;
	private final Map<SchemaNode, UserMessageList> businessMessages;

	/**
	 * It is used to initialize.
	 */
	public DataExchangeResultImpl(CommonApplication sourceApplication, CommonApplication targetApplication)
	{
		super();
		this.sourceApplication = sourceApplication;
		this.targetApplication = targetApplication;
		this.errorMessages = new UserMessageList();
		this.warningMessages = new UserMessageList();
		this.businessMessages = new HashMap<SchemaNode, UserMessageList>();
		this.results = new ArrayList<R>();
	}

	@Override
	public final Iterator<R> getResults()
	{
		// The iterator runs over the live list, so results added while iterating are visible to
		// it.
		return results.iterator();
	}

	/**
	 * Adds a result.
	 * 
	 * @param result
	 */
	public final void addResult(R result)
	{
		this.results.add(result);
	}

	/**
	 * Returns the source application for this data exchange data result.
	 * 
	 * @return the source application
	 */
	public final CommonApplication getSourceApplication()
	{
		return this.sourceApplication;
	}

	/**
	 * Returns the target application for this data exchange data result.
	 * 
	 * @return the target application
	 */
	public final CommonApplication getTargetApplication()
	{
		return this.targetApplication;
	}

	@Override
	public final Iterator<UserMessage> getErrorMessages()
	{
		return errorMessages.getUserMessages();
	}

	@Override
	public final Iterator<UserMessage> getWarningMessages()
	{
		return warningMessages.getUserMessages();
	}

	/**
	 * Returns the business message list.
	 * 
	 * @return the business message list.
	 */
	public final Map<SchemaNode, UserMessageList> getBusinessMessages()
	{
		return this.businessMessages;
	}

	/**
	 * Add the error message to the exchange data result.
	 * 
	 * @param errorMessage
	 *            the error message occurred during the exchange data.
	 */
	public final void setErrorMessage(UserMessage errorMessage)
	{
		// Messages are appended, never replaced, despite the setter name.
		errorMessages.put(errorMessage);
	}

	/**
	 * Add the warning message to the exchange data result.
	 * 
	 * @param warningMessage
	 *            the warning message occurred during the exchange data.
	 */
	public final void setWarningMessage(UserMessage warningMessage)
	{
		warningMessages.put(warningMessage);
	}

	/**
	 * Add business message for a table.
	 * 
	 * @param targetTablePath
	 *            the table path where message is raised.
	 * @param businessMessage
	 *            the business error.
	 */
	public final void setBusinessMessage(SchemaNode targetTablePath, UserMessage businessMessage)
	{
		// A message list is created per table node the first time a message is added for that
		// node.
		if (this.businessMessages.get(targetTablePath) == null)
		{
			this.businessMessages.put(targetTablePath, new UserMessageList());
		}
		this.businessMessages.get(targetTablePath).put(businessMessage);
	}

	/**
	 * Returns how many transfer result stored.
	 * 
	 * @return size of array data transfer result in the object.
	 */
	public final int getSizeOfResult()
	{
		return this.results.size();
	}

	public ImportResult getImportResultByTablePathInSchema(Path pathInSchema)
	{
		for (R result : this.results)
		{
			if (!ImportResult.class.isInstance(result))
			{
				continue;
			}
			// Every import result here must target an EBXTable, or this cast throws.
			SchemaNode tableNode = ((EBXTable) result.getTargetTable()).getTableNode();
			if (tableNode == null)
			{
				continue;
			}
			// The first matching result is returned. A later result for the same table is never
			// reached.
			if (tableNode.getPathInSchema().equals(pathInSchema))
			{
				return (ImportResult) result;
			}
		}
		return null;
	}

	/**
	 * Get the import result by XML table XPath.
	 * 
	 * @return the import result.
	 */
	public ImportResult getImportResultByXMLTablePath(String xmlTablePath)
	{
		// Null or empty paths return null without scanning.
		if (AddonStringUtils.isEmpty(xmlTablePath)) return null;

		for (R result : results)
		{
			// Only import results whose source is an XML table are compared.
			if (!(ImportResult.class.isInstance(result) && XMLTable.class.isInstance(result.getSourceTable()))) continue;

			XMLTable xmlTable = (XMLTable) result.getSourceTable();
			if (xmlTablePath.equals(xmlTable.getXMLPath()))
			{
				return (ImportResult) result;
			}
		}
		return null;
	}

	/**
	 * True if there is a general error, or if any import result has error messages or invalid
	 * records. Non-import results never count.
	 */
	public final boolean hasError()
	{
		boolean hasCommonErrorMsg = !this.errorMessages.isEmpty();
		boolean hasDetailMsgOfTable = false;

		for (R result : results)
		{
			if (!ImportResult.class.isInstance(result))
			{
				continue;
			}
			ImportResult importResult = (ImportResult) result;
			// A null error list counts as no errors.
			boolean hasErrorMsg = importResult.getErrorMessages() != null && !importResult.getErrorMessages().isEmpty();
			boolean hasInvalidRecord = importResult.getNumberOfInvalidRecords() > 0;
			if (hasErrorMsg || hasInvalidRecord)
			{
				hasDetailMsgOfTable = true;
				break;
			}
		}

		return hasCommonErrorMsg || hasDetailMsgOfTable;
	}
}
