/*
 * Resolves repository objects for the add-on through one shared instance: dataspaces by home key,
 * datasets inside them, tables inside datasets and records by primary key. Each lookup step
 * returns null when its input or the looked-up object is missing, so callers only test one result.
 * It also reads session markers to tell which entry point launched the service, and queries the
 * add-on's configuration dataset for custom graph models. It walks a schema tree for table nodes
 * and resolves digital-asset image URLs through a drive manager built over the table-configuration
 * table. Most lookup failures are logged rather than thrown; the colour helper and the
 * drive-manager factory let their exceptions reach the caller.
 */
package com.valbenia.addon.dmdv.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.common.ui.UICustomCSS;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dama.ext.bean.DigitalAsset;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.addon.dama.ext.bean.DriveContext;
import com.valbenia.addon.dama.ext.drivemanager.DriveManager;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.ext.factory.DriveFactory;
import com.valbenia.addon.dama.ext.factory.DriveFactoryProvider;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVException;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.enumeration.Caller;
import com.valbenia.addon.dmdv.common.enumeration.GraphModelType;
import com.valbenia.addon.dmdv.dataaccess.cache.common.TableDescriptor;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.DMDVRecord;
import com.valbenia.addon.dmdv.model.base.Dataset;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.dma.addon.AddonDMAUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public final class DataAccess
{
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance; the class has no fields, so every caller shares the same stateless object.
     */
    private static final DataAccess DATA_ACCESS = new DataAccess();

    public static DataAccess getInstance()
    {
        return DATA_ACCESS;
    }

    private DataAccess()
    {
    }

    /**
     * Resolves the record's table through getTable, then parses the record's primary-key string
     * and looks it up. A null record, a null table descriptor or an unresolvable table gives null
     * rather than an exception.
     */
    public Adaptation getRecordFromEBX(DMDVRecord record)
    {
        if (record == null || record.getTable() == null)
        {
            return null;
        }
        AdaptationTable table = getTable(record.getTable());
        if (table == null)
        {
            return null;
        }
        return table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(record.getPrimaryKey()));
    }

    /**
     * String-based variant: parses the dataset name, dataspace key and table path, then looks up
     * the record. Exceptions from getTable or from the key lookup, such as a path that names no
     * table, are logged and turned into null.
     */
    public Adaptation getRecordFromEBX(String primaryKey, String tablePathString, String datasetString, String dataspaceString)
    {
        AdaptationName dataset = AdaptationName.forName(datasetString);
        HomeKey dataspace = HomeKey.parse(dataspaceString);
        Path path = Path.parse(tablePathString);
        Adaptation adaptation = getDataset(dataset, dataspace);
        if (adaptation == null)
        {
            return null;
        }
        try
        {
            AdaptationTable table = adaptation.getTable(path);
            return table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(primaryKey));
        }
        catch (Exception e)
        {
            DMDVLogger.getLoggingCategory().error(DMDVErrorMessages.get_Unexpected_Exception_Error(e));
            return null;
        }
    }

    /**
     * Parses the table string as given and resolves it from rootNode, so a relative path is read
     * under that node.
     */
    public SchemaNode getTableSchemaNode(SchemaNode rootNode, String table)
    {
        return rootNode.getNode(Path.parse(table));
    }

    /**
     * A null key gives null; otherwise the repository from DMDVFactory resolves the home.
     */
    public AdaptationHome getDataspace(HomeKey dataspace)
    {
        if (dataspace == null)
        {
            return null;
        }
        return DMDVFactory.getInstance().getRepository().lookupHome(dataspace);
    }

    /**
     * Delegates the dataspace step to getDataspace, so a null home key yields null; the dataset
     * argument itself must be non-null.
     */
    public Adaptation getDataset(Dataset dataset)
    {
        AdaptationHome adaptationHome = getDataspace(dataset.getHomeKey());
        if (adaptationHome == null || dataset.getAdaptationName() == null)
        {
            return null;
        }
        return adaptationHome.findAdaptationOrNull(dataset.getAdaptationName());
    }

    /**
     * Resolves the dataset first; a missing dataset or a null table path returns null. Exceptions
     * while opening the table are logged and become null, so callers such as getRecordFromEBX only
     * test for null.
     */
    public AdaptationTable getTable(TableDescriptor table)
    {
        Adaptation adaptation = getDataset(table.getDataset(), table.getDataspace());
        if (adaptation == null || table.getTablePath() == null)
        {
            return null;
        }
        try
        {
            return adaptation.getTable(table.getTablePath());
        }
        catch (Exception e)
        {
            DMDVLogger.getLoggingCategory().error(DMDVErrorMessages.get_Unexpected_Exception_Error(e));
            return null;
        }
    }

    /**
     * Same chain as getDataset(Dataset), but from a raw name and key; either argument being null
     * returns null before the repository is touched.
     */
    public Adaptation getDataset(AdaptationName dataset, HomeKey dataspace)
    {
        if (dataspace == null || dataset == null)
        {
            return null;
        }
        AdaptationHome adaptationHome = DMDVFactory.getInstance().getRepository().lookupHome(dataspace);
        if (adaptationHome == null)
        {
            return null;
        }
        return adaptationHome.findAdaptationOrNull(dataset);
    }

    /**
     * Instantiates a class by name through its public no-argument constructor. An empty name
     * returns null at once. A missing class, a missing constructor or a constructor that throws is
     * logged at debug level only and also yields null, so callers must treat null as not loadable.
     */
    public Object getClassForName(String javaClass)
    {
        Object instance = null;

        if (AddonStringUtils.isEmpty(javaClass))
        {
            return instance;
        }
        try
        {
            Class<?> listenerClass = Class.forName(javaClass);
            Constructor<?> constructor = listenerClass.getConstructor();
            instance = constructor.newInstance();

        }
        catch (Exception e)
        {
            DMDVLogger.getLoggingCategory().debug(DMDVErrorMessages.get_Unexpected_Exception_Error(e));
        }
        return instance;
    }

    public boolean isRunFromDMA(Adaptation adaptation)
    {
        return AddonDMAUtils.isDMADataModel(adaptation);
    }

    /**
     * Boolean.parseBoolean reads any value other than a case-insensitive "true", including an
     * absent parameter, as false.
     */
    public boolean isRunFromGraphConfig(Session session)
    {
        return Boolean.parseBoolean(AddonWebComponentUtils.getSpecificParameterValue(session, "isCallFromGraphConfig"));
    }
    /**
     * Reads the "isRunFrom" session attribute, which is expected to hold a Caller when present; an
     * absent attribute means false.
     */
    public boolean isRunFromWorkflow(Session session)
    {
        Object isRunFromWorkflow = session.getAttribute("isRunFrom");
        return isRunFromWorkflow != null && ((Caller) isRunFromWorkflow).equals(Caller.WORKFLOW);
    }
    public boolean isRunFromAPI(Session session)
    {
        return Boolean.parseBoolean(AddonWebComponentUtils.getSpecificParameterValue(session, "isCallFromAPI"));
    }
    /**
     * Uses the same attribute as isRunFromWorkflow, but a perspective launch counts only outside a
     * workflow interaction, so a PERSPECTIVE caller seen during a workflow step reports false.
     */
    public boolean isRunFromPerspective(Session session)
    {
        final Object isRunFromPerspectiveObj = session.getAttribute("isRunFrom");
        final boolean isRunFromPerspective = isRunFromPerspectiveObj != null && ((Caller) isRunFromPerspectiveObj).equals(Caller.PERSPECTIVE);
        return isRunFromPerspective && !session.isInWorkflowInteraction(true);
    }
    /**
     * Derives a second shade of the colour through UICustomCSS.adjustLuminance. A CommonException
     * is logged with its user message and rethrown wrapped in DMDVException, which must be
     * unchecked since the method declares no exceptions.
     */
    public String getSecondaryColor(String color, Repository repo, Session session)
    {
        UICustomCSS customCss = new UICustomCSS(repo, session);
        try
        {
            return customCss.adjustLuminance(color, 1.2F, true);
        }
        catch (CommonException ex)
        {
            DMDVLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
            throw new DMDVException(ex);
        }
    }

    /**
     * Reads the configuration table of the add-on's config dataset and filters it with the
     * custom-graph-model request, whose single parameter is the CUSTOM type value rendered as a
     * string.
     */
    public List<Adaptation> getCustomGraphModels()
    {
        Adaptation configDataset = ConfigUtils.getDatasetConfig();
        AdaptationTable savedGraphTable = configDataset
            .getTable(DMDVConfigurationPaths._DataModelConfiguration_Configuration.getPathInSchema());
        RequestResult requestResult = savedGraphTable.createRequestResult( DataAccessUtils.getInstance()
            .formatRequest(DMDVRequestManager.GET_GRAPH_MODEL_CONFIGURATION_CUSTOM, new String[]
            {
                Boolean.toString( GraphModelType.CUSTOM.getValue() )
            } ) );
        return DataAccessUtils.getInstance().getAdaptations(requestResult);
    }
    /**
     * Uses the same configuration table, filtered by configuration name;
     * DataAccessUtils.getAdaptation reduces the request result to one record.
     */
    public Adaptation getCustomGraphModel( String graphConfigurationName )
    {
        final Adaptation configDataset = ConfigUtils.getDatasetConfig();
        final AdaptationTable configurationTable = configDataset.getTable(
            DMDVConfigurationPaths._DataModelConfiguration_Configuration.getPathInSchema());
        final RequestResult requestResult = configurationTable
            .createRequestResult(DataAccessUtils.getInstance().formatRequest(
                DMDVRequestManager.GET_GRAPH_MODEL_CONFIGURATION_BY_NAME, new String[]
                {
                    graphConfigurationName
                } ) );
        return DataAccessUtils.getInstance().getAdaptation(requestResult);
    }
    /**
     * Breadth-first walk below parentNode that collects table nodes; a null parent gives an empty
     * list. Non-complex nodes are dropped, table nodes are collected without descending into them,
     * and other complex nodes are expanded. A table nested in groups at any depth is therefore
     * found, in level order, while nodes under a table are not.
     */
    public List<SchemaNode> getTableNodes(SchemaNode parentNode)
    {
        List<SchemaNode> tableNodes = new ArrayList<>();
        if(parentNode == null)
        {
            return tableNodes;
        }
        Queue<SchemaNode> queue = new LinkedList<>(Arrays.asList(parentNode.getNodeChildren()));
        while(!queue.isEmpty())
        {
            SchemaNode currentNode = queue.poll();
            // Check if the current node is a complex type
            if(!currentNode.isComplex())
            {
                continue;
            }
            // Check if the current node is a table node
            if(currentNode.isTableNode())
            {
                tableNodes.add(currentNode);
            }
            else
            {
                // Add children of the current node to the queue for further exploration
                queue.addAll(Arrays.asList(currentNode.getNodeChildren()));
            }
        }
        return tableNodes;
    }
    /**
     * Builds a drive context on the table-configuration table of the config dataset, passing the
     * parent path of the icon attachment field, so the drive manager works on the group holding
     * that field. A DAMException from the factory propagates to the caller.
     */
    public DriveManager getDAMDriverManager(Session session) throws DAMException
    {
        Path currentFieldPath = DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_DamaImage_Attachment;
        AdaptationTable containerTable = ConfigUtils.getDatasetConfig()
            .getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
        Adaptation dataset = containerTable.getContainerAdaptation();
        DriveContext driveContext = new DriveContext(dataset, containerTable,
            currentFieldPath.getPathWithoutLastStep(), session );
        DriveFactory driveFactory = DriveFactoryProvider.getDriveFactory();
        return driveFactory.getDriveManager( driveContext );
    }
    /**
     * An empty key, or a DAMException while building the manager or fetching the asset, yields the
     * bundled no-image icon path, so the page gets a placeholder instead of an error.
     */
    public String getDAMImageURL(Session session, String key)
    {
        if (StringUtils.isEmpty(key))
        {
            return "/ebx-addon-dmdv/www/common/images/icons/no_image.svg";
        }
        try
        {
            DriveManager driveManager = getDAMDriverManager(session);
            DigitalAsset digitalAsset = driveManager.getDigitalAsset(new DigitalAssetKey(key));
            return digitalAsset.getURL();
        }
        catch (DAMException ex)
        {
            DMDVLogger.logException(ex);
            return "/ebx-addon-dmdv/www/common/images/icons/no_image.svg";
        }
    }
}
