/*
 * Visitor handed to a JSqlParser expression to pick up a column name; only visit(Column) is
 * overridden, and all other cases fall back to ExpressionVisitorAdapter.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.ddlvisitor;

import net.sf.jsqlparser.expression.ExpressionVisitorAdapter;
import net.sf.jsqlparser.schema.Column;

/**
 * Reads the name of the field a selected expression stands for: the column name when the
 * expression is a column, null otherwise.
 */
final public class DMLExpressionVisitor extends ExpressionVisitorAdapter
{
    /**
     * Null until a column is visited; each visited column overwrites it, so a reused visitor keeps
     * the last one.
     */
    private String nameField;

    public String getNameField()
    {
        return nameField;
    }

    @Override
    public void visit(final Column column)
    {
        nameField = column.getColumnName();
    }
}
