/*
 * Packs exported CSV files into a single zip in the module's temporary folder and returns it. Each
 * file becomes an entry named after its table. Repeated table names get a " (n)" suffix. A
 * generated Reference entry is added last, listing every entry name with its table info. Rows
 * follow the LinkedHashMap insertion order, beginning with a "File name" row that holds a default
 * RelationalTableInfo. The class is a stateless singleton.
 */
package com.valbenia.addon.adix.core.target;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.core.common.RelationalTableInfo;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.CSVTable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class TargetUtils {

  private static final TargetUtils INSTANCE = new TargetUtils();

  private TargetUtils() {
  }

  public static TargetUtils getInstance() {
    return INSTANCE;
  }

  /**
   * Any IOException is logged and rethrown as a DataExchangeException. The zip is returned only
   * after try-with-resources has closed both streams, so the archive is complete. Every table key
   * must have an entry in ebxTableMapping, because writeReferenceFileInfo calls getters on each
   * mapped value.
   */
  public File createZipFile(Map<CSVTable, List<File>> fileMappings,
      Map<CSVTable, RelationalTableInfo> ebxTableMapping, String separator, String fileEncoding)
      throws DataExchangeException {
    try {
      File zipFile =
          new File(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"), CommonUtils.getInstance()
              .generateUUIDFileNameWithExtension("adix-", "zip"));
      try (FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
          ZipOutputStream zos = new ZipOutputStream(fileOutputStream);) {
        Map<String, RelationalTableInfo> relationalTableInfos =
            new LinkedHashMap<>();
        relationalTableInfos.put("File name",
            new RelationalTableInfo());
        Map<String, Integer> fileNameOrder = new HashMap<String, Integer>();
        for (Map.Entry<CSVTable, List<File>> fileMapping : fileMappings.entrySet()) {
          CSVTable key = fileMapping.getKey();
          List<File> exportedFiles = fileMapping.getValue();
          for (File exportedFile : exportedFiles) {
            String fileName = key.getName();
            // A table named "Reference" is pre-seeded with 0, so even its first file gets a
            // suffix. For example, it becomes "Reference (1)", which leaves the plain Reference
            // name free for the generated entry.
            if (fileName.equals("Reference")) {
              fileNameOrder.putIfAbsent(fileName, 0);
            }
            String newFileName = renameEntyZipFile(fileNameOrder, fileName).toString();
            addToZipFile(zos, exportedFile, newFileName);
            relationalTableInfos.put(newFileName, ebxTableMapping.get(key));
          }
        }
        writeAndAddReferenceFileIntoZipFile(zos, relationalTableInfos, separator, fileEncoding);
      }
      return zipFile;
    } catch (IOException ex) {
      UserMessageRef normalizedMessage = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
      AdixLogger.getLoggingCategory().error(normalizedMessage, ex);
      throw new DataExchangeException(normalizedMessage);
    }
  }

  /**
   * Counts entries per table name in fileNameOrder. The first file keeps the plain name; later
   * ones get " (1)", " (2)", and so on. For example, three files for "Users" give "Users", "Users
   * (1)" and "Users (2)", each followed by FileExtension.CSV in its string form.
   */
  private StringBuilder renameEntyZipFile(Map<String, Integer> fileNameOrder, String fileName) {
    StringBuilder fileNameBuilder = new StringBuilder();
    fileNameBuilder.append(fileName);
    Integer numberExistedFileName = fileNameOrder.get(fileName);
    if (numberExistedFileName == null) {
      fileNameOrder.put(fileName, 0);
    } else {
      fileNameBuilder.append(" ");
      fileNameBuilder.append("(");
      int newNumberOfExistedFileName = numberExistedFileName + 1;
      fileNameBuilder.append(newNumberOfExistedFileName);
      fileNameBuilder.append(")");
      fileNameOrder.put(fileName, newNumberOfExistedFileName);
    }
    fileNameBuilder.append(FileExtension.CSV);
    return fileNameBuilder;
  }

  /**
   * Streams the file into a new entry in 1024-byte chunks until read returns -1. closeEntry sits
   * in finally, so the entry is closed even if reading fails.
   */
  private void addToZipFile(ZipOutputStream zos, File inputFile, String normalizeName)
      throws IOException {
    try (FileInputStream fis = new FileInputStream(inputFile)) {
      try {
        ZipEntry zipEntry = new ZipEntry(normalizeName);
        zos.putNextEntry(zipEntry);
        byte[] bytes = new byte[1024];
        int length;
        while ((length = fis.read(bytes)) >= 0) {
          zos.write(bytes, 0, length);
        }
      } finally {
        zos.closeEntry();
      }
    }
  }

  /**
   * Writes the reference CSV to a randomly named temporary file, then stores it under the fixed
   * entry name "Reference" plus the CSV extension value. It runs after all data entries, so it is
   * the last entry in the zip.
   */
  private void writeAndAddReferenceFileIntoZipFile(ZipOutputStream zos,
      Map<String, RelationalTableInfo> relationalTableInfos, String separator, String fileEncoding)
      throws IOException {
    String fileName = CommonUtils.getInstance()
        .generateUUIDFileNameWithExtension("adix-", FileExtension.CSV.getValue());
    File refFile = new File(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"), fileName);
    writeReferenceFileInfo(relationalTableInfos, separator, fileEncoding, refFile);
    addToZipFile(zos, refFile, "Reference" + FileExtension.CSV.getValue());
  }

  /**
   * Each row holds the entry name, then data space, data set, table label and table path. Fields
   * are joined by the given separator, rows end with CRLF, and text is encoded in fileEncoding.
   */
  private void writeReferenceFileInfo(Map<String, RelationalTableInfo> relationalTableInfos,
      String separator, String fileEncoding, File refFile) throws IOException {
    try (FileOutputStream fileOutputStream = new FileOutputStream(refFile);
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream,
            fileEncoding);
        BufferedWriter writer = new BufferedWriter(outputStreamWriter);) {
      for (Map.Entry<String, RelationalTableInfo> entry : relationalTableInfos.entrySet()) {
        RelationalTableInfo relationalTableInfo = entry.getValue();
        StringBuilder line = new StringBuilder();
        line.append(entry.getKey());
        line.append(separator);
        line.append(relationalTableInfo.getDataSpaceName());
        line.append(separator);
        line.append(relationalTableInfo.getDataSetName());
        line.append(separator);
        line.append(relationalTableInfo.getTableLabel());
        line.append(separator);
        line.append(relationalTableInfo.getTablePath());
        writer.write(line.toString());
        writer.write("\r\n");
      }
      writer.flush();
    }
  }

}
