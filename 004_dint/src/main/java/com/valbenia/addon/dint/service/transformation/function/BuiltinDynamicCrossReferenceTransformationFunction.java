/*
 * Looks up a value in an EBX table by any field, foreign-key fields included. setup resolves
 * dataspace, dataset, table, source and target fields from the configured parameters, registers
 * the datasets those fields reference with a query builder, and builds one single-row query;
 * buildFieldQuery decides how each field is written in it. transform binds the raw input object,
 * runs the query and returns the target value unconverted, or null. Parameter names must be set
 * through the fluent setters before setup, and the prepared query is rebound for each record.
 */
package com.valbenia.addon.dint.service.transformation.function;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.util.SQLUtils;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.i18n.DintAPIErrorMessages;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dint.transformation.TransformationExecutionContext;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.query.Query;
import com.valbenia.query.QueryBuilder;
import com.valbenia.query.QueryResult;
import com.valbenia.query.Tuple;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

/**
 * EBX DINT Configurable - 
 * Builtin Dynamic Cross Reference Transformation Function Implementation
 * Lookup based on any field.
 * 
 *
 */
public final class BuiltinDynamicCrossReferenceTransformationFunction
    implements TransformationFunction<Object, Object>
{

    /**
     * Placeholders 0 and 2 receive whole column expressions from buildFieldQuery, already carrying
     * the t. prefix; placeholder 1 is the table path.
     */
    private static final String QUERY_TEMPLATE                     = "SELECT {0} FROM \"{1}\" t WHERE {2} = ? LIMIT 1";
    /**
     * Dataset name written into the foreign-key expression when the reference names no container
     * dataset.
     */
    private static final String DEFAULT_DATASET_NAME               = "_public";
    private static final String LOOKUP_FIELD_QUERY                 = "t.{0}";
    private static final String LOOKUP_FIELD_QUERY_FOR_FK          = "FK_AS_STRING({0}, {1}, t.{2})";

    /**
     * When true the selected value is a list and only its first element is returned.
     */
    private boolean             multiValuedTargetField;
    private Query<Tuple>        query;

    private String              dataSpaceParamName;
    private String              dataSetParamName;
    private String              tableParamName;
    private String              sourceFieldParamName;
    private String              targetFieldParamName;
    private String              lookupFailureIgnoredParamName;
    private boolean             lookupFailureIgnored;

    @Override
    public void setup( TransformationConfigurationContext context )
        throws DataIntegrationException
    {
        String dataSpaceKey = context.getParameterValue( dataSpaceParamName );
        String dataSetName = context.getParameterValue( dataSetParamName );
        String tablePath = context.getParameterValue( tableParamName );
        String sourceFieldStr = context.getParameterValue( sourceFieldParamName );
        String targetFieldStr = context.getParameterValue( targetFieldParamName );
        String ignoreFailLookupValue = context.getParameterValue( lookupFailureIgnoredParamName );
        // Compared case-sensitively: only the exact text true enables ignoring failures, so TRUE
        // leaves them as errors.
        this.lookupFailureIgnored = Boolean.TRUE.toString().equals( ignoreFailLookupValue );

        // Every missing name and every failed resolution below throws the same parameter-empty
        // error.
        if( AddonStringUtils.isEmpty( tablePath ) || AddonStringUtils.isEmpty( sourceFieldStr ) || AddonStringUtils.isEmpty( targetFieldStr ) )
        {
            throw new DataIntegrationException( DintAPIErrorMessages.get_Dint_Transformation_Crossreference_Param_Empty() );
        }

        AdaptationHome dataspace = EBXContainerReader.getDataspace( dataSpaceKey );

        if( dataspace == null )
        {
            throw new DataIntegrationException( DintAPIErrorMessages.get_Dint_Transformation_Crossreference_Param_Empty() );
        }

        Adaptation dataset = EBXContainerReader.getDatasetInDataspace( dataspace, dataSetName );

        if( dataset == null )
        {
            throw new DataIntegrationException( DintAPIErrorMessages.get_Dint_Transformation_Crossreference_Param_Empty() );
        }

        AdaptationTable table = dataset.getTable( Path.parse( tablePath ) );

        if( table == null )
        {
            throw new DataIntegrationException( DintAPIErrorMessages.get_Dint_Transformation_Crossreference_Param_Empty() );
        }

        Path sourceFieldPath = Path.SELF.add( Path.parse( sourceFieldStr ) );
        SchemaNode sourceField = table.getTableNode().getNode( sourceFieldPath );
        if( sourceField == null )
        {
            throw new DataIntegrationException( DintAPIErrorMessages.get_Dint_Transformation_Crossreference_Param_Empty() );
        }

        SchemaNode targetField = table.getTableNode().getNode( Path.SELF.add( Path.parse( targetFieldStr ) ) );
        if( targetField == null )
        {
            throw new DataIntegrationException( DintAPIErrorMessages.get_Dint_Transformation_Crossreference_Param_Empty() );
        }

        this.multiValuedTargetField = ( targetField.getMaxOccurs() > 1 );

        // A builder is used so datasets referenced by foreign keys can be registered under their
        // names before the query text is built.
        QueryBuilder queryBuilder = dataset.createQueryBuilder();

        // A source field that is a foreign key into another dataset adds that dataset under its
        // adaptation name; the target field is treated the same below, and a plain field adds
        // nothing.
        Adaptation referenceDatasetForSource = EBXContainerReader.getReferenceDatasetOfFKField( dataset, sourceField );
        if( referenceDatasetForSource != null )
        {
            queryBuilder.addDataset( referenceDatasetForSource.getAdaptationName().getStringName(),
                                     referenceDatasetForSource );
        }

        Adaptation referenceDatasetForTarget = EBXContainerReader.getReferenceDatasetOfFKField( dataset, targetField );
        if( referenceDatasetForTarget != null )
        {
            queryBuilder.addDataset( referenceDatasetForTarget.getAdaptationName().getStringName(),
                                     referenceDatasetForTarget );
        }

        // With a plain target column label, a source foreign key country to /root/Country with no
        // container reference, and table /root/City, the query is SELECT t.label FROM "/root/City"
        // t WHERE FK_AS_STRING('_public', '/root/Country', t.country) = ? LIMIT 1.
        this.query = queryBuilder.build( MessageFormat.format( QUERY_TEMPLATE,
                                                               this.buildFieldQuery( targetField ),
                                                               tablePath,
                                                               this.buildFieldQuery( sourceField ) ) );
    }

    /*
     * Return the field query, build appropriate query for simple and FK
     * fields.
     */
    private String buildFieldQuery( SchemaNode field )
    {
        // A plain field gives t. plus its column name; a foreign-key field gives the FK_AS_STRING
        // expression built from its table reference. The column name comes from the field's path
        // in the record.
        SchemaFacetTableRef fkTableReference = field.getFacetOnTableReference();
        String fieldPath = SQLUtils.getFieldName( field.getPathInAdaptation() );

        if( fkTableReference == null )
        {
            return MessageFormat.format( LOOKUP_FIELD_QUERY, fieldPath );
        }

        // A reference without a container reference uses the default dataset name; otherwise the
        // referenced container's name.
        String referenceDataset = DEFAULT_DATASET_NAME;
        if( fkTableReference.getContainerReference() != null )
        {
            referenceDataset = fkTableReference.getContainerReference().getStringName();
        }

        String referenceTable = fkTableReference.getTablePath().format();
        // Dataset and table are wrapped in single quotes as SQL string literals; MessageFormat
        // inserts the arguments as given.
        return MessageFormat.format( LOOKUP_FIELD_QUERY_FOR_FK,
                                     "'" + referenceDataset + "'",
                                     "'" + referenceTable + "'",
                                     fieldPath );
    }

    /**
     * A null input returns null without querying. The input is bound as received, so it must match
     * what the source expression compares against; no row, a null value, or an empty or null-first
     * list return null when failures are ignored and throw otherwise.
     */
    @Override
    public Object transform( TransformationExecutionContext<Object> context )
        throws DataIntegrationException
    {
        Object inputValue = context.getInputValue();
        if( inputValue == null )
        {
            return null;
        }

        // Index 0 is the single ? in the template; the new binding replaces the previous call's
        // value.
        this.query.setParameter( 0, inputValue );

        // try-with-resources closes the result even when the empty-result exception is thrown.
        try( QueryResult<Tuple> result = this.query.getResult() )
        {
            Iterator<Tuple> iterator = result.iterator();
            if( !iterator.hasNext() )
            {
                if( this.lookupFailureIgnored )
                {
                    return null;
                }

                throw new DataIntegrationException( DintAPIErrorMessages
                    .get_Dint_Transformation_Crossreference_TargetfField_Result_Empty() );
            }

            Tuple next = iterator.next();
            Object targetFieldValue = next.get( 0 );

            if( targetFieldValue == null )
            {
                if( this.lookupFailureIgnored )
                {
                    return null;
                }

                throw new DataIntegrationException( DintAPIErrorMessages
                    .get_Dint_Transformation_Crossreference_TargetfField_Result_Empty() );
            }

            if( this.multiValuedTargetField )
            {
                @SuppressWarnings( "unchecked" )
                List<Object> values = (List<Object>) targetFieldValue;
                if( values.isEmpty() || values.get( 0 ) == null )
                {
                    if( this.lookupFailureIgnored )
                    {
                        return null;
                    }

                    throw new DataIntegrationException( DintAPIErrorMessages
                        .get_Dint_Transformation_Crossreference_TargetfField_Result_Empty() );
                }

                // The first element is returned as its own object, not converted to a string.
                return values.get( 0 );
            }

            return targetFieldValue;
        }
    }

    /**
     * Each setter stores a parameter name read only in setup, so it must be called before setup,
     * and returns this for chaining.
     */
    public BuiltinDynamicCrossReferenceTransformationFunction setDataSpaceParamName( String dataSpaceParamName )
    {
        this.dataSpaceParamName = dataSpaceParamName;
        return this;
    }

    public BuiltinDynamicCrossReferenceTransformationFunction setDataSetParamName( String dataSetParamName )
    {
        this.dataSetParamName = dataSetParamName;
        return this;
    }

    public BuiltinDynamicCrossReferenceTransformationFunction setTableParamName( String tableParamName )
    {
        this.tableParamName = tableParamName;
        return this;
    }

    public BuiltinDynamicCrossReferenceTransformationFunction setSourceFieldParamName( String sourceFieldParamName )
    {
        this.sourceFieldParamName = sourceFieldParamName;
        return this;
    }

    public BuiltinDynamicCrossReferenceTransformationFunction setTargetFieldParamName( String targetFieldParamName )
    {
        this.targetFieldParamName = targetFieldParamName;
        return this;
    }

    public BuiltinDynamicCrossReferenceTransformationFunction setLookupFailureIgnoredParamName(
            String lookupFailureIgnoredParamName )
    {
        this.lookupFailureIgnoredParamName = lookupFailureIgnoredParamName;
        return this;
    }
}
