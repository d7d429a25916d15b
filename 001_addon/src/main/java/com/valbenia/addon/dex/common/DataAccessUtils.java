package com.valbenia.addon.dex.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.adix.APIConstants;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.configuration.DataFormat;
import com.valbenia.addon.dex.configuration.DataPosition;
import com.valbenia.addon.dex.configuration.DataTemplate;
import com.valbenia.addon.dex.configuration.FontStyle;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaNodeDefaultView;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.view.Column;
import com.valbenia.view.TabularView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * DataAccess Utils {@link EBXTable}, {@link XMLTable}, {@link EBXField}, {@link XMLField} for
 * {@link AdaptationTable}
 */
public enum DataAccessUtils
{

    /**
     * The enum holds a single shared instance, and it has no public constructor. The helper keeps
     * no state of its own.
     */
    INSTANCE;

    /**
     * Create a {@link Table} from {@link AdaptationTable}, using the {@link SchemaNode} of the
     * {@link AdaptationTable}. The application type is {@link ApplicationType}.
     *
     * @param applicationType {@link ApplicationType} EBX or default XML
     * @param table {@link AdaptationTable}
     * @param session {@link Session}
     * @param ignoreListGroup {@link Boolean} true will ignore the {@link EBXField} has multiple
     *        occurrence
     * @return the {@link Table}, or {@code null} for other application types
     * @throws DataExchangeException
     */
    public Table generateTable(final ApplicationType applicationType,
                               final AdaptationTable table,
                               final Session session,
                               final boolean ignoreListGroup) throws DataExchangeException
    {
        if( applicationType.isEBX() )
        {
            // This unchecked cast holds because, for the EBX type, generateField builds only
            // EBXField entries.
            final List<EBXField> fields = generateField( applicationType,
                table.getTableOccurrenceRootNode(),
                session.getLocale(),
                ignoreListGroup,
                false);
            return new EBXTable( table,
                fields);
        }
        else if( applicationType.isDefaultXML() )
        {
            final List<XMLField> fields = generateField( applicationType,
                table.getTableOccurrenceRootNode(),
                session.getLocale(),
                ignoreListGroup,
                false);
            // The XML table is identified by the formatted table path, not by the AdaptationTable
            // itself.
            return new XMLTable( table.getTablePath()
                .format(),
                fields);
        }
        // Any type that is neither EBX nor default XML yields null, so callers must check the
        // result.
        return null;
    }

    /**
     * Generate the list of field from the {@link AdaptationTable}, using the {@link SchemaNode} of
     * the {@link AdaptationTable}.
     *
     * @param applicationType {@link ApplicationType}
     * @param tableNode the {@link SchemaNode}
     * @param session {@link Session}
     * @param ignoreListGroup {@link Boolean} true will ignore the {@link EBXField} has multiple
     *        value
     * @param listGroupAddedToSourceFields {@link Boolean} true will add multiple occurrence field
     *        to source field
     * @return a list of {@link Field}( {@link EBXField} or {@link XMLField} )
     */
    public <F extends Field> List<F> generateField( final ApplicationType applicationType,
                                                final SchemaNode tableNode,
                                                final Session session,
                                                final boolean ignoreListGroup,
                                                final boolean listGroupAddedToSourceFields )
        throws DataExchangeException
    {
        return generateField(
            applicationType,
            tableNode,
            session.getLocale(),
            ignoreListGroup,
            listGroupAddedToSourceFields
        );
    }

