package com.valbenia.addon.dmdv.service.business.base;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.UnavailableContentError;
import com.onwbp.base.text.Severity;
import com.valbenia.addon.dmdv.common.exception.RestException;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.MessageCodeMapping;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.Session;

import javax.ws.rs.core.Response;

/***
 * DMDV Base Table Service Class
 * <p>
 *
 */
public final class TableService
{

    private final Repository repository;

    public TableService( Repository repository )
    {
        this.repository = repository;
    }

    /***
     * Get the data space by key
     *
     * @param dataSpace
     *            : The data Space key
     * @return AdaptationHome
     * @throws RestException
     */
    public final AdaptationHome getDataSpace( String dataSpace ) throws RestException
    {
        try
        {
            // A malformed key makes parse throw IllegalArgumentException, which is reported as
            // 404, the same as an unknown data space.
            final HomeKey homeKey = HomeKey.parse( dataSpace );
            final AdaptationHome ebxDataSpace = getDataSpace( homeKey );
            // A data space that exists but is closed gives 403, not 404.
            if( !ebxDataSpace.isOpen() )
            {
                throw new RestException( Severity.ERROR,
                        MessageCodeMapping.getCode( "dmdv.util.validate.dataspace.closed" ),
                        DMDVErrorMessages.get_Dmdv_Util_Validate_Dataspace_Closed( dataSpace ),
                        Response.Status.FORBIDDEN );
            }

            return ebxDataSpace;
        }
        catch( final IllegalArgumentException ex )
        {
            throw new RestException( Severity.ERROR,
                    MessageCodeMapping.getCode( "dmdv.util.validate.dataspace.notfound" ),
                    DMDVErrorMessages.get_Dmdv_Util_Validate_Dataspace_Notfound( dataSpace ),
                    Response.Status.NOT_FOUND );
        }
    }

    /***
     * Get the data space by homeKey
     *
     * @param homeKey
     *            : The key of the data Space
     * @return AdaptationHome
     * @throws RestException
     */
    public final AdaptationHome getDataSpace( HomeKey homeKey ) throws RestException
    {
        // lookupHome returns null for a well-formed key with no data space; that is turned into
        // 404.
        final AdaptationHome dataSpaces = this.repository.lookupHome( homeKey );
        if( dataSpaces == null )
        {
            throw new RestException( Severity.ERROR,
                    MessageCodeMapping.getCode( "dmdv.util.validate.dataspace.notfound" ),
                    DMDVErrorMessages.get_Dmdv_Util_Validate_Dataspace_Notfound( homeKey.getName() ),
                    Response.Status.NOT_FOUND );
        }
        return dataSpaces;
    }

    /***
     * Get the data set from a data space
     *
     * @param dataSpace
     *            : The data Space
     * @param dataSetName
     *            : The Name of the data Set
     * @return The data set
     * @throws RestException
     */
    public final Adaptation getDataSet( AdaptationHome dataSpace,
            String dataSetName ) throws RestException
    {
        // Activation is checked before severe errors, so a data set that is both inactive and in
        // error reports 403.
        final Adaptation dataSet = getDataSet( dataSpace, AdaptationName.forName( dataSetName ) );
        if( !dataSet.isActivated() )
        {
            throw new RestException( Severity.ERROR,
                    MessageCodeMapping.getCode( "dmdv.util.validate.dataset.permission" ),
                    DMDVErrorMessages.get_Dmdv_Util_Validate_Dataset_Permission( dataSetName ),
                    Response.Status.FORBIDDEN );
        }

        // Severe validation errors make the data set unusable here and are reported as 500.
        if( dataSet.hasSevereError() )
        {
            // Data Set has Severe Error
            throw new RestException( Severity.ERROR,
                    MessageCodeMapping.getCode( "dmdv.util.validate.dataset.error" ),
                    DMDVErrorMessages.get_Dmdv_Util_Validate_Dataset_Error( dataSetName ),
                    Response.Status.INTERNAL_SERVER_ERROR );
        }
        return dataSet;
    }

