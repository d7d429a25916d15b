/*
 * Table trigger that forwards each record create, update and delete to the MessageManager
 * singleton for publishing. Each handler builds a MessagingContext from the trigger's table and
 * session, the action type, and the data format options that the publish service returns for that
 * session. It then passes that context to the manager together with the affected record. The data
 * model and table path given at construction are used only in the setup log line.
 */
package com.valbenia.addon.dint.service.messaging.trigger;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.service.messaging.MessageManager;
import com.valbenia.addon.dint.service.messaging.MessagingContext;
import com.valbenia.addon.dint.service.messaging.PublishMessagingService;
import com.valbenia.addon.dint.service.messaging.constants.ActionType;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

public class TriggerRegister extends TableTrigger {

    private final String dataModel;

    private final String tablePath;

    /**
     * Taken once when the trigger is constructed, so every event on this trigger goes to the same
     * manager instance.
     */
    private final MessageManager messageManager = MessageManager.getInstance();

    public TriggerRegister(String dataModel, String tablePath) {
        this.dataModel = dataModel;
        this.tablePath = tablePath;
    }

    @Override
    public void setup(TriggerSetupContext aContext) {
        DintLogger.getLoggingCategory().debug("PublisherTrigger#setup for " + dataModel + " - " + tablePath);
    }

    @Override
    public void handleAfterCreate(AfterCreateOccurrenceContext aContext) throws OperationException {
        messageManager.invokeTrigger(getContext(aContext, ActionType.CREATE), aContext.getAdaptationOccurrence());
    }

    @Override
    public void handleAfterModify(AfterModifyOccurrenceContext aContext) throws OperationException {
        messageManager.invokeTrigger(getContext(aContext, ActionType.UPDATE), aContext.getAdaptationOccurrence());
    }

    @Override
    public void handleBeforeDelete(BeforeDeleteOccurrenceContext aContext) throws OperationException {
        // Runs before the delete, so the record is still available to build the message from.
        messageManager.invokeTrigger(getContext(aContext, ActionType.DELETE), aContext.getAdaptationOccurrence());
    }

    private MessagingContext getContext(TableTriggerExecutionContext context, ActionType actionType) {
        AdaptationTable table = context.getTable();
        Session session = context.getSession();
        // Format options are looked up from the current session on every event rather than cached.
        DataFormatOptions options = PublishMessagingService.getInstance().getDataFormat(session);
        return new MessagingContext(table, actionType, session, options);
    }
}
