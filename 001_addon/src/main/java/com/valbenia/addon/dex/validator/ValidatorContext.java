package com.valbenia.addon.dex.validator;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.service.Session;

/**
 * Passed to both Validator hooks; callers must allow for getSourceRecord returning null.
 */
public interface ValidatorContext
{
    /**
     * Note: when Data Transfer, this method will return null. 
     */
    public Record getSourceRecord();
    public Object getValue(EBXField ebxField);
    public EBXTable getTargetTable();
    public Adaptation getCurrentRecord();
    
    /**
     * The session of the current data integration.
     * DO NOT use this session to read from/write into another data space.
     */
    public Session getSession();
}
