/*
 * Builds trees of tables linked to a given table through foreign keys, in both directions, and
 * flattens such a tree into a list of tables. The referencing builders walk reverse relationships:
 * tables whose records point at this one, either in the same dataset or in other datasets of the
 * same dataspace. The referenced builders walk the table's explicit table-reference links,
 * resolving each link to a dataspace, a dataset and then a table. Both builders recurse one level
 * per step until maxlevel. Each child is marked hidden unless a visible foreign key joins the pair
 * and its default view is shown, and only children the filter accepts are kept.
 * getAllRelatedTablesOrderByLevel turns such a tree into distinct tables ordered by depth.
 */
package com.valbenia.addon.dint.service.ebx.relatedtable;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataconnector.spec.ReferencedRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencingRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.RelatedRelationshipTable;
import com.valbenia.addon.dint.service.ebx.datamodelconfig.EBXDataModelConfig;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.relationships.ExplicitRelationship;
import com.valbenia.schema.relationships.ReverseRelationshipInterDataset;
import com.valbenia.schema.relationships.ReverseRelationshipIntraDataset;
import com.valbenia.schema.relationships.SchemaNodeExplicitRelationship;
import com.valbenia.schema.relationships.SchemaNodeRelationships;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiPredicate;

/** 
 * Helper get Related Tables.
 *
 * <ul>
 *  <li>getReferencingRelationshipTable</li>
 *  <li>getReferencedRelationshipTable</li>
 *  <li>getAllRelatedTablesOrderByLevel</li>
 * </ul>
 *
 */
public final class RelatedTableSchemaReader {

    /** 
     * Get all import/export Related Tables order by Level
     *
     * @param tableRelationship
     *  
     */
    public static <T extends RelatedRelationshipTable<T>> Set<AdaptationTable> getAllRelatedTablesOrderByLevel(
            T tableRelationship ) {
        // The root is left out of the result even if a cycle brings it back deeper in the tree.
        AdaptationTable mainTable = tableRelationship.getTable();
        // An insertion-ordered set keeps a table reached at several depths only once, at the
        // position of its shallowest occurrence after sorting.
        LinkedHashSet<AdaptationTable> relatedTables = new LinkedHashSet<>( );

        List<T> allReferencingTableRelationships = getAllRelatedTableRelationships(
                tableRelationship );
        // Collections.sort is stable, so tables of equal level keep their depth-first discovery
        // order. For example, child A (level 1), A's child B (level 2) and child C (level 1)
        // become A, C, B.
        Collections.sort( allReferencingTableRelationships,
                ( v1, v2 ) -> v1.getLevel( ) - v2.getLevel( ) );

        allReferencingTableRelationships.forEach( relation -> {
            AdaptationTable table = relation.getTable( );
            if ( !mainTable.equals( table ) ) {
                relatedTables.add( table );
            }
        } );
        return relatedTables;
    }

    /**
     * Flattens the tree depth-first in pre-order: each child is added before its own descendants.
     * The builders stop at maxlevel, so the tree is finite and this recursion ends.
     */
    private static <T extends RelatedRelationshipTable<T>> List<T> getAllRelatedTableRelationships(
            T currentRelationship ) {
        List<T> result = new ArrayList<>( );

        for ( T relationship : currentRelationship.getRelatedTables( ) ) {
            result.add( relationship );
            result.addAll( getAllRelatedTableRelationships( relationship ) );
        }

        return result;
    }

    /**
     * Get Referencing Relationship Table
     *
     * @param session
     * @param table
     * @param currentLevel
     * @param maxlevel
     * 
     */
    public static ReferencingRelationshipTable getReferencingRelationshipTable( Session session,
            AdaptationTable table, int currentLevel, int maxlevel ) {
        // Starts the chain with the root table and keeps only children not marked hidden. A hidden
        // child is dropped together with its whole subtree.
        return getReferencingRelationshipTable( session, table, currentLevel, maxlevel,
                Arrays.asList( table ),
                ( relation, tables ) -> !relation.isHidden( ) );
    }

    /**
     * Get All Referencing Relationship Table
     * 
     * Includes hidden table
     * 
     * @param session
     * @param table
     * @param currentLevel
     * @param maxlevel
     * 
     */
    public static ReferencingRelationshipTable getAllReferencingRelationshipTable(
            Session session, AdaptationTable table, int currentLevel, int maxlevel ) {
        // Runs the same walk, but the filter accepts every child, so hidden relationships stay in
        // the tree with their hidden flag set.
        return getReferencingRelationshipTable( session, table, currentLevel, maxlevel,
                Arrays.asList( table ),
                ( relation, tables ) -> true );
    }

