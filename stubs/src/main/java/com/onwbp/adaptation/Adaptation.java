package com.onwbp.adaptation;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.query.Query;
import com.valbenia.query.QueryBuilder;
import com.valbenia.query.Tuple;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Profile;
import com.valbenia.service.ValidationReport;

/**
 * Stands in for the platform's API: com.onwbp.adaptation.Adaptation.
 * A dataset or a record of a table, held in a dataspace (its home).
 */
public interface Adaptation
{
    // identity and place

    AdaptationName getAdaptationName();

    AdaptationReference getDatasetReference();

    AdaptationHome getHome();

    /** For a record, the dataset that holds its table; for a dataset, itself. */
    Adaptation getContainer();

    /** For a record, its table; null for a dataset. */
    AdaptationTable getContainerTable();

    /** For a dataset, the dataset it inherits from; null for a root dataset. */
    Adaptation getParent();

    Adaptation getUpToDateInstance();

    SchemaLocation getSchemaLocation();

    SchemaNode getSchemaNode();

    String getModuleName();

    Profile getOwner();

    Date getTimeOfCreation();

    Date getTimeOfLastModification();

    boolean isSchemaInstance();

    boolean isTableOccurrence();

    boolean isRootAdaptation();

    boolean isActivated();

    boolean isDeleted();

    boolean isHistory();

    boolean equalsToAdaptation(Adaptation other);

    /** The reference as text: dataspace and dataset, and for a record its table and key. */
    String toPublicReference();

    // records

    PrimaryKey getOccurrencePrimaryKey();

    DefinitionMode getOccurrenceDefinitionMode();

    boolean isOccurrenceInheriting();

    boolean isOccurrenceOcculting();

    /** The XPath predicate that selects this record in its table, e.g. ./id='1'. */
    String toXPathPredicateString();

    /** The XPath expression that locates this record: table path and predicate. */
    String toXPathExpression();

    /** Whether this record satisfies the XPath predicate. */
    boolean matches(String xpathPredicate);

    // values

    Object get(Path path);

    Object get(SchemaNode node);

    String getString(Path path);

    boolean get_boolean(Path path);

    int get_int(Path path);

    Date getDate(Path path);

    @SuppressWarnings("rawtypes")
    List getList(Path path);

    /** The value as held, AdaptationValue.INHERIT_VALUE where it is inherited. */
    Object getValueWithoutResolution(Path path);

    ValueContext createValueContext();

    AdaptationTable getTable(Path tablePath);

    // labels

    String getLabel(Locale locale);

    String getDescription(Locale locale);

    String getLabelOrName(Locale locale);

    // validation

    ValidationReport getValidationReport();

    ValidationReport getValidationReport(boolean includesChildren, boolean updateValidationReport);

    ValidationReport getValidationReportForNode(SchemaNode node, boolean includesChildren, boolean updateValidationReport);

    boolean hasSevereError();

    // queries

    Query<Tuple> createQuery(String sql);

    QueryBuilder createQueryBuilder();
}
