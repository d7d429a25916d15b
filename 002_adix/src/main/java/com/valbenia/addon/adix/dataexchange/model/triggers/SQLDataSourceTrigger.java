/*
 * Table trigger for SQL data source records. When a new record is opened, it fills the UUID and
 * code from a UUIDGenerator bound to the repository. Before a create or a modify, it checks that
 * the record's name leads to a usable database connection. The name is first looked up in the
 * cached JNDI data source table and, if it is not found there, is used directly as a connection
 * name. The connection is closed straight away, so the check has no lasting effect, and a
 * DataExchangeException from it is rethrown as an OperationException.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceInformation;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceTableReader;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

import java.sql.Connection;

public final class SQLDataSourceTrigger extends TableTrigger
{

    /**
     * Nothing is prepared here because each handler reads all it needs from its own context.
     */
    @Override
    public void setup(TriggerSetupContext aContext)
    {
        // do nothing here.
    }

    /**
     * In this method, set value for Uuid & Code.
     */
    @Override
    public void handleNewContext(NewTransientOccurrenceContext aContext)
    {
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();

        // A new generator is built for each new record, and the UUID and the code are both taken
        // from this one instance.
        UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());

        vContext.setValue(generator.getUUID(),
                DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Uuid);

        vContext.setValue(generator.getCode(),
                DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Code);
    }

    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException
    {
        // On create, the name is read from the occurrence context. It is passed on unchanged even
        // when it is null.
        String databaseName  = (String) aContext.getOccurrenceContext().getValue(
                DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Name);

        checkingBeforeCreateOrUpdate(databaseName);
    }

    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException
    {
        // On modify, the name is read from the update context, so it is the value about to be
        // saved that gets checked.
        String databaseName  = (String) aContext.getOccurrenceContextForUpdate().getValue(
                DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Name);

        checkingBeforeCreateOrUpdate(databaseName);
    }

    /**
     * The connection is opened only to prove that one can be obtained. Nothing is queried, and
     * success simply returns.
     */
    private void checkingBeforeCreateOrUpdate(String databaseName) throws OperationException
    {
        try
        {
            DEXJNDIDataSourceTableReader cache = DEXCacheFactory.getDEXCache()
                    .getJNDIDataSourceTableReader();

            // The connection starts as null so that each finally block closes it only when it was
            // actually opened.
            Connection connection = null;

            DEXJNDIDataSourceInformation jndiSource = cache.getJNDIDataSourceInformation(databaseName);

            // A name found in the JNDI cache is connected through its JNDI information and never
            // by the raw name.
            if (jndiSource != null)
            {
                try
                {
                    connection = SQLConnectionUtils.getInstance()
                            .getConnectionWithJNDIDataSourceInformation(jndiSource);
                }
                finally
                {
                    if (connection != null)
                        SQLConnectionUtils.getInstance().closeConnection(connection);
                }

                // Returning here stops the fallback below from opening a second connection by the
                // name.
                return;
            }

            try
            {
                // This fallback is taken only when the name has no JNDI entry.
                connection = SQLConnectionUtils.getInstance().getConnection(databaseName);
            }
            finally
            {
                if (connection != null)
                    SQLConnectionUtils.getInstance().closeConnection(connection);
            }

        }
        catch (DataExchangeException ex)
        {
            // Only the user message of the DataExchangeException is kept in the error that is
            // thrown out of the before-create or before-modify handler.
            throw OperationException.createError(ex.getUserMessage());
        }
    }

}