    /**
     * Recursive builder. tableChain is the path of tables from the root down to and including each
     * candidate child, and it is handed to the filter along with that child. The node returned for
     * table always has sameDataset true; the caller overrides that flag on its children.
     */
    public static ReferencingRelationshipTable getReferencingRelationshipTable( Session session,
            AdaptationTable table, int currentLevel, int maxlevel, List<AdaptationTable> tableChain,
            BiPredicate<ReferencingRelationshipTable, List<AdaptationTable>> filter ) {
        // Depth cut-off: with currentLevel 0 and maxlevel 2, the root sits at level 0 and its
        // referencing tables at level 1. Their referencing tables become childless leaves at level
        // 2.
        if ( currentLevel >= maxlevel ) {
            ReferencingRelationshipTable referencingTableRelationship = new ReferencingRelationshipTable(
                    table, currentLevel, Collections.emptyMap( ),
                    Collections.emptyMap( ), Collections.emptyList( ) );
            referencingTableRelationship.setSameDataset( true );
            return referencingTableRelationship;
        }

        // get intraDataset relationship table
        List<ReferencingRelationshipTable> referencingRelationships = new ArrayList<>( );
        // Collects the tables in the same dataset whose records reference this table, grouped by
        // table.
        Map<AdaptationTable, List<ReverseRelationshipIntraDataset>> relationshipIntraDataset = getReverseRelationshipIntraDataset(
                table );
        for ( Entry<AdaptationTable, List<ReverseRelationshipIntraDataset>> entry : relationshipIntraDataset
                .entrySet( ) ) {
            AdaptationTable referencingTable = entry.getKey( );

            // Each child gets a fresh copy of the path, so sibling branches never share one list.
            List<AdaptationTable> newTableChain = new ArrayList<>( tableChain );
            newTableChain.add( referencingTable );

            // The subtree is built before the child's hidden flag is known. A child's descendants
            // are therefore filtered independently of whether the child itself is kept later.
            ReferencingRelationshipTable referencingTableRelationship = getReferencingRelationshipTable(
                    session, referencingTable, currentLevel + 1, maxlevel, newTableChain, filter );

            // The referencing table owns the foreign key that points at table, so its fields are
            // the ones checked.
            boolean exported = hasExportRelatedDataBySchema( referencingTable, table, session )
                    && hasExportRelatedDataByView( referencingTable );
            referencingTableRelationship.setHidden( !exported );

            // Children found in the same dataset are always flagged as sharing their parent's
            // dataset.
            referencingTableRelationship.setSameDataset( true );

            // A rejected child is not added to the children, but its relationships remain in
            // relationshipIntraDataset, which the node built below still holds.
            if ( filter.test( referencingTableRelationship, newTableChain ) ) {
                referencingRelationships.add( referencingTableRelationship );
            }
        }

        // get interDataset relationship table
        Map<AdaptationTable, List<ReverseRelationshipInterDataset>> relationshipInterDataset = getReverseRelationshipInterDataset(
                table );
        // Walks referencing tables that live in other datasets; getReverseRelationshipInterDataset
        // keeps only those in this table's own dataspace.
        for ( Entry<AdaptationTable, List<ReverseRelationshipInterDataset>> entry : relationshipInterDataset
                .entrySet( ) ) {
            AdaptationTable referencingTable = entry.getKey( );

            List<AdaptationTable> newTableChain = new ArrayList<>( tableChain );
            newTableChain.add( referencingTable );

            ReferencingRelationshipTable referencingTableRelationship = getReferencingRelationshipTable(
                    session, referencingTable, currentLevel + 1, maxlevel, newTableChain, filter );

            boolean exported = hasExportRelatedDataBySchema( referencingTable, table, session )
                    && hasExportRelatedDataByView( referencingTable );

            referencingTableRelationship.setHidden( !exported );

            if ( EBXDataModelConfig.isDefaultViewHidden( referencingTable ) ) {
                referencingTableRelationship.setHidden( true );
            }

            // Flags cross-dataset children so that callers can tell them apart from intra-dataset
            // ones.
            referencingTableRelationship.setSameDataset( false );

            if ( filter.test( referencingTableRelationship, newTableChain ) ) {
                referencingRelationships.add( referencingTableRelationship );
            }
        }

        // Both relationship maps are stored unfiltered, while the child list holds only the
        // subtrees the filter accepted.
        ReferencingRelationshipTable referencingTableRelationship = new ReferencingRelationshipTable(
                table, currentLevel, relationshipIntraDataset, relationshipInterDataset,
                referencingRelationships );
        referencingTableRelationship.setSameDataset( true );
        return referencingTableRelationship;
    }

