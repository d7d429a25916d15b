/*
 * Checks that a file is an existing Excel file, then range-checks 1-based start rows and columns
 * against the limits of its format. The constructor decides once, from the extension, whether the
 * file is in the newer xlsx format. The two validate methods use that flag to pick both the limit
 * and the message, and return null when the value is in range.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.APIConstants;
import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.i18n.DintAPIErrorMessages;

import java.io.File;

public final class ExcelFileSpecValidator {
	private static final int XLS_MAX_ROW = 65536;
	private static final int XLSX_MAX_ROW = 1048576;
	private static final int XLS_MAX_COLUMN = 256;
	private static final int XLSX_MAX_COLUMN = 16384;

	private final boolean xlsxFormat;

	public ExcelFileSpecValidator(File file) throws DataIntegrationException {
		ValidationUtils.requireFileExist(file);

		if (!isExtensionFileValid(file)) {
			throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Service_Error_IncorrectFileFormatMessage());
		}
		// Among the extensions accepted by the EXCEL check, those in EXCEL2007 select the larger
		// xlsx limits; every other one uses the xls limits.
		xlsxFormat = APIConstants.FileExtension.EXCEL2007.contains(FileUtil.getFileExtension(file.getName()));
	}

	private static boolean isExtensionFileValid(File file) {
		String fileExtension = FileUtil.getFileExtension(file.getName());
		return APIConstants.FileExtension.EXCEL.contains(fileExtension);
	}

	public UserMessage validateStartRow(int startRow) {
		UserMessage message = xlsxFormat ? DintAPIErrorMessages.get_Dint_Service_Import_Excel_Xlsx_LineOutRange()
				: DintAPIErrorMessages.get_Dint_Service_Import_Excel_Xls_LineOutRange();
		if (startRow < 1) {
			return message;
		}
		// Bounds are inclusive. For an xls file, row 65536 passes and row 65537 returns the
		// message; for xlsx, row 70000 passes because the limit is 1048576.
		if ((this.xlsxFormat && (startRow > XLSX_MAX_ROW)) || ((!this.xlsxFormat) && (startRow > XLS_MAX_ROW))) {
			return message;
		}
		return null;
	}

	public UserMessage validateStartColumn(int startColumn) {
		UserMessage message = xlsxFormat ? DintAPIErrorMessages.get_Dint_Service_Import_Excel_Xlsx_ColumnOutRange()
				: DintAPIErrorMessages.get_Dint_Service_Import_Excel_Xls_ColumnOutRange();
		if (startColumn < 1) {
			return message;
		}
		if ((this.xlsxFormat && (startColumn > XLSX_MAX_COLUMN)) || ((!this.xlsxFormat) && (startColumn > XLS_MAX_COLUMN))) {
			return message;
		}

		return null;
	}
}
