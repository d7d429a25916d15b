/*
 * Holds, as constants parsed once at class initialization, the schema paths of two result tables
 * under /root: Crosswalk and CrosswalkAdditionalResult. Each nested class returns its table's
 * absolute path through getPathInSchema and declares its fields as relative ./ paths. The relative
 * paths name positions inside a node rather than places in the schema. The Crosswalk table has run
 * and source fields plus twenty fixed MatchingDetail groups of five leaves each. The additional
 * table has one unnumbered set of those five leaves, plus oid and fkSourceRecord.
 */
package com.valbenia.addon.daqa.crosswalk;

import com.valbenia.schema.Path;

/**
 * As this is an interface, its one field is implicitly public static final and both nested classes
 * are implicitly public static, so nothing has to implement it; members are reached by name, as in
 * CrosswalkResultPaths._Crosswalk._Oid.
 */
public interface CrosswalkResultPaths
{

    /** Path root */
    public static final Path _Root = Path.parse("/root");


    /**
     * Final and holding only static members, so it serves only as a namespace; its field paths are
     * not joined to _Crosswalk, which stays private and is reached only through getPathInSchema.
     */
    public final class _Crosswalk
    {
        /** Path Crosswalk */
        private static final Path _Crosswalk = _Root.add("Crosswalk");

        /**
         * Returns the same Path instance on every call, so callers get the table location without
         * rebuilding it from _Root.
         */
        public static Path getPathInSchema()
        {
            return _Crosswalk;
        }


        /**
         * Like every field path in this class, it does not include the Crosswalk step, so it only
         * names a field once a node of this table is taken as the starting point.
         */
        public static final Path _Oid = Path.parse("./oid");


        public static final Path _ExecutionDate = Path.parse("./executionDate");


        /**
         * _ExecutionDate, _User and the two policy paths are leaves directly under the record, not
         * inside any group.
         */
        public static final Path _User = Path.parse("./user");


        public static final Path _CrosswalkProcessPolicy = Path.parse("./crosswalkProcessPolicy");


        public static final Path _CrosswalkMatchingPolicy = Path.parse("./crosswalkMatchingPolicy");


        /**
         * The four source fields use the same four levels, dataspace, dataset, table and record,
         * that each MatchingDetail group uses; a group differs only by adding a score.
         */
        public static final Path _SourceDataspace = Path.parse("./sourceDataspace");


        public static final Path _SourceDataset = Path.parse("./sourceDataset");


        public static final Path _SourceTable = Path.parse("./sourceTable");


        public static final Path _SourceRecord = Path.parse("./sourceRecord");


        /**
         * Twenty groups follow, MatchingDetail01 to MatchingDetail20, and all have the same shape:
         * the group path plus five leaves under it. The numbers are two digits with a leading
         * zero, so any name built from an index must be padded to match, for example 7 becoming
         * MatchingDetail07.
         */
        public static final Path _MatchingDetail01 = Path.parse("./MatchingDetail01");


        /**
         * Each leaf path repeats its group name in its own string instead of being built from the
         * group constant, so renaming a group means editing all six of its strings.
         */
        public static final Path _MatchingDetail01_Dataspace = Path.parse("./MatchingDetail01/dataspace");


        public static final Path _MatchingDetail01_Dataset = Path.parse("./MatchingDetail01/dataset");


        public static final Path _MatchingDetail01_Table = Path.parse("./MatchingDetail01/table");


        public static final Path _MatchingDetail01_Record = Path.parse("./MatchingDetail01/record");


        /**
         * Score is the fifth and last leaf of each group, and it is the only leaf with no
         * like-named source field.
         */
        public static final Path _MatchingDetail01_Score = Path.parse("./MatchingDetail01/score");


        public static final Path _MatchingDetail02 = Path.parse("./MatchingDetail02");


        public static final Path _MatchingDetail02_Dataspace = Path.parse("./MatchingDetail02/dataspace");


        public static final Path _MatchingDetail02_Dataset = Path.parse("./MatchingDetail02/dataset");


        public static final Path _MatchingDetail02_Table = Path.parse("./MatchingDetail02/table");


        public static final Path _MatchingDetail02_Record = Path.parse("./MatchingDetail02/record");


        public static final Path _MatchingDetail02_Score = Path.parse("./MatchingDetail02/score");


