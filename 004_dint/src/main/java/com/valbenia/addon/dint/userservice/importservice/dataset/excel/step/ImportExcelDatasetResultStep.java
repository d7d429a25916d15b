/*
 * Shows the result of an Excel dataset import through the shared import result step. Its only
 * change is where the choice to offer a file of invalid data for download comes from: the
 * administrator's default Excel options, read again on each call, not the user's own import
 * options.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel.step;

import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExcelBean;
import com.valbenia.addon.dint.userservice.ImportDatasetStepContext;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.importservice.dataset.ImportDatasetResultStep;

public final class ImportExcelDatasetResultStep extends ImportDatasetResultStep
{
   public ImportExcelDatasetResultStep(ProcessingResultHolder resultHolder, ImportDatasetStepContext stepContext)
   {
      super(resultHolder, stepContext);
   }

   @Override
   protected boolean isDownloadFileOfInvalidData()
   {
      // The default options are read on every call, not cached in this step.
      ExcelBean excelDefaultValue = DefaultOptionReader.getDefaultExcelValue();
      return excelDefaultValue.isDownloadFileOfInvalidData();
   }
}