    /**
     * Generate the list of field from the table {@link SchemaNode}.
     *
     * @param applicationType {@link ApplicationType}
     * @param tableNode the {@link SchemaNode}
     * @param locale the {@link Locale}
     * @param ignoreListGroup {@link Boolean} true will ignore the {@link EBXField} has multiple
     *        value
     * @param listGroupAddedToSourceFields {@link Boolean} true will add multiple occurrence group
     *        as a field
     * @return a list of {@link Field}( {@link EBXField} or {@link XMLField} )
     */
    @SuppressWarnings("unchecked")
    public <F extends Field> List<F> generateField( final ApplicationType applicationType,
                                                final SchemaNode tableNode,
                                                final Locale locale,
                                                final boolean ignoreListGroup,
                                                final boolean listGroupAddedToSourceFields )
        throws DataExchangeException
    {
        // Fields are appended in schema order, depth first. Each index is the list size when the
        // field is added, so indexes run 0, 1, 2 and so on with no gaps. Any other application
        // type yields an empty list.
        final List<Field> columns = new ArrayList<>();
        if( applicationType.isEBX() || applicationType.isDefaultXML() )
        {
            final SchemaNode[] mainColumns = tableNode.getNodeChildren();
            for( final SchemaNode node : mainColumns )
            {
                // A child is a group when it is complex, or when it is neither a terminal value
                // nor a descendant of one. Everything else becomes a single field.
                if( node.isComplex() || !node.isTerminalValue() && !node.isTerminalValueDescendant() )
                {
                    addFieldsInGroup( applicationType,
                        columns,
                        node,
                        locale,
                        ignoreListGroup,
                        listGroupAddedToSourceFields);
                }
                else
                {
                    if( applicationType.isEBX() )
                    {
                        final EBXField column = new EBXField( node,
                            locale);
                        // The index is set before the add, so it equals the position the field
                        // takes in the list.
                        FieldBridge.setIndex( column,
                            columns.size());
                        columns.add( column);
                    }
                    else
                    {
                        final XMLField column = new XMLField( node.getPathInSchema()
                            .format(),
                            node.getPathInSchema()
                                .getLastStep()
                                .format(),
                            node.getLabel( locale));
                        FieldBridge.setIndex( column,
                            columns.size());
                        columns.add( column);
                    }
                }
            }
        }
        return (List<F>) columns;
    }

    /**
     * Add the fields of a group {@link SchemaNode} to the list of columns, recursively.
     *
     * @param applicationType {@link ApplicationType}
     * @param columns the list of fields to fill
     * @param groupNode the group {@link SchemaNode}
     * @param locale the {@link Locale}
     * @param ignoreListGroup {@link Boolean} true will ignore groups having multiple occurrences
     * @param listGroupAddedToSourceFields {@link Boolean} true will add multiple occurrence group
     *        as a field
     */
    private void addFieldsInGroup( final ApplicationType applicationType,
                                   final List<Field> columns,
                                   final SchemaNode groupNode,
                                   final Locale locale,
                                   final boolean ignoreListGroup,
                                   final boolean listGroupAddedToSourceFields )
        throws DataExchangeException
    {
        // Only a complex node with maxOccurs above 1 counts as a list group here. Other groups
        // fall straight through to their children.
        if( groupNode.isComplex() && groupNode.getMaxOccurs() > 1 )
        {
            if( ignoreListGroup == true )
            {
                // Skipping the list group also drops every field nested under it.
                return;
            }
            if( listGroupAddedToSourceFields )
            {
                // The list group itself becomes one field, placed before its children. Its
                // children are still added after it.
                createField( applicationType,
                    columns,
                    locale,
                    groupNode);
            }
        }
        final SchemaNode[] children = groupNode.getNodeChildren();
        for( final SchemaNode child : children )
        {
            // When list groups are ignored, nested ones are filtered out before descending. The
            // recursive call applies the same test at its start.
            if( !( ignoreListGroup && child.isComplex() && child.getMaxOccurs() > 1 ) )
            {
                // This is the exact inverse of the group test, so each child is either a field or
                // a group, never both.
                if( !child.isComplex() && ( child.isTerminalValue() || child.isTerminalValueDescendant() ) )
                {
                    createField( applicationType,
                        columns,
                        locale,
                        child);
                }
                else
                {
                    // Loop recursive to get deep field
                    addFieldsInGroup( applicationType,
                        columns,
                        child,
                        locale,
                        ignoreListGroup,
                        listGroupAddedToSourceFields);
                }
            }
        }
    }

