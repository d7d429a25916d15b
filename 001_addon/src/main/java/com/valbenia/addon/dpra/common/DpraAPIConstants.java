package com.valbenia.addon.dpra.common;

/**
 * Holds only constants; the private constructor below prevents instantiation.
 */
public final class DpraAPIConstants {
    /**
     * Prefix of built-in DPRA function technical code
     */
    public static final String PREFIX_CODE_DEFAULT
            = "[built-in]";
    /**
     * Prefix of built-in DPRA profiling function technical code
     */
    public static final String PREFIX_PROFILING_CODE
            = "[profiling]";

    private DpraAPIConstants() {
    }

}
