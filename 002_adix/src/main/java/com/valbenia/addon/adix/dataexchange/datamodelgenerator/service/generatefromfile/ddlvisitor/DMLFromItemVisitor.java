/*
 * JSqlParser from-item visitor that gathers table names into a list; only visit(Table) is
 * overridden.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.ddlvisitor;

import java.util.ArrayList;
import java.util.List;

import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.select.FromItemVisitorAdapter;

/**
 * Collects the names of the tables of the FROM item and the joins of a SELECT statement; sub-queries
 * and other items name no table.
 */
final public class DMLFromItemVisitor extends FromItemVisitorAdapter
{
    /**
     * Names are added in visit order and duplicates are kept; getFromTables returns this same
     * list, not a copy.
     */
    private final List<String> fromTables = new ArrayList<>();

    public List<String> getFromTables()
    {
        return fromTables;
    }

    @Override
    public void visit(final Table table)
    {
        fromTables.add(table.getName());
    }
}
