package com.valbenia.addon.dama.bridges;

import com.valbenia.addon.dama.DigitalAssetExtension;
import com.valbenia.addon.dama.ext.exception.DAMException;

import java.io.InputStream;

/**
 * PDF parsing module.
 */
public interface PDFParser {
  
  /**
   * Convert Microsoft Office file to PDF
   * 
   * @param in the input stream of a Microsoft Office
   * @param previewFileName the name of the preview file
   * @param inputStreamExtension the input stream extension
   * @param digitalAsset the digital asset
   * @throws DAMException the DAM exception
   */
  public void convertOfficeToPDF(InputStream in, String previewFileName, String inputStreamExtension, 
      DigitalAssetExtension digitalAsset) throws DAMException;
}
