/*
 * Builds and creates on disk the CSV file that receives the invalid rows of one import source, and
 * requires its resolved path to stay inside the given folder.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.valbenia.addon.dint.common.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public interface CSVImportInvalidDataFileRule {
	public default File createFile(File folder, String sourceFileName, String prefix, String suffix) {
		prefix = prefix == null ? "" : prefix;
		suffix = suffix == null ? "" : suffix;
		String shortName = FileUtil.getFileNameWithoutExtention(sourceFileName);
		String fullName;
		// With no prefix and no suffix, a short name of orders gives "orders - Invalid Data.csv".
		// With prefix err_ and suffix _x it gives err_orders_x.csv, and a suffix already ending in
		// .csv is not extended.
		if (prefix.isEmpty() && suffix.isEmpty()) {
			fullName = shortName + " - Invalid Data.csv";
		} else {
			fullName = prefix + shortName + suffix;
			if (!fullName.endsWith(".csv")) {
				fullName += ".csv";
			}
		}
		File file = new File(folder, fullName);
		try {
			// A null folder means the current working directory. A name whose canonical path
			// leaves the folder, such as one with ../ segments, throws IllegalArgumentException
			// before any file is created.
			File baseFolder = (folder == null ? new File("") : folder).getCanonicalFile();
			if (!file.getCanonicalFile().toPath().startsWith(baseFolder.toPath())) {
				throw new IllegalArgumentException("Invalid data file name is outside of the invalid data folder: " + fullName);
			}
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
		FileUtil.createNewFile(file);
		return file;
	}
}
