/*
 * Carries the asset, session and optional record handed to EditorFilter.accept; fields are set
 * only by the constructors and read through getters.
 */
package com.valbenia.addon.dama.ext;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dama.ext.bean.DigitalAsset;
import com.valbenia.service.Session;

/**
 * Editor Filter Context
 * */
public final class EditorFilterContext {

    private DigitalAsset digitalAsset;
    private Session       session;
    private Adaptation    record;


    /**
     * This form leaves record null, so filters calling getRecord must handle a missing record.
     */
    public EditorFilterContext(DigitalAsset digitalAsset, Session session) {
        this.digitalAsset = digitalAsset;
        this.session = session;
        this.record = null;
    }

    /**
     * Argument order differs from the other constructor: record sits between asset and session.
     */
    public EditorFilterContext(DigitalAsset digitalAsset, Adaptation record, Session session) {
        this.digitalAsset = digitalAsset;
        this.record = record;
        this.session = session;
    }

    public DigitalAsset getDigitalAsset() {
        return digitalAsset;
    }

    public Session getSession() {
        return session;
    }

    public Adaptation getRecord() {
        return record;
    }
}
