/*
 * Estimates the records in a CSV import file by reading it token by token through a scanner built
 * for the configured encoding and line return characters. Every token counts as a row and every
 * non-empty one as a record; a header, when used, takes one record off. A spec of another type, a
 * missing file or a read failure yields an all-zero result instead of an exception.
 */
package com.valbenia.addon.adix.core.filerowcounter;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.CSVImportConfigurationSpec;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * {@link CSVFileRowCounter} implements {@link FileRowCounter} interface.
 */
public final class CSVFileRowCounter implements FileRowCounter
{
    /**
        {@inheritDoc }
    */
    @Override
    public FileRowCounterResult estimate(DataExchangeSpec dataExchangeSpec)
    {
        if(!CSVImportConfigurationSpec.class.isInstance(dataExchangeSpec.getConfigurationSpec()))
        {
            // A spec of another type or without a file is not treated as an error; callers get
            // zero counts.
            return new FileRowCounterResult();
        }
        CSVImportConfigurationSpec configurationSpec = (CSVImportConfigurationSpec) dataExchangeSpec.getConfigurationSpec();
        if(configurationSpec.getImportedFile() == null)
        {
            return new FileRowCounterResult();
        }
        String lineReturnCharacter = UIHelper.getLineReturnCharacter(configurationSpec.getLineReturnCharacters());
        String fileEncoding = configurationSpec.getFileEncoding();
        if(AddonStringUtils.isEmpty(fileEncoding))
        {
            // An empty encoding setting falls back to UTF-8.
            fileEncoding = "UTF-8";
        }
        int totalRecords = 0;
        int totalRows = 0;
        boolean hasValidRecord = false;
        InputStream inputStream = null;
        Scanner scanner = null;
        try
        {
            inputStream = new FileInputStream(configurationSpec.getImportedFile());
            scanner = FileUtils.getInstance().getScanner(inputStream, fileEncoding, lineReturnCharacter);
            while(scanner.hasNext())
            {
                String line = scanner.next();
                totalRows++;
                // Blank tokens still count as rows but not as records, so totalRows is never below
                // totalRecords.
                if(!AddonStringUtils.isEmpty(line))
                {
                    totalRecords++;
                    if(!hasValidRecord)
                    {
                        hasValidRecord = true;
                    }
                }
            }
        }
        catch(AdixException e)
        {
            AdixLogger.getLoggingCategory().error(e.getUserMessage(), e);
            return new FileRowCounterResult();
        }
        catch(FileNotFoundException e)
        {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_FileNotFound(e), e);
            return new FileRowCounterResult();
        }
        catch(SecurityException e)
        {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e), e);
            return new FileRowCounterResult();
        }
        finally
        {
            try
            {
                // The nested try makes sure the file stream is closed even if closing the scanner
                // throws.
                try
                {
                    FileUtils.getInstance().closeScanner(scanner);
                }
                finally
                {
                    FileUtils.getInstance().closeFile(inputStream);
                }
            }
            catch(AdixException ex)
            {
                AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
                // A close failure zeroes only the record count; totalRows and hasValidRecord keep
                // their counted values.
                totalRecords = 0;
            }
        }
        FileRowCounterResult result = new FileRowCounterResult(totalRecords, totalRows, hasValidRecord);
        // The result is built with the raw count and then corrected: 4 tokens with one blank give
        // 4 rows and 3 records, and with a header used the records become 2.
        if((configurationSpec.isHeaderUsed() && totalRecords > 0))
        {
            totalRecords--;
            result.setTotalRecords(totalRecords);
        }
        return result;
    }
}
