/*
 * JSqlParser expression de-parser that writes expressions back as its base class does, except that
 * it rejects any sub-query by throwing. The SQL text given at construction is used only to build
 * the error message.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;

import net.sf.jsqlparser.statement.select.SubSelect;
import net.sf.jsqlparser.util.deparser.ExpressionDeParser;

/**
 * Writes back the expressions of the SELECT statement of an SQL source; a sub-query is not
 * supported.
 */
public final class DEXSQLExpressionDeParser extends ExpressionDeParser {

	/**
	 * The complete SQL text, used only to name the offending statement in the error.
	 */
	private final String sqlPredicate;

	public DEXSQLExpressionDeParser(final String sqlPredicate) {
		super();
		this.sqlPredicate = sqlPredicate;
	}

	@Override
	public void visit(final SubSelect subSelect) {
		throw new DataExchangeUnsupportedOperationException(
				DataExchangeErrorMessages.get_Import_Sql_UnsupportSubquery(this.sqlPredicate));
	}
}