    /**
     * Maps each table in another dataset that references table to the reverse relationships it
     * uses, in the order the relationships are iterated.
     */
    private static final Map<AdaptationTable, List<ReverseRelationshipInterDataset>> getReverseRelationshipInterDataset(
            AdaptationTable table ) {
        SchemaNodeRelationships relationships = table.getTableNode( ).getRelationships( );

        Map<AdaptationTable, List<ReverseRelationshipInterDataset>> relationshipByRelatedTable = new LinkedHashMap<>( );
        Adaptation mainDataset = table.getContainerAdaptation( );
        for ( ReverseRelationshipInterDataset relationship : relationships
                .getInterDatasetReverseRelationships( ) ) {
            // A reverse relationship can have several owner datasets, so one relationship may
            // produce entries for several tables.
            for ( Adaptation dataset : relationship.getOwnerDatasets( mainDataset ) ) {
                SchemaNode referringTableNode = relationship.getReferringTableNode( );

                AdaptationTable relationshipTable = dataset
                        .getTable( referringTableNode.getPathInAdaptation( ) );
                SchemaNodeExplicitRelationship schemaNodeExplicitRelationship = relationship
                        .getExplicitRelationship( ).getSchemaNodeExplicitRelationship( );

                HomeKey containerHome = schemaNodeExplicitRelationship.getContainerHome( );
                boolean dataspaceEqual = Objects.equals( mainDataset.getHome( ).getKey( ),
                        containerHome );

                // Accepts a relationship that names no container dataspace, or one that names
                // table's own dataspace; relationships declared against another dataspace are
                // skipped.
                if ( containerHome == null || dataspaceEqual ) {
                    // Skips tables that cannot be resolved in the owner dataset, and skips table
                    // itself. putIfAbsent followed by get groups several relationships from the
                    // same table under one key.
                    if ( relationshipTable != null && !table.equals( relationshipTable ) ) {
                        relationshipByRelatedTable.putIfAbsent( relationshipTable,
                                new ArrayList<>( ) );
                        relationshipByRelatedTable.get( relationshipTable ).add( relationship );
                    }
                }
            }
        }
        return relationshipByRelatedTable;
    }

    /**
     * True unless the table's default view is marked hidden.
     */
    private static boolean hasExportRelatedDataByView( AdaptationTable table ) {
        return !EBXDataModelConfig.isDefaultViewHidden( table );
    }

    /**
     * Returns true only if both tables are visible under the session's permissions and
     * currentTable has a visible foreign key field whose referenced table node is
     * relationshipTable's node. Returns false as soon as either table is hidden, or when no
     * visible foreign key matches.
     */
    private static boolean hasExportRelatedDataBySchema( AdaptationTable currentTable,
            AdaptationTable relationshipTable, Session session ) {
        EBXSchemaReader schemaReader = EBXSchemaReader.getInstance( );

        if ( schemaReader.isNodeHidden( currentTable.getContainerAdaptation( ),
                currentTable.getTableNode( ),
                session.getPermissions( ) ) ) {
            return false;
        }

        if ( schemaReader.isNodeHidden( relationshipTable.getContainerAdaptation( ),
                relationshipTable.getTableNode( ),
                session.getPermissions( ) ) ) {
            return false;
        }

        List<SchemaNode> allFKSchemaNodes = EBXSchemaReader.getInstance( )
                .getFKFieldsOfTable( session, currentTable );

        // Hidden foreign key fields are ignored, so a link reachable only through hidden fields
        // counts as not exported.
        for ( SchemaNode fkSchemaNode : allFKSchemaNodes ) {
            boolean isNodeHidden = schemaReader.isNodeHidden( currentTable.getContainerAdaptation( ),
                    fkSchemaNode,
                    session.getPermissions( ) );
            if ( isNodeHidden ) {
                continue;
            }

            SchemaNode tableRef = fkSchemaNode.getFacetOnTableReference( ).getTableNode( );

            // Compares schema nodes rather than table objects, so any foreign key to the same
            // table definition matches.
            if ( relationshipTable.getTableNode( ).equals( tableRef ) ) {
                return true;
            }
        }

        return false;
    }

