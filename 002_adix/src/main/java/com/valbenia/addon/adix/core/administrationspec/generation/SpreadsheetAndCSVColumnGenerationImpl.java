/*
 * Turns the schema of one table into an ordered, flat list of columns for spreadsheet or CSV use
 * by walking the table's child nodes depth first. A single running index is threaded through the
 * recursive helpers: each helper takes the last index used and returns the new last index, and
 * each column it emits first increments it. Subclasses decide how a column object is built, how
 * the list is wrapped and whether repeated groups are expanded. Nodes hidden from the session are
 * skipped together with their descendants, and a foreign key can expand into one column per
 * primary key field of the table it references.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;

import java.util.ArrayList;
import java.util.List;

public abstract class SpreadsheetAndCSVColumnGenerationImpl<C extends Field, S extends ColumnGenerationSpec>
implements ColumnGeneration<C>
{
    private final S columnGenerationSpec;
    private final Adaptation dataset;
    private final SchemaNode tableNode;

    /**
     * Rejects a null spec, session or table before anything is stored; the table's root node and
     * its dataset are then read once, and the dataset is reused for every permission check during
     * the walk.
     */
    public SpreadsheetAndCSVColumnGenerationImpl(final S columnGenerationSpec)
        throws DataExchangeException
    {
        if (columnGenerationSpec == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidConfigurationSpec());
        }

        if (columnGenerationSpec.getSession() == null)
        {
            throw new DataExchangeException(AdixErrorMessages.get_InvalidSession());
        }

        if (columnGenerationSpec.getTable() == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
        }

        this.columnGenerationSpec = columnGenerationSpec;
        this.tableNode = this.columnGenerationSpec.getTable().getTableOccurrenceRootNode();
        this.dataset = this.columnGenerationSpec.getTable().getContainerAdaptation();
    }

    /**
     * Receives the index already incremented by the walk, so the indexes of consecutive columns
     * are 0, 1, 2 and so on.
     */
    protected abstract C generateField(
        SchemaNode schemaNode,
        String label,
        int index)
        throws DataExchangeException;

    protected abstract ColumnGenerationResult<C> getColumnGenerationResult(List<C> columns);

    @Override
    public final ColumnGenerationResult<C> generateFields()
        throws DataExchangeException
    {
        final List<C> columns = new ArrayList<C>();

        // The walk starts from -1 so the first emitted column gets index 0; top-level children
        // have no parent label and are not inside a repeated group.
        this.generateRecursiveFields(columns, this.tableNode.getNodeChildren(), -1, null, false);

        return this.getColumnGenerationResult(columns);
    }

    protected abstract boolean isListGroupIgnored();

    /**
     * Returns the last index used, which callers must store and pass on so that numbering
     * continues without gaps; for example, called with index 2 on two plain visible terminal
     * children, it emits columns 3 and 4 and returns 4.
     */
    private int generateRecursiveFields(
        final List<C> columns,
        final SchemaNode[] children,
        int index,
        final String parentNodeLabel,
        final boolean isDescendantOfListGroup)
        throws DataExchangeException
    {
        int startIndex = index;

        for (final SchemaNode child : children)
        {
            // Checks permission
            final AccessPermission permission =
                this.columnGenerationSpec.getSession().getPermissions()
                .getNodeAccessPermission(child, this.dataset);
            // A missing permission counts as hidden, so the node produces no column and its
            // children are not visited.
            if ((permission == null) || permission.isHidden())
            {
                continue;
            }
            // A maximum occurrence above one marks a repeated node; this decides both how complex
            // groups are expanded and how foreign keys are split.
            final boolean isList = child.getMaxOccurs() > 1;
            String label = child.getLabel(this.columnGenerationSpec.getSession());
            if (child.isComplex())
            {
                if (isList)
                {
                    // A repeated group is expanded only when the subclass allows it and it is not
                    // a terminal value descendant; otherwise it contributes no columns at all. Its
                    // own repeated children are skipped, complex children recurse with the group
                    // label as parent label, and simple children get a label combined from the
                    // group label and the child node.
                    if (!this.isListGroupIgnored() && !child.isTerminalValueDescendant())
                    {
                        final SchemaNode[] descendantNodes = child.getNodeChildren();
                        for (final SchemaNode descendantNode : descendantNodes)
                        {
                            if (descendantNode.getMaxOccurs() > 1)
                            {
                                continue;
                            }
                            if (descendantNode.isComplex())
                            {
                                startIndex =
                                this.generateRecursiveFields(columns,
                                    descendantNode.getNodeChildren(), startIndex, label, true);
                            }
                            else
                            {
                                final String descendantNodeLabel =
                                    AdixAPIHelperImp.getInstance()
                                    .getForeignKeyAndChildOfListGroupLabel(label,
                                        descendantNode,
                                        this.columnGenerationSpec.getSession().getLocale());
                                startIndex =
                                this.generateTerminalAndUnderTerminalNode(descendantNode,
                                    descendantNodeLabel, descendantNode.getMaxOccurs() > 1,
                                    startIndex, columns);
                            }
                        }
                    }
                }
                else
                    if (child.isTerminalValueDescendant()
                        && !AddonStringUtils.isEmpty(parentNodeLabel))
                    {
                        // A complex node under a terminal value keeps passing the inherited parent
                        // label down, so its leaves are still prefixed with the label of the
                        // enclosing group.
                        startIndex =
                            this.generateRecursiveFields(columns, child.getNodeChildren(),
                                startIndex, parentNodeLabel, isDescendantOfListGroup);
                    }
                    else
                    {
                        // Any other complex node drops the parent label, so its leaves keep their
                        // own labels.
                        startIndex =
                            this.generateRecursiveFields(columns, child.getNodeChildren(),
                                startIndex, null, isDescendantOfListGroup);
                    }
            }
            else
                if (child.isTerminalValue() || child.isTerminalValueDescendant())
                {
                    if (child.isTerminalValueDescendant())
                    {
                        // Repeated nodes found below a terminal value inside a repeated group
                        // produce no column.
                        if (isDescendantOfListGroup && isList)
                        {
                            continue;
                        }
                        // With a parent label present, the column label is built from the parent
                        // label and the node's own label.
                        if (!AddonStringUtils.isEmpty(parentNodeLabel))
                        {
                            label =
                                AdixAPIHelperImp.getInstance()
                                .getForeignKeyAndChildOfListGroupLabel(
                                    parentNodeLabel, label);
                        }
                    }

                    startIndex =
                        this.generateTerminalAndUnderTerminalNode(child, label, isList,
                            startIndex, columns);
                }
        }

        return startIndex;
    }

    /**
     * Emits the columns for one simple node and returns the last index used. A node without a
     * table reference yields one column. A repeated foreign key also yields exactly one column,
     * whatever the width of the referenced key; a non-repeated foreign key yields one column per
     * key field of the referenced table.
     */
    private int generateTerminalAndUnderTerminalNode(
        final SchemaNode child,
        final String columnLabel,
        final boolean isList,
        final int columnIndex,
        final List<C> columns)
        throws DataExchangeException
    {
        String label = columnLabel;
        int startIndex = columnIndex;
        final SchemaFacetTableRef facetOnTableReference = child.getFacetOnTableReference();
        if (facetOnTableReference == null)
        {
            startIndex++;
            final C cfield = this.generateField(child, label, startIndex);
            columns.add(cfield);
        }
        else
        {
            final SchemaNode[] primaryKeyNodesOfTableRef =
                facetOnTableReference.getTablePrimaryKeyNodes();
            // At most one key field counts as simple; only then is the single column's label built
            // from the referenced key node.
            final boolean isForeignKeySimple = primaryKeyNodesOfTableRef.length <= 1;

            if (isList)
            {
                if (isForeignKeySimple)
                {
                    label =
                        AdixAPIHelperImp.getInstance().getForeignKeyAndChildOfListGroupLabel(
                            label,
                            primaryKeyNodesOfTableRef[0],
                            this.columnGenerationSpec.getSession().getLocale());
                }

                startIndex++;
                // generate the field for the terminal node
                final C cfield = this.generateField(child, label, startIndex);
                columns.add(cfield);
            }
            else
            {
                startIndex =
                    this.generateForeignKeyFields(columns, child, label, startIndex);
            }
        }

        return startIndex;
    }

    /**
     * Emits one column per primary key field of the table referenced by the node, recursing when a
     * key field is itself a foreign key so that nested keys flatten into columns. For example,
     * with index 3 and a referenced key made of a plain code field and a field that references a
     * table keyed by one id, it emits columns 4 and 5 and returns 5; each level's label is built
     * from the label of the level above.
     */
    private int generateForeignKeyFields(
        final List<C> columns,
        final SchemaNode foreignKeyNode,
        final String foreignKeyLabel,
        final int columnIndex)
        throws DataExchangeException
    {
        int index = columnIndex;

        final SchemaNode[] primaryKeyNodesOfTableRef =
            foreignKeyNode.getFacetOnTableReference().getTablePrimaryKeyNodes();

        for (final SchemaNode nodeOfTableRef : primaryKeyNodesOfTableRef)
        {
            final String nodeLabelOfTableRef =
                AdixAPIHelperImp.getInstance().getForeignKeyAndChildOfListGroupLabel(
                    foreignKeyLabel,
                    nodeOfTableRef,
                    this.columnGenerationSpec.getSession().getLocale());

            final SchemaFacetTableRef schemaFacetTableRef = nodeOfTableRef.getFacetOnTableReference();
            if (schemaFacetTableRef == null)
            {
                index++;
                // generate the field for the terminal node
                final C cfield = this.generateField(nodeOfTableRef, nodeLabelOfTableRef, index);
                columns.add(cfield);
            }
            else
            {
                index =
                    this.generateForeignKeyFields(columns, nodeOfTableRef, nodeLabelOfTableRef, index);
            }
        }

        return index;
    }
}
