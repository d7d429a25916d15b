package com.valbenia.addon.adix.common;

import java.io.File;
import java.io.FileFilter;

/*
 * Filter selects only files whose names end with csv, xls or xlsx (case insensitive).
 * 
 */
public final class AdixFileFilter
implements FileFilter
{
    /**
     * Lowercasing first makes the match case-insensitive. A name ending in "xlsx" does not end in
     * "xls", so both checks are needed.
     */
    @Override
    public boolean accept(File file) 
    {
        String filename = file.getName().toLowerCase();
        
        // Add file extensions here
        if (filename.endsWith("csv") || filename.endsWith("xls") || filename.endsWith("xlsx")) return true;
        return false;
    }
}