        /**
         * The third group uses the same leaf names in the same order as the first two; only the
         * number in the group segment changes.
         */
        public static final Path _MatchingDetail03 = Path.parse("./MatchingDetail03");


        public static final Path _MatchingDetail03_Dataspace = Path.parse("./MatchingDetail03/dataspace");


        public static final Path _MatchingDetail03_Dataset = Path.parse("./MatchingDetail03/dataset");


        public static final Path _MatchingDetail03_Table = Path.parse("./MatchingDetail03/table");


        public static final Path _MatchingDetail03_Record = Path.parse("./MatchingDetail03/record");


        public static final Path _MatchingDetail03_Score = Path.parse("./MatchingDetail03/score");


        public static final Path _MatchingDetail04 = Path.parse("./MatchingDetail04");


        public static final Path _MatchingDetail04_Dataspace = Path.parse("./MatchingDetail04/dataspace");


        public static final Path _MatchingDetail04_Dataset = Path.parse("./MatchingDetail04/dataset");


        public static final Path _MatchingDetail04_Table = Path.parse("./MatchingDetail04/table");


        public static final Path _MatchingDetail04_Record = Path.parse("./MatchingDetail04/record");


        public static final Path _MatchingDetail04_Score = Path.parse("./MatchingDetail04/score");


        public static final Path _MatchingDetail05 = Path.parse("./MatchingDetail05");


        public static final Path _MatchingDetail05_Dataspace = Path.parse("./MatchingDetail05/dataspace");


        public static final Path _MatchingDetail05_Dataset = Path.parse("./MatchingDetail05/dataset");


        public static final Path _MatchingDetail05_Table = Path.parse("./MatchingDetail05/table");


        public static final Path _MatchingDetail05_Record = Path.parse("./MatchingDetail05/record");


        public static final Path _MatchingDetail05_Score = Path.parse("./MatchingDetail05/score");


        public static final Path _MatchingDetail06 = Path.parse("./MatchingDetail06");


        public static final Path _MatchingDetail06_Dataspace = Path.parse("./MatchingDetail06/dataspace");


        public static final Path _MatchingDetail06_Dataset = Path.parse("./MatchingDetail06/dataset");


        public static final Path _MatchingDetail06_Table = Path.parse("./MatchingDetail06/table");


        public static final Path _MatchingDetail06_Record = Path.parse("./MatchingDetail06/record");


        public static final Path _MatchingDetail06_Score = Path.parse("./MatchingDetail06/score");


        public static final Path _MatchingDetail07 = Path.parse("./MatchingDetail07");


        public static final Path _MatchingDetail07_Dataspace = Path.parse("./MatchingDetail07/dataspace");


        public static final Path _MatchingDetail07_Dataset = Path.parse("./MatchingDetail07/dataset");


        public static final Path _MatchingDetail07_Table = Path.parse("./MatchingDetail07/table");


        public static final Path _MatchingDetail07_Record = Path.parse("./MatchingDetail07/record");


        public static final Path _MatchingDetail07_Score = Path.parse("./MatchingDetail07/score");


        public static final Path _MatchingDetail08 = Path.parse("./MatchingDetail08");


        public static final Path _MatchingDetail08_Dataspace = Path.parse("./MatchingDetail08/dataspace");


        public static final Path _MatchingDetail08_Dataset = Path.parse("./MatchingDetail08/dataset");


        public static final Path _MatchingDetail08_Table = Path.parse("./MatchingDetail08/table");


        public static final Path _MatchingDetail08_Record = Path.parse("./MatchingDetail08/record");


        public static final Path _MatchingDetail08_Score = Path.parse("./MatchingDetail08/score");


        public static final Path _MatchingDetail09 = Path.parse("./MatchingDetail09");


        public static final Path _MatchingDetail09_Dataspace = Path.parse("./MatchingDetail09/dataspace");


        public static final Path _MatchingDetail09_Dataset = Path.parse("./MatchingDetail09/dataset");


        public static final Path _MatchingDetail09_Table = Path.parse("./MatchingDetail09/table");


        public static final Path _MatchingDetail09_Record = Path.parse("./MatchingDetail09/record");


        public static final Path _MatchingDetail09_Score = Path.parse("./MatchingDetail09/score");