    /**
     * Appends one field of the matching kind, with its index set to its position in the list. Any
     * type other than EBX is built as an XMLField.
     */
    private void createField( final ApplicationType applicationType,
                              final List<Field> columns,
                              final Locale locale,
                              final SchemaNode node ) throws DataExchangeException
    {
        if( applicationType.isEBX() )
        {
            final EBXField column = new EBXField( node,
                locale);
            FieldBridge.setIndex( column,
                columns.size());
            columns.add( column);
        }
        else
        {
            // An XML field carries the full schema path, the last path step as its name, and the
            // localized label.
            final XMLField column = new XMLField( node.getPathInSchema()
                .format(),
                node.getPathInSchema()
                    .getLastStep()
                    .format(),
                node.getLabel( locale));
            FieldBridge.setIndex( column,
                columns.size());
            columns.add( column);
        }
    }

    /**
     * Get a list of tables from {@link Adaptation}.
     *
     * @param dataSet {@link Adaptation}
     * @param session {@link Session}
     * @param selectedPaths Selected paths. {@code null} if no selection is carried.
     * @return a list of {@link EBXTable}
     * @throws PathAccessException
     * @throws DataExchangeException
     */
    public List<EBXTable> getEBXTables( final Adaptation dataSet,
                                        final Session session,
                                        final List<Path> selectedPaths )
        throws PathAccessException, DataExchangeException
    {
        final List<EBXTable> tables = new ArrayList<>();

        // Walks the dataset's top-level nodes. A node that is not a table, or a table hidden for
        // this session, is descended into rather than exported.
        final SchemaNode[] mainTables = dataSet.getSchemaNode()
            .getNodeChildren();
        for( int index = 0; index < mainTables.length; index++ )
        {
            final SchemaNode node = mainTables[ index];
            if( !node.isTableNode()
                || session.getPermissions()
                    .getNodeAccessPermission( node,
                        dataSet)
                    .isHidden() )
            {
                addTablesInGroup( dataSet,
                    tables,
                    selectedPaths,
                    node,
                    session);
            }
            else
            {
                // A null selection keeps every visible table. Otherwise only tables whose schema
                // path is listed are kept, so an empty list keeps none.
                if( selectedPaths == null || selectedPaths.contains( node.getPathInSchema()) )
                {
                    // List groups are kept while generating fields, but are not added as fields of
                    // their own.
                    final EBXTable ebxTable = new EBXTable( dataSet.getTable( node.getPathInSchema()),
                        
                            DataAccessUtils.INSTANCE.generateField( ApplicationType.EBX,
                                node,
                                session.getLocale(),
                                false,
                                false));
                    tables.add( ebxTable);
                }
            }
        }
        return tables;

    }

    /**
     * Get a list of tables from {@link Adaptation}.
     *
     * @param dataSet {@link Adaptation}
     * @param session {@link Session}
     * @return a list of {@link EBXTable}
     */
    public List<EBXTable> getEBXTables( final Adaptation dataSet, final Session session )
        throws PathAccessException, DataExchangeException
    {
        // With no selection, every visible table in the dataset is returned.
        return getEBXTables( dataSet,
            session,
            null);
    }

    /**
     * Add the {@link EBXTable}s found under a group into the list.
     *
     * @param dataSet {@link Adaptation}
     * @param tables the list of {@link EBXTable}
     * @param selectedPaths The selected table paths to be export or null if none selection is
     *        carried
     * @param groupNode the {@link SchemaNode}
     * @param session {@link Session}
     */
    private void addTablesInGroup( final Adaptation dataSet,
                                   final List<EBXTable> tables,
                                   final List<Path> selectedPaths,
                                   final SchemaNode groupNode,
                                   final Session session ) throws DataExchangeException
    {

        // Applies the same rules as the top-level walk, recursively, so tables at any depth are
        // collected in schema order.
        final SchemaNode[] children = groupNode.getNodeChildren();
        for( int index = 0; index < children.length; index++ )
        {
            final SchemaNode child = children[ index];
            if( !child.isTableNode()
                || session.getPermissions()
                    .getNodeAccessPermission( child,
                        dataSet)
                    .isHidden() )
            {
                addTablesInGroup( dataSet,
                    tables,
                    selectedPaths,
                    child,
                    session);
            }
            else
            {
                if( selectedPaths == null || selectedPaths.contains( child.getPathInSchema()) )
                {
                    final EBXTable ebxTable =
                        new EBXTable( dataSet.getTable( child.getPathInSchema()),
                            
                                DataAccessUtils.INSTANCE.generateField( ApplicationType.EBX,
                                    child,
                                    session.getLocale(),
                                    false,
                                    false));
                    tables.add( ebxTable);
                }
            }
        }
    }

