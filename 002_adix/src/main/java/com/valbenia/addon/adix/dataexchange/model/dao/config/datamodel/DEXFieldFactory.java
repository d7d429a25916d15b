/*
 * Singleton helper that finds, fills and creates data-model field records. setValueForNewFields
 * derives the structural flags of a field from a schema node and stores its parent-field key.
 * getField scans the fields of one table and data type and returns the one whose path matches.
 * createEBXField builds a field for an EBX schema node: it makes sure a FIELD_PATH record exists
 * through the cached path reader, then writes the field record in the given procedure context.
 * Finally it reads the new field back from the cached field reader and adds the field-to-path pair
 * to the caller's map.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPathFactory;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DEXFieldFactory {

    private static final DEXFieldFactory INSTANCE = new DEXFieldFactory();

    private DEXFieldFactory(){}

    public static DEXFieldFactory getInstance(){
        return DEXFieldFactory.INSTANCE;
    }

    /**
     * With no parent bean the parent key is stored as an empty string, which DEXField.getField
     * treats as having no parent.
     */
    public void setValueForNewFields(DEXField fieldBean, SchemaNode node, DEXField parentFieldBean){
    	setValueForNewFields(fieldBean, node, parentFieldBean == null ? "" : parentFieldBean.getPrimaryKey().format());
    }

    public void setValueForNewFields(DEXField fieldBean,  SchemaNode node, String pkParrentField){
        // A null node gives false for all four flags. Terminal is true for a terminal value and
        // for anything below one, while under-terminal is true only for the descendants. A node
        // with maxOccurs 3 is a list; one with maxOccurs 1 is not.
        Boolean isTerminal = node == null ? Boolean.FALSE : node.isTerminalValue() || node.isTerminalValueDescendant();
        Boolean isUnderTerminal = node == null ? Boolean.FALSE : node.isTerminalValueDescendant();
        Boolean isComplex = node == null ? Boolean.FALSE : node.isComplex();
    	Boolean isList = node == null ? Boolean.FALSE : node.getMaxOccurs() > 1;

        fieldBean.setTerminal(isTerminal);
        fieldBean.setUnderTerminal(isUnderTerminal);
        fieldBean.setComplex(isComplex);   
    	fieldBean.setList(isList);
        fieldBean.setFKField(pkParrentField);
    }

    /**
     * The request is built from the table and data-type columns just set on a bean that is also
     * reused as the cursor. Each load overwrites it, so the bean returned holds the first record
     * whose resolved path string equals fieldPath. If no record matches, the method returns null.
     */
    public DEXField getField(Adaptation exchangeDataset, String fkTable, String fKDataType, String fieldPath) {
        DEXField fieldDAOBean = new DEXField(exchangeDataset);
        fieldDAOBean.setFKTable(fkTable);
        fieldDAOBean.setFKDataType(fKDataType);

        StringBuilder request = fieldDAOBean.createSimpleRequest(
                DataExchangePaths._DataExchange_DataModel_Field._FKTable,
                DataExchangePaths._DataExchange_DataModel_Field._FKDataType
        );

        RequestResult requestResult = fieldDAOBean.getRequestResult(request);
        try {
            Adaptation record;
            while ((record = requestResult.nextAdaptation()) != null){
            	fieldDAOBean.load(record);
            	DEXPath path = fieldDAOBean.getPath();
            	// The path is compared through fieldPath.equals, so fieldPath must not be null
            	// once any record resolves a path.
            	if(path != null && fieldPath.equals(path.getPath())){
            		return fieldDAOBean;
            	}
            }
        } finally {
            // The result is closed in finally, so it is released both on the early return and when
            // the scan runs to the end.
            requestResult.close();
        }
        
        return null;
    }

	/**
	 * Looks up an existing FIELD_PATH entry for the node's schema location and path in the cached
	 * path reader, and creates the path record only when none exists. With no parent bean, the
	 * parent key passed on is null, not the empty string used by the other overload.
	 */
	public DEXFieldBean createEBXField(DEXTableBean tableBean, DEXFieldBean parentFieldBean, EBXField srcColumn, Map<DEXFieldBean, DEXPathBean> fieldPaths, Adaptation dexDataset, ProcedureContext procedureContext) throws DataExchangeException {
		SchemaNode fieldNode = srcColumn.getSchemaNode();
		SchemaLocation schemaLocation = fieldNode.getSchemaLocation();
		String fieldNodePath = fieldNode.getPathInAdaptation().format();

        DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
        DEXPathBean pathOfField = pathTableIndex.getDEXPathBeanForEBX(schemaLocation, PathType.FIELD_PATH, fieldNodePath);

        if (pathOfField == null) {
            Adaptation pathRec = DEXPathFactory.getInstance()
                    .createPath(
                            procedureContext, dexDataset, ApplicationType.EBX, PathType.FIELD_PATH, 
                            schemaLocation.format(), 
                            fieldNodePath, 
                            null
                        );

            // The new path bean is built from the new record.
            pathOfField = pathTableIndex.getBean(pathRec);
        }

        Adaptation fieldRec = createEBXField(
            procedureContext,
            dexDataset,
            tableBean.getPrimaryKey().format(), 
            parentFieldBean == null ? null : parentFieldBean.getPrimaryKey().format(),
            pathOfField.getPrimaryKey().format(), 
            srcColumn
        );

        DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
        // The field bean is fetched from the cached field reader by the new record's formatted
        // primary key. The caller's map is changed in place so the field can later be matched with
        // its path bean without another lookup.
        DEXFieldBean fieldBean = fieldTableIndex.getDEXFieldBean( fieldRec.getOccurrencePrimaryKey().format() );
        fieldPaths.put(fieldBean, pathOfField);

        return fieldBean;
	}

	/**
	 * Fills a new field record: a fresh UUID and code from a generator bound to the dataset's
	 * repository, and the name, labels, descriptions and order taken from the column. The data
	 * type comes from the node's XS type name. The record is written by create in the given
	 * procedure context, and the record it returns is passed back.
	 */
	private Adaptation createEBXField(ProcedureContext pContext, Adaptation dexDataset, String fkTable, String fkParentField, String fkFieldPath, EBXField col) throws DataExchangeException {
        try {
            DEXField field = new DEXField(dexDataset);
            UUIDGenerator generator = new UUIDGenerator(dexDataset.getHome().getRepository());
            String fieldUUID = generator.getUUID();

            field.setUuid(fieldUUID);
            field.setCode(generator.getCode());

            // The XS type name is parsed into a DataType and stored as its string value, the same
            // form DEXField.getDataExchangeDataType parses back.
            String dataType = DataType.parse(col.getSchemaNode().getXsTypeName()).getValue();

            List<DescriptionBean> labels = new ArrayList<DescriptionBean>();
            List<DescriptionBean> descriptions = new ArrayList<DescriptionBean>();
            AdministrationItemUtils.setLabelsAndDescriptionsOfNode(col.getSchemaNode(), labels, descriptions);
            
            field.setName(col.getName());
            field.setLabel(labels);
            field.setFKTable(fkTable);
            // Every field created here gets the same fixed property key instead of one taken from
            // the column.
            field.setFKProperty("[ON] " + "Undefined");
            field.setFKPath(fkFieldPath);
            field.setFKDataType(dataType);
            field.setDescription(descriptions);
            field.setRemoved(Boolean.FALSE);
            // Structural flags and the parent key are set through the shared helper, so created
            // fields follow the same flag rules as fields filled elsewhere.
            setValueForNewFields(field, col.getSchemaNode(), fkParentField);
            field.setOrder(col.getIndex());
            
            return field.create(pContext);

        } catch (ConstraintViolationException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
            throw new DataExchangeException(ex);
        } catch (OperationException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
            throw new DataExchangeException(ex);
        }
    }
}
