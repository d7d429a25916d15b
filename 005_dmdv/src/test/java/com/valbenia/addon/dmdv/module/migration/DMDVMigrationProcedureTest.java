/*
 * Runs DMDVMigrationProcedure on configuration records stored as an older version left them, then
 * reads the migrated values. Each test first creates, in one call of DmdvHost.onConfiguration, a
 * configuration record plus link or table records that point to it through its formatted primary
 * key. It then runs the migration in a second call and reloads the records through
 * getUpToDateInstance, so the assertions see the state after the migration. The version stored on
 * the configuration decides what changes: links under configurations at 1.3.0 and 1.4.0 get an
 * orientation, links under one already at 2.0.0 keep none.
 */
package com.valbenia.addon.dmdv.module.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_Configuration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_LinkConfiguration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_TableConfiguration;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

/** The migration of the stored graph data configurations to 2.0.0, on the configuration dataset. */
class DMDVMigrationProcedureTest
{
    /**
     * A new record of the configuration dataset's table, with the values (path, value, path, value...),
     * as an older version stored it: its own uuid, none of today's triggers.
     */
    private static Adaptation create(final ProcedureContext context, final Path table, final Object... values)
        throws OperationException
    {
        final AdaptationTable configurationTable = DmdvHost.configuration().getTable(table);
        // Triggers are switched off on the context first, so no trigger fills or alters values,
        // and each record holds only the random uuid and the given pairs.
        context.setTriggerActivation(false);
        final ValueContextForUpdate record = context.getContextForNewOccurrence(configurationTable);
        record.setValue(UUID.randomUUID().toString(), Path.parse("./uuid"));
        for (int i = 0; i < values.length; i += 2)
        {
            // values holds path and value pairs in turn; a null value, as for the graph
            // orientation, is set as is.
            record.setValue(values[i + 1], (Path) values[i]);
        }
        return context.doCreateOccurrence(record, configurationTable);
    }

    private static Adaptation fresh(final Adaptation record)
    {
        return record.getUpToDateInstance();
    }

    @Test
    void aConfigurationOf100IsMigratedTo200() throws Exception
    {
        final Adaptation[] made = new Adaptation[3];
        DmdvHost.onConfiguration(context -> {
            // of 1.0: it has the old orientation, and no value in the field that has a default now
            made[0] = create(context, _DataConfiguration_Configuration.getPathInSchema(),
                _DataConfiguration_Configuration._Version, "1.0", Path.parse("./orientation"), Boolean.FALSE,
                _DataConfiguration_Configuration._GraphOrientation, null);
            // The configuration's primary key, formatted as text, is the foreign key value the
            // link and the table record point with.
            final String key = made[0].getOccurrencePrimaryKey().format();
            made[1] = create(context, _DataConfiguration_LinkConfiguration.getPathInSchema(),
                _DataConfiguration_LinkConfiguration._FkConfiguration, key, _DataConfiguration_LinkConfiguration._Label, "owns");
            made[2] = create(context, _DataConfiguration_TableConfiguration.getPathInSchema(),
                _DataConfiguration_TableConfiguration._FkConfiguration, key);
        });

        DmdvHost.onConfiguration(new DMDVMigrationProcedure());

        final Adaptation configuration = fresh(made[0]);
        // After the run the version reads 2.0.0, the null graph orientation holds 1, the link's
        // old label owns sits in the default label, automatic display is false and the table's
        // icon type is STANDARD.
        assertEquals("2.0.0", configuration.getString(_DataConfiguration_Configuration._Version));
        assertEquals(Integer.valueOf(1), configuration.get(_DataConfiguration_Configuration._GraphOrientation));
        final Adaptation link = fresh(made[1]);
        assertEquals("owns", link.getString(_DataConfiguration_LinkConfiguration._DefaultLabel_Label));
        assertEquals(Boolean.FALSE, link.get(_DataConfiguration_LinkConfiguration._AutomaticDisplay));
        assertEquals("STANDARD", fresh(made[2]).getString(_DataConfiguration_TableConfiguration._Icon_Type));
    }

    @Test
    void onlyTheLinksOfAnOlderConfigurationAreTurned() throws Exception
    {
        final Adaptation[] made = new Adaptation[2];
        DmdvHost.onConfiguration(context -> {
            // Two configurations, one at 1.4.0 and one already at 2.0.0, each with one link that
            // has no orientation.
            final Adaptation old = create(context, _DataConfiguration_Configuration.getPathInSchema(),
                _DataConfiguration_Configuration._Version, "1.4.0");
            made[0] = create(context, _DataConfiguration_LinkConfiguration.getPathInSchema(),
                _DataConfiguration_LinkConfiguration._FkConfiguration, old.getOccurrencePrimaryKey().format());
            final Adaptation current = create(context, _DataConfiguration_Configuration.getPathInSchema(),
                _DataConfiguration_Configuration._Version, "2.0.0");
            made[1] = create(context, _DataConfiguration_LinkConfiguration.getPathInSchema(),
                _DataConfiguration_LinkConfiguration._FkConfiguration, current.getOccurrencePrimaryKey().format());
        });

        DmdvHost.onConfiguration(new DMDVMigrationProcedure());

        assertEquals("OneWayRight", fresh(made[0]).getString(_DataConfiguration_LinkConfiguration._LinkOrientation));
        // The link of the 2.0.0 configuration keeps no orientation, so the migration picks which
        // links to turn by the version of their configuration.
        assertNull(fresh(made[1]).get(_DataConfiguration_LinkConfiguration._LinkOrientation));
    }

    @Test
    void theLinksOfAConfigurationBelow140AreTurnedToo() throws Exception
    {
        final Adaptation[] made = new Adaptation[1];
        DmdvHost.onConfiguration(context -> {
            // A configuration at 1.3.0, below 1.4.0, whose link the migration is expected to turn
            // to OneWayRight as well.
            final Adaptation old = create(context, _DataConfiguration_Configuration.getPathInSchema(),
                _DataConfiguration_Configuration._Version, "1.3.0");
            made[0] = create(context, _DataConfiguration_LinkConfiguration.getPathInSchema(),
                _DataConfiguration_LinkConfiguration._FkConfiguration, old.getOccurrencePrimaryKey().format());
        });

        DmdvHost.onConfiguration(new DMDVMigrationProcedure());

        assertEquals("OneWayRight", fresh(made[0]).getString(_DataConfiguration_LinkConfiguration._LinkOrientation));
    }
}
