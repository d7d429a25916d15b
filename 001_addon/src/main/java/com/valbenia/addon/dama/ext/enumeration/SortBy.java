/*
 * Sort options for drive listings, each kept as a string key and resolved to the schema Path to
 * sort on. parse maps a key back to a constant and defaults to CREATION_DATE for unknown or null
 * keys. getSortPath(DAMType) first picks the digital-asset or folder table and then switches on
 * the constant. The folder side maps only the two date options and returns null for the rest, so
 * callers must handle a missing path.
 */
package com.valbenia.addon.dama.ext.enumeration;

import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.schema.Path;

public enum SortBy
{
    PHYSICAL_NAME("physicalName"),
    CREATION_DATE("creationDate"),
    LAST_UPDATE_DATE("lastUpdateDate"),
    DIGITAL_ASSET_TYPE("digitalAssetType"),
    EXTENSION("extension");

    private final String sortType;

    private SortBy(
            String sortType)
    {
        this.sortType = sortType;
    }

    public static SortBy parse(
            String sortType)
    {
        for (SortBy sortBy : SortBy.values())
        {
            if (sortBy.sortType.equals(sortType))
            {
                return sortBy;
            }
        }
        return CREATION_DATE;
    }

    @Override
    public String toString()
    {
        return sortType;
    }

    /**
     * Kept for callers without a DAMType; it gives the same result as
     * getSortPath(DAMType.DIGITAL_ASSET).
     */
    @Deprecated(since = "6.1.1")
    public Path getSortPath()
    {
        switch (this) {
            case PHYSICAL_NAME:
                return DrivePaths._DigitalAssetGroup_DigitalAsset._LogicalName;
            case LAST_UPDATE_DATE:
                return DrivePaths._DigitalAssetGroup_DigitalAsset._LastUpdateDate;
            case DIGITAL_ASSET_TYPE:
                return DrivePaths._DigitalAssetGroup_DigitalAsset._FKDigitalAssetType;
            case EXTENSION:
                return DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType;
            default:
                return DrivePaths._DigitalAssetGroup_DigitalAsset._CreationDate;
        }
    }

    public Path getSortPath(
            DAMType damType)
    {
        // A null damType throws NullPointerException, because a switch on an enum reads its
        // ordinal.
        switch (damType) {
            case DIGITAL_ASSET:
                return getSortPathDigitalAsset();
            case FOLDER:
                return getSortPathFolder();
            default:
                return null;
        }
    }

    private Path getSortPathDigitalAsset()
    {
        switch (this) {
            case PHYSICAL_NAME:
                return DrivePaths._DigitalAssetGroup_DigitalAsset._LogicalName;
            case LAST_UPDATE_DATE:
                return DrivePaths._DigitalAssetGroup_DigitalAsset._LastUpdateDate;
            case DIGITAL_ASSET_TYPE:
                return DrivePaths._DigitalAssetGroup_DigitalAsset._FKDigitalAssetType;
            case EXTENSION:
                return DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType;
            // CREATION_DATE has no case of its own and lands here.
            default:
                return DrivePaths._DigitalAssetGroup_DigitalAsset._CreationDate;
        }
    }

    private Path getSortPathFolder()
    {
        switch (this) {
            case LAST_UPDATE_DATE:
                return DrivePaths._DriveGroup_Folder._LastUpdateDate;
            case CREATION_DATE:
                return DrivePaths._DriveGroup_Folder._CreationDate;
            // Example: for folders, PHYSICAL_NAME, DIGITAL_ASSET_TYPE and EXTENSION all return
            // null.
            case PHYSICAL_NAME:
            default:
                return null;
        }
    }
}
