/*
 * Holds two records, named main and referencing, fixed at construction and exposed only through
 * getters. The package-private class can only be created from this package.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader;

import com.onwbp.adaptation.Adaptation;

final class EBXReferencingSortingRecord {

  private final Adaptation mainRecord;
  private final Adaptation referencingRecord;


  EBXReferencingSortingRecord(Adaptation mainRecord, Adaptation referencingRecord) {
    this.mainRecord = mainRecord;
    this.referencingRecord = referencingRecord;
  }

  public final Adaptation getReferencingRecord() {
    return referencingRecord;
  }

  public final Adaptation getMainRecord() {
    return mainRecord;
  }



}
