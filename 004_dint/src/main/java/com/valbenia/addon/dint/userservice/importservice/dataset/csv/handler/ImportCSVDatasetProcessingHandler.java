/*
 * Runs a CSV dataset import through ImportCSVDatasetExecutor, either from the option alone or from
 * mapping DTOs the user edited. Afterwards it packs the invalid-data files of every table with
 * failed records into one downloadable zip and attaches it to the result. The uploaded file is
 * deleted only after that zip step, so the option's file is gone once processing returns normally.
 * Both paths report progress through the process information held by the parent processing
 * handler.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.service.dataconnector.zip.ArchiveFileFactory;
import com.valbenia.addon.dint.service.dataconnector.zip.ArchiveFileParser;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;
import com.valbenia.addon.dint.service.importcsv.ImportCSVDatasetExecutor;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;
import com.valbenia.service.Session;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ImportCSVDatasetProcessingHandler extends DatasetProcessingHandler<ImportCSVDatasetOption> {

    private final Session session;
    private final Adaptation dataset;

    public ImportCSVDatasetProcessingHandler(Adaptation dataset, Session session, ProcessingResultHolder resultHolder) {
        super(resultHolder);
        this.session = session;
        this.dataset = dataset;

    }

    @Override
    public DataIntegrationExecutionResults processWithMappingDTO(ImportCSVDatasetOption option,
            List<TableMappingDTO> mappingDTOs) throws DataIntegrationException {
        ImportCSVDatasetExecutor executor = new ImportCSVDatasetExecutor(session, dataset);
        DataIntegrationExecutionResultsImpl<TableMappingResultImpl> result = executor.executeWithDTO(option, mappingDTOs,
                null, getProcessInformation());

        File createFileZipDownloadInvalid = createInvalidDataZipFile(option, result);
        result.setFileDownloadInvalid(createFileZipDownloadInvalid);

        // Deletion comes last: if building the zip throws, the method exits first and the uploaded
        // file is kept.
        option.getFile().delete();

        return result;
    }

    @Override
    public DataIntegrationExecutionResults process(ImportCSVDatasetOption option) throws DataIntegrationException {
        ImportCSVDatasetExecutor executor = new ImportCSVDatasetExecutor(session, dataset);
        DataIntegrationExecutionResultsImpl<TableMappingResultImpl> result = executor.execute(option,
                getProcessInformation());

        File invalidDataFile = createInvalidDataZipFile(option, result);
        result.setFileDownloadInvalid(invalidDataFile);

        option.getFile().delete();

        return result;
    }

    private File createInvalidDataZipFile(ImportCSVDatasetOption option,
            DataIntegrationExecutionResultsImpl<TableMappingResultImpl> result) throws DataIntegrationException {
        try {

            // The same map the base handler uses to give each source table its invalid-data file,
            // so its files are the ones rejected rows are routed to.
            Map<String, File> filedownloadInvalid = option.getFiledownloadInvalid();

            List<File> listFiles = new ArrayList<File>();

            Iterator<TableMappingResult> iterator = result.get();

            while (iterator.hasNext()) {
                TableMappingResult next = iterator.next();
                // Only tables with at least one failed record contribute; a table with zero
                // failures is skipped even if its file exists.
                if (next.getNumberOfFailedRecords() > 0) {

                    String label = next.getSourceTable().getLabel();
                    // Looked up by the source table's label.
                    File fileImpl = filedownloadInvalid.get(label);
                    listFiles.add(fileImpl);

                }

            }

            // With no failures there is nothing to zip, and null becomes the result's download
            // file.
            if (listFiles.isEmpty())
                return null;

            // The zip is named after the upload: FileUtil's name without extension plus " -
            // Invalid Data.zip", so an upload named orders.zip gives "orders - Invalid Data.zip"
            // when the extension is stripped.
            File fileZip = FileUtil
                    .createFile(FileUtil.getFileNameWithoutExtention(option.getFile().getName()) + " - Invalid Data.zip");

            ArchiveFileParser fileParser = ArchiveFileFactory.getInstance().getParser(fileZip);

            fileParser.appendFile(listFiles.toArray(new File[0]));
            return fileZip;
        } catch (IOException ex) {
            // IO failures while creating or filling the zip are logged with their stack trace and
            // rethrown as a DataIntegrationException that carries the same message.
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
        }
    }

}
