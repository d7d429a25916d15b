/*
 * Collects, in visit order, one entry per visited select item of a parsed SQL SELECT. A bare
 * all-columns item adds "*". An expression item adds the name reported by a fresh expression
 * visitor. Callers pass one instance to every item, then read the single shared list.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.ddlvisitor;

import java.util.ArrayList;
import java.util.List;

import net.sf.jsqlparser.statement.select.AllColumns;
import net.sf.jsqlparser.statement.select.AllTableColumns;
import net.sf.jsqlparser.statement.select.SelectExpressionItem;
import net.sf.jsqlparser.statement.select.SelectItemVisitor;

final public class DMLSelectItemVisitor implements SelectItemVisitor
{
    private final List<String> selectedFields = new ArrayList<>();

    public List<String> getSelectedFields()
    {
        return selectedFields;
    }

    @Override
    public void visit(final AllColumns allColumns)
    {
        selectedFields.add("*");
    }

    @Override
    public void visit(final AllTableColumns allTableColumns)
    {
        // Nothing
    }

    @Override
    public void visit(final SelectExpressionItem selectExpressionItem)
    {
        final DMLExpressionVisitor visitor = new DMLExpressionVisitor();
        selectExpressionItem.getExpression().accept(visitor);
        selectedFields.add(visitor.getNameField());
    }
}
