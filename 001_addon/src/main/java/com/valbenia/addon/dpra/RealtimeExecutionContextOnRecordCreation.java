package com.valbenia.addon.dpra;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.service.Session;

/**
 * Implementation of {@link IndicatorExecutionContext} for record creation.
 */
public final class RealtimeExecutionContextOnRecordCreation implements IndicatorExecutionContext {

  /**
   * Trigger context.
   */
  private final AfterCreateOccurrenceContext triggerContext;

  public RealtimeExecutionContextOnRecordCreation(final AfterCreateOccurrenceContext triggerContext) {
    this.triggerContext = triggerContext;
  }

  @Override
  public Session getSession() {
    return triggerContext.getSession();
  }

  /**
   * Get the created record.
   *
   * @return the created record
   */
  public Adaptation getRecord() {
    // Nothing is cached; each call reads through to the wrapped trigger context.
    return triggerContext.getAdaptationOccurrence();
  }
}
