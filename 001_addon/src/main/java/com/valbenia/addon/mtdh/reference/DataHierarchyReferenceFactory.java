/*
 * Declares how reference beans are obtained: each record kind (attribute value, business entity,
 * field definition, group of attributes, icon) has accessors taking an Adaptation, nothing, or a
 * PrimaryKey, and each also has a getter for its backing AdaptationTable.
 */
package com.valbenia.addon.mtdh.reference;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.mtdh.BusinessEntityValue;

import java.util.List;
import java.util.Locale;

public interface DataHierarchyReferenceFactory
{
    /**
     * Business natures and scopes have no accessors here; they are reached through the
     * ClassificationGroup getters.
     */
    public ClassificationAttribute getAttributeValue(Adaptation adaptation);

    public ClassificationAttribute getAttributeValue();

    public ClassificationAttribute getAttributeValue(PrimaryKey primaryKey);

    public AdaptationTable getAttributeValueTable();

    public BusinessEntity getBusinessEntity(Adaptation adaptation);

    public BusinessEntity getBusinessEntity();

    public BusinessEntity getBusinessEntity(PrimaryKey primaryKey);

    public BusinessEntityFieldDefinition getBusinessEntityFieldDefinition(Adaptation adaptation);

    public BusinessEntityFieldDefinition getBusinessEntityFieldDefinition();

    public BusinessEntityFieldDefinition getBusinessEntityFieldDefinition(PrimaryKey primaryKey);

    public AdaptationTable getBusinessEntityFieldDefinitionTable();

    public AdaptationTable getBusinessEntityTable();

    public List<Locale> getDisplayLocalesSortedByOrder();

    public ClassificationGroup getGroupOfAttributes(Adaptation adaptation);

    public ClassificationGroup getGroupOfAttributes();

    public ClassificationGroup getGroupOfAttributes(PrimaryKey primaryKey);

    public AdaptationTable getGroupOfAttributesTable();

    public Icon getIcon(Adaptation adaptation);

    public Icon getIcon();

    public Icon getIcon(PrimaryKey primaryKey);

    public AdaptationTable getIconTable();

    /**
     * Builds field views from an entity value rather than from a record, returning
     * BusinessEntityField objects instead of the editable field definitions.
     */
    public List<BusinessEntityField> getBusinessEntityFields(BusinessEntityValue entityValue);
}
