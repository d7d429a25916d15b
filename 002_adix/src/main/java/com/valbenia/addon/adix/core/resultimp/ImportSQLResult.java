/*
 * Result of a SQL import between a source and a target application. It only binds the inherited
 * result type to ImportResult.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;

public final class ImportSQLResult extends DataExchangeResultImpl<ImportResult> implements
    DataExchangeResult.SQLImport {
  public ImportSQLResult(CommonApplication source, CommonApplication target) {
    super(source, target);
  }
}