    /**
     * Generate the list of tables from the {@link AdaptationTable}, using the {@link SchemaNode} of
     * the {@link AdaptationTable}.
     *
     * @param session {@link Session}
     * @param currentTable the {@link AdaptationTable}
     * @return List of {@link EBXTable}
     * @throws DataExchangeException
     */
    public List<EBXTable> generateEBXTable( final Session session, final AdaptationTable currentTable )
        throws DataExchangeException
    {

        // This set holds only the current table path, so generation covers that single table.
        final Set<Path> ebxTablePaths = new LinkedHashSet<>();
        ebxTablePaths.add( currentTable.getTablePath());
        final TableGenerationResult<EBXField, EBXTable> ebxTableGeneration =
            TableGenerationFactory.getEBXTableGeneration()
                .generateTables( currentTable.getContainerAdaptation(),
                    ebxTablePaths,
                    session);
        return ebxTableGeneration.getTables();

    }

    /**
     * Generate the list of field from the {@link AdaptationTable}, using the {@link SchemaNode} of
     * the {@link AdaptationTable}.
     *
     * @param session {@link Session}
     * @param currentTable the {@link AdaptationTable}
     * @return List of {@link EBXField}
     * @throws DataExchangeException
     */
    public List<EBXField> generateEBXField( final Session session, final AdaptationTable currentTable )
        throws DataExchangeException
    {

        final List<EBXTable> ebxTables = generateEBXTable( session,
            currentTable);
        // Only the first generated table is used. Any missing piece yields a new empty list rather
        // than null.
        if( ebxTables != null && !ebxTables.isEmpty() && ebxTables.get( 0) != null
            && ebxTables.get( 0)
                .getFields() != null )
        {
            return ebxTables.get( 0)
                .getFields();
        }

        return new ArrayList<EBXField>();
    }

    /**
     * Generate the {@link XMLTable} from the {@link AdaptationTable}, using the {@link SchemaNode} of
     * the {@link AdaptationTable}.
     *
     * @param session {@link Session}
     * @param currentTable the {@link AdaptationTable}
     * @return the {@link XMLTable}, or {@code null} if none is generated
     * @throws DataExchangeException
     */
    public XMLTable generateXMLTable( final Session session, final AdaptationTable currentTable )
        throws DataExchangeException
    {

        final Set<Path> ebxTablePaths = new LinkedHashSet<>();
        ebxTablePaths.add( currentTable.getTablePath());
        final TableGenerationResult< XMLField, XMLTable >  tableGeneration =
        	TableGenerationFactory.getXMLTableGeneration()
                .generateTables( currentTable.getContainerAdaptation(),
                    ebxTablePaths,
                    session);
        // Returns the first generated table, or null when generation yields nothing.
        return tableGeneration != null && tableGeneration.getTables() != null
			&& !tableGeneration.getTables().isEmpty() ? tableGeneration.getTables().get(0) : null;
    }

    /**
     * Generate the list of field from the {@link AdaptationTable}, using the {@link SchemaNode} of
     * the {@link AdaptationTable}.
     *
     * @param session {@link Session}
     * @param currentTable the {@link AdaptationTable}
     * @return List of {@link XMLField}
     * @throws DataExchangeException
     */
    public List<XMLField> generateXMLField( final Session session, final AdaptationTable currentTable )
        throws DataExchangeException
    {

        final XMLTable xmlTable = generateXMLTable( session,
            currentTable);
        if( xmlTable != null && xmlTable.getFields() != null )
        {
            return xmlTable.getFields();
        }
        // The result is never null: a new empty list is returned when no table or fields exist.
        return new ArrayList<XMLField>();
    }

