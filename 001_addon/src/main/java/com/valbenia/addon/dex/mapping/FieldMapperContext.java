/*
 * Declares what a field mapper can read about the running exchange: the source and target tables,
 * a repository table, the session and the service type.
 */
package com.valbenia.addon.dex.mapping;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.service.Session;

/********************************************************
 * Allows to get all useful items regarding the execution
 * 
 *
 */
public interface FieldMapperContext {
    
    Table getSourceTable();
    
    Table getTargetTable();
    
    AdaptationTable getTable();
    
    Session getSession();
    
    ServiceType getServiceType();

}
