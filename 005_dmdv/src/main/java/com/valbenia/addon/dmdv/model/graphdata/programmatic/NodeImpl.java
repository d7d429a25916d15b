/*
 * NodeImpl is a Node that wraps a RecordImpl, either given directly or built from an Adaptation.
 * Its table path is the formatted path of the table that contains the record's adaptation.
 */
package com.valbenia.addon.dmdv.model.graphdata.programmatic;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.data.Node;
import com.valbenia.addon.dmdv.model.base.RecordImpl;

public final class NodeImpl implements Node {

    private final RecordImpl record;

    public NodeImpl(final RecordImpl record) {
        super();
        this.record = record;
    }

    public NodeImpl(final Adaptation adaptation){
        this.record = new RecordImpl(adaptation);
    }

    @Override
    public RecordImpl getRecord() {
        return record;
    }

    @Override
    public String getTablePath() {
        return record.getAdaptation().getContainerTable().getTablePath().format();
    }

}
