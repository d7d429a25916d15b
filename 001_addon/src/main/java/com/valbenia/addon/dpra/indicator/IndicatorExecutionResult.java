/*
 * One named result of an indicator run, its value held as text.
 */
package com.valbenia.addon.dpra.indicator;

public interface IndicatorExecutionResult {
    
    public String getDataType();
    
    public String getLabel();
    
    public String getName();
    
    public String getValue();
    

}
