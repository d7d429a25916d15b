/*
 * File filter that accepts every directory, so a walk over the temporary folder can descend, and
 * any file whose name ends with csv, xls, xlsx, xml or xsd.
 */
package com.valbenia.addon.adix.dataexchange.common;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the folders and the files the Data Exchange writes in its temporary folder (CSV and
 * spreadsheet files, as AdixFileFilter, and the XML and XSD files), for their clean-up.
 */
public final class DEXFileFilter implements FileFilter {

	@Override
	public boolean accept(final File file) {
		if (file.isDirectory()) {
			return true;
		}
		// Lowercasing the name makes the suffix check case-insensitive; for example, REPORT.XLSX
		// is accepted.
		final String filename = file.getName().toLowerCase();
		return filename.endsWith("csv") || filename.endsWith("xls") || filename.endsWith("xlsx") || filename.endsWith("xml")
				|| filename.endsWith("xsd");
	}
}
