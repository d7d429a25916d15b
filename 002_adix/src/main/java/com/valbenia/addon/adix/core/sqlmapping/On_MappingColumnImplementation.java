/*
 * Builds column mappings between an EBX table and a flat file table, with subclasses choosing
 * which side is EBX, which columns are candidates and how each mapping is oriented. execute walks
 * the EBX fields in order and threads one running column index through processField. That method
 * skips hidden fields, maps simple fields to the column at that index with the expected label,
 * expands foreign keys into one column per referenced primary key, and, when enabled, flattens
 * list groups into their children. Matched columns are removed from the working list, so each is
 * used at most once.
 */
package com.valbenia.addon.adix.core.sqlmapping;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapper;
import com.valbenia.addon.dex.mapping.FieldMapperContext;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The Class On_MappingColumnImplementation.
 *
 * @param <SourceColumnInfo> the source field type of the mappings
 * @param <TargetColumnInfo> the target field type of the mappings
 * @param <SourceOrTargetColumn> the non-EBX field type, source on import or target on export
 */
public abstract class On_MappingColumnImplementation<SourceColumnInfo extends Field, TargetColumnInfo extends Field, SourceOrTargetColumn extends Field>
		implements FieldMapper {

	/**
	 * Returns an empty list, never null, when either table is null or fieldless, or when either
	 * field list from the subclass is null or empty.
	 */
	@Override
	public final FieldMappingList<SourceColumnInfo, TargetColumnInfo> execute(
			final FieldMapperContext context) throws DataExchangeException {
		final FieldMappingList<SourceColumnInfo, TargetColumnInfo> fieldMappings = new FieldMappingList<>();

		if (context.getSourceTable() == null || context.getSourceTable().getFields() == null
				|| context.getSourceTable().getFields().isEmpty()) {
			return fieldMappings;
		} else if (context.getTargetTable() == null || context.getTargetTable().getFields() == null
				|| context.getTargetTable().getFields().isEmpty()) {
			return fieldMappings;
		} else {
		    final List<EBXField> ebxFields = getEBXFields(context);
		    final AdaptationTable ebxTable=getAdaptationTable(context);
			if (ebxFields == null || ebxFields.isEmpty()) {
				return fieldMappings;
			}
			final List<SourceOrTargetColumn> excelOrCSVFields =getNonEBXFields(context);
		    if (excelOrCSVFields == null || excelOrCSVFields.isEmpty()) {
				return fieldMappings;
			}
			// Expected index of the next unmatched column. Example: EBX fields A, B, C and columns
			// 0 'A', 1 'C': A takes 0 and the index becomes 1; B finds no column 1 labelled B and
			// leaves it at 1; C then takes 1 and the index becomes 2.
			int counterColumnIndex=0;
			for (EBXField ebxField : ebxFields) {
				counterColumnIndex=processField(ebxField,ebxField.getLabel(),excelOrCSVFields, counterColumnIndex, fieldMappings,ebxTable,context.getSession());
			}
		}
		return fieldMappings;
	}

	/**
	 * Maps one EBX field, possibly to several columns, and returns the column index for the next
	 * field; list-group children come back through here.
	 */
	private int processField(EBXField ebxField,String ebxFieldLabel, List<SourceOrTargetColumn> excelOrCSVFields,int columnIndex,FieldMappingList<SourceColumnInfo, TargetColumnInfo> fieldMappings,AdaptationTable ebxTable,Session session) throws DataExchangeException {
		int index= columnIndex;
		if (ebxField== null || ebxField.getSchemaNode()==null) {
			return index;
		}
		AccessPermission permission = session.getPermissions().getNodeAccessPermission(ebxField.getSchemaNode(), ebxTable.getContainerAdaptation());
		// Hidden fields, or fields with no permission result, use no column and leave the index
		// unchanged.
		if (permission == null || permission.isHidden()) {
			return index;
		}
		SchemaNode schemaNode=ebxField.getSchemaNode();
		SchemaFacetTableRef tableRef= schemaNode.getFacetOnTableReference();
		boolean isMultipleValue=schemaNode.getMaxOccurs()>1;
		if (tableRef==null) {	// Simple field or Complex one
			if (!schemaNode.isComplex()) {
				 final SourceOrTargetColumn excelOrCSVField = getExcelOrCSVField(ebxField, excelOrCSVFields, index,ebxFieldLabel);
			    	// No column at the expected index with this label: the field stays unmapped
			    	// and the index is not consumed.
			    	if (excelOrCSVField == null) {
						return index;
					}
					final FieldMapping<SourceColumnInfo, TargetColumnInfo> fieldMapping = createFieldMapping(
							ebxField, excelOrCSVField);
					if (fieldMapping != null) {
						fieldMappings.add(fieldMapping);
					}
			    	// Advances even when createFieldMapping returned null, since the column was
			    	// already taken from the list.
			    	index++;
			    	return index;
			} else {
				// A non-list complex group, or any list group when the subclass disables them,
				// maps nothing.
				if (isFieldMappingOfListGroupSupported() &&isMultipleValue) { // Complex Multiple Group
					return processMultipleComplexNode(ebxField,fieldMappings,index,excelOrCSVFields,ebxTable,session);
				} else {
					return index;
				}
			}
		}	else { // Foreign Key
			SchemaNode[] primaryKeys=tableRef.getTablePrimaryKeyNodes();
			boolean isSimpleForeignKey=primaryKeys.length<=1;
			if (isMultipleValue) {
				// A multi-valued single-key reference is expanded like a single-valued one, giving
				// one column per key.
				if (isSimpleForeignKey) {
					return processReferenceField(ebxTable, schemaNode,ebxField, null,fieldMappings,session.getLocale(),index,excelOrCSVFields, ebxFieldLabel);
				}	else {
					// A multi-valued composite reference maps as a single column under the field's
					// own label, with no reference field attached.
					final SourceOrTargetColumn excelOrCSVField = getExcelOrCSVField(ebxField, excelOrCSVFields, index,ebxFieldLabel);
			    	if (excelOrCSVField != null) {
						final FieldMapping<SourceColumnInfo, TargetColumnInfo> fieldMapping = createFieldMapping(
								ebxField, excelOrCSVField);
						if (fieldMapping != null) {
							fieldMappings.add(fieldMapping);
						}
					}
			    	// Unlike the simple-field branch, the index advances here even when no column
			    	// matched.
			    	index++;
			    	return index;
				}
			} else {
				return processReferenceField(ebxTable, schemaNode,ebxField, null,fieldMappings,session.getLocale(),index,excelOrCSVFields, ebxFieldLabel);
			}
		}
	}

	// Foreign Key
	private int processReferenceField(AdaptationTable ebxTable,SchemaNode colRef,EBXField  ebxField,EBXLinkField parenEBXLinkField,FieldMappingList<SourceColumnInfo, TargetColumnInfo> fieldMappings,Locale locale,int columnIndex,List<SourceOrTargetColumn> excelOrCSVFields,String foreignKeyLabel)  throws DataExchangeException  {
		// Walks the referenced table's primary keys in order; each non-reference key is sought as
		// the column at the running index, under a label built from the foreign key label and the
		// key, and every match maps the same ebxField. A key that is itself a reference recurses
		// into its own table with the extended label, so reference chains flatten into consecutive
		// columns.
		int index= columnIndex;
		SchemaFacetTableRef tableRef=colRef.getFacetOnTableReference();
		SchemaNode[] primaryKeys=tableRef.getTablePrimaryKeyNodes();
		AdaptationTable tableRefFound=AdixAPIHelperImp.getInstance().getTableReference(ebxTable, colRef);
		for (SchemaNode pkOfRef: primaryKeys) { //All primary keys of reference
			EBXLinkField linkedField=new EBXLinkField(tableRefFound, pkOfRef, locale);
			String pkOfRefLabel=AdixAPIHelperImp.getInstance().getForeignKeyAndChildOfListGroupLabel(foreignKeyLabel, pkOfRef, locale);
			if (pkOfRef.getFacetOnTableReference()==null) {
				SourceOrTargetColumn excelOrCSVField = getExcelOrCSVField(linkedField, excelOrCSVFields, index,pkOfRefLabel);
				if (excelOrCSVField != null) {
					FieldMapping<SourceColumnInfo, TargetColumnInfo> fieldMapping = createFieldMapping(ebxField, excelOrCSVField);
					fieldMappings.add(fieldMapping);
					index++;
					// At the top level the mapping points straight at the key's link field; under
					// a chain, a fresh clone of the parent chain gets this key's link attached as
					// its child, so each mapping holds its own chain.
					if (parenEBXLinkField==null) {// Simple key
						fieldMapping.setReferenceField(linkedField);
					} else {
						EBXLinkField cloneLinkedField= FieldBridge.clone(parenEBXLinkField);
						AdixAPIHelperImp.getInstance().setChildEBXLinkField(cloneLinkedField,linkedField);
						fieldMapping.setReferenceField(cloneLinkedField);//Composite key
					}
				}
			} else {
				EBXLinkField cloneReferenceField=null;
					// It's composite link Field
					if (parenEBXLinkField==null) {
						cloneReferenceField=FieldBridge.clone(linkedField);
					} else {
						cloneReferenceField= FieldBridge.clone(parenEBXLinkField);
						AdixAPIHelperImp.getInstance().setChildEBXLinkField(cloneReferenceField,linkedField);
					}
				AdaptationTable tablePKOfRef=AdixAPIHelperImp.getInstance().getTableReference(tableRefFound, pkOfRef);
				index= processReferenceField(tablePKOfRef,pkOfRef,ebxField,cloneReferenceField,fieldMappings,locale,index,excelOrCSVFields,pkOfRefLabel);
			}
		}
		return index;
	}

    private int processMultipleComplexNode(EBXField multipleComplexNode,FieldMappingList<SourceColumnInfo, TargetColumnInfo> fieldMappings,int columnIndex,List<SourceOrTargetColumn> excelOrCSVFields,AdaptationTable ebxTable,Session session)  throws DataExchangeException  {
    	int index= columnIndex;
		SchemaNode listOfGroupNode=multipleComplexNode.getSchemaNode();
    	SchemaNode[] childrenNodes= listOfGroupNode.getNodeChildren();
    	String multipleComplexNodeLabel=multipleComplexNode.getLabel();
    	for (SchemaNode childNode: childrenNodes) {
    		index= processChildNodeUnderMultipleComplexNode(childNode,multipleComplexNodeLabel,fieldMappings,index,excelOrCSVFields,ebxTable,session);
    	}
    	return index;
    }

    private int processChildNodeUnderMultipleComplexNode(SchemaNode childNode,String parentNodeLabel,FieldMappingList<SourceColumnInfo, TargetColumnInfo> fieldMappings,int columnIndex,List<SourceOrTargetColumn> excelOrCSVFields,AdaptationTable ebxTable,Session session)  throws DataExchangeException  {
    	int index= columnIndex;
    	if (childNode.getMaxOccurs()>1) {
    		return index; // Children of multiple values are not considered
    	} else if (childNode.isComplex()) {
    		SchemaNode[] descendantNodes= childNode.getNodeChildren();
    		for (SchemaNode descendantNode: descendantNodes) {
    			index=processChildNodeUnderMultipleComplexNode(descendantNode, parentNodeLabel, fieldMappings, index, excelOrCSVFields, ebxTable, session);
    		}
    		return index;
    	} else {
    		// A leaf is wrapped as a new EBXField with a label built from the list group's label
    		// and the child, then goes through processField, so hidden leaves are skipped like
    		// top-level fields.
    		EBXField childField= new EBXField(childNode, session.getLocale());
    		String childFieldLabel=AdixAPIHelperImp.getInstance().getForeignKeyAndChildOfListGroupLabel(parentNodeLabel, childNode, session.getLocale());
    		index= processField(childField,childFieldLabel,excelOrCSVFields,index,fieldMappings,ebxTable,session); // Allows foreign keys and others defined under complex child
    	}
    	return index;
    }

    /**
     * Finds the column whose index equals columnIndex and whose label equals excelOrCSVFieldName
     * exactly; null entries are skipped, and null is returned otherwise.
     */
    private SourceOrTargetColumn getExcelOrCSVField(final EBXField ebxField,
			final List<SourceOrTargetColumn> excelOrCSVFields, final int columnIndex,String excelOrCSVFieldName) {
		if (ebxField!=null && ebxField.getSchemaNode()!=null && !excelOrCSVFields.isEmpty()) {
			Iterator<SourceOrTargetColumn> iExcelOrCSVFields= excelOrCSVFields.iterator();
			while (iExcelOrCSVFields.hasNext()) {
				final SourceOrTargetColumn nonEBXField = iExcelOrCSVFields.next();
				if (nonEBXField == null) {
					continue;
				} else if ((nonEBXField.getIndex() == columnIndex) && (excelOrCSVFieldName.equals(nonEBXField.getLabel()))) {
					// Removal stops a column from being used twice; the list must be mutable, and
					// the subclasses here pass a fresh ArrayList copy.
					iExcelOrCSVFields.remove();
					return nonEBXField;
				}
			}
		}
		return null;
	}

	public abstract List<EBXField> getEBXFields(final FieldMapperContext context);

	/**
	 * Candidate file columns; matched entries are removed from this list, so it must support
	 * removal.
	 */
	public abstract List<SourceOrTargetColumn> getNonEBXFields(
			final FieldMapperContext context);

	/**
	 * Creates the field mapping.
	 *
	 * @param ebxField
	 *            the ebx field
	 * @param excelOrCSVField
	 *            the nonebx field
	 * @return the field mapping
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public abstract FieldMapping<SourceColumnInfo, TargetColumnInfo> createFieldMapping(
			final EBXField ebxField, final SourceOrTargetColumn excelOrCSVField)
			throws DataExchangeException;

	/**
	 * Table whose container adaptation scopes permission checks and from which referenced tables
	 * are resolved.
	 */
	protected abstract AdaptationTable getAdaptationTable(final FieldMapperContext context);

	/**
	 * When true, multi-valued groups are flattened into one column per eligible child; when false
	 * they map nothing.
	 */
	protected abstract boolean isFieldMappingOfListGroupSupported();
}
