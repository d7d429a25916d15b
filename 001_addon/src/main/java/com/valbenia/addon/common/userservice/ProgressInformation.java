package com.valbenia.addon.common.userservice;

import com.onwbp.base.text.bean.LabelForLocale;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/** Information of an user service */
public final class ProgressInformation {

  private String label;
  private int current;
  private int total;
  private boolean processing;
  private boolean terminated;
  private boolean failed;
  private boolean canceled;
  private int requestCounter;
  /**
   * Milliseconds since the epoch of the last change made through a synchronized setter; drives
   * expiry in mustBeRemoved.
   */
  private long lastUpdate;
  private List<LabelForLocale> errorMessages;

  /** Constructor */
  public ProgressInformation() {
    this.current = 0;
    this.total = 0;
    this.processing = false;
    this.failed = false;
    this.terminated = false;
    this.canceled = false;
    this.requestCounter = 0;
    this.updateTimestamp();
    this.errorMessages = new ArrayList<LabelForLocale>();
  }

  /** @return the label */
  public String getLabel() {
    return label;
  }

  /** @param label
   *            the label to set */
  public void setLabel(String label) {
    this.label = label;
  }

  private void updateTimestamp() {
    this.lastUpdate = GregorianCalendar.getInstance().getTimeInMillis();
  }

  /** If user service is stopped and have no update since one hour return true */
  protected boolean mustBeRemoved() {
    // 1000 * 60 * 60 = 3,600,000 ms, one hour, which fits in an int. A failed or terminated
    // service last updated at 10:00 becomes removable only after 11:00; one that is neither stays
    // however old it is.
    return ( this.isFailed() || this.isTerminated() ) && (GregorianCalendar.getInstance().getTimeInMillis() - this.lastUpdate) > (1000 * 60 * 60);
  }

  /**
   * Set the request counter
   * 
   * @param requestCounter
   */
  public synchronized void setRequestCounter(int requestCounter) {
    this.requestCounter = requestCounter;
    this.updateTimestamp();
  }

  /** @return the request counter */
  public synchronized int getRequestCounter() {
    return requestCounter;
  }

  /** @return the current */
  public synchronized int getCurrent() {
    return current;
  }

  /** @return the failed */
  public synchronized boolean isFailed() {
    return failed;
  }

  /** @return the total */
  public synchronized int getTotal() {
    return total;
  }

  /** @return the terminated */
  public synchronized boolean isTerminated() {
    return terminated;
  }

  /** @return the processing */
  public synchronized boolean isProcessing() {
    return processing;
  }

  /**
   * Set the current position
   * 
   * @param current
   */
  public synchronized void setCurrent(int current) {
    this.current = current;
    this.updateTimestamp();
  }

  /** Increase current position */
  public synchronized void increaseCurrent() {
    this.current++;
    this.updateTimestamp();
  }

  /**
   * Set the failed status
   * 
   * @param failed
   */
  public synchronized void setFailed(boolean failed) {
    this.failed = failed;
    this.updateTimestamp();
  }

  /**
   * Set the terminated status
   * 
   * @param terminated
   */
  public synchronized void setTerminated(boolean terminated) {
    this.terminated = terminated;
    this.updateTimestamp();
  }

  /**
   * Set the total
   * 
   * @param total
   */
  public synchronized void setTotal(int total) {
    this.total = total;
    this.updateTimestamp();
  }

  /**
   * Set the processing status
   * 
   * @param processing
   */
  public synchronized void setProcessing(boolean processing) {
    this.processing = processing;
    // Starting processing clears terminated and failed, so a restarted service is no longer
    // stopped and cannot expire while it runs.
    if (this.processing) {
      this.terminated = false;
      this.failed = false;
    }
    this.updateTimestamp();
  }

  /** @return if user service is terminated or failed */
  public synchronized boolean isStoped() {
    // Same condition that mustBeRemoved applies before checking age.
    return this.failed || this.isTerminated();
  }

  /** @return the canceled */
  public synchronized boolean isCanceled() {
    return this.canceled;
  }

  public synchronized void setCanceled(boolean canceled) {
    this.canceled = canceled;
    this.updateTimestamp();
  }

  /** @return the error message list */
  public List<LabelForLocale> getErrorMessages() {
    // Returns the list itself; changes made by the caller are seen here.
    return errorMessages;
  }

  /** @param errorMessages
   *            the error message list to set */
  public void setErrorMessages(List<LabelForLocale> errorMessages) {
    this.errorMessages = errorMessages;
  }

  /** Replace the error message for the given locale
   * @param errorMessage
   *            the error message to set
   * @param locale
   *            locale of the message */
  public void setErrorMessage(String errorMessage, Locale locale) {
    // Drops every existing message for the locale, not just the first, so at most one message per
    // locale remains.
    for (Iterator<LabelForLocale> iterator = this.errorMessages.iterator(); iterator.hasNext();) {
      LabelForLocale label = iterator.next();
      if (label.getLocale().equals(locale)) {
        iterator.remove();
      }
    }

    LabelForLocale label = new LabelForLocale();
    label.setLocale(locale);
    label.setLabel(errorMessage);
    this.errorMessages.add(label);
  }

  /** @return the lastUpate */
  public long getLastUpdate() {
    return lastUpdate;
  }

  /** @param lastUpdate
   *            the lastUpate to set */
  public void setLastUpdate(long lastUpdate) {
    this.lastUpdate = lastUpdate;
  }

  /** @param anotherPI */
  public void update(ProgressInformation anotherPI) {
    // setProcessing must run before setFailed: when anotherPI is processing, setProcessing(true)
    // clears failed and the next call restores the copied value. The error list is shared with
    // anotherPI, not copied.
    this.setCurrent(anotherPI.getCurrent());
    this.setTotal(anotherPI.getTotal());
    this.setProcessing(anotherPI.isProcessing());
    this.setFailed(anotherPI.isFailed());
    this.setCanceled(anotherPI.isCanceled());
    this.setLabel(anotherPI.getLabel());
    this.setErrorMessages(anotherPI.getErrorMessages());
  }
}
