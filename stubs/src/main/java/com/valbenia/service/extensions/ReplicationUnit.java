package com.valbenia.service.extensions;

import java.util.List;

import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.HostLookup;

/** Stands in for the platform's API: com.valbenia.service.extensions.ReplicationUnit, a unit that replicates tables to a database. */
public abstract class ReplicationUnit
{
    /** The host's way to find replication units. */
    public interface Factory
    {
        List<ReplicationUnit> getReplicationUnitsForTable(SchemaNode tableNode, Repository repository);
    }

    /** The replication units that replicate the table, empty when none does. */
    public static List<ReplicationUnit> getReplicationUnitsForTable(final SchemaNode tableNode, final Repository repository)
    {
        return HostLookup.find(Factory.class).getReplicationUnitsForTable(tableNode, repository);
    }
}
