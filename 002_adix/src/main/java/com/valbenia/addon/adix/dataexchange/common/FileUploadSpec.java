package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.org.apache.commons.fileupload.FileItem;

import java.io.File;

/**
 * The Class FileUploadSpec.
 */
public class FileUploadSpec {
	/**
	 * Holds the uploaded item, the file it was stored to and the name it had on the client; all
	 * three start null.
	 */
	private FileItem fileItem;
	private File importedFile;
	private String originalFileName;

	/**
	 * Gets the FileItem.
	 *
	 * @return the FileItem
	 */
	public final FileItem getFileItem() {
		return fileItem;
	}

	/**
	 * Sets the FileItem.
	 *
	 * @param fileItem the FileItem
	 */
	public final void setFileItem(final FileItem fileItem) {
		this.fileItem = fileItem;
	}

	/**
	 * Gets the importedFile.
	 *
	 * @return the importedFile
	 */
	public final File getImportedFile() {
		return importedFile;
	}

	/**
	 * Sets the importedFile.
	 *
	 * @param importedFile the importedFile to set
	 */
	public final void setImportedFile(final File importedFile) {
		this.importedFile = importedFile;
	}

	/**
	 * Gets the originalFileName.
	 *
	 * @return the originalFileName
	 */
	public String getOriginalFileName() {
		// Never returns null: an unset or null name reads as an empty string, so callers need no
		// null check.
		if (originalFileName == null) {
			return "";
		} else {
			return originalFileName;
		}
	}

	/**
	 * Sets the originalFileName.
	 *
	 * @param originalFileName the originalFileName to set
	 */
	public void setOriginalFileName(final String originalFileName) {
		this.originalFileName = originalFileName;
	}
}
