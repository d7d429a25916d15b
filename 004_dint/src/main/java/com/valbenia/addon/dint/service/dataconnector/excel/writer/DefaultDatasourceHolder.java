/*
 * Writer datasource holder whose open and close do nothing, for writers that have no file or
 * workbook to prepare, flush or release.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;

public final class DefaultDatasourceHolder implements WriterDatasourceHolder {

    @Override
    public void open() throws DataIntegrationException {
    }

    @Override
    public void close(ProcessInformationManagement piManagement) throws DataIntegrationException {
    }

}
