/*
 * Holds the streaming workbook for an Excel data source. The workbook is loaded or created when
 * the holder is built, filled by writers through getWorkbook, and written back to the same file on
 * close. open does nothing because loading already happened in the constructor. An optional
 * sheet-removal step, set from within the package, runs on the workbook just before it is saved.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelDataSource;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;
import com.valbenia.addon.dint.i18n.DintErrorMessages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.function.Consumer;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public final class ExcelDatasourceHolder implements WriterDatasourceHolder{

    private final ExcelDataSource dataSource;
    private SXSSFWorkbook workbook;

    /**
     * Optional; when it is null, the workbook is saved with all its sheets.
     */
    private Consumer<Workbook> removeEmptySheet;

    public ExcelDatasourceHolder(ExcelDataSource dataSource) throws DataIntegrationException {
        this.dataSource = dataSource;
        loadWorkbook();
    }

    public ExcelDatasourceHolder(File file) throws DataIntegrationException {
        this(new ExcelDataSource(file));
    }

    public final ExcelDataSource getDataSource() {
        return dataSource;
    }

    @Override
    public void open() throws DataIntegrationException {
    }

    private void loadWorkbook() throws DataIntegrationException {
        File file = dataSource.getFile();
        // A missing or zero-length file starts a new empty workbook without any parsing.
        if(!file.exists() || file.length() == 0) {
            workbook = new SXSSFWorkbook();
            return;
        }

        try {
            // The existing file is read fully into an XSSFWorkbook and then wrapped. Its current
            // rows stay in memory, while new rows stream through the SXSSF window.
            workbook = new SXSSFWorkbook(new XSSFWorkbook(new FileInputStream(file)));
        } catch(IOException ex) {
            throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_CanNotOpenExcelFile(), ex);
        }
    }

    public SXSSFWorkbook getWorkbook() {
        return workbook;
    }

    @Override
    public void close(ProcessInformationManagement piManagement) throws DataIntegrationException {
        // A cancelled run is acknowledged and returns before anything is written to the file.
        if (piManagement.isCanceledRequest()) {
            piManagement.setSuccessfullyCanceled();
            return;
        }

        if (workbook == null)
            return;

        try (OutputStream outputStream = new FileOutputStream(dataSource.getFile())){
            // Sheet removal runs after the output stream is opened and before the write, so the
            // saved file reflects its changes.
            if(removeEmptySheet != null) {
                removeEmptySheet.accept(workbook);
            }
            workbook.write(outputStream);
        } catch (IOException ex) {
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
        } finally {
            try {
                // This runs whether or not the write succeeded. A failure to close is only logged,
                // so it never replaces an earlier write error.
                workbook.close();
            } catch (IOException ex) {
                DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            }
        }
    }

    void setRemoveEmptySheet(Consumer<Workbook> removeEmptySheet) {
        this.removeEmptySheet = removeEmptySheet;
    }
}
