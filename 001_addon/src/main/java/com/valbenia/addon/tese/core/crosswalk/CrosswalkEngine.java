package com.valbenia.addon.tese.core.crosswalk;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseConfiguration;
import com.valbenia.addon.tese.core.TeseEngineProvider;
import com.valbenia.addon.tese.core.TeseQueriesForConfiguration;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.TeseSearchResult;
import com.valbenia.addon.tese.core.TeseSearchResultIterator;
import com.valbenia.addon.tese.core.memorymanager.searching.ScoringPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class contains the methods that implements the crosswalk engine.
 */
public final class CrosswalkEngine
{
    private CrosswalkEngine()
    {
    }

    /**
     * Created eagerly; the engine keeps no state, so one shared instance serves every search.
     */
    private static final CrosswalkEngine INSTANCE = new CrosswalkEngine();

    public static CrosswalkEngine getInstance()
    {
        return INSTANCE;
    }

    /**
     * It will cross the list of tables to generate a crosswalk matching table.
     * 
     * @param sourceRecord
     *            the source record to do crosswalk
     * @param crosswalkConfiguration
     *            it is initialized by <code>CrosswalkConfiguration</code>
     * @param targetQueries
     *            TESE query parameter for each table
     * @param policy
     *            the policy for searching
     * @return the crosswalk results, best score first
     */
    public List<CrosswalkSearchingResult> search(final PrimaryKey sourceRecord, final CrosswalkConfiguration crosswalkConfiguration, final Map<AdaptationTable, TeseQueriesForConfiguration> targetQueries, final ScoringPolicy policy)
    {
        final CrosswalkEventHandler crosswalkEventHandler = crosswalkConfiguration.getCrosswalkEventHandler();

        final TeseConfiguration teseConfiguration = CrosswalkMatchingBridge.getTeseConfiguration(crosswalkConfiguration);

        final Map<AdaptationTable, TeseSearchResult> tableResultMappings = new HashMap<AdaptationTable, TeseSearchResult>();
        // Each target table is searched with its own configuration and queries from targetQueries,
        // not with the crosswalk TeseConfiguration. HashMap iteration order is unspecified, so
        // tables are visited in no fixed order.
        for (final Map.Entry<AdaptationTable, TeseQueriesForConfiguration> entry : targetQueries.entrySet())
        {
            tableResultMappings.put(entry.getKey(), TeseEngineProvider.getInstance().getTeseEngine().search(entry.getValue().getConfiguration(), entry.getValue().getQueries()));
        }
        // generate crosswalking results
        final List<CrosswalkSearchingResult> crosswalkResults = synthesisResultForCrosswalkMatchings(tableResultMappings, teseConfiguration.getNumberOfRecords(), teseConfiguration.getTable(), sourceRecord);

        // store crosswalk results by client callback event handler
        if (!crosswalkResults.isEmpty() && crosswalkEventHandler != null)
        {
            // Called only when there is at least one result and a handler is set. The handler
            // receives the same list that is returned, so its changes are seen by the caller.
            crosswalkEventHandler.onCrosswalkResult(sourceRecord, crosswalkResults);
        }
        return crosswalkResults;
    }

    /**
     * @param resultsMappings
     *            crosswalk searching results
     * @param numberOfRecords
     *            the number of max crosswalk results for each source record
     * @param sourceTable
     *            the table of source record, crosswalking itself will be escaped
     * @param sourceRecord
     *            the source record, crosswalking itself will be escaped
     * @return every matching results for every record
     */
    private List<CrosswalkSearchingResult> synthesisResultForCrosswalkMatchings(final Map<AdaptationTable, TeseSearchResult> resultsMappings, final int numberOfRecords, final AdaptationTable sourceTable, final PrimaryKey sourceRecord)
    {
        final List<CrosswalkSearchingResult> crosswalkResults = new ArrayList<CrosswalkSearchingResult>();
        // An empty map yields an empty, mutable list.
        if (resultsMappings.isEmpty())
        {
            return crosswalkResults;
        }
        for (final Map.Entry<AdaptationTable, TeseSearchResult> entry : resultsMappings.entrySet())
        {
            final AdaptationTable table = entry.getKey();
            final TeseSearchResultIterator resultIterator = entry.getValue().iterator();
            while (resultIterator.hasNext())
            {
                // move cursor to next
                resultIterator.moveToNext();
                final PrimaryKey pk = resultIterator.getPrimaryKey();
                final TeseScore teseScore = resultIterator.getScore();
                // crosswalking itself would be escaped
                if (table.equals(sourceTable) && pk.equalsToPrimaryKey(sourceRecord))
                {
                    // Only the source key inside the source table is skipped; the same key found
                    // in another table is kept.
                    continue;
                }
                // a new matching result
                final CrosswalkSearchingResult result = new CrosswalkSearchingResult(table, pk, teseScore.getResolvedScore(), teseScore.getDetailedScores());

                // -1 means no limit. Results are appended unsorted and ordered once by the final
                // sort.
                if (numberOfRecords == -1)
                {
                    crosswalkResults.add(result);
                    continue;
                }
                // crosswalking results are insufficient
                if (crosswalkResults.size() < numberOfRecords)
                {
                    crosswalkResults.add(result);
                    // Sorting after each add keeps the weakest result at index numberOfRecords -
                    // 1, which the else branch relies on.
                    Collections.sort(crosswalkResults);
                }
                // crosswalking results are full, the elimination algorithm will be triggered
                else
                {
                    final CrosswalkSearchingResult currentMinScoreResult = crosswalkResults.get(numberOfRecords - 1);

                    // Returns without visiting the remaining results or tables. The list is
                    // already sorted at this point, so skipping the final sort changes nothing.
                    if (100.0 == currentMinScoreResult.getScore().doubleValue())
                    {
                        // if there are n records with the max score, stop the loop
                        return crosswalkResults;
                    }
                    // the new crosswalk result is more accurate than the min score result, replace it
                    // and resort
                    if (result.getScore().compareTo(currentMinScoreResult.getScore()) > 0)
                    {
                        // remove(Object) matches by equals, that is table and primary key, not by
                        // score. Only a strictly higher score replaces, so ties keep the earlier
                        // result. With a limit of 2 and scores 80 and 90 kept as [90, 80], a new
                        // 85 gives [90, 85], and a later 85 is dropped.
                        crosswalkResults.remove(currentMinScoreResult);
                        crosswalkResults.add(result);
                        Collections.sort(crosswalkResults);
                    }
                }
            }
        }

        // Needed for the -1 path, which adds without sorting.
        Collections.sort(crosswalkResults);
        return crosswalkResults;
    }

}