    /**
     * Get the data exchange dataset from the repository
     *
     * @param repository the {@link Repository}
     * @return the data exchange dataset
     * @throws DataExchangeException Throw if the dataspace or the dataset cannot be found
     */
    public Adaptation getDataExchangeDataset( final Repository repository )
        throws DataExchangeException
    {
        // Both the dataspace and the dataset are looked up by fixed constants. Either lookup
        // failing raises a DataExchangeException instead of returning null.
        final AdaptationHome adaptationHome =
            repository.lookupHome( APIConstants.DEX_DATASPACE);

        if( adaptationHome == null )
        {
            throw new DataExchangeException( APIErrorMessages.get_Dex_Api_CannotFindDataspace( APIConstants.DEX_DATASPACE.format()));
        }
        final Adaptation dataset =
            adaptationHome.findAdaptationOrNull( APIConstants.DEX_DATASET);
        if( dataset == null )
        {
            throw new DataExchangeException( APIErrorMessages.get_Dex_Api_CannotFindDataset( APIConstants.DEX_DATASET.getStringName()));
        }
        return dataset;
    }

    /**
     * Check if the {@link ServiceContext} from toolbar or not.
     *
     * @param aContext the {@link ServiceContext}
     * @return {@code true} if the {@link ServiceContext} is called on toolbar else {@code false}
     */
    public boolean isCalledOnToolbar( final ServiceContext aContext )
    {
        // Toolbar means not on a record page and no row selection, yet the current adaptation is a
        // table occurrence.
        return !aContext.isCalledOnOccurrencePage()
            && !aContext.isCalledOnTableSelection()
            && aContext.getCurrentAdaptation()
                .isTableOccurrence();
    }

    /**
     * Create default data template
     *
     * @return data template
     * @throws DataExchangeException
     */
    public DataTemplate getDefaultDataTemplate() throws DataExchangeException
    {
        final DataTemplate dataTemplate = new DataTemplate();
        // The data position starts at zero for both coordinates.
        dataTemplate.setDataPosition( new DataPosition( 0,
            0));
        setDefaultDataFormat( dataTemplate);
        return dataTemplate;
    }

    /**
     * Create default data format for data template
     *
     * @param dataTemplate data template
     */
    public void setDefaultDataFormat( final DataTemplate dataTemplate )
    {
        // Font styles are set to an empty list, so no style applies by default.
        final DataFormat dataFormat = new DataFormat();
        dataFormat.setFontSize( DataExchangeAPIConstants.EXCEL_DEFAULT_FONT_SIZE);
        final List< FontStyle > fontStyles = new ArrayList<>();
        dataFormat.setFontName( DataExchangeAPIConstants.EXCEL_DEFAULT_FONT_NAME);
        dataFormat.setFontStyles( fontStyles);
        dataFormat.setFontColor( DataExchangeAPIConstants.DEFAULT_FONT_COLOR);
        dataFormat.setBackgroundColor( DataExchangeAPIConstants.DEFAULT_BACKGROUND_COLOR);
        dataTemplate.setDataFormat( dataFormat);
    }
    /**
     * Get request of adaptation node or table or selected occurrences.
     * 
     * @param serviceContext service content
     * @return request
     */
    public Request getRequestFromServiceContext( final ServiceContext serviceContext )
    {
        // This repeats the toolbar test from isCalledOnToolbar.
        final boolean isCalledOnToolbar = !serviceContext.isCalledOnOccurrencePage()
                && !serviceContext.isCalledOnTableSelection()
                && serviceContext.getCurrentAdaptation()
                    .isTableOccurrence();
        // For a single record (hierarchy node, record page or toolbar), the request is narrowed to
        // that record with its XPath predicate.
        if( serviceContext.isCalledOnHierarchyNode() || serviceContext.isCalledOnOccurrencePage()
            || isCalledOnToolbar )
        {
            final Adaptation record = serviceContext.getCurrentAdaptation();
            final AdaptationTable containerTable = record.getContainerTable();
            final Request request = containerTable.createRequest();
            request.setXPathFilter( record.toXPathPredicateString());
            return request;
        }
        else if( serviceContext.isCalledOnTableSelection())
        {
            // With a row selection, only the selected occurrences are covered.
            return serviceContext.getCurrentRequestOnSelectedOccurrences();
        }
        else
        {
            // Otherwise the context's current request is used as given.
            return serviceContext.getCurrentRequest();
        }
    }
    /**
     * Collects paths depth first in schema order, including group paths as well as their leaf
     * fields. pathInAdaptation chooses getPathInAdaptation over getPathInSchema for every entry.
     */
    public Set<Path> getAllFieldPathsOfTable(SchemaNode tableOccurrenceRootNode, boolean pathInAdaptation)
    {

    	// The LinkedHashSet keeps insertion order and drops repeated paths.
    	final Set<Path> fieldPaths = new LinkedHashSet<>();
		//Get all fields paths of main node 
        final SchemaNode[] fieldNodes = tableOccurrenceRootNode.getNodeChildren();
        for( final SchemaNode fieldNode : fieldNodes )
        {
                            if( fieldNode.isComplex() || !fieldNode.isTerminalValue() && !fieldNode.isTerminalValueDescendant() )
                            {
                            	//Handle group fields
                            	getAllFieldPathsOfGroup(fieldNode, pathInAdaptation, fieldPaths);
                            }
                            else
                            {
                            	//Add field path
                            	if(pathInAdaptation)
                            		fieldPaths.add(fieldNode.getPathInAdaptation());
                            	else
                            		fieldPaths.add(fieldNode.getPathInSchema());
                               
                            }
                        }
        return fieldPaths;
    }
    
