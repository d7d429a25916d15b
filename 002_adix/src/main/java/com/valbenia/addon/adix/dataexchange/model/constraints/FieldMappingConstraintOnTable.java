package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeFieldMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This constraint is used to check <code>DataExchange_FieldMapping</code> records
 * are consistent.
 * <p>
 * Verifications are:
 * <ul>
 * <li>If the Source and Target Fields are set and have different values (a field of an EBX table may map to itself)</li>
 * <li>If the Source Table is defined</li>              
 * <li>If the Target Table is defined</li>  
 * <li>If the Source Field is mapped with only one Target Field</li> 
 * <li>If the Target Field is mapped with only one Source Field</li>
 * </ul>
 * 
 *
 */
public final class FieldMappingConstraintOnTable implements ConstraintOnTableWithRecordLevelCheck {

    /**
     * Constraint initialization
     * 
     */
	@Override
    public void setup(final ConstraintContextOnTable context) {
        // Does nothing
    }
	
    /**
     * Constraint verification (override)
     * <p>
     * Does nothing
     * 
     */
    @Override
    public void checkTable(final ValueContextForValidationOnTable aContext) {
        // Does nothing
    }

    /**
     * Constraint verification (override)
     * 
     */
    @Override
    public void checkRecord(ValueContextForValidationOnRecord context) {
        
        final ValueContext valueContext = context.getRecord();
        // The dataset holding the mapping table. Fields and existing mappings are all loaded from
        // it.
        final Adaptation dataExchangeDataset = context.getTable().getContainerAdaptation();
        
        // Both foreign keys hold formatted primary key strings, which are parsed back to keys
        // below.
        final String fkFieldSource = (String) valueContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);
        final String fkFieldTarget = (String) valueContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
        
        // If the Source or Target Field is empty, there is nothing to check
        if (AddonStringUtils.isEmpty(fkFieldSource) || AddonStringUtils.isEmpty(fkFieldTarget)) {
            // An incomplete mapping gets no message from this constraint.
            return ;
        }

        try {
        	
            final DataExchange_Field tblFieldSource = DAOBeanFactory.getInstance().loadDAOBean(
            		dataExchangeDataset, 
            		PrimaryKey.parseString(fkFieldSource), 
            		DataExchange_Field.class);

        	final DataExchange_Field tblFieldTarget = DAOBeanFactory.getInstance().loadDAOBean(
            		dataExchangeDataset, 
            		PrimaryKey.parseString(fkFieldTarget),
            		DataExchange_Field.class);
        			
        	final DataExchange_Table sourceTable = tblFieldSource.getTable();
        	if (sourceTable == null) {
        		// The Source Table is not defined
        		context.addMessage(DataExchangeErrorMessages.get_Validation_InvalidTableSource(tblFieldSource.getFKTable()));
        		// Returning here keeps one message per record. The target is not checked once the
        		// source fails.
        		return ;
        	}

        	// If the Source and Target Fields have the same value: only a field of an EBX table may
        	// be mapped to itself (a transfer within the same data model).
        	if (fkFieldSource.equals(fkFieldTarget) && !sourceTable.getFKApplicationType().isEBX()) {
        		context.addMessage(DataExchangeErrorMessages.get_Validation_SameFieldSourceAndTarget());
        		return;
        	}
        	
        	final DataExchange_Table targetTable = tblFieldTarget.getTable();
        	if (targetTable == null) {
        		// The Target Table is not defined
        		context.addMessage(DataExchangeErrorMessages.get_Validation_InvalidTableTarget(tblFieldTarget.getFKTable()));
        		return ;
        	}

            // The field keys of both the source and the target table are passed to the lookup of
            // existing mappings.
            final List<String> pkSourceFields = 
            		DataExchangeFieldFactory.getInstance().getPrimaryKeysByTable(dataExchangeDataset, sourceTable.getPrimaryKey().format());
            final List<String> pkTargetFields = 
            		DataExchangeFieldFactory.getInstance().getPrimaryKeysByTable(dataExchangeDataset, targetTable.getPrimaryKey().format());

            // Keyed by source field, so the map holds at most one entry per source field.
            final Map<DataExchange_Field, DataExchange_Field> tblFieldMappings = 
            		DataExchangeFieldMappingFactory.getInstance().getFieldMappings(dataExchangeDataset, pkSourceFields, pkTargetFields);

            for (final Map.Entry<DataExchange_Field, DataExchange_Field> entry : tblFieldMappings.entrySet()) {
                
                final DataExchange_Field tmpFieldSource = entry.getKey();
                final DataExchange_Field tmpFieldTarget = entry.getValue();
                
                // An entry missing either side cannot conflict with this record.
                if (tmpFieldSource == null || tmpFieldTarget == null) {
                    continue;
                }
                
                // The record being validated matches on both UUIDs and passes both checks. Only
                // another mapping that shares one side triggers a message. For example, with A→B
                // already present, a new A→C has the same source but a different target, so it is
                // reported.
                if (tblFieldSource.getUuid().equals(tmpFieldSource.getUuid())
                        && !tblFieldTarget.getUuid().equals(tmpFieldTarget.getUuid())) {
                	
                	// The Source Field must be mapped with only one Target Field
                    context.addMessage(DataExchangeErrorMessages.get_Validation_FieldSourceMappedAnotherFieldTarget());
                    // Only the first conflict is reported, because the loop stops here.
                    return ;
                }

                if (tblFieldTarget.getUuid().equals(tmpFieldTarget.getUuid())
                        && !tblFieldSource.getUuid().equals(tmpFieldSource.getUuid())) {
                	
                	// The Target Field must be mapped with only one Source Field
                    context.addMessage(DataExchangeErrorMessages.get_Validation_FieldTargetMappedAnotherFieldSource());
                    return ;
                }
            }
            
		}
        catch (DataExchangeException ex) {
        	// A load failure adds no validation message, so the record passes this constraint.
        	AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
        	return;
		}
    }

	@Override
	public String toUserDocumentation(final Locale locale, final ValueContext valueContext)
			throws InvalidSchemaException {
		return null;
	}
}
