/*
 * Collects the CSV files produced for a zip target and, when closed, appends all of them to the
 * archive in one call. It then deletes each collected file whether or not archiving succeeded. A
 * canceled process ends close early: it is marked as successfully canceled, and the files are
 * neither archived nor deleted.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.service.dataconnector.zip.ArchiveFileFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ZipWriterHolder implements WriterDatasourceHolder {

	private final File zipFile;

	private final List<File> elementFiles = new ArrayList<>();

	public ZipWriterHolder(File zipFile) {
		this.zipFile = zipFile;
	}

	public void addElementFile(File file) {
		// Null files are skipped, so the list holds only real files.
		if (file != null) {
			this.elementFiles.add(file);
		}
	}

	@Override
	public void open() throws DataIntegrationException {
		// Do nothing
	}

	@Override
	public void close(ProcessInformationManagement piManagement) throws DataIntegrationException {
		if(piManagement.isCanceledRequest()) {
			piManagement.setSuccessfullyCanceled();
			return;
		}
		try {
			ArchiveFileFactory.getInstance().getParser(this.zipFile).appendFile(this.elementFiles.toArray(new File[0]));
		} catch (IOException ex) {
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Dataset_Create_Zip_File(), ex);
		} finally {
			this.elementFiles.forEach(file -> {
				// A failed delete is only logged and does not change the outcome of close.
				if (!file.delete()) {
					DintLogger.getLoggingCategory()
							.warn("Cannot delete element file when finish zip file: " + file.getAbsolutePath());
				}
			});
		}
	}

}
