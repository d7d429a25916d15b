package com.valbenia.addon.daqa;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Map;

/**
 * 
 * Transient Record Context defines the context of a transient record.
 * 
 *
 */
public final class TransientRecordContext
{

  private final Map<SchemaNode, Object> recordValues;
  private final String workflowContext;
  private final AdaptationTable table;
  private final Session session;

  /**
   * Constructor of a transient record context
   * @param recordValues Map of record values
   * @param workflowContext String of workflow context
   * @param table targeted AdaptationTable
   * @param session Current user's session
   */
  public TransientRecordContext(final Map<SchemaNode, Object> recordValues, final String workflowContext,
      final AdaptationTable table, final Session session)
  {
    // All values are stored as given, with no checks, and any of them may be null. The map is not
    // copied.
    this.recordValues = recordValues;
    this.workflowContext = workflowContext;
    this.table = table;
    this.session = session;
  }

  /**
   * Retruns the record values
   * @return the record values
   */
  public Map<SchemaNode, Object> getRecordValues()
  {
    return recordValues;
  }

  /**
   * returns the workflow context
   * @return the workflow context
   */
  public String getWorkFlowContext()
  {
    return workflowContext;
  }
  
  /**
   * Returns the table context which is the data container.
   * 
   * @return the table
   */
  public AdaptationTable getTable()
  {
    return this.table;
  }

  /**
   * Returns the current session
   * 
   * @return the session
   */
  public Session getSession()
  {
    return session;
  }
}
