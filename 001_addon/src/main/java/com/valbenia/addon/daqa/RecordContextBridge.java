/*
 * Singleton that exposes RecordContext's protected trigger context, batch operation code and
 * in-memory flag to code in other packages. Each method reads or writes that field on the given
 * context, with no checks.
 */
package com.valbenia.addon.daqa;

import com.valbenia.schema.trigger.TableTriggerExecutionContext;

/**
 * Record context bridge
 */
public final class RecordContextBridge
{
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static RecordContextBridge INSTANCE = new RecordContextBridge();

    private RecordContextBridge()
    {
        // Prevents instantiation
    }

    public static RecordContextBridge getInstance()
    {
        return INSTANCE;
    }

    public void setBatchOperationCode( String batchOperationCode, RecordContext recordContext )
    {
        recordContext.setBatchOperationCode( batchOperationCode );
    }

    public String getBatchOperationCode( RecordContext recordContext )
    {
        return recordContext.getBatchOperationCode();
    }


    public void setIsInmemory( boolean isInmemory, RecordContext recordContext )
    {
        recordContext.setInMemory( isInmemory );
    }


    public boolean isInmemory( RecordContext recordContext )
    {
        return recordContext.isInMemory();
    }
    
    public TableTriggerExecutionContext getTriggerContext( RecordContext recordContext )
    {
        return recordContext.getTriggerContext();
    }

    /**
     * Takes the context first, unlike the other two setters, which take the value first.
     */
    public void setTriggerContext( RecordContext recordContext, TableTriggerExecutionContext triggerContext )
    {
        recordContext.setTriggerContext( triggerContext );
    }

}
