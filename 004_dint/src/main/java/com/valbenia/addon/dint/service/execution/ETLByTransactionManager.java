package com.valbenia.addon.dint.service.execution;

import com.onwbp.base.text.UserMessage;

import java.util.List;
import java.util.Objects;

/**
 * Handles the overall ETL by transaction execution (fatal error during transaction)
 */
final class ETLByTransactionManager {

    private final List<ETLPipeline> pipelines;

    ETLByTransactionManager(final List<ETLPipeline> pipelines) {
        this.pipelines = pipelines;
    }

    /**
     * Indicates if the transaction has failed - every table result of the given pipeline has a fatal error.
     * In that case all pipelines of the transaction are marked as failed.
     */
    boolean checkFailedTransactionAndUpdateResults(ETLPipeline pipeline) {
        UserMessage errorMessage = null;
        final List<TableMappingResultImpl> tableResults = pipeline.getTableResults();
        for (TableMappingResultImpl result : tableResults) {
            errorMessage = result.getFatalErrorMessage();
            if(Objects.isNull(errorMessage)) {
                return false;
            }
        }
        if(Objects.isNull(errorMessage)) {
            return false;
        }
        for(ETLPipeline etl : this.pipelines) {
            etl.updateResultsAsPipelineFailed(errorMessage);
        }
        return true;
    }

    final List<ETLPipeline> getPipelines() {
        return pipelines;
    }

}
