/*
 * Turns a plain SELECT into two lists. One holds the table names found in the FROM item and in
 * every join's right-hand item. The other holds the select-item names gathered by a select-item
 * visitor. Both lists only grow, so visiting several selects with one instance concatenates their
 * results.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.ddlvisitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.SelectItem;
import net.sf.jsqlparser.statement.select.SelectVisitor;
import net.sf.jsqlparser.statement.select.SetOperationList;
import net.sf.jsqlparser.statement.select.WithItem;

final public class DMLSelectVisitor implements SelectVisitor
{
    private final List<String> fromTables;
    private final List<String> selectItems;

    public DMLSelectVisitor()
    {
        fromTables = new ArrayList<>();
        selectItems = new ArrayList<>();
    }

    public List<String> getFromTables()
    {
        return fromTables;
    }

    public List<String> getSelectItems()
    {
        return selectItems;
    }

    @Override
    public void visit(final PlainSelect plainSelect)
    {
        // One from-item visitor is shared by the FROM item and all joins, and its list is copied
        // only once, after all of them have been visited.
        final DMLFromItemVisitor fromItemVisitor = new DMLFromItemVisitor();

        // Get from table names
        plainSelect.getFromItem().accept(fromItemVisitor);

        // A null join list is treated as having no joins.
        if ((plainSelect.getJoins() != null))
        {
            for (final Iterator joinsIt = plainSelect.getJoins().iterator(); joinsIt.hasNext();)
            {
                final Join join = (Join) joinsIt.next();
                join.getRightItem().accept(fromItemVisitor);
            }
        }

        fromTables.addAll(fromItemVisitor.getFromTables());

        // Get select fields
        final List<SelectItem> selectItems = plainSelect.getSelectItems();

        // Returning here keeps the from tables already added, so a select without items still
        // reports its tables.
        if (selectItems == null)
        {
            return;
        }

        final DMLSelectItemVisitor selectItemVisitor = new DMLSelectItemVisitor();

        for (final SelectItem item : selectItems)
        {
            item.accept(selectItemVisitor);
        }

        // The local list shadows the field, hence the explicit this.
        this.selectItems.addAll(selectItemVisitor.getSelectedFields());
    }

    @Override
    public void visit(final SetOperationList setOperationList)
    {
        // Nothing
    }

    @Override
    public void visit(final WithItem withItem)
    {
        // Nothing
    }
}
