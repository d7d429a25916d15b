package com.valbenia.addon.dint.userservice.testtemplateapi.testtransfer;

import com.valbenia.service.Session;

/**
 * Mutable holder for one transfer template test run. The service's result step fills it and
 * TestTransferTemplateExecutor reads it. No field is validated here, and any field may be null or
 * empty.
 */
public class TestTransferTemplateOption {

  /**
   * When non-empty, selects the template by id, and name, service level and table path are not
   * used.
   */
  private String uuid;
  /**
   * Template name, used only when uuid is empty.
   */
  private String name;
  /**
   * Source location; used only when both this and the dataset name are non-empty.
   */
  private String dataspaceKey;
  private String datasetName;
  /**
   * Source table path, parsed only when a source dataset was resolved.
   */
  private String tablePath;
  /**
   * "Table" selects a table-level template config; any other value selects dataset level.
   */
  private String serviceLevel;
  /**
   * Session handed to the transfer spec that the executor builds.
   */
  private Session session;

  /**
   * Target slot 01; like slots 02 and 03, used only when both its key and its name are non-empty.
   */
  private String targetDataspaceKey01;
  private String targetDatasetName01;

  private String targetDataspaceKey02;
  private String targetDatasetName02;

  private String targetDataspaceKey03;
  private String targetDatasetName03;

  /**
   * Accessors are final, so subclasses cannot change how values are stored or read.
   */
  public final String getUuid() {
    return this.uuid;
  }

  public final void setUuid(final String uuid) {
    this.uuid = uuid;
  }

  public final String getName() {
    return this.name;
  }

  public final void setName(final String name) {
    this.name = name;
  }

  public final String getDataspaceKey() {
    return this.dataspaceKey;
  }

  public final void setDataspaceKey(final String dataspaceKey) {
    this.dataspaceKey = dataspaceKey;
  }

  public final String getDatasetName() {
    return this.datasetName;
  }

  public final void setDatasetName(final String datasetName) {
    this.datasetName = datasetName;
  }

  public final String getTablePath() {
    return this.tablePath;
  }

  public final void setTablePath(final String tablePath) {
    this.tablePath = tablePath;
  }

  public final String getServiceLevel() {
    return this.serviceLevel;
  }

  public final void setServiceLevel(final String serviceLevel) {
    this.serviceLevel = serviceLevel;
  }

  public final Session getSession() {
    return this.session;
  }

  public final void setSession(final Session session) {
    this.session = session;
  }

  public final String getTargetDataspaceKey01() {
    return this.targetDataspaceKey01;
  }

  public final void setTargetDataspaceKey01(final String targetDataspaceKey01) {
    this.targetDataspaceKey01 = targetDataspaceKey01;
  }

  public final String getTargetDatasetName01() {
    return this.targetDatasetName01;
  }

  public final void setTargetDatasetName01(final String targetDatasetName01) {
    this.targetDatasetName01 = targetDatasetName01;
  }

  public final String getTargetDataspaceKey02() {
    return this.targetDataspaceKey02;
  }

  public final void setTargetDataspaceKey02(final String targetDataspaceKey02) {
    this.targetDataspaceKey02 = targetDataspaceKey02;
  }

  public final String getTargetDatasetName02() {
    return this.targetDatasetName02;
  }

  public final void setTargetDatasetName02(final String targetDatasetName02) {
    this.targetDatasetName02 = targetDatasetName02;
  }

  public final String getTargetDataspaceKey03() {
    return this.targetDataspaceKey03;
  }

  public final void setTargetDataspaceKey03(final String targetDataspaceKey03) {
    this.targetDataspaceKey03 = targetDataspaceKey03;
  }

  public final String getTargetDatasetName03() {
    return this.targetDatasetName03;
  }

  public final void setTargetDatasetName03(final String targetDatasetName03) {
    this.targetDatasetName03 = targetDatasetName03;
  }
}
