/*
 * Holds the per-run state of an add-on user service: a progress tracker created with the context,
 * the entity selection the service was opened on, and the last outcome action. The selection
 * accessors branch on the runtime type of the selection and derive records, table, dataset and
 * dataspace from it. Each falls back to an empty list or null when no branch matches, including
 * when no selection has been set, since Class.isInstance(null) is false. getDataspace builds on
 * getDataset, which builds on getTable, so a table view, record, association record or hierarchy
 * node selection resolves all the way up to its dataspace.
 */
package com.valbenia.addon.common.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.ui.selection.AssociationRecordEntitySelection;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.HierarchyEntitySelection;
import com.valbenia.ui.selection.HierarchyNodeEntitySelection;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceEventOutcome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Specific implementation for Addon user service which need to interaction with user
 *
 * @param <E> entity selection
 */
public class AddonServiceContext<E extends EntitySelection> {

    /**
     * Created once in the constructor and never replaced, so every caller of getPi sees the same
     * tracker for the whole run; AddonServiceContextCache reads it to decide when to evict this
     * context.
     */
    private final ProgressInformation pi;
    /**
     * Protected so subclasses can read it directly; null until setEntitySelection is called, in
     * which case every accessor below takes its fallback branch.
     */
    protected E entitySelection;
    /**
     * Null means no outcome has been recorded yet; DefaultUIWaiting treats null as the signal to
     * start the service and sets END once it has run.
     */
    private UserServiceEventOutcome action = null;


    /** Constructor */
    public AddonServiceContext() {
        this.pi = new ProgressInformation();
    }

    public ProgressInformation getPi() {
        return this.pi;
    }

    /** Set the entitySelection */
    public void setEntitySelection(E entitySelection) {
        this.entitySelection = entitySelection;
    }

    /**
     * Returns the current entity selection.
     *
     * @return the current entity selection
     */
    public E getEntitySelection() {
        return entitySelection;
    }

    public UserServiceEventOutcome getAction() {
        return action;
    }

    public void setAction(UserServiceEventOutcome action) {
        this.action = action;
    }

    /**
     * Returns the current selected records. Does not mean anything if entitySelection is NULL
     *
     * @return the current selected records
     */
    public final List<Adaptation> getSelectedRecords() {
        // For a table view the selected rows come from executing the selection's request; a null
        // request means nothing is selected and gives an empty list.
        if (TableViewEntitySelection.class.isInstance(this.entitySelection)) {
            TableViewEntitySelection tableViewEntitySelection = (TableViewEntitySelection) this.entitySelection;
            Request request = tableViewEntitySelection.getSelectedRecords();
            if (request == null) {
                return Collections.emptyList();
            }
            // The request is executed anew on every call and its result turned into a list by
            // DataAccessUtils.
            return DataAccessUtils.getInstance().getAdaptations(request.execute());
        } else if (HierarchyNodeEntitySelection.class.isInstance(this.entitySelection)) {
            HierarchyNodeEntitySelection hierarchyNodeEntitySelection = (HierarchyNodeEntitySelection) this.entitySelection;
            HierarchyNode h = hierarchyNodeEntitySelection.getHierarchyNode();
            if (h == null) {
                return Collections.emptyList();
            }
            // Single-record cases return a new mutable one-element list, while the empty cases
            // return the immutable Collections.emptyList, so callers must not add to the result
            // without checking which one they got.
            List<Adaptation> selectedRecords = new ArrayList<Adaptation>();
            selectedRecords.add(h.getOccurrence());
            return selectedRecords;
        } else if (RecordEntitySelection.class.isInstance(this.entitySelection)) {
            RecordEntitySelection recordEntitySelection = (RecordEntitySelection) this.entitySelection;
            Adaptation record = recordEntitySelection.getRecord();
            if (record == null) {
                return Collections.emptyList();
            }
            List<Adaptation> selectedRecords = new ArrayList<Adaptation>();
            selectedRecords.add(record);
            return selectedRecords;
        } else if (AssociationRecordEntitySelection.class.isInstance(this.entitySelection)) {
            AssociationRecordEntitySelection associationRecordEntitySelection = (AssociationRecordEntitySelection) this.entitySelection;
            Adaptation record = associationRecordEntitySelection.getRecord();
            if (record == null) {
                return Collections.emptyList();
            }
            List<Adaptation> selectedRecords = new ArrayList<Adaptation>();
            selectedRecords.add(record);
            return selectedRecords;
        } else if (HierarchyEntitySelection.class.isInstance(this.entitySelection)) {
            HierarchyEntitySelection hierarchyEntitySelection = (HierarchyEntitySelection) this.entitySelection;

            List<Adaptation> selectedRecords = new ArrayList<Adaptation>();

            // A hierarchy selection can hold several nodes; each node's occurrence is added in
            // iterator order, and no selected nodes gives an empty mutable list.
            Iterator<HierarchyNode> selectedHierarchyNodes = hierarchyEntitySelection.getSelectedHierarchyNodes();
            while (selectedHierarchyNodes.hasNext()) {
                HierarchyNode currentNode = selectedHierarchyNodes.next();
                selectedRecords.add(currentNode.getOccurrence());
            }

            return selectedRecords;
        }
        // Reached for dataset, dataspace, association and any other selection type, and for a null
        // selection.
        return Collections.emptyList();
    }

