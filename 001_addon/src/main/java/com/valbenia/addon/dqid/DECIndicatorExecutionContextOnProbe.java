/*
 * Execution context for an indicator run set off by a table trigger. It wraps the trigger context
 * and, at construction, builds its environment from that context's session, table and the table's
 * container dataset. The isCreate, isDelete and isUpdate checks test the concrete type of the
 * trigger context. getCurrentRecordXPathPredicate uses these checks to return the touched record's
 * predicate for an update or a creation, and null for a deletion or any other kind of trigger
 * context.
 */
package com.valbenia.addon.dqid;

import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.service.Session;

@SuppressWarnings("javadoc")
public final class DECIndicatorExecutionContextOnProbe extends DECIndicatorExecutionContext {

    private final TableTriggerExecutionContext triggerContext;
    private final DECIndicatorExecutionEnvironment environment;

    /**
     * Create an execution context for on probe computation
     * 
     * @param propeContext
     * @param executionId
     */
    public DECIndicatorExecutionContextOnProbe(final TableTriggerExecutionContext propeContext,
            final String executionId) {
        super(executionId);
        triggerContext = propeContext;
        // The environment is built only once, here, so the trigger context must already expose an
        // occurrence context with a table. The dataset passed in is that table's container, not a
        // separately chosen dataset.
        environment = new DECIndicatorExecutionEnvironment(triggerContext.getSession(),
                triggerContext.getOccurrenceContext().getAdaptationTable().getContainerAdaptation(),
                triggerContext.getOccurrenceContext().getAdaptationTable());
    }

    public TableTriggerExecutionContext getTriggerContext() {
        return triggerContext;
    }

    public boolean isCreate() {
        return AfterCreateOccurrenceContext.class.isInstance(triggerContext);
    }

    public boolean isDelete() {
        return AfterDeleteOccurrenceContext.class.isInstance(triggerContext);
    }

    public boolean isUpdate() {
        return AfterModifyOccurrenceContext.class.isInstance(triggerContext);
    }

    /**
     * Proxy method enabling the direct access to Session from this context
     *
     * @return the current session
     */
    public Session getSession() {
        return triggerContext.getSession();
    }

    @Override
    public boolean isOnDemand() {
        return false;
    }

    @Override
    public boolean isOnProbe() {
        return true;
    }

    @Override
    public String getCurrentRecordXPathPredicate() {
        // Each branch casts only after its own isInstance check has passed, so the cast cannot
        // fail.
        if (isUpdate())
            return ((AfterModifyOccurrenceContext) triggerContext).getAdaptationOccurrence()
                    .toXPathPredicateString();
        if (isCreate())
            return ((AfterCreateOccurrenceContext) triggerContext).getAdaptationOccurrence()
                    .toXPathPredicateString();
        // No current record predicate for a deletion
        return null;
    }

    @Override
    public DECIndicatorExecutionEnvironment getExecutionEnvironment() {
        return environment;
    }

}
