package com.valbenia.schema;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.Nomenclature;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetLength;
import com.valbenia.schema.info.SchemaFacetMaxLength;
import com.valbenia.schema.info.SchemaFacetMinLength;
import com.valbenia.schema.info.SchemaFacetOResource;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.schema.info.SchemaInheritanceProperties;
import com.valbenia.schema.info.SchemaNodeDefaultView;
import com.valbenia.schema.info.SchemaNodeInformation;
import com.valbenia.schema.relationships.SchemaNodeRelationships;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the platform's API: com.valbenia.schema.SchemaNode.
 * <p>
 * A node of a data model: a group, a table, a field. The host gives the implementation.
 */
public interface SchemaNode
{
    Path getPathInSchema();

    /** The path from the record (for a node in a table) or the dataset root. */
    Path getPathInAdaptation();

    SchemaNode getParent();

    /** The node at the path, relative to this node or absolute; null when there is none. */
    SchemaNode getNode(Path path);

    SchemaNode[] getNodeChildren();

    SchemaNode getTableNode();

    SchemaNode getTableOccurrenceRootNode();

    SchemaNode[] getTablePrimaryKeyNodes();

    SchemaLocation getSchemaLocation();

    String getLabel(Locale locale);

    String getLabel(Session session);

    String getDescription(Locale locale);

    String getDescription(Session session);

    List<Locale> getSchemaLocales();

    String getCategory();

    SchemaTypeName getXsTypeName();

    int getMinOccurs();

    int getMaxOccurs();

    boolean isComplex();

    boolean isTableNode();

    boolean isTableOccurrenceNode();

    boolean isTerminalValue();

    boolean isTerminalValueDescendant();

    boolean isTerminalValueComputed();

    boolean isValueFunction();

    boolean isAssociationNode();

    boolean isSelectNode();

    boolean isAutoIncrement();

    boolean isHistoryDisabled();

    AccessPermission getAccessMode();

    /** The access rules set on the node by the data model's schema extensions; empty for none. */
    List<AccessRule> getAccessRules();

    Class<?> getOccurrencesJavaClass();

    Class<?> getJavaBeanClass();

    SchemaFacetTableRef getFacetOnTableReference();

    SchemaFacetEnumeration getFacetEnumeration();

    /** The values the node may take, as its enumeration gives them in the context. */
    List getEnumerationList(ValueContext context);

    /** The values the node may take, with their labels. */
    Nomenclature<Object> getEnumerationNomenclature(ValueContext context);

    SchemaFacetLength getFacetLength();

    SchemaFacetMaxLength getFacetMaxLength();

    SchemaFacetMinLength getFacetMinLength();

    SchemaFacetOResource getFacetOResource();

    AssociationLink getAssociationLink();

    SchemaNodeRelationships getRelationships();

    /** The links of this table node, as the session sees them from the dataset. */
    SchemaNodeRelationships getRelationships(Adaptation dataset, Session session);

    SchemaInheritanceProperties getInheritanceProperties();

    SchemaNodeInformation getInformation();

    SchemaNodeDefaultView getDefaultViewProperties();

    /** The value a new record or form starts with; null for none. */
    Object getDefaultValue();

    /** A new value for a complex node: an instance of its Java bean class. */
    Object createNewOccurrence();

    /** Reads this node's value from the value of its parent complex node. */
    Object executeRead(Object container);

    /** Writes this node's value into the value of its parent complex node. */
    void executeWrite(Object value, Object container);

    String formatToXsString(Object value);

    Object parseXsString(String text);

    boolean isValueEqual(Object value1, Object value2);

    String displayOccurrence(Object value, boolean isForeignKeyLabel, ValueContext context, Locale locale);
}
