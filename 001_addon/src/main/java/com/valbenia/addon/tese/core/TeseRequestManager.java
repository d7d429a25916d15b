/*
 * Holds XPath predicate templates for queries on the information-search configuration tables (data
 * models, tables, fields, algorithms, value filters, synonym groups) and on the execution history.
 * Each template joins a field path from format() with MessageFormat placeholders {0} and {1}. A
 * caller picks a constant and passes it with its parameters to getRequest. getRequest turns each
 * parameter into a delimited XPath string literal and substitutes it by index, so parameters must
 * be given in placeholder order.
 */
package com.valbenia.addon.tese.core;

import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._InformationSearch_Configuration_Algorithm;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._InformationSearch_Configuration_DataModel;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._InformationSearch_Configuration_Field;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._InformationSearch_Configuration_Semantic_ItemInGroup;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._InformationSearch_Configuration_Semantic_SynonymGroup;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._InformationSearch_Configuration_Table;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._InformationSearch_Configuration_ValueFilter;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._InformationSearch_Execution_History;
import com.valbenia.addon.utils.AddonStringUtils;

import java.text.MessageFormat;

public final class TeseRequestManager {

	public static final String GET_MODEL_FROM_CONFIGURATION_BY_SCHEMALOCATION = _InformationSearch_Configuration_DataModel._SchemaLocation.format() + " = {0}";

	/**
	 * Builds the same predicate as GET_TABLE_RECORD_BY_FKDATAMODEL_AND_TABLE: data model key in
	 * {0}, table in {1}.
	 */
	public static final String GET_TABLE_FOR_INFORMATION_SEARCH = _InformationSearch_Configuration_Table._FKDataModel.format() + " = {0}"
			+ " and " + _InformationSearch_Configuration_Table._Table.format() + " = {1}";

	public static final String GET_FIELD_FROM_TABLECONFIGURATION = _InformationSearch_Configuration_Field._FKTable.format() + " = {0}";

	public static final String GET_TABLE_FROM_DATASET = _InformationSearch_Configuration_Table._FKDataModel.format() + " = {0}";

	public static final String GET_VALUES_FILTER_BY_GROUP = _InformationSearch_Configuration_ValueFilter._Group.format() + " = {0}";

	public static final String GET_FIELD_RECORD_BY_FKTABLE_AND_FIELD = _InformationSearch_Configuration_Field._FKTable.format() + " = {0} and "
			+ _InformationSearch_Configuration_Field._Field.format() + " = {1}";

	public static final String GET_TABLE_RECORD_BY_FKDATAMODEL_AND_TABLE = _InformationSearch_Configuration_Table._FKDataModel.format() + " = {0} and "
			+ _InformationSearch_Configuration_Table._Table.format() + " = {1}";

	/**
	 * Uses "or", so a field matches if either its primary or its secondary algorithm equals its
	 * own parameter; {0} and {1} are filled independently.
	 */
	public static final String GET_FIELD_BY_ALGORITHM_CODE = _InformationSearch_Configuration_Field._Algorithm.format() + " = {0} or "
			+ _InformationSearch_Configuration_Field._SecondaryAlgorithm.format() + " = {1}";

	/**
	 * Selects algorithms with the given supported algorithm in {0} while excluding the one whose
	 * code is {1}.
	 */
	public static final String GET_ALGORITHM_RECORD_BY_SUPPORTED_ALGORITHM = _InformationSearch_Configuration_Algorithm._SupportedAlgorithm.format()
			+ " = {0} and " + _InformationSearch_Configuration_Algorithm._Code.format() + " != {1} ";

	public static final String GET_LIST_SYNONYM_IN_GROUP = _InformationSearch_Configuration_Semantic_ItemInGroup._FKSynonymGroup.format() + " = {0}";

	/**
	 * Gives the same predicate as GET_TABLE_FROM_DATASET, only written without a space before the
	 * operator.
	 */
	public static final String GET_CONFIG_FOR_TABLES = _InformationSearch_Configuration_Table._FKDataModel.format() + "= {0}";

	public static final String GET_HISTORY_RECORD_BY_TABLE = _InformationSearch_Execution_History._User.format() + " = {0} and "
			+ _InformationSearch_Execution_History._Table.format() + " = {1} ";

	public static final String GET_HISTORY_RECORD_BY_DATAMODEL = _InformationSearch_Execution_History._User.format() + " = {0} and "
			+ _InformationSearch_Execution_History._DataModel.format() + " = {1} ";

	/**
	 * Prefix match on the history keyword via the XPath starts-with function; the one parameter is
	 * the prefix.
	 */
	public static final String GET_HISTORY_RECORD_START_WITH_KEYWORD = "starts-with(" + _InformationSearch_Execution_History._Keyword.format() + ", {0}) ";

	public static final String GET_LIST_MATCHING_FIELD_BY_SYNONYM_GROUP = _InformationSearch_Configuration_Field._SynonymGroup.format() + " = {0}";

	public static final String GET_CHILDREN_SYNONYM_GROUPS = _InformationSearch_Configuration_Semantic_SynonymGroup._FKParentGroup.format() + " = {0}";

	public static final String GET_PARENT_SYNONYM_GROUPS = _InformationSearch_Configuration_Semantic_SynonymGroup._Code.format() + " = {0}";

	public static final String GET_SYNONYM_GROUP_CODE_BY_SYNONYM = _InformationSearch_Configuration_Semantic_ItemInGroup._FKSynonym.format() + " = {0}";

	/**
	 * Global-search history entries are those with both data model and table null, so only the
	 * user is parameterised.
	 */
	public static final String GET_HISTORY_RECORD_BY_USER_GLOBAL_SEARCH = _InformationSearch_Execution_History._User.format() + " = {0} and osd:is-null("
			+ _InformationSearch_Execution_History._DataModel.format() + " )  and osd:is-null(" + _InformationSearch_Execution_History._Table.format() + ")";

	public static final String GET_HISTORY_RECORD_BY_ID_AND_USER = _InformationSearch_Execution_History._Oid.format() + " = {0} and "
			+ _InformationSearch_Execution_History._User.format() + " = {1} ";

	/**
	 * Replace parameters (escaping quote)
	 */
	public static String getRequest(String request, Object[] rawParams) {
		// A null array fails here with a NullPointerException, and any non-String element fails
		// the cast below with a ClassCastException.
		int length = rawParams.length;
		String[] params = new String[length];
		for (int i = 0; i < length; i++) {
			String rawParam = (String) rawParams[i];
			// Null or empty values are encoded as an empty quoted literal.
			params[i] = XPathExpressionHelper.encodeLiteralStringWithDelimiters(AddonStringUtils.isEmpty(rawParam) ? "" : rawParam);
		}
		// The templates contain no apostrophes, which MessageFormat would treat as quoting. The
		// substituted literals are inserted as-is. Example:
		// getRequest(GET_TABLE_FOR_INFORMATION_SEARCH, {"dm", null}) yields the data model path
		// compared to the literal for "dm" and the table path compared to the empty literal.
		// Placeholders without a matching array element stay as text such as "{1}".
		MessageFormat format = new MessageFormat(request);
		return format.format(params);
	}

}