    /***
     * Get the data set from a data space
     *
     * @param dataSpace
     *            : The data Space
     * @param adaptationName
     *            : The Name of the data Set
     * @return The data set
     * @throws RestException
     */
    public final Adaptation getDataSet( AdaptationHome dataSpace,
            AdaptationName adaptationName ) throws RestException
    {
        // A missing data set is reported as 404, not returned as null.
        final Adaptation dataSet = dataSpace.findAdaptationOrNull( adaptationName );

        if( dataSet == null )
        {
            throw new RestException( Severity.ERROR,
                    MessageCodeMapping.getCode( "dmdv.util.validate.dataset.notfound" ),
                    DMDVErrorMessages.get_Dmdv_Util_Validate_Dataset_Notfound( adaptationName
                            .getStringName() ),
                    Response.Status.NOT_FOUND );
        }
        return dataSet;
    }

    /**
     * Check if the user have some accesses on the dataSpace
     *
     * @param session
     * @param dataSpace
     * @return true if the data space is not hidden for the user
     */
    public final boolean hasAccessPermission( Session session,
            AdaptationHome dataSpace )
    {
        // Only a hidden permission denies access; read-only access counts as allowed.
        return !session.getPermissions().getHomeAccessPermission( dataSpace ).isHidden();
    }

    /**
     * Check if the user have some accesses on the dataSet
     *
     * @param session
     * @param dataSet
     * @return true if the data set is not hidden for the user
     */
    public final boolean hasAccessPermission( Session session,
            Adaptation dataSet )
    {
        return !session.getPermissions().getAdaptationAccessPermission( dataSet ).isHidden();
    }

    /**
     * Check if the user have some accesses on the table
     *
     * @param session
     * @param table
     * @param dataSet
     * @return true if the table is not hidden for the user
     */
    public final boolean hasAccessPermission( Session session,
            AdaptationTable table,
            Adaptation dataSet )
    {
        // Table visibility is evaluated on the table node within this specific data set, so the
        // same table can differ between data sets.
        return !session.getPermissions().getNodeAccessPermission( table.getTableNode(), dataSet )
                .isHidden();
    }

    /***
     * Get the table by path in the data set
     *
     * @param dataSet
     *            : The data set
     * @param tablePathString
     *            : The table path
     * @return The AdaptationTable
     * @throws RestException
     */
    public AdaptationTable getTable( Adaptation dataSet,
            String tablePathString ) throws RestException
    {
        // No try here, so anything Path.parse throws for a bad string propagates unwrapped.
        return getTable( dataSet, Path.parse( tablePathString ) );
    }

    /***
     * Get the table by path in the data set
     *
     * @param dataSet
     *            : The data set
     * @param tablePath
     *            : The table path
     * @return The AdaptationTable
     * @throws RestException
     */
    public AdaptationTable getTable( Adaptation dataSet,
            Path tablePath ) throws RestException
    {
        AdaptationTable ebxDataSetTable = null;
        try
        {
            // UnavailableContentError maps to 404 with a generic content message.
            // PathAccessException, a path not in the model, maps to 400 naming the path.
            ebxDataSetTable = dataSet.getTable( tablePath );
        }
        catch( final UnavailableContentError ex )
        {
            throw new RestException( Severity.ERROR,
                    MessageCodeMapping.getCode( "dmdv.util.validate.content.error" ),
                    DMDVErrorMessages.get_Dmdv_Util_Validate_Content_Error(),
                    Response.Status.NOT_FOUND );
        }
        catch( final PathAccessException pex )
        {
            throw new RestException( Severity.ERROR,
                    MessageCodeMapping.getCode( "dmdv.util.validate.table.notfound" ),
                    DMDVErrorMessages.get_Dmdv_Util_Validate_Table_Notfound( tablePath ),
                    Response.Status.BAD_REQUEST );
        }
        // A null table is reported like unavailable content, with 404 and the generic message.
        if( ebxDataSetTable == null )
        {
            throw new RestException( Severity.ERROR,
                    MessageCodeMapping.getCode( "dmdv.util.validate.content.error" ),
                    DMDVErrorMessages.get_Dmdv_Util_Validate_Content_Error(),
                    Response.Status.NOT_FOUND );
        }
        return ebxDataSetTable;
    }
}
