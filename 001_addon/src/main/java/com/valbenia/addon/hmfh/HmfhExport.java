/*
 * Contract for running an export from a spec inside a procedure context and returning its result.
 */
package com.valbenia.addon.hmfh;

import com.valbenia.service.ProcedureContext;

public interface HmfhExport
{
  public HmfhExportResult execute(HmfhExportSpec hmfhExportSpec, ProcedureContext executionContext)  throws HmfhOperationException;
}
