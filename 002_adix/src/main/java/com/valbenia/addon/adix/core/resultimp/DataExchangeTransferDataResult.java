/*
 * Typed result for a data transfer between a source and a target application. It adds nothing to
 * DataExchangeResultImpl and only binds its type parameter to TransferResult.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.TransferResult;

public final class DataExchangeTransferDataResult extends
    DataExchangeResultImpl<TransferResult> implements DataExchangeResult.Transfer {

  public DataExchangeTransferDataResult(CommonApplication source, CommonApplication target) {
    super(source, target);
  }
}
