/*
 * Turns the string inputs of a TestTransferTemplateOption into platform objects and runs a
 * transfer template through the DataIntegrationExecutor singleton. It resolves an optional source
 * dataset and table, and up to three target datasets, in slot order. It then builds an
 * EBXTransferTemplateSpec, by uuid when one is given and otherwise by template name with a table
 * or dataset config. A named dataspace/dataset pair that cannot be found stops the run with a
 * DataIntegrationException. A pair with either part empty is skipped without error.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testtransfer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.DataIntegrationExecutor;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.template.EBXTransferTemplateSpec;
import com.valbenia.addon.dint.template.TemplateConfig;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class TestTransferTemplateExecutor {

  /**
   * Package-private; the result step in this package calls it. Lookup failures are thrown, not
   * returned.
   */
  DataIntegrationExecutionResults execute(final TestTransferTemplateOption option)
      throws DataIntegrationException {

    final Session session = option.getSession();
    final String serviceLevel = option.getServiceLevel();

    // Source option
    final String uuid = option.getUuid();
    final String name = option.getName();
    final String dataspaceKey = option.getDataspaceKey();
    final String datasetName = option.getDatasetName();
    final String tablePath = option.getTablePath();

    // Both stay null unless the source dataspace key and dataset name are both non-empty.
    Adaptation sourceDataset = null;
    AdaptationTable sourceTable = null;

    // Both parts must be non-empty. For example, dataspace "A" with an empty dataset name does no
    // lookup and leaves the source null.
    if (!(AddonStringUtils.isEmpty(dataspaceKey) || AddonStringUtils.isEmpty(datasetName))) {
      // Get data set
      final Optional<Adaptation> datasetOp = EBXContainerReader.getDataset(dataspaceKey, datasetName);
      if (!datasetOp.isPresent()) {
        throw new DataIntegrationException(UserMessage.createError("Cannot find source dataset"));
      }

      sourceDataset = datasetOp.get();

      // Get table
      if (!AddonStringUtils.isEmpty(tablePath)) {
        // The table is looked up only when a path was given and the source dataset was found.
        sourceTable = sourceDataset.getTable(Path.parse(tablePath));
      }
    }

    // Target option
    final String targetDataspaceKey01 = option.getTargetDataspaceKey01();
    final String targetDatasetName01 = option.getTargetDatasetName01();
    final String targetDataspaceKey02 = option.getTargetDataspaceKey02();
    final String targetDatasetName02 = option.getTargetDatasetName02();
    final String targetDataspaceKey03 = option.getTargetDataspaceKey03();
    final String targetDatasetName03 = option.getTargetDatasetName03();

    // Targets are added in slot order 01, 02, 03 and empty slots leave no gap. If only slots 01
    // and 03 are filled, the list is [target01, target03].
    List<Adaptation> targetDatasets = new ArrayList<>();

    // Target 01
    if (!(AddonStringUtils.isEmpty(targetDataspaceKey01) || AddonStringUtils.isEmpty(targetDatasetName01))) {
      // Get data set
      final Optional<Adaptation> datasetOp = EBXContainerReader.getDataset(targetDataspaceKey01, targetDatasetName01);
      if (!datasetOp.isPresent()) {
        throw new DataIntegrationException(UserMessage.createError("Cannot find target dataset 01"));
      }

      targetDatasets.add(datasetOp.get());
    }

    // Target 02
    if (!(AddonStringUtils.isEmpty(targetDataspaceKey02) || AddonStringUtils.isEmpty(targetDatasetName02))) {
      // Get data set
      final Optional<Adaptation> datasetOp = EBXContainerReader.getDataset(targetDataspaceKey02, targetDatasetName02);
      if (!datasetOp.isPresent()) {
        throw new DataIntegrationException(UserMessage.createError("Cannot find target dataset 02"));
      }

      targetDatasets.add(datasetOp.get());
    }

    // Target 03
    if (!(AddonStringUtils.isEmpty(targetDataspaceKey03) || AddonStringUtils.isEmpty(targetDatasetName03))) {
      // Get data set
      final Optional<Adaptation> datasetOp = EBXContainerReader.getDataset(targetDataspaceKey03, targetDatasetName03);
      if (!datasetOp.isPresent()) {
        throw new DataIntegrationException(UserMessage.createError("Cannot find target dataset 03"));
      }

      targetDatasets.add(datasetOp.get());
    }

    // Execute template by uuid
    if (!AddonStringUtils.isEmpty(uuid)) {

      return this.executeWithId(session, uuid, sourceDataset, targetDatasets);
    }

    // Execute template by name
    return this.executeWithName(session, serviceLevel, name, sourceDataset, sourceTable,
        targetDatasets);
  }

  /**
   * Builds the template config from the name and a source: the table for table level, the dataset
   * otherwise.
   */
  private DataIntegrationExecutionResults executeWithName(final Session session, final String serviceLevel, final String name,
      final Adaptation sourceDataset, final AdaptationTable sourceTable, List<Adaptation> targetDatasets)
          throws DataIntegrationException {

    TemplateConfig templateConfig = null;

    // Case-sensitive exact match; any other value, including null, selects the dataset-level
    // config.
    if ("Table".equals(serviceLevel)) {

      templateConfig = TemplateConfig.forTable(name, sourceTable);

    } else {

      templateConfig = TemplateConfig.forDataset(name, sourceDataset);
    }

    EBXTransferTemplateSpec spec = new EBXTransferTemplateSpec(templateConfig, session);
    // Every resolved target dataset is attached to the spec before execution.
    spec.addTargetDatasets(targetDatasets);

    final DataIntegrationExecutionResults results =
        DataIntegrationExecutor.getInstance().execute(spec);

    return results;
  }

  private DataIntegrationExecutionResults executeWithId(final Session session, final String uuid,
      final Adaptation sourceDataset, List<Adaptation> targetDatasets) throws DataIntegrationException {

    // The spec is built from the template uuid and the session.
    EBXTransferTemplateSpec spec = new EBXTransferTemplateSpec(uuid, session);
    // The source dataset is set on the spec only when it was resolved from the options; otherwise
    // the spec keeps its own source.
    if (null != sourceDataset) {
      spec.setSourceDataset(sourceDataset);
    }

    spec.addTargetDatasets(targetDatasets);

    final DataIntegrationExecutionResults results =
        DataIntegrationExecutor.getInstance().execute(spec);

    return results;
  }
}