        /**
         * From here on the numbers need no leading zero because they already have two digits;
         * otherwise the pattern does not change.
         */
        public static final Path _MatchingDetail10 = Path.parse("./MatchingDetail10");


        public static final Path _MatchingDetail10_Dataspace = Path.parse("./MatchingDetail10/dataspace");


        public static final Path _MatchingDetail10_Dataset = Path.parse("./MatchingDetail10/dataset");


        public static final Path _MatchingDetail10_Table = Path.parse("./MatchingDetail10/table");


        public static final Path _MatchingDetail10_Record = Path.parse("./MatchingDetail10/record");


        public static final Path _MatchingDetail10_Score = Path.parse("./MatchingDetail10/score");


        public static final Path _MatchingDetail11 = Path.parse("./MatchingDetail11");


        public static final Path _MatchingDetail11_Dataspace = Path.parse("./MatchingDetail11/dataspace");


        public static final Path _MatchingDetail11_Dataset = Path.parse("./MatchingDetail11/dataset");


        public static final Path _MatchingDetail11_Table = Path.parse("./MatchingDetail11/table");


        public static final Path _MatchingDetail11_Record = Path.parse("./MatchingDetail11/record");


        public static final Path _MatchingDetail11_Score = Path.parse("./MatchingDetail11/score");


        public static final Path _MatchingDetail12 = Path.parse("./MatchingDetail12");


        public static final Path _MatchingDetail12_Dataspace = Path.parse("./MatchingDetail12/dataspace");


        public static final Path _MatchingDetail12_Dataset = Path.parse("./MatchingDetail12/dataset");


        public static final Path _MatchingDetail12_Table = Path.parse("./MatchingDetail12/table");


        public static final Path _MatchingDetail12_Record = Path.parse("./MatchingDetail12/record");


        public static final Path _MatchingDetail12_Score = Path.parse("./MatchingDetail12/score");


        public static final Path _MatchingDetail13 = Path.parse("./MatchingDetail13");


        public static final Path _MatchingDetail13_Dataspace = Path.parse("./MatchingDetail13/dataspace");


        public static final Path _MatchingDetail13_Dataset = Path.parse("./MatchingDetail13/dataset");


        public static final Path _MatchingDetail13_Table = Path.parse("./MatchingDetail13/table");


        public static final Path _MatchingDetail13_Record = Path.parse("./MatchingDetail13/record");


        public static final Path _MatchingDetail13_Score = Path.parse("./MatchingDetail13/score");


        public static final Path _MatchingDetail14 = Path.parse("./MatchingDetail14");


        public static final Path _MatchingDetail14_Dataspace = Path.parse("./MatchingDetail14/dataspace");


        public static final Path _MatchingDetail14_Dataset = Path.parse("./MatchingDetail14/dataset");


        public static final Path _MatchingDetail14_Table = Path.parse("./MatchingDetail14/table");


        public static final Path _MatchingDetail14_Record = Path.parse("./MatchingDetail14/record");


        public static final Path _MatchingDetail14_Score = Path.parse("./MatchingDetail14/score");


        /**
         * Group fifteen keeps the layout, so code can loop over the groups by number as long as it
         * builds the same two-digit segment in each of the six strings.
         */
        public static final Path _MatchingDetail15 = Path.parse("./MatchingDetail15");


        public static final Path _MatchingDetail15_Dataspace = Path.parse("./MatchingDetail15/dataspace");


        public static final Path _MatchingDetail15_Dataset = Path.parse("./MatchingDetail15/dataset");


        public static final Path _MatchingDetail15_Table = Path.parse("./MatchingDetail15/table");


        public static final Path _MatchingDetail15_Record = Path.parse("./MatchingDetail15/record");


        public static final Path _MatchingDetail15_Score = Path.parse("./MatchingDetail15/score");


        public static final Path _MatchingDetail16 = Path.parse("./MatchingDetail16");


        public static final Path _MatchingDetail16_Dataspace = Path.parse("./MatchingDetail16/dataspace");


        public static final Path _MatchingDetail16_Dataset = Path.parse("./MatchingDetail16/dataset");


        public static final Path _MatchingDetail16_Table = Path.parse("./MatchingDetail16/table");