    /**
     * Maps each other table in table's own dataset that references it to its reverse
     * relationships. The referring table node is resolved by its path in that same dataset.
     */
    private static final Map<AdaptationTable, List<ReverseRelationshipIntraDataset>> getReverseRelationshipIntraDataset(
            AdaptationTable table ) {
        SchemaNodeRelationships relationships = table.getTableNode( ).getRelationships( );

        Map<AdaptationTable, List<ReverseRelationshipIntraDataset>> relationshipByRelatedTable = new LinkedHashMap<>( );
        Adaptation dataset = table.getContainerAdaptation( );
        for ( ReverseRelationshipIntraDataset relationship : relationships
                .getIntraDatasetReverseRelationships( ) ) {
            AdaptationTable relationshipTable = dataset
                    .getTable( relationship.getReferringTableNode( ).getPathInAdaptation( ) );
            if ( relationshipTable != null && !table.equals( relationshipTable ) ) {
                relationshipByRelatedTable.putIfAbsent( relationshipTable, new ArrayList<>( ) );
                relationshipByRelatedTable.get( relationshipTable ).add( relationship );
            }
        }
        return relationshipByRelatedTable;
    }

    /**
     * Get Referenced Relationship Table
     *
     * @param session
     * @param table
     * @param currentLevel
     * @param maxlevel
     * 
     */
    public static ReferencedRelationshipTable getReferencedRelationshipTable( Session session,
            AdaptationTable table, int currentLevel, int maxlevel ) {
        // Keeps only non-hidden children, dropping their subtrees along with them.
        return getReferencedRelationshipTable( session, table, currentLevel, maxlevel,
                Arrays.asList( table ), ( relation, tables ) -> !relation.isHidden( ) );
    }

    /**
     * Get All Referenced Relationship Table
     * 
     * Include hidden
     *
     * @param session
     * @param table
     * @param currentLevel
     * @param maxlevel
     * 
     */
    public static ReferencedRelationshipTable getAllReferencedRelationshipTable( Session session,
            AdaptationTable table, int currentLevel, int maxlevel ) {
        // Keeps every child, whether hidden or not.
        return getReferencedRelationshipTable( session, table, currentLevel, maxlevel,
                Arrays.asList( table ), ( relation, tables ) -> true );
    }

    /**
     * Builds the referenced-table tree, keeping only the children accepted by the filter.
     */
    public static ReferencedRelationshipTable getReferencedRelationshipTable( Session session,
            AdaptationTable table, int currentLevel, int maxlevel, List<AdaptationTable> tableChain,
            BiPredicate<ReferencedRelationshipTable, List<AdaptationTable>> filter ) {
        // A table at maxlevel becomes a leaf with no relationships and no children. For example,
        // currentLevel 1 with maxlevel 1 returns the table as a bare leaf at level 1.
        if ( currentLevel >= maxlevel ) {
            ReferencedRelationshipTable referencedTableRelationship = new ReferencedRelationshipTable(
                    table, currentLevel, Collections.emptyMap( ), Collections.emptyList( ) );
            referencedTableRelationship.setSameDataset( true );
            return referencedTableRelationship;
        }

        // Groups the tables this table points to by target. Each list holds at least one
        // relationship, which isFKSameDataset relies on.
        Map<AdaptationTable, List<ExplicitRelationship>> explicitRelationships = getExplicitRelationships(
                table );

        List<ReferencedRelationshipTable> referencedRelationships = new ArrayList<>( );
        for ( Entry<AdaptationTable, List<ExplicitRelationship>> entry : explicitRelationships
                .entrySet( ) ) {

            AdaptationTable referencedTable = entry.getKey( );

            List<AdaptationTable> newTableChain = new ArrayList<>( tableChain );
            newTableChain.add( referencedTable );

            ReferencedRelationshipTable referencedTableRelationship = getReferencedRelationshipTable(
                    session, referencedTable, currentLevel + 1, maxlevel, newTableChain, filter );

            // Here table owns the foreign keys, so its fields are checked against the referenced
            // table; this is the reverse of the referencing walk.
            boolean exported = hasExportRelatedDataBySchema( table, referencedTable, session )
                    && hasExportRelatedDataByView( referencedTable );
            referencedTableRelationship.setHidden( !exported );

            // Only the first relationship to the target decides the sameDataset flag.
            referencedTableRelationship.setSameDataset( isFKSameDataset( entry.getValue( ) ) );

            if ( filter.test( referencedTableRelationship, newTableChain ) ) {
                referencedRelationships.add( referencedTableRelationship );
            }
        }

        // The explicit relationship map is kept whole; only the child list reflects the filter.
        ReferencedRelationshipTable referencedTableRelationship = new ReferencedRelationshipTable(
                table, currentLevel, explicitRelationships, referencedRelationships );
        referencedTableRelationship.setSameDataset( true );

        return referencedTableRelationship;
    }

