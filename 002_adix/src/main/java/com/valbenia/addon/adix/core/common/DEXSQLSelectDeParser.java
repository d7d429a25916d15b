/*
 * JSqlParser SELECT de-parser that checks each selected expression item and each set-operation
 * list through SQLConnectionUtils, then writes it back as the base class does. The SQL text and
 * the select type given at construction are passed to every check, so the same statement can be
 * checked differently for fetching and for estimating.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;

import net.sf.jsqlparser.statement.select.SelectExpressionItem;
import net.sf.jsqlparser.statement.select.SetOperationList;
import net.sf.jsqlparser.util.deparser.SelectDeParser;

/**
 * Writes back the SELECT statement of an SQL source while checking it: no sub-query in the selected
 * items and no UNION.
 */
public final class DEXSQLSelectDeParser extends SelectDeParser {

	private final String sqlPredicate;

	private final DEXSQLSelectType selectType;

	public DEXSQLSelectDeParser(final String sqlPredicate, final DEXSQLSelectType selectType) {
		super();
		this.sqlPredicate = sqlPredicate;
		this.selectType = selectType;
	}

	@Override
	public void visit(final SelectExpressionItem selectExpressionItem) {
		// The check runs before the item is written, so if it throws, nothing is appended for that
		// item and the de-parsing stops.
		SQLConnectionUtils.getInstance().validateSelectExpressionItem(selectExpressionItem, this.sqlPredicate, this.selectType);
		super.visit(selectExpressionItem);
	}

	@Override
	public void visit(final SetOperationList setOperationList) {
		// The set-operation list is checked as a whole before any of its parts is written.
		SQLConnectionUtils.getInstance().validateSetOperationList(setOperationList, this.sqlPredicate);
		super.visit(setOperationList);
	}
}
