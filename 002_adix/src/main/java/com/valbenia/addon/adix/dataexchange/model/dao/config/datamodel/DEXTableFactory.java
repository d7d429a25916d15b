/*
 * Creates and deletes data-model table records through DEXTable beans. createEBXTable fills a new
 * bean from a schema table node and writes it through the procedure context, returning the created
 * record; an OperationException is rethrown wrapped in a DataExchangeException. deleteTable loads
 * the record by the key held in a cached table bean and deletes it, logging any failure instead of
 * throwing it.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.List;

public final class DEXTableFactory
{
  /**
   * Created eagerly when the class loads; the private constructor leaves getInstance as the only
   * way to reach it.
   */
  private final static DEXTableFactory INSTANCE = new DEXTableFactory();
  
  public static DEXTableFactory getInstance()
  {
    return INSTANCE;
  }
  
  private DEXTableFactory()
  {
  }
  
  public Adaptation createEBXTable(ProcedureContext pContext, Adaptation dexDataset, String fkApp, SchemaNode tableNode, String fkPath) throws DataExchangeException
  {
    try
    {
      DEXTable dexTable = new DEXTable(dexDataset);
      // Uuid and code both come from one generator built on the repository of the dataset's home,
      // and the uuid is stored as the record's primary key.
      UUIDGenerator generator = new UUIDGenerator(dexDataset.getHome().getRepository());
      dexTable.setUuid(generator.getUUID());
      dexTable.setCode(generator.getCode());
      dexTable.setFKApplication(fkApp);
      // The application type is always EBX here, whatever application key is passed in.
      dexTable.setFKApplicationType(ApplicationType.EBX.getValue());
      // The object class key is always this fixed literal for tables created by this method.
      dexTable.setFKObjectClass("[ON] Undefined");
      dexTable.setFKPath(fkPath);
      dexTable.setName(tableNode.getTableNode().getPathInAdaptation().getLastStep().format());
      List<DescriptionBean> labels = new ArrayList<DescriptionBean>();
      List<DescriptionBean> descriptions = new ArrayList<DescriptionBean>();
      // Both lists start empty and are filled in place by the utility before being stored on the
      // bean.
      AdministrationItemUtils.setLabelsAndDescriptionsOfNode(tableNode, labels, descriptions);
      dexTable.setLabel(labels);
      dexTable.setDescription(descriptions);
      return dexTable.create(pContext);
    }
    catch (OperationException ex)
    {
      throw new DataExchangeException(ex);
    }
  }
  
  public void deleteTable(DEXTableBean tableBean, ProcedureContext pContext, Adaptation dexDataset)
  {
    // A missing bean or key means there is nothing to delete, so the method returns without
    // logging anything.
    if(tableBean == null || tableBean.getPrimaryKey() == null)
    {
      return;
    }
    
    try
    {
      // Load and delete share one try block, so a failure in either is logged and swallowed and
      // the caller continues.
      DEXTable bean = DAOBeanFactory.getInstance().loadDAOBean(dexDataset, tableBean.getPrimaryKey(), DEXTable.class);
      bean.delete(pContext);
    }
    catch (DataExchangeException ex)
    {
      AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
    }
    catch (Exception ex)
    {
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    }
  }
}
