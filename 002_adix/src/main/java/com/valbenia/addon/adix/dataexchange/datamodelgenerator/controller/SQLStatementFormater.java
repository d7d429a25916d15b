/*
 * Rewrites a SQL table statement in three passes. The structure rules of SQLRuleFormats are
 * applied in list order, then the text is trimmed to the table body and its primary key
 * constraint, then the data type rules are applied in list order. Each rule is a regex applied
 * with String.replaceAll, so a later rule sees the output of all earlier ones. Keyword searches
 * run on an upper-cased copy, while cuts are made in the original text, which keeps its case.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.SQLRuleFormats;

import java.util.List;

public final class SQLStatementFormater {


	//-------------------------------------------------------------------------
	public String execute(String sql){
		// Normalization runs first, so the type rules only see the trimmed statement.
		String sqlNormalized = normalizeSQLStatement(sql);
		List<SQLRuleFormats> allDDLTypes = SQLRuleFormats.SQL_DATA_TYPES_RULES;
		String sqlFormated = sqlNormalized;
		for (SQLRuleFormats formater:allDDLTypes){
			sqlFormated = sqlFormated.replaceAll(formater.getRegex(), formater.getValueReplacement());
		}
		return sqlFormated;
	}

	//-------------------------------------------------------------------------
	private String normalizeSQLStatement(String sql){
		String newSQL = normalizeSQLStructureStatement(sql);
		return removeUnusedInformation(newSQL);
	}

	//-------------------------------------------------------------------------
	private String normalizeSQLStructureStatement(String sql){
		String sqlNormalized = sql;
		List<SQLRuleFormats> structureRules = SQLRuleFormats.SQL_STRUCTURE_RULES;
		for (SQLRuleFormats formater:structureRules){
			sqlNormalized = sqlNormalized.replaceAll(formater.getRegex(), formater.getValueReplacement());
		}
		return sqlNormalized;
	}

	//-------------------------------------------------------------------------
	private String removeUnusedInformation(String sql){
		String returnedSQL = sql;
		//Remove useless information that appears after the main body statement
		String upperCaseSQL = sql.toUpperCase(DMLConstants.DEFAULT_LOCALE);
		// Cuts everything after the last right parenthesis, e.g. '(A INT) TABLESPACE X' becomes
		// '(A INT)'; with no ')' or one at position 0 the text is left as is.
		int indexOfLastRightParenthesis = upperCaseSQL.lastIndexOf(")");
		if (indexOfLastRightParenthesis > 0 && indexOfLastRightParenthesis < upperCaseSQL.length()){
			returnedSQL = returnedSQL.substring(0,indexOfLastRightParenthesis+1);
			upperCaseSQL = upperCaseSQL.substring(0,indexOfLastRightParenthesis+1);
		}
		// Indices found in the upper-case copy are used on the original text, so both must keep
		// the same length.
		return  removeUnusedInformationInBodyStatement(returnedSQL,upperCaseSQL);
	}

	//-------------------------------------------------------------------------
	private String  removeUnusedInformationInBodyStatement(String returnedSQL, String upperCaseSQL){
		// Matches CONSTRAINT in any case; a match at position 0 is not accepted.
		int indexOfConstraintStatement = upperCaseSQL.indexOf("CONSTRAINT");
		if (indexOfConstraintStatement>  0){
			int indexOfPKStatement = upperCaseSQL.indexOf("PRIMARY KEY",indexOfConstraintStatement);
			if (indexOfPKStatement >  0){
				// Rebuilds the statement around the constraint, e.g. 'T (A INT, CONSTRAINT PK-T
				// PRIMARY KEY (A ASC))' becomes 'T (A INT, CONSTRAINT PK_T PRIMARY KEY (A ))';
				// anything after the parenthesis that closes the body is dropped.
				StringBuffer buffer = new StringBuffer();
				indexOfConstraintStatement = indexOfConstraintStatement+"CONSTRAINT".length();
				buffer.append(returnedSQL.substring(0,indexOfConstraintStatement));
				indexOfPKStatement = indexOfPKStatement+"PRIMARY KEY".length();
				buffer.append(
						returnedSQL.substring(indexOfConstraintStatement,indexOfPKStatement)
						.replaceAll("-","_")
						.replaceAll(SQLRuleFormats.SQUARE_BRACKET.getRegex(),SQLRuleFormats.SQUARE_BRACKET.getValueReplacement())
				);
				int firstLeftParenthesis  = upperCaseSQL.indexOf("(",indexOfPKStatement);
				// If no '(' follows PRIMARY KEY, indexOf gives -1 and the key columns are taken
				// from right after the keyword.
				firstLeftParenthesis = firstLeftParenthesis < indexOfPKStatement ? indexOfPKStatement :firstLeftParenthesis;
				int firstRightParenthesis = upperCaseSQL.indexOf(")",firstLeftParenthesis)+1;
				buffer.append(
						returnedSQL.substring(firstLeftParenthesis,firstRightParenthesis)
						.replaceAll("(?i)\\bASC\\b","")
						.replaceAll(SQLRuleFormats.SQUARE_BRACKET.getRegex(),SQLRuleFormats.SQUARE_BRACKET.getValueReplacement())
				);
				// Only one more ')' is kept, the one that closes the table body.
				int nextRightParenthesis = upperCaseSQL.indexOf(")",firstRightParenthesis);
				if (nextRightParenthesis > 0){
					buffer.append(returnedSQL.substring(nextRightParenthesis,nextRightParenthesis+1));
				}
				return buffer.toString();
			}
		}
		//Drop the text from USING up to the last right parenthesis
		int indexOfUsingStatement = upperCaseSQL.indexOf("USING");
		// Reached only when no CONSTRAINT is followed by PRIMARY KEY. E.g. '(A INT, PRIMARY KEY
		// (A) USING INDEX)' becomes '(A INT, PRIMARY KEY (A))'; the character just before USING is
		// dropped too.
		if (indexOfUsingStatement > 0){
			int indexOfLastRightParenthesis = returnedSQL.lastIndexOf(")");
			StringBuffer buffer = new StringBuffer();
			buffer.append(returnedSQL.substring(0,indexOfUsingStatement-1));
			buffer.append(returnedSQL.substring(indexOfLastRightParenthesis,returnedSQL.length()));
			return buffer.toString();
		}
		return returnedSQL;
	}

}
