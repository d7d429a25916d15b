/*
 * Result of a SQL export between a source and a target application. It only binds the inherited
 * result type to ExportResult.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ExportResult;

public final class ExportSQLResult extends DataExchangeResultImpl<ExportResult> implements DataExchangeResult.SQLExport {
  public ExportSQLResult(CommonApplication source, CommonApplication target) {
    super(source, target);
  }
}
