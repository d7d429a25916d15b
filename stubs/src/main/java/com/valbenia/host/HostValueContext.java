// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.LinkedHashMap;
import java.util.Map;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The values of a record (or a new record) of the in-memory host, as a procedure sets them before
 * it creates or updates the record. Paths are relative to the record.
 */
public final class HostValueContext implements ValueContextForUpdate
{
    private final HostTable table;

    private final HostAdaptation adaptation;

    private final Map<String, Object> values;

    HostValueContext(final HostTable table, final HostAdaptation adaptation, final Map<String, Object> values)
    {
        this.table = table;
        this.adaptation = adaptation;
        this.values = new LinkedHashMap<>(values);
    }

    Map<String, Object> getValues()
    {
        return new LinkedHashMap<>(this.values);
    }

    HostTable getHostTable()
    {
        return this.table;
    }

    private SchemaNode root()
    {
        return this.table != null ? this.table.getTableNode() : this.adaptation.getSchemaNode();
    }

    /** The node at the path: a record's "/a/b" is from the record, as getPathInAdaptation gives it. */
    private SchemaNode node(final Path path)
    {
        return this.root().getNode(this.table != null ? Path.SELF.add(path) : path);
    }

    @Override
    public Object getValue()
    {
        // This stub throws for a context over a whole record, where the platform's
        // ValueContext.getValue() gives the value of the context's current node.
        throw HostPaths.notInHost("ValueContext.getValue() of a whole record");
    }

    @Override
    public Object getValue(final Path path)
    {
        if (this.node(path) == null)
            throw HostPaths.undeclared("field", path, this.root());
        return this.values.get(HostPaths.key(path));
    }

    @Override
    public Object getValue(final SchemaNode node)
    {
        return this.getValue(node.getPathInAdaptation());
    }

    @Override
    public SchemaNode getNode()
    {
        return this.root();
    }

    @Override
    public SchemaNode getNode(final Path path)
    {
        return this.node(path);
    }

    @Override
    public Adaptation getAdaptationInstance()
    {
        return this.adaptation;
    }

    @Override
    public AdaptationTable getAdaptationTable()
    {
        return this.table;
    }

    @Override
    public AdaptationHome getHome()
    {
        return this.table != null ? this.table.getDataset().getHome() : this.adaptation.getHome();
    }

    @Override
    public void setValue(final Object value, final Path path)
    {
        final HostSchemaNode node = (HostSchemaNode) this.node(path);
        if (node == null)
            throw HostPaths.undeclared("field", path, this.root());
        node.typeByValue(value);
        this.values.put(HostPaths.key(path), value);
    }

    /** The in-memory host applies no permission on nodes: every node may be set already. */
    @Override
    public void setPrivilegeForNode(final Path path)
    {
    }

    @Override
    public ValidationReport getValidationReport(final ValidationPolicy policy)
    {
        // This stub throws here, where the platform's ValueContextForUpdate gives the validation
        // report of the values set so far under the given policy.
        throw HostPaths.notInHost("ValueContextForUpdate.getValidationReport");
    }
}