        public static final Path _MatchingDetail16_Record = Path.parse("./MatchingDetail16/record");


        public static final Path _MatchingDetail16_Score = Path.parse("./MatchingDetail16/score");


        public static final Path _MatchingDetail17 = Path.parse("./MatchingDetail17");


        public static final Path _MatchingDetail17_Dataspace = Path.parse("./MatchingDetail17/dataspace");


        public static final Path _MatchingDetail17_Dataset = Path.parse("./MatchingDetail17/dataset");


        public static final Path _MatchingDetail17_Table = Path.parse("./MatchingDetail17/table");


        public static final Path _MatchingDetail17_Record = Path.parse("./MatchingDetail17/record");


        public static final Path _MatchingDetail17_Score = Path.parse("./MatchingDetail17/score");


        public static final Path _MatchingDetail18 = Path.parse("./MatchingDetail18");


        public static final Path _MatchingDetail18_Dataspace = Path.parse("./MatchingDetail18/dataspace");


        public static final Path _MatchingDetail18_Dataset = Path.parse("./MatchingDetail18/dataset");


        public static final Path _MatchingDetail18_Table = Path.parse("./MatchingDetail18/table");


        public static final Path _MatchingDetail18_Record = Path.parse("./MatchingDetail18/record");


        public static final Path _MatchingDetail18_Score = Path.parse("./MatchingDetail18/score");


        public static final Path _MatchingDetail19 = Path.parse("./MatchingDetail19");


        public static final Path _MatchingDetail19_Dataspace = Path.parse("./MatchingDetail19/dataspace");


        public static final Path _MatchingDetail19_Dataset = Path.parse("./MatchingDetail19/dataset");


        public static final Path _MatchingDetail19_Table = Path.parse("./MatchingDetail19/table");


        public static final Path _MatchingDetail19_Record = Path.parse("./MatchingDetail19/record");


        public static final Path _MatchingDetail19_Score = Path.parse("./MatchingDetail19/score");


        /**
         * Last group: there is no MatchingDetail21, so these constants give twenty detail slots
         * per Crosswalk node and no more.
         */
        public static final Path _MatchingDetail20 = Path.parse("./MatchingDetail20");


        public static final Path _MatchingDetail20_Dataspace = Path.parse("./MatchingDetail20/dataspace");


        public static final Path _MatchingDetail20_Dataset = Path.parse("./MatchingDetail20/dataset");


        public static final Path _MatchingDetail20_Table = Path.parse("./MatchingDetail20/table");


        public static final Path _MatchingDetail20_Record = Path.parse("./MatchingDetail20/record");


        /**
         * Closes _Crosswalk; adding a group would mean adding six constants in this same shape and
         * with the next number.
         */
        public static final Path _MatchingDetail20_Score = Path.parse("./MatchingDetail20/score");

    }

    /**
     * Same namespace layout as _Crosswalk, but it has a single unnumbered set of the dataspace,
     * dataset, table, record and score leaves instead of twenty numbered groups.
     */
    public final class _CrosswalkAdditionalResult
    {
        /** Path CrosswalkAdditionalResult */
        private static final Path _CrosswalkAdditionalResult = _Root.add("CrosswalkAdditionalResult");

        /**
         * Returns the private /root/CrosswalkAdditionalResult path, which is built with _Root.add
         * in the same way as the Crosswalk table path.
         */
        public static Path getPathInSchema()
        {
            return _CrosswalkAdditionalResult;
        }


        /**
         * The string is the same as _Crosswalk._Oid, so the constant alone does not say which
         * table it belongs to; choose it through the matching nested class.
         */
        public static final Path _Oid = Path.parse("./oid");


        /**
         * These four location leaves and _Score match the leaf names inside each MatchingDetail
         * group, but here they sit directly under the node and are not nested.
         */
        public static final Path _Dataspace = Path.parse("./dataspace");


        public static final Path _Dataset = Path.parse("./dataset");


        public static final Path _Table = Path.parse("./table");


        public static final Path _Record = Path.parse("./record");


        public static final Path _Score = Path.parse("./score");


        /**
         * The only field here with no like-named path in _Crosswalk; the constant is only a path
         * and does not check anything about the value stored there.
         */
        public static final Path _FkSourceRecord = Path.parse("./fkSourceRecord");

    }

}
