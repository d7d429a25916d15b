/*
 * Turns a table's schema nodes into an ordered list of columns. generateFields walks the table
 * node's children depth first and asks the subclass for a column for each group and each terminal
 * node, numbering them in visit order. It then wraps the list with the subclass result factory.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public abstract class EBXAndXMLColumnGenerationImpl<C extends Field> implements ColumnGeneration<C>
{
  private final SchemaNode tabelNode;

  protected final Session session;

  public EBXAndXMLColumnGenerationImpl(Session session, SchemaNode tabelNode)
  {
    this.session = session;
    this.tabelNode = tabelNode;
  }

  protected abstract C generateField(SchemaNode schemaNode, int index) throws DataExchangeException;

  protected abstract ColumnGenerationResult<C> getColumnGenerationResult(List<C> ebxColumns);

  private boolean isComplexNodeGenerated()
  {
    return true;
  }

  @Override
  public final ColumnGenerationResult<C> generateFields() throws DataExchangeException
  {
    final List<C> ebxColumns = new ArrayList<C>();
    // Starting at -1 makes the first column index 0, because each generated column first
    // increments the counter.
    generateChildFieldsRecursively(ebxColumns, tabelNode.getNodeChildren(), -1);
    return this.getColumnGenerationResult(ebxColumns);
  }

  // Returns the last index used, so numbering continues across nested groups
  private int generateChildFieldsRecursively(final List<C> ebxColumns, final SchemaNode[] childNodes, int index)
      throws DataExchangeException
  {
    int curIndex = index;
    for (SchemaNode child : childNodes)
    {
      if (child.isComplex())
      {
        // isComplexNodeGenerated returns true, so a group gets its own column before its children.
        // For example, group g holding a and b, followed by c, is numbered g=0, a=1, b=2, c=3.
        if (isComplexNodeGenerated())
        {
          curIndex++;
          final C col = generateField(child, curIndex);
          ebxColumns.add(col);
        }
        curIndex = generateChildFieldsRecursively(ebxColumns, child.getNodeChildren(), curIndex);
      }
      else if (child.isTerminalValue() || child.isTerminalValueDescendant())
      {
        curIndex++;
        final C col = generateField(child, curIndex);
        ebxColumns.add(col);
      }
    }
    return curIndex;
  }
}