    /**
     * Returns the current selected record. Does not mean anything if entitySelection is NULL
     *
     * @return the current selected record
     */
    public final Adaptation getSelectedRecord() {
        // Same dispatch as getSelectedRecords but yields one record; for a table view,
        // DataAccessUtils.getAdaptation picks it from the executed request, and a null request
        // gives null.
        if (TableViewEntitySelection.class.isInstance(this.entitySelection)) {
            TableViewEntitySelection tableViewEntitySelection = (TableViewEntitySelection) this.entitySelection;
            Request request = tableViewEntitySelection.getSelectedRecords();
            if (request == null) {
                return null;
            }
            return DataAccessUtils.getInstance().getAdaptation(request.execute());
        } else if (HierarchyNodeEntitySelection.class.isInstance(this.entitySelection)) {
            HierarchyNodeEntitySelection hierarchyNodeEntitySelection = (HierarchyNodeEntitySelection) this.entitySelection;
            HierarchyNode h = hierarchyNodeEntitySelection.getHierarchyNode();
            return h == null ? null : h.getOccurrence();
        } else if (RecordEntitySelection.class.isInstance(this.entitySelection)) {
            RecordEntitySelection recordEntitySelection = (RecordEntitySelection) this.entitySelection;
            // The record is returned as is, so a record selection without a record gives null here
            // rather than an empty result.
            return recordEntitySelection.getRecord();
        } else if (AssociationRecordEntitySelection.class.isInstance(this.entitySelection)) {
            AssociationRecordEntitySelection recordEntitySelection = (AssociationRecordEntitySelection) this.entitySelection;
            return recordEntitySelection.getRecord();
        }
        // HierarchyEntitySelection has no branch in this method, so it yields null even when nodes
        // are selected; getSelectedRecords handles that type.
        return null;
    }

    /**
     * Returns the current table. Does not mean anything if entitySelection is NULL
     *
     * @return the current table
     */
    public final AdaptationTable getTable() {
        // Only the four selection types tied to a single table expose one; dataset, dataspace and
        // hierarchy selections fall through to null.
        if (TableViewEntitySelection.class.isInstance(this.entitySelection)) {
            TableViewEntitySelection tableViewEntitySelection = (TableViewEntitySelection) this.entitySelection;
            return tableViewEntitySelection.getTable();
        } else if (HierarchyNodeEntitySelection.class.isInstance(this.entitySelection)) {
            HierarchyNodeEntitySelection hierarchyNodeEntitySelection = (HierarchyNodeEntitySelection) this.entitySelection;
            return hierarchyNodeEntitySelection.getTable();
        } else if (RecordEntitySelection.class.isInstance(this.entitySelection)) {
            RecordEntitySelection recordEntitySelection = (RecordEntitySelection) this.entitySelection;
            return recordEntitySelection.getTable();
        } else if (AssociationRecordEntitySelection.class.isInstance(this.entitySelection)) {
            AssociationRecordEntitySelection associationRecordEntitySelection = (AssociationRecordEntitySelection) this.entitySelection;
            return associationRecordEntitySelection.getTable();
        }
        return null;
    }

    /**
     * Returns the current selected dataset. Does not mean anything if entitySelection is NULL
     *
     * @return the current selected dataset
     */
    public final Adaptation getDataset() {
        if (DatasetEntitySelection.class.isInstance(this.entitySelection)) {
            return ((DatasetEntitySelection) this.entitySelection).getDataset();
        }

        // A dataspace selection has no dataset, so null is returned at once instead of consulting
        // getTable.
        if (DataspaceEntitySelection.class.isInstance(this.entitySelection)) {
            return null;
        }

        // Otherwise the dataset is the container of the table, e.g. a record selection resolves
        // record to table to dataset; a selection with no table gives null.
        AdaptationTable table = getTable();
        return table == null ? null : table.getContainerAdaptation();
    }

    /**
     * Returns the current selected dataspace. Does not mean anything if entitySelection is NULL
     *
     * @return the current selected dataspace
     */
    public final AdaptationHome getDataspace() {
        // Only a dataspace selection names its dataspace directly; every other type goes through
        // getDataset and takes that dataset's home, so a dataset selection yields the dataspace
        // that contains it.
        if (this.entitySelection instanceof DataspaceEntitySelection) {
            return ((DataspaceEntitySelection) this.entitySelection).getDataspace();
        }

        Adaptation dataset = getDataset();
        return dataset == null ? null : dataset.getHome();
    }
}
