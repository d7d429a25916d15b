/*
 * Result of an XML import between a source and a target application. It only binds the inherited
 * result type to ImportResult.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;

public final class ImportXMLResult extends DataExchangeResultImpl<ImportResult> implements DataExchangeResult.XMLImport {
  public ImportXMLResult(CommonApplication source, CommonApplication target) {
    super(source, target);
  }
}
