/*
 * Lets a legacy adix Transformer run where a dex Transformation is expected. The service type
 * fixed at construction decides the direction of each call. Exports pass getValueOnExport a
 * context that AdapterUtils converts using the session. Imports pass getValueOnImport a context
 * that also carries the dataset and service type. setup does nothing, so an instance is ready to
 * execute as soon as it is built.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dex.transformation.TransformationExecutionContext;
import com.valbenia.service.Session;

final public class AdixTransformerAdapter<T extends TransformationExecutionContext<Field, Field>> implements Transformation<T> {
    
    final private com.valbenia.addon.adix.Transformer oldTransformer;
    
	final private Adaptation currentDataset;
	
	final private ServiceType serviceType;
	
	final private Session session;

	public AdixTransformerAdapter(com.valbenia.addon.adix.Transformer transformer, ServiceType serviceType, Session session, Adaptation dataSet) {
		this.oldTransformer = transformer;
		this.serviceType = serviceType;
		this.session = session;
		this.currentDataset = dataSet;
	}

	@Override
	public void setup(TransformationConfigurationContext context) throws DataExchangeException {
		// Nothing to set up before execution.
	}

	@SuppressWarnings("deprecation")
    @Override
	public Object execute(T ctx) throws DataExchangeException {
		try {
		    // The service type is fixed per instance, so a given adapter always takes the same
		    // branch.
		    switch (serviceType) {
                case CSV_EXPORT:
                case SPREADSHEET_EXPORT:
                    return oldTransformer.getValueOnExport(AdapterUtils.getInstance().convertAdixExportTransformationExecutionContext(ctx, this.session));
                case CSV_IMPORT:
                case SPREADSHEET_IMPORT:
                    return oldTransformer.getValueOnImport(AdapterUtils.getInstance().convertAdixImportTransformationExecutionContext(ctx, this.session, this.currentDataset, this.serviceType));
                // Service types other than the four listed give a null value rather than an error.
                default:
                    return null;
            }
	    } catch (AdixException ex) {
	        throw new DataExchangeException(ex.getUserMessage());
	    }
	}

}
