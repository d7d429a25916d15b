/*
 * Relation criterion where target records refer back to the source record through a foreign key.
 * It keeps template queries for the target table's fields. getQueriesForRecord turns them into
 * concrete queries from one record's values, and getRelationRecordsInTargetTable fetches the
 * records whose foreign key equals the pivot key. getColumn returns that foreign key, so the
 * inherited FK, enumeration, ordering and toString logic all work on it.
 */
package com.valbenia.addon.tese.core;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.tese.core.common.NullValueMatchingOption;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TeseQueryForRelationWithoutJoinTable extends TeseQuery
{
	/**
	 * define the relation on which the matching against the fields of the other
	 * table will be done.
	 */
	private final TeseConfiguration relationTeseConfiguration;
	/**
	 * Templates whose algorithm, weight and options are reused for each record; their own values
	 * are not.
	 */
	private final List<TeseQuery> targetTableQueries;
	private final SchemaNode fkToSourceTable;
	private final PrimaryKey sourceTablePivotPK;
	private final boolean isAutoCreated;
	
	
	public TeseQueryForRelationWithoutJoinTable(final double weight, 
			final double stewardshipMinScore,
			final TeseConfiguration relationTeseConfiguration,
			final List<TeseQuery> targetTableQueries,
			final SchemaNode fkToSourceTable,
			final PrimaryKey sourceTablePivotPK, final boolean isAutoCreated) {
		super(weight, stewardshipMinScore);
		this.relationTeseConfiguration = relationTeseConfiguration;
		this.targetTableQueries = targetTableQueries;
		this.fkToSourceTable = fkToSourceTable;
		this.sourceTablePivotPK = sourceTablePivotPK;
		this.isAutoCreated= isAutoCreated;
	}
	
	/**
	 * For each template, reads the record's field. Plain fields give the stored value, and
	 * multi-occurrence FKs give their display labels. Single FKs give one label, or a label list
	 * when the stored value is a list. foreignKeyIsDefined becomes true only in the single-label
	 * case with a non-null stored value.
	 */
	public List<TeseQuery> getQueriesForRecord(final Adaptation record){
		List<TeseQuery> queries= new ArrayList<TeseQuery>();
		for (TeseQuery query : targetTableQueries) {
			boolean foreignKeyIsDefined= false;
			SchemaNode field= query.getColumn();
			Object fieldValue;
			final Locale locale = query.getLocale();		
			if (query.getColumn().getFacetOnTableReference() == null) { 
				fieldValue = record.get(query.getColumn());
			} else {
				if (query.getColumn().getMaxOccurs() > 1) {
					fieldValue= getFKLabels(field, (List<Object>) record.get(field), record.createValueContext(), locale);
				} else {					
					final Object recordValue = record.get(query.getColumn());
					if(List.class.isInstance(recordValue)){
						fieldValue= getFKLabels(field, (List<Object>) recordValue, record.createValueContext(), locale);
					}
					else{
						foreignKeyIsDefined= recordValue != null;
						fieldValue=recordValue==null?null:
						field.displayOccurrence(recordValue, true, record.createValueContext(), locale);
					}
				}
			}		
			
			Object valueToMatch;
			// Lists are flattened with getListByRecursive. String items, like a lone string below,
			// are run through the value filter only when the template uses real scores and has a
			// filter.
			if (List.class.isInstance(fieldValue)) {
				List<Object> values = new ArrayList<Object>();
				List<Object> fieldValues= TeseSearchUtil.getInstance().getListByRecursive(fieldValue);
				for(Object value: fieldValues){
					if(String.class.isInstance(value) && query.isRealScore() && query.getValueFilter()!=null){
						values.add(query.getValueFilter().normalize(value.toString()));
					}
					else{
						values.add(value);
					}
				}
				valueToMatch= values;
			}
			else if(String.class.isInstance(fieldValue) && fieldValue!= null && query.isRealScore() && query.hasValueFilter()){
				valueToMatch= query.getValueFilter().normalize(fieldValue.toString());
			}
			else{
				valueToMatch= fieldValue;
			}
			
			NullValueMatchingOption nullValueMatchingOption= query.getNullValueMatchingOption();
			// The new query carries the record's primary key, and because an algorithm is passed
			// it builds its pass queries now from valueToMatch. Template settings are copied
			// afterwards, and the foreign-key list is shared, not copied.
			TeseQuery targetQuery= new TeseQuery(query.getAlgorithm(),valueToMatch, 
							record.getOccurrencePrimaryKey(), query.getWeight(), 
							query.getStewardshipMinScore(), query.isBestWord(), query.getValueFilter(),
							query.getSynonymGroups());
			// The flag is stored on targetQuery, so each built query keeps its own record's result.
			targetQuery.setDefinedForeignKey(foreignKeyIsDefined);
			targetQuery.setForeignKeys(query.getForeignKey());
			targetQuery.setNullValueMatchingOption(nullValueMatchingOption);
			targetQuery.setSurrogateField(query.getSurrogateField());
			targetQuery.setRealScore(query.isRealScore());
			queries.add(targetQuery);
		}		
		return queries;
	}
	
	/**
	 * Null entries are skipped, so the label list can be shorter than the input list.
	 */
	private List<String> getFKLabels(SchemaNode field, List<Object> values, ValueContext context, Locale locale) {
		List<String> fkLabels= new ArrayList<String>();
		for(Object value: values){
			if(value==null){
				continue;
			}
			fkLabels.add(
					field.displayOccurrence(value, true, context, locale));			
		}
		return fkLabels;
	}	

	public  TeseConfiguration getRelationTeseConfiguration()
	{
		return this.relationTeseConfiguration;
	}
	public List<TeseQuery> getTargetTableQueries()
	{
		return targetTableQueries;
	}
	public SchemaNode getFkToSourceTable()
	{
		return fkToSourceTable;
	}

	@Override
	public SchemaNode getColumn()
	{
		return fkToSourceTable;
	}

	public PrimaryKey getSourceTablePivotPK()
	{
		return sourceTablePivotPK;
	}

	@Override
	public boolean isForRelationWithoutJoinTable()
	{
		return true;
	}
	
	@Override
	public boolean isForRelationWithJoinTable() {
		return false;
	}
	
	public boolean isAutoCreated(){
		return isAutoCreated;
	}
	
	/**
	 * Same predicate shape as in the join-table subclass, with the FK path matched against the
	 * pivot key, but run on the relation configuration's table.
	 */
	public RequestResult getRelationRecordsInTargetTable(){
		String request = 
				Path.SELF.add(getFkToSourceTable().getPathInAdaptation()).format()
				+ "=" + 
				XPathExpressionHelper.encodeLiteralStringWithDelimiters(getSourceTablePivotPK().format());
		return getRelationTeseConfiguration().getTable().createRequestResult(request);
	}

	
}