    private void getAllFieldPathsOfGroup(SchemaNode groupNode, boolean pathInAdaptation, Set<Path> fieldPaths)
	{
    	// The group's own path is added before its children, so a group always precedes its
    	// fields.
    	if(pathInAdaptation)
    		fieldPaths.add(groupNode.getPathInAdaptation());
    	else
    		fieldPaths.add(groupNode.getPathInSchema());

		// Handle group fields
		final SchemaNode[] fieldInGroupNodes = groupNode.getNodeChildren();

		for (SchemaNode node : fieldInGroupNodes) {
			if (node.isComplex() || !node.isTerminalValue() && !node.isTerminalValueDescendant()) {
				getAllFieldPathsOfGroup(node, pathInAdaptation, fieldPaths);

			} else {
				if (pathInAdaptation)
					fieldPaths.add(node.getPathInAdaptation());
				else
					fieldPaths.add(node.getPathInSchema());
			}
		}

	}
    /**
     * Builds one field per view column, in view order. A column is skipped when its node, or an
     * ancestor group, is hidden in all views. Unlike generateField, no index is set here.
     */
    public List<EBXField> generateEBXField(final Session session, final TabularView tabularView) throws DataExchangeException {

		List<EBXField> ebxFields = new ArrayList<>();
		Iterator<Column> iterator = tabularView.getColumnsIterator();
		while (iterator.hasNext()) {
			Column column = iterator.next();
			final SchemaNode sNode = column.getSchemaNode();
			if (DataAccessUtils.INSTANCE.isHiddenInViewDeclaredOnDMA(sNode)) {
				continue;
			}
			ebxFields.add(new EBXField(sNode, session.getLocale()));
		}
		return ebxFields;

	}
    /**
     * This method will check the schemanode is hidden in either allviews or specific views declared on DMA
     * @param sNode
     * @return
     */
    public boolean isHiddenInViewDeclaredOnDMA(final SchemaNode sNode) {
		// A null node counts as visible.
		if (sNode == null)
			return false;
		final SchemaNodeDefaultView schemaNodeDefaultView = sNode.getDefaultViewProperties();
		// A node is hidden only when it is both hidden and hidden in all views. Being hidden alone
		// does not count.
		boolean isHidden = schemaNodeDefaultView.isHidden() && schemaNodeDefaultView.isHiddenInAllViews(); 
		if (isHidden)
			return isHidden;
		// check any parent hidden from the parent upto table occurence level
		SchemaNode tableNode = sNode.getTableNode();
		// This is null when the node has no table node, and then the path comparison never
		// matches.
		Path tablePath = tableNode == null ? null : tableNode.getPathInSchema();
		SchemaNode parentNode = sNode.getParent();
		// The check stops below the table level. A parent that is the table node, or has the
		// table's path, is never tested.
		if (parentNode == null || parentNode.isTableNode() || parentNode.getPathInSchema().equals(tablePath))
			return isHidden;
		// Climbs one ancestor at a time, and the first hidden ancestor makes the node hidden.
		while (parentNode != null) {
			final SchemaNodeDefaultView parentNodeDefaultView = parentNode.getDefaultViewProperties();
			isHidden = parentNodeDefaultView.isHidden() && parentNodeDefaultView.isHiddenInAllViews(); 
			if (isHidden)
				return isHidden;
			final SchemaNode nextParent = parentNode.getParent();
			parentNode.isTableOccurrenceNode();
			// Stops before stepping onto the table node or past the root.
			if (nextParent == null || nextParent.isTableNode() || nextParent.getPathInSchema().equals(tablePath))
				return isHidden;
			parentNode = nextParent;
		}
		return isHidden;
	}
    
