package com.valbenia.addon.dint.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Copies data from one EBX source dataset into one or more target datasets, optionally limited per
 * table by requests.
 */
public final class EBXTransferTemplateSpec extends TemplateSpec<EBXSourceTable, EBXTargetTable> implements EBXWritingConfig {

  private Adaptation sourceDataset;
  private final List<Adaptation> targetDatasets = new ArrayList<>();
  private Consumer<ProcedureContext> procedureConfig;
  private final Map<Path, Request> requestMap = new HashMap<>();

  /**
   * This constructor is for creating a dynamic template.
   * You must explictly define source and target dataset in the template. 
   * @param templateId Id of the template
   * @param session EBX session
   */
  public EBXTransferTemplateSpec(String templateId, Session session) {
    super(new TemplateConfig<>(templateId), session);
  }

  /**
   * You must explictly define target dataset in the template if source dataset is not set 
   * in the template config
   * @param templateConfig Template config
   * @param session EBX session
   */
  public EBXTransferTemplateSpec(TemplateConfig<EBXSourceTable, EBXTargetTable> templateConfig, Session session) {
    super(templateConfig, session);

    // A named config (no id) takes its source from its level. Unlike ImportExportTemplateSpec, any
    // other level leaves the source unset instead of throwing.
    if (AddonStringUtils.isEmpty(templateConfig.getId())) {
      final ServiceLevel level = TemplateSpecBridge.getLevel(templateConfig);
      if (ServiceLevel.TABLE == level) {
        // At TABLE level the source is the dataset that contains the configured table.
        this.setSourceDataset(templateConfig.getTable().getContainerAdaptation());
      } else if (ServiceLevel.DATASET == level) {
        this.setSourceDataset(templateConfig.getDataset());
      }
    }

  }

  /**
   * Switch from TABLE/DATASET mode to pure dynamic mode
   * @param dataset Source dataset
   */
  public void setSourceDataset(Adaptation dataset) {
    // Null is accepted here, unlike ImportExportTemplateSpec.setDataset.
    this.sourceDataset = dataset;
  }

  public Adaptation getSourceDataset() {
    return this.sourceDataset;
  }

  /**
   * @param datasets Must be separate and extra than sourceDataset set in {@link EBXTransferTemplateSpec#setSourceDataset(Adaptation)} 
   */
  public void addTargetDatasets(List<Adaptation> datasets) {
    // Duplicates are found by dataset name within this call only; targets added by earlier calls
    // and the source dataset are not compared.
    final Set<String> datasetNames = new HashSet<>();
    for (Adaptation adaptation : datasets) {
      final String datasetName = adaptation.getAdaptationName().getStringName();     
      if(datasetNames.contains(datasetName)) {
        throw new IllegalArgumentException("Duplicated target datasets.");
      }
      datasetNames.add(datasetName);      
    }

    // Reached only when no duplicate was found, so a rejected list adds nothing.
    this.targetDatasets.addAll(datasets);
  }

  public List<Adaptation> getTargetDatasets() {
    // Read-only view that still reflects later additions.
    return Collections.unmodifiableList(targetDatasets);
  }

  @Override
  public void configureProcedure(Consumer<ProcedureContext> config) {
    this.procedureConfig = Objects.requireNonNull(config);
  }

  @Override
  public Consumer<ProcedureContext> getProcedureConfig() {
    return this.procedureConfig;
  }

  @Override
  protected Adaptation getDataset() {
    return sourceDataset;
  }

  /**
   * @param tablePath Path of the EBX table
   * @param request Export request
   */
  public void setRequest(Path tablePath, Request request) {
    this.requestMap.put(tablePath, request);
  }

  protected Map<Path, Request> getRequestMapping() {
    return this.requestMap;
  }

}
