/*
 * A fixed set of four progress kinds (export, import, simulation, file upload), each carrying a
 * string value. The private constructor keeps these constants the only instances, so the is*
 * checks can compare identity, while cache keys compare types through getValue.
 */
package com.valbenia.addon.adix.common.ajax;

/**
 * The intent of this class is to have predefined instances for Progress information cache. <br>
 * This class behaves like an enumeration. (So constructor is private) <br>
 */
public final class ProgressType
{

    /**
     * The string values are what cache keys compare, so each must stay distinct from the others.
     */
    public static final ProgressType EXPORT = new ProgressType("progressExport");
    public static final ProgressType IMPORT = new ProgressType("progressImport");
    public static final ProgressType SIMULATION = new ProgressType("progressSimulation");
    public static final ProgressType UPLOAD_FILE = new ProgressType("progressUploadFile");

    private final String value;


    /**
     * Disable constructor
     */
    private ProgressType(
        final String value)
    {
        this.value = value;
    }

    /**
     * Check is upload file is call
     * 
     * @return true or false
     */
    public boolean isProgresUploadFile()
    {
        // An identity comparison is enough because no instances other than the four constants can
        // exist.
        return this == UPLOAD_FILE;
    }


    /**
     * Check is simulation is call
     * 
     * @return true or false
     */
    public boolean isProgresSimulation()
    {
        return this == SIMULATION;
    }


    /**
     * Checks if is import progress
     * 
     * @return true, if is import progress
     */
    public boolean isProgresImport()
    {
        return this == IMPORT;
    }


    /**
     * Check is export is call
     * 
     * @return true or false
     */
    public boolean isProgresExport()
    {
        return this == EXPORT;
    }


    /**
     * Get the value type
     * 
     * @return the progress type (import, simulation, uploadFile, export)
     */
    public String getValue()
    {
        return this.value;
    }
}