	/**
	 * A null view yields an empty set. Group columns expand into the group plus its visible
	 * descendants, and column order is kept.
	 */
	public Set<SchemaNode> getSchemaNodes(final TabularView tabularView) {
		Set<SchemaNode> nodes = new LinkedHashSet<>();
		if (tabularView == null)
			return nodes;
		Iterator<Column> iterator = tabularView.getColumnsIterator();
		while (iterator.hasNext()) {
			Column column = iterator.next();
			final SchemaNode sNode = column.getSchemaNode();
			if (DataAccessUtils.INSTANCE.isHiddenInViewDeclaredOnDMA(sNode))
				continue;
			if (sNode.isComplex() || !sNode.isTerminalValue() && !sNode.isTerminalValueDescendant())
				getAllFieldNodesOfGroup(sNode, nodes, true);
			else
				nodes.add(sNode);
		}
		return nodes;
	}
	/**
	 * Adds the group before its members. When the check flag is on, a hidden group is skipped with
	 * all its children, and hidden leaves are left out.
	 */
	private void getAllFieldNodesOfGroup(final SchemaNode groupNode, final Set<SchemaNode> allNodesInView, final boolean checkHiddenInViewDeclaredOnDMA) {
		if (checkHiddenInViewDeclaredOnDMA &&  DataAccessUtils.INSTANCE.isHiddenInViewDeclaredOnDMA(groupNode))
			return;
		allNodesInView.add(groupNode);
		// Handle group fields
		final SchemaNode[] fieldInGroupNodes = groupNode.getNodeChildren();

		for (SchemaNode node : fieldInGroupNodes) {
			if (node.isComplex() || !node.isTerminalValue() && !node.isTerminalValueDescendant())
				getAllFieldNodesOfGroup(node, allNodesInView, checkHiddenInViewDeclaredOnDMA);
			else {
				if (!checkHiddenInViewDeclaredOnDMA || !DataAccessUtils.INSTANCE.isHiddenInViewDeclaredOnDMA(node))
					allNodesInView.add(node);
			}
		}
	}  
    /**
     * This uses a plain HashSet, so unlike the view variant, order is not kept. Null fields and
     * fields without a node are skipped, and groups are expanded with no hidden check.
     */
    public Set<SchemaNode> getSchemaNodes(final EBXTable ebxTable) {
    	Set<SchemaNode> nodes = new HashSet<>();
    	if (ebxTable == null || ebxTable.getFields().isEmpty())
    		return nodes;
    	for (final EBXField ebxField : ebxTable.getFields()) {
    		if (ebxField != null && ebxField.getSchemaNode() != null) {
    			final SchemaNode sNode = ebxField.getSchemaNode();
    			if (sNode.isComplex() || !sNode.isTerminalValue() && !sNode.isTerminalValueDescendant()) 
    				getAllFieldNodesOfGroup(sNode, nodes, false);
    			else
    				nodes.add(sNode);
    		}
    	}
    	return nodes;
    }
}
