package com.valbenia.schema.dynamic;

import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.form.widget.UIWidgetFactory;

/** Stands in for the platform's API: com.valbenia.schema.dynamic.BeanElement (a node of a BeanDefinition). */
public interface BeanElement
{
    void setLabel(String label);

    void setLabel(UserMessage label);

    void setDescription(String description);

    void setDescription(UserMessage description);

    void setDefaultValue(Object value);

    void setMinOccurs(int minOccurs);

    void setMaxOccurs(int maxOccurs);

    void setMaxOccursAsUnbounded();

    void addFacetMaxLength(int maxLength);

    /** Values are checked by a new instance of the constraint class. */
    void addFacetConstraint(Class<? extends Constraint> constraintClass);

    /** The value must be one of the nomenclature's values. */
    void addFacetEnumeration(Nomenclature<?> nomenclature);

    /** The value must be the key of an existing dataspace. */
    void addFacetDataspaceSet();

    /** The value must name a dataset of the dataspace whose key is at the path. */
    BeanFacetDatasetSet addFacetDatasetSet(Path dataspacePath);

    void setWidget(Class<? extends UIWidgetFactory> widgetFactoryClass);

    void setUIBean(Class<? extends UIBeanEditor> editorClass);
}
