/*
 * Supplies table readers for EBX source tables. It returns an EBXRelatedTableReader when the
 * mapping has a related table spec, otherwise a plain EBXTableReader, both using the spec's
 * session.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.EBXRelatedSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.service.dataconnector.ReaderDataSourceHolder;

public final class ReaderEBXDataSourceHolder implements ReaderDataSourceHolder<EBXSourceTable> {

  /**
   * There is nothing to open or close here. EBXTableReader opens its request in beforeProcess and
   * closes it in finalizeProcess.
   */
  @Override
  public void open() throws DataIntegrationException {
  }

  @Override
  public void close() throws DataIntegrationException {
  }

  @Override
  public EBXTableReader newTableReader(EBXSourceTable sourceTable) {
    EBXSourceTableSpec spec = sourceTable.getSpec();
    EBXRelatedSourceTableSpec relatedTableSpec = MappingBridge.getRelatedTableSpec(sourceTable);
    if (relatedTableSpec != null) {
      return new EBXRelatedTableReader(sourceTable, spec.getSession(), relatedTableSpec);
    }

    return new EBXTableReader(sourceTable, spec.getSession());
  }
}