    /**
     * True when the first relationship names neither a container dataspace nor a container
     * dataset. The list is never empty, because each map entry is created together with its first
     * relationship.
     */
    private static boolean isFKSameDataset( List<ExplicitRelationship> relationships ) {
        SchemaNodeExplicitRelationship nodeExplicitRelationship = relationships.get( 0 )
                .getSchemaNodeExplicitRelationship( );
        return Objects.isNull( nodeExplicitRelationship.getContainerHome( ) )
                && Objects.isNull( nodeExplicitRelationship.getContainerReference( ) );
    }

    /**
     * Maps each target table to the explicit relationships that point at it, using an
     * insertion-ordered map.
     */
    private static Map<AdaptationTable, List<ExplicitRelationship>> getExplicitRelationships(
            AdaptationTable table ) {
        SchemaNodeRelationships relationships = table.getTableNode( ).getRelationships( );
        Iterable<ExplicitRelationship> explicitRelationships = relationships
                .getExplicitRelationships( );

        Adaptation dataset = table.getContainerAdaptation( );
        Map<AdaptationTable, List<ExplicitRelationship>> relationshipByRelatedTable = new LinkedHashMap<>( );
        for ( ExplicitRelationship relationship : explicitRelationships ) {
            SchemaNodeExplicitRelationship explicitRelationship = relationship
                    .getSchemaNodeExplicitRelationship( );

            // Only table-reference links are followed; every other explicit relationship is
            // skipped.
            if ( !explicitRelationship.isTableRefLink( ) ) {
                continue;
            }

            AdaptationTable relationshipTable = getTableRelationship( dataset,
                    explicitRelationship );

            // Drops targets that cannot be resolved, and drops self-references.
            if ( relationshipTable != null && !table.equals( relationshipTable ) ) {
                relationshipByRelatedTable.putIfAbsent( relationshipTable, new ArrayList<>( ) );
                relationshipByRelatedTable.get( relationshipTable ).add( relationship );
            }
        }
        return relationshipByRelatedTable;
    }

    /**
     * Finds the target table by its table node path in the resolved dataset, and returns null when
     * that dataset cannot be found.
     */
    private static AdaptationTable getTableRelationship( Adaptation currentDataset,
            SchemaNodeExplicitRelationship schemaNodeExplicitRelationship ) {
        Adaptation targetDataset = getDatasetRelationship( currentDataset,
                schemaNodeExplicitRelationship );
        if ( targetDataset == null ) {
            return null;
        }

        return targetDataset.getTable(
                schemaNodeExplicitRelationship.getTableNode( ).getPathInAdaptation( ) );
    }

    /**
     * A null dataspace yields null. A missing container reference means the current dataset;
     * otherwise the reference is looked up in the target dataspace, which may also yield null.
     */
    private static Adaptation getDatasetRelationship( Adaptation currentDataset,
            SchemaNodeExplicitRelationship schemaNodeExplicitRelationship ) {
        AdaptationHome targetHome = getDataSpaceRelationship( currentDataset,
                schemaNodeExplicitRelationship );
        if ( targetHome == null ) {
            return null;
        }

        AdaptationReference containerReference = schemaNodeExplicitRelationship
                .getContainerReference( );
        if ( containerReference == null ) {
            return currentDataset;
        }

        return targetHome.findAdaptationOrNull( containerReference );
    }

    /**
     * With no container home the link stays in the current dataspace; otherwise the home key is
     * looked up through the repository.
     */
    private static AdaptationHome getDataSpaceRelationship( Adaptation currentDataset,
            SchemaNodeExplicitRelationship schemaNodeExplicitRelationship ) {
        HomeKey containerHome = schemaNodeExplicitRelationship.getContainerHome( );
        if ( containerHome == null ) {
            return currentDataset.getHome( );
        }

        return currentDataset.getHome( ).getRepository( ).lookupHome( containerHome );
    }

    private RelatedTableSchemaReader( ) {
    }

}
