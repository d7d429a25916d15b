/*
 * Carries the session and the current dataspace, dataset and table that one execution works
 * against, with the repository taken from the dataspace when the object is built.
 */
package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

/**
 * 
 * Basic environment that holds general execution information
 *
 */
public class ExecutionEnvironment {

  protected final Session session;
  protected final Repository repository;
  protected final AdaptationHome currentDataspace;
  protected final Adaptation currentDataset;
  /**
   * The only non-final field, so the table can be replaced through setCurrentTable after
   * construction while the other values stay fixed.
   */
  protected AdaptationTable currentTable;

  public ExecutionEnvironment(Session session, AdaptationHome currentDataspace,
    Adaptation currentDataset, AdaptationTable currentTable) {

    this.session = session;
    // A null dataspace gives a null repository instead of an exception, so getRepository can
    // return null.
    this.repository = (currentDataspace == null) ? null : currentDataspace.getRepository();
    this.currentDataspace = currentDataspace;
    this.currentDataset = currentDataset;
    this.currentTable = currentTable;
  }

  public Session getSession() {
    return session;
  }

  public Repository getRepository() {
    return repository;
  }

  public AdaptationHome getCurrentDataspace() {
    return currentDataspace;
  }

  public Adaptation getCurrentDataset() {
    return currentDataset;
  }

  public AdaptationTable getCurrentTable() {
    return currentTable;
  }
  
  public void setCurrentTable(AdaptationTable currentTable) {
    this.currentTable = currentTable;
  }
}
