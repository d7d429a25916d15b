/*
 * Ends a CSV dataset import by deciding whether to offer a file of the invalid rows, using the
 * administrator's default CSV options.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv.step;

import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.CSVBean;
import com.valbenia.addon.dint.userservice.ImportDatasetStepContext;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.importservice.dataset.ImportDatasetResultStep;

/**
 * Handle downloading file of invalid data when import CSV.
 */
public final class ImportCSVDatasetResultStep extends ImportDatasetResultStep {

    public ImportCSVDatasetResultStep(ProcessingResultHolder resultHolder,
            ImportDatasetStepContext stepContext) {
        super(resultHolder, stepContext);
    }

    @Override
    protected boolean isDownloadFileOfInvalidData() {
        // The setting is read from the default options on each call, not from a choice made for
        // this import.
        final CSVBean defaultValue = DefaultOptionReader.getDefaultCSVValue();
        return defaultValue.isDownloadFileOfInvalidData();
    }

}
