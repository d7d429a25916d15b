/*
 * Table spec for static reference data: the main table, the tables it references and the tables
 * referencing it. The main relationships are optional and set after construction. The string
 * constants are the column names and the table name of the reference sheet built by the CSV and
 * Excel source tables.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.spec.ReferencedRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencingRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.TableSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class StaticRelatedSourceTableSpec extends TableSpec
{
  public static final String TABLE_PATH = "Table path";
  public static final String REFERENCE_TO = "Reference to";
  public static final String DATASET = "Dataset";
  public static final String DATASPACE = "Dataspace";

  public static final String SHEET_NAME = "Sheet name";
  public static final String FILE_NAME = "File name";

  public static final String REFERENCE_SHEET = "Reference sheet";

  private final AdaptationTable mainTable;
  private final List<AdaptationTable> referencedTables = new ArrayList<>();
  private final List<AdaptationTable> referencingTables = new ArrayList<>();

  /**
   * Both relationships stay null until their setters are called; the constructor sets neither.
   */
  private ReferencedRelationshipTable mainReferencedRelationship;
  private ReferencingRelationshipTable mainReferencingRelationship;

  public StaticRelatedSourceTableSpec(AdaptationTable mainTable, Collection<AdaptationTable> referencedTables,
      Collection<AdaptationTable> referencingTables)
  {
    super();
    this.mainTable = mainTable;
    // Both collections are copied into this spec's own lists. The getters return those lists
    // directly, so callers can still modify them.
    this.referencedTables.addAll(referencedTables);
    this.referencingTables.addAll(referencingTables);
  }

  /**
   * Every spec of this class reports the one shared static reference source type.
   */
  protected DataSourceType getDataSourceType( )
  {
    return StaticRelatedSourceType.getInstance();
  }

  public final AdaptationTable getMainTable( )
  {
    return this.mainTable;
  }

  public final List<AdaptationTable> getReferencedTables( )
  {
    return this.referencedTables;
  }

  public final List<AdaptationTable> getReferencingTables( )
  {
    return this.referencingTables;
  }

  public final ReferencedRelationshipTable getMainReferencedRelationship( )
  {
    return this.mainReferencedRelationship;
  }

  public final void setMainReferencedRelationship(ReferencedRelationshipTable mainReferencedRelationship)
  {
    this.mainReferencedRelationship = mainReferencedRelationship;
  }

  public final ReferencingRelationshipTable getMainReferencingRelationship( )
  {
    return this.mainReferencingRelationship;
  }

  public final void setMainReferencingRelationship(ReferencingRelationshipTable mainReferencingRelationship)
  {
    this.mainReferencingRelationship = mainReferencingRelationship;
  }
}
