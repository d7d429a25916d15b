// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;

/**
 * What a page of the manager is opened on, read from the parameters its URLs carry
 * ({@link com.valbenia.ui.UIHttpManagerComponent}): "home" a dataspace key, "instance" a dataset of
 * it, "adaptation" a dataset's or record's public reference ("Bspace:dataset" or
 * "Bspace:dataset:/table/path[key]"), "node" a table path in the dataset, and {@value #SELECTED} (repeated)
 * the primary key of each record selected in the table's view. It is the entity selection of the user
 * service opened there.
 */
final class HostSelection implements TableViewEntitySelection, RecordEntitySelection
{
    /** The parameter of a record selected in a table's view: its primary key, as PrimaryKey.format gives it. */
    static final String SELECTED = "selected";

    private final AdaptationHome dataspace;

    private final Adaptation dataset;

    private final AdaptationTable table;

    private final Adaptation record;

    private final List<PrimaryKey> selected = new ArrayList<>();

    private HostSelection(final AdaptationHome dataspace, final Adaptation dataset, final AdaptationTable table,
        final Adaptation record)
    {
        this.dataspace = dataspace;
        this.dataset = dataset;
        this.table = table;
        this.record = record;
    }

    /** The selection of the parameters, with the records of the keys (none: null) selected in its table's view. */
    static HostSelection of(final HostRepository repository, final Function<String, String> parameters, final String[] selectedKeys)
    {
        AdaptationHome home = null;
        Adaptation dataset = null;
        AdaptationTable table = null;
        Adaptation record = null;
        final String reference = parameters.apply("adaptation");
        if (reference != null)
        {
            final int colon = reference.indexOf(':');
            home = repository.lookupHome(HomeKey.parse(reference.substring(0, colon)));
            final String rest = reference.substring(colon + 1);
            final int tableAt = rest.indexOf(":/");
            dataset = home.findAdaptationOrNull(AdaptationName.forName(tableAt < 0 ? rest : rest.substring(0, tableAt)));
            if (tableAt >= 0)
            {
                final String recordPart = rest.substring(tableAt + 1);
                final int keyAt = recordPart.indexOf('[');
                table = dataset.getTable(Path.parse(recordPart.substring(0, keyAt)));
                record = table.lookupAdaptationByPrimaryKey(
                    PrimaryKey.parseString(recordPart.substring(keyAt + 1, recordPart.length() - 1)));
            }
        }
        else if (parameters.apply("home") != null)
        {
            home = repository.lookupHome(HomeKey.parse(parameters.apply("home")));
            if (parameters.apply("instance") != null)
                dataset = home.findAdaptationOrNull(AdaptationName.forName(parameters.apply("instance")));
        }
        if (dataset != null && table == null && parameters.apply("node") != null)
            table = dataset.getTable(Path.parse(parameters.apply("node")));
        final HostSelection selection = new HostSelection(home, dataset, table, record);
        for (final String key : selectedKeys == null ? new String[0] : selectedKeys)
        {
            selection.selected.add(PrimaryKey.parseString(key));
        }
        return selection;
    }

    /** A record's selection as its table's view with the record selected, where a table view's service opened on it runs. */
    HostSelection asTableView()
    {
        final HostSelection view = new HostSelection(this.dataspace, this.dataset, this.table, null);
        view.selected.add(this.record.getOccurrencePrimaryKey());
        return view;
    }

    /** Selects the same on the manager's component (its URL's parameters). */
    void select(final UIHttpManagerComponent component)
    {
        if (this.record != null)
            component.selectInstanceOrOccurrence(this.record);
        else if (this.table != null)
            component.selectNode(this.dataset, this.table.getTablePath());
        else if (this.dataset != null)
            component.selectInstanceOrOccurrence(this.dataset);
        else if (this.dataspace != null)
            component.selectHome(this.dataspace);
    }

    /** The selection as the entity selection of its kind: a record's, a table view's, a dataset's or a dataspace's. */
    EntitySelection asEntitySelection()
    {
        final Class<?> kind = this.record != null ? RecordEntitySelection.class : this.table != null ? TableViewEntitySelection.class
            : this.dataset != null ? DatasetEntitySelection.class : DataspaceEntitySelection.class;
        return (EntitySelection) Proxy.newProxyInstance(kind.getClassLoader(), new Class<?>[] { kind },
            (proxy, method, arguments) -> method.invoke(this, arguments));
    }

    /** Whether a record is selected in the table's view. */
    boolean hasSelectedRecords()
    {
        return !this.selected.isEmpty();
    }

    /** The record selected, else the dataset, or null. */
    Adaptation datasetOrRecord()
    {
        return this.record != null ? this.record : this.dataset;
    }

    @Override
    public AdaptationHome getDataspace()
    {
        return this.dataspace;
    }

    @Override
    public Adaptation getDataset()
    {
        return this.dataset;
    }

    @Override
    public AdaptationTable getTable()
    {
        return this.table;
    }

    @Override
    public Adaptation getRecord()
    {
        return this.record;
    }

    @Override
    public Request getAllRecords()
    {
        return this.table == null ? null : this.table.createRequest();
    }

    @Override
    public Request getFilteredRecords()
    {
        return this.getAllRecords();
    }

    /** The records of the table whose keys the request selected. */
    @Override
    public Request getSelectedRecords()
    {
        final Request request = this.getAllRecords();
        if (request != null)
            request.setSpecificFilter(record -> this.selected.contains(record.getOccurrencePrimaryKey()));
        return request;
    }
}
