/*
 * Fills each field mapping transformation record that has no parameters with the parameters of its
 * linked transformation function. The procedure runs with all privileges over an unfiltered
 * request on the field mapping transformation table. It loads each record as a DAO bean and skips
 * any record that already has parameters. For the rest, it appends the function's parameters from
 * the cached function reader and saves the bean through the procedure context.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionTableReader;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingTransformation;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.service.ProcedureContext;

import java.util.List;

/**
 * Migrate all DEXFieldMappingTransformation record with empty list of parameters.
 *
 */
public final class MigrationTransformationParameterProcedure extends MigrationDataExchangeProcedure {

  public MigrationTransformationParameterProcedure(final Adaptation dexDataset_) {
    super(dexDataset_);
  }

  @Override
  public void execute(final ProcedureContext pContext_) throws Exception {
    // Raised privileges let each update run whatever the session's own permissions are.
    pContext_.setAllPrivileges(true);

    final AdaptationTable fieldMappingTransformTbl_ = dexDataset.getTable(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema());
    final RequestResult result_ = fieldMappingTransformTbl_.createRequest().execute();

    try {
      final DEXTransformationFunctionTableReader transformationFunctionTableIndex_ = DEXCacheFactory.getDEXCache().getTransformationFunctionTableReader();
      Adaptation record_;
      while ((record_ = result_.nextAdaptation()) != null) {

        final DEXFieldMappingTransformation fieldMappingTrans_ = DAOBeanFactory.getInstance().loadDAOBean(dexDataset, record_, DEXFieldMappingTransformation.class);
        final List<ParameterBean> parameters_ = fieldMappingTrans_.getParameters();

        // Records with at least one parameter are left as they are, so a second run changes
        // nothing it already filled.
        if (!parameters_.isEmpty()) {
          continue;
        }

        // The function is found in the cache by the record's foreign key to it.
        final DEXTransformationFunctionBean transFunc_ = transformationFunctionTableIndex_.getDEXTransformationFunctionBean(fieldMappingTrans_.getFKTransformationFunction());

        // assign all parameters from Transformation Function to Field Mapping Transformation.
        final List<ParameterBean> oldParameters_ = transFunc_.getParameters();
        for (final ParameterBean param_ : oldParameters_) {
          parameters_.add(param_);
        }
        // The save runs for every empty record, even when the function itself has no parameters
        // and the list stays empty.
        fieldMappingTrans_.update(pContext_);
      }
    } finally {
      // Closing in finally releases the request result even if loading or saving a record throws.
      result_.close();
    }
  }
}
