package com.valbenia.addon.dpra;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.service.Session;

/**
 * Implementation of {@link IndicatorExecutionContext} for record deletion.
 */
public final class RealtimeExecutionContextOnRecordDeletion implements IndicatorExecutionContext {

  /**
   * Trigger context.
   */
  private final AfterDeleteOccurrenceContext triggerContext;

  public RealtimeExecutionContextOnRecordDeletion(final AfterDeleteOccurrenceContext triggerContext) {
    this.triggerContext = triggerContext;
  }

  @Override
  public Session getSession() {
    return triggerContext.getSession();
  }

  /**
   * Get the table where the record was deleted.
   *
   * @return the table where the record was deleted
   */
  public AdaptationTable getTable() {
    // Only the table is exposed; this context gives no access to the deleted record.
    return triggerContext.getTable();
  }
}
