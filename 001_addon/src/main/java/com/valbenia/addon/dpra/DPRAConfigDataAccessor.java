package com.valbenia.addon.dpra;

import com.valbenia.addon.dpra.function.FunctionEntry;

import java.util.Arrays;
import java.util.Collection;

/**
 * Accessor to configuration data stored among DPRA module.
 */
public abstract class DPRAConfigDataAccessor {
    /**
     * There is one accessor for the whole class. While it is null, save silently does nothing.
     */
    private static DPRAConfigDataAccessor instance;

    /**
     * Only sub-class can call this protected parameter-less constructor.
     */
    protected DPRAConfigDataAccessor() {
    }

    /**
     * Sets the DPRA config data accessor instance.
     *
     * @param dpraConfigDataAccessor the {@link DPRAConfigDataAccessor} to set. May be {@code null} to reset.
     */
    public static synchronized void setInstance(final DPRAConfigDataAccessor dpraConfigDataAccessor) {
        instance = dpraConfigDataAccessor;
    }


    /**
     * Saves the given functions through the current accessor; does nothing when no accessor is set.
     */
    public static void save(FunctionEntry... functions) {
        if (instance != null) {
            // Arrays.asList wraps the varargs array as a fixed-size list, so doSave cannot add or
            // remove entries. Calling save with no arguments passes an empty list.
            instance.doSave(Arrays.asList(functions));
        }
    }

    protected abstract void doSave(Collection<FunctionEntry> functions);
}
