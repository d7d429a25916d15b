/*
 * Looks up one value in an EBX table. setup resolves dataspace, dataset, table, source field and
 * target field from parameter values and prepares a single-row query selecting the target field
 * where the source field equals a bound parameter. transform binds each input string, runs that
 * query and returns the target value as a string, or null. The setters only store parameter names
 * and must be called before setup, which reads the values under them; the prepared query is kept
 * in the instance and rebound on each call.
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
import com.valbenia.addon.dint.transformation.crossreference.CrossReferenceTransformationFunction;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.query.Query;
import com.valbenia.query.QueryResult;
import com.valbenia.query.Tuple;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

/**
 * EBX DINT Configurable - 
 * Builtin Cross Reference Transformation Function Implementation
 * Send a query to the EBX container to return the target value.
 * 
 *
 */
public final class BuiltinCrossReferenceTransformationFunction
    extends CrossReferenceTransformationFunction<String, String>
{

    /**
     * Placeholders 0, 1 and 2 take the target column, the table path and the source column; the ?
     * is the only parameter, bound at index 0 in transform.
     */
    private static final String QUERY_TEMPLATE   = "SELECT t.{0} FROM \"{1}\" t WHERE t.{2} = ? LIMIT 1";

    /**
     * Kept from setup so transform can parse each input string into the source field's type before
     * binding it.
     */
    private SchemaNode          sourceField;
    private boolean             multiValuedTargetField;
    private Query<Tuple>        query;

    private String              dataSpaceParamName;
    private String              dataSetParamName;
    private String              tableParamName;
    private String              sourceFieldParamName;
    private String              targetFieldParamName;
    private String              ignoreLookupFailureParamName;
    private boolean             ignoreLookupFailure;

    @Override
    public void setup( TransformationConfigurationContext context )
        throws DataIntegrationException
    {
        String dataSpaceKey = context.getParameterValue( dataSpaceParamName );
        String dataSetName = context.getParameterValue( dataSetParamName );
        String tablePath = context.getParameterValue( tableParamName );
        String sourceFieldStr = context.getParameterValue( sourceFieldParamName );
        String targetFieldStr = context.getParameterValue( targetFieldParamName );
        String ignoreLookupFailure = context.getParameterValue( ignoreLookupFailureParamName );
        // Only the text true, in any letter case, enables ignoring failures; null or any other
        // value leaves them as errors.
        this.ignoreLookupFailure = Boolean.TRUE.toString().equalsIgnoreCase( ignoreLookupFailure );

        // Missing names and each failed resolution below raise the same parameter-empty error, so
        // the message does not tell which one failed.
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

        // Field names are taken relative to the table node by prefixing Path.SELF.
        Path sourceFieldPath = Path.SELF.add( Path.parse( sourceFieldStr ) );
        this.sourceField = table.getTableNode().getNode( sourceFieldPath );
        if( this.sourceField == null )
        {
            throw new DataIntegrationException( DintAPIErrorMessages.get_Dint_Transformation_Crossreference_Param_Empty() );
        }

        SchemaNode targetField = table.getTableNode().getNode( Path.SELF.add( Path.parse( targetFieldStr ) ) );
        if( targetField == null )
        {
            throw new DataIntegrationException( DintAPIErrorMessages.get_Dint_Transformation_Crossreference_Param_Empty() );
        }

        // The variable now holds the SQL column name derived from the target node's path in the
        // record, which the query needs instead of the raw parameter.
        targetFieldStr = SQLUtils.getFieldName( targetField.getPathInAdaptation() );

        // A maximum occurrence above 1 means the selected value comes back as a list, handled in
        // transform.
        this.multiValuedTargetField = ( targetField.getMaxOccurs() > 1 );
        // If getFieldName yields name and code and the table path is /root/Country, the query is
        // SELECT t.name FROM "/root/Country" t WHERE t.code = ? LIMIT 1.
        this.query = dataset.createQuery( MessageFormat.format( QUERY_TEMPLATE,
                                                                targetFieldStr,
                                                                tablePath,
                                                                SQLUtils.getFieldName( sourceFieldPath ) ) );
    }

    /**
     * A null input returns null without querying. Otherwise the first matching row is read; no
     * row, a null target value, or an empty or null-first list return null when failures are
     * ignored and throw otherwise.
     */
    @Override
    public String transform( TransformationExecutionContext<String> context )
        throws DataIntegrationException
    {
        String inputValue = context.getInputValue();
        if( inputValue == null )
        {
            return null;
        }

        // The input string is parsed with the source field's XML Schema string parser so the bound
        // value has the column's type; the binding replaces the previous call's value.
        this.query.setParameter( 0, this.sourceField.parseXsString( inputValue ) );

        // try-with-resources closes the result even when the empty-lookup exception is thrown.
        try( QueryResult<Tuple> result = this.query.getResult() )
        {
            Iterator<Tuple> iterator = result.iterator();
            if( !iterator.hasNext() )
            {
                 if (this.ignoreLookupFailure)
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
                if (this.ignoreLookupFailure)
                {
                    return null;
                }
                throw new DataIntegrationException( DintAPIErrorMessages
                    .get_Dint_Transformation_Crossreference_TargetfField_Result_Empty() );
            }

            // For a multi-valued target only the first element is returned, e.g. [FR, BE] gives
            // FR.
            if( this.multiValuedTargetField )
            {
                @SuppressWarnings( "unchecked" )
                List<Object> values = (List<Object>) targetFieldValue;
                if( values.isEmpty() || values.get( 0 ) == null )
                {
                    if (this.ignoreLookupFailure)
                    {
                        return null;
                    }
                    throw new DataIntegrationException( DintAPIErrorMessages
                        .get_Dint_Transformation_Crossreference_TargetfField_Result_Empty() );
                }

                return values.get( 0 ).toString();
            }

            return targetFieldValue.toString();
        }
    }

    /**
     * Each setter stores the name under which setup later reads a parameter and returns this for
     * chaining.
     */
    @Override
    public BuiltinCrossReferenceTransformationFunction setDataspaceParamName( String dataSpaceParamName )
    {
        this.dataSpaceParamName = dataSpaceParamName;
        return this;
    }

    @Override
    protected BuiltinCrossReferenceTransformationFunction setDatasetParamName( String dataSetParamName )
    {
        this.dataSetParamName = dataSetParamName;
        return this;
    }

    @Override
    protected BuiltinCrossReferenceTransformationFunction setTableParamName( String tableParamName )
    {
        this.tableParamName = tableParamName;
        return this;
    }

    @Override
    protected BuiltinCrossReferenceTransformationFunction setSourceFieldParamName( String sourceFieldParamName )
    {
        this.sourceFieldParamName = sourceFieldParamName;
        return this;
    }

    @Override
    protected BuiltinCrossReferenceTransformationFunction setTargetFieldParamName( String targetFieldParamName )
    {
        this.targetFieldParamName = targetFieldParamName;
        return this;
    }

    protected CrossReferenceTransformationFunction<String, String> setIgnoreLookupFailureParamName(
            String ignoreLookupFailureParamName )
    {
        this.ignoreLookupFailureParamName = ignoreLookupFailureParamName;
        return this;
    }
}
