/*
 * Forwards each after-create, after-modify and after-delete event on a table to a fresh indicator
 * executor from the factory singleton, wrapping the trigger context in the matching realtime
 * execution context. IndicatorExecutorFactory.setInstance must run first: getInstance returns null
 * until then, and each handler would throw NullPointerException.
 */
package com.valbenia.addon.dpra;

import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

public final class DpraTrigger extends TableTrigger {

  /**
   * Nothing is prepared here, because each handler does all its work per event.
   */
  @Override
  public void setup(final TriggerSetupContext context) {
    // Nothing to do
  }

  @Override
  public void handleAfterCreate(final AfterCreateOccurrenceContext context) throws OperationException {
    // A new executor is requested for every event, so no executor state is carried between
    // records.
    IndicatorExecutorFactory.getInstance().newIndicatorExecutorOnRecordCreation()
            .execute(new RealtimeExecutionContextOnRecordCreation(context));
  }

  @Override
  public void handleAfterModify(final AfterModifyOccurrenceContext context) throws OperationException {
    IndicatorExecutorFactory.getInstance().newIndicatorExecutorOnRecordModification()
            .execute(new RealtimeExecutionContextOnRecordModification(context));
  }

  @Override
  public void handleAfterDelete(final AfterDeleteOccurrenceContext context) throws OperationException {
    IndicatorExecutorFactory.getInstance().newIndicatorExecutorOnRecordDeletion()
            .execute(new RealtimeExecutionContextOnRecordDeletion(context));
  }
}
