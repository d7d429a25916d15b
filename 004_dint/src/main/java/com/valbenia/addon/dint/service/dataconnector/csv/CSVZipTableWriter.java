/*
 * Writes one CSV table to a file meant to go into a zip archive. It reuses CSVTableWriter and
 * registers the finished file with a shared ZipWriterHolder, which packs every registered file
 * when it is closed.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.schema.CSVField;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class CSVZipTableWriter extends CSVTableWriter {

	private final ZipWriterHolder writerHolder;

	public CSVZipTableWriter(CSVTargetTableSpec csvTargetTableSpec, List<CSVField> mappedFields,
			ZipWriterHolder writerHolder) {
		super(csvTargetTableSpec, mappedFields);
		this.writerHolder = writerHolder;
	}

	@Override
	protected File createCSVFile(CSVTargetTableSpec spec) throws DataIntegrationException {
		String csvFilePath = spec.getCSVFilePath();
		// Long paths are cut to MAX_ZIP_FILE_NAME_LENGTH characters, and the extension of the full
		// path is appended again so the name keeps its file type.
		if (csvFilePath.length() > DintConstants.MAX_ZIP_FILE_NAME_LENGTH) {
			csvFilePath = csvFilePath.substring(0, DintConstants.MAX_ZIP_FILE_NAME_LENGTH) + FileUtil.getFileExtension(csvFilePath);
		}
		try {
			return FileUtil.newFileWithName(csvFilePath);
		} catch (IOException ex) {
			throw new DataIntegrationException(
					UserMessage.createError("Failed to create file table writer: " + csvFilePath), ex);
		}
	}

	@Override
	public boolean finalizeProcess(WritingContext context) throws DataIntegrationException {
		// The base finalization runs first; only after it is the file handed to the holder for
		// archiving.
		super.finalizeProcess(context);
		this.writerHolder.addElementFile(this.getCsvFile());
		return true;
	}

}
