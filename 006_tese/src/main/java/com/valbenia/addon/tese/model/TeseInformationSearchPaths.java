/*
 * Constant Path values for the configuration model, grouped into one nested class per table. Each
 * class pairs its table's absolute path, built by adding the table name to _Root, with that
 * table's relative field paths. A caller looks the table up through getPathInSchema() and then
 * reads a value from one of its records with a field constant. Because the field paths are
 * relative, they only resolve against a record of their own table, not from the root.
 */
package com.valbenia.addon.tese.model;

import com.valbenia.schema.Path;

/**
 * Schema paths of the add-on's configuration data model (ebx-addon-tese-search.xsd). Each table
 * class gives the absolute path of its table node; its field paths start with "./", relative to a
 * record of that table.
 */
public final class TeseInformationSearchPaths
{

    /** Path root */
    public static final Path _Root = Path.parse("/root");

    /**
     * Search history: one record per search of a user, on the repository (no data model and no
     * table) or on a dataset.
     */
    public static final class _History
    {
        /**
         * Built by adding to _Root, so it resolves to /root/History; getPathInSchema returns this
         * same instance on every call.
         */
        private static final Path _History = _Root.add("History");

        public static Path getPathInSchema()
        {
            return _History;
        }

        /**
         * Relative field path: this resolves against a History record, not against the dataset
         * root.
         */
        public static final Path _Oid = Path.parse("./oid");

        public static final Path _Keyword = Path.parse("./keyword");

        public static final Path _LastExecutionTime = Path.parse("./lastExecutionTime");

        public static final Path _NumberOfResults = Path.parse("./numberOfResults");

        public static final Path _User = Path.parse("./user");

        public static final Path _DataModel = Path.parse("./dataModel");

        public static final Path _Table = Path.parse("./table");
    }

    /**
     * Which searchable datasets the users of a profile may search.
     */
    public static final class _Permission
    {
        /**
         * Resolves to /root/Permission.
         */
        private static final Path _Permission = _Root.add("Permission");

        public static Path getPathInSchema()
        {
            return _Permission;
        }

        public static final Path _Profile = Path.parse("./profile");

        public static final Path _SearchableDataset = Path.parse("./searchableDataset");
    }

    /**
     * A dataset of a dataspace that can be searched, with the search template to use.
     */
    public static final class _SearchableDataset
    {
        /**
         * Resolves to /root/SearchableDataset.
         */
        private static final Path _SearchableDataset = _Root.add("SearchableDataset");

        public static Path getPathInSchema()
        {
            return _SearchableDataset;
        }

        public static final Path _Code = Path.parse("./code");

        public static final Path _Dataspace = Path.parse("./dataspace");

        public static final Path _Dataset = Path.parse("./dataset");

        /**
         * Per the model, each searchable dataset names the template its searches use.
         */
        public static final Path _SearchTemplate = Path.parse("./searchTemplate");

        public static final Path _CustomTitle = Path.parse("./customTitle");
    }

    /**
     * Preferences of a user, keyed by the user id.
     */
    public static final class _UserPreference
    {
        /**
         * Resolves to /root/UserPreference.
         */
        private static final Path _UserPreference = _Root.add("UserPreference");

        public static Path getPathInSchema()
        {
            return _UserPreference;
        }

        public static final Path _DisplayHistoryByDefault = Path.parse("./displayHistoryByDefault");

        public static final Path _MaxNumberOfHistory = Path.parse("./maxNumberOfHistory");
    }

}
