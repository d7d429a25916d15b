/*
 * Finds or creates the application record and its EBX-typed application-by-type record in the data
 * exchange dataset, as the configuration step before a data mapping is generated. The caller
 * builds the procedure, runs execute in a procedure context, then reads both records back through
 * the getters; before execute, the by-type getter returns null. Lookups first use the given
 * application's UUID, then the schema location's unique name. Only the records still missing
 * afterwards are created.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

/**
 * The procedure to execute configuration step of data mapping generation.
 *
 */
public final class GenerationDataMappingConfigurationProcedure implements Procedure {

    /**
     * Mutable: both records are filled or replaced during execute, and the application may start
     * as null when none is given.
     */
    private DataExchange_Application application;
    private DataExchange_ApplicationByType applicationByType;

    private final Adaptation dataExchangeDS;
    private final HomeKey dataspace;
    private final AdaptationName dataset;
    private final SchemaLocation schemaLocation;

	/**
	 * Instantiates a new Generation Data Mapping Configuration procedure.
	 * 
	 * @param dataExchangeDS the {@link Adaptation} working dataSet
	 * @param schemaLocation the {@link SchemaLocation} of the current dataModel
	 * @param dataset the current dataSet {@link AdaptationName}  
	 * @param dataspace the current dataSpace {@link HomeKey}
	 * @param tblApplication the current {@link DataExchange_Application} to update
	 */
	public GenerationDataMappingConfigurationProcedure(final Adaptation dataExchangeDS, final SchemaLocation schemaLocation, 
			                                           final AdaptationName dataset, final HomeKey dataspace, final DataExchange_Application tblApplication) {
        this.dataExchangeDS = dataExchangeDS;
        this.schemaLocation = schemaLocation;
        this.dataset = dataset;
        this.dataspace = dataspace;
        this.application = tblApplication;

    }
    
    
    public DataExchange_Application getDataExchangeApplication() {
    	return application;
    }
    
    public DataExchange_ApplicationByType getDataExchangeApplicationByType() {
    	return applicationByType;
    }

    /**
     * Finds the application and its EBX application by type record, creating them when missing.
     */
    @Override
	public void execute(final ProcedureContext procedureContext) throws Exception {
    	
        procedureContext.setAllPrivileges(true);
        
		// First lookup: the EBX by-type record of the given application, found by its UUID.
		if(applicationByType == null && application != null) {
			

			applicationByType = DataExchangeApplicationByTypeFactory.getInstance().getApplicationByType(dataExchangeDS, application.getUuid(), ApplicationType.EBX);
		} 
		
		// Fallback lookup by the schema location's unique name, used when no application was given
		// or none matched its UUID.
		if(applicationByType == null) {
				
			applicationByType = DataExchangeApplicationByTypeFactory.getInstance().getApplicationByTypeBaseNameAndType(dataExchangeDS, AddonSchemaUtils.getSchemaLocationUniqueName(schemaLocation), ApplicationType.EBX.getValue());
	
		}
		
		// When only the by-type record was found, the application is taken from it, so the two
		// stay linked.
		if (application == null && applicationByType != null) {
			application = applicationByType.getApplication();
		}
		
		// No lookup found an application, so a new one gets a generated UUID and code plus the
		// dataset's string name. It is then reloaded from the record that create returns.
		if (application == null) {
			final UUIDGenerator generator = new UUIDGenerator(dataExchangeDS.getHome().getRepository());
			application = new DataExchange_Application(dataExchangeDS);
			application.setUuid(generator.getUUID());
			application.setCode(generator.getCode());
			application.setUniversalName(dataset.getStringName());
	        
            application.load(application.create(procedureContext));
		}
	    
		// createEBXApplicationPath is called on every run, even when both records already exist.
		// Its returned value is only used when a new by-type record is built below.
		final String pathUUID = AdministrationItemUtils.getInstance().createEBXApplicationPath(procedureContext, dataExchangeDS, dataspace, dataset);
		
		// A new by-type record links the application UUID, the EBX type value and the path value,
		// then is reloaded from the created record.
		if (applicationByType == null) {
			applicationByType = new DataExchange_ApplicationByType(dataExchangeDS);
			applicationByType.setFKApplication(application.getUuid());
			applicationByType.setFKApplicationType(ApplicationType.EBX.getValue());
			applicationByType.setFKRootPath(pathUUID);

            applicationByType.load(applicationByType.create(procedureContext));
		}


    }

}
