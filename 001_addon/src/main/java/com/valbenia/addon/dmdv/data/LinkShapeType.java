package com.valbenia.addon.dmdv.data;

/**
 * Shape to use when drawing links on a graph
 * 
 *
 */
public enum LinkShapeType {
    /**
     * Used to draw paths with straight lines or arc
     */
    STRAIGHT("straight"),
    /**
     * Round the <code>straight</code> shape
     */
    CURVE("curve");
    
    private final String value;
    
    LinkShapeType(String value){
      // getValue() returns this lowercase form, independent of the constant name.
      this.value = value;
    }
    
    public String getValue() {
      return this.value;
    }
}
