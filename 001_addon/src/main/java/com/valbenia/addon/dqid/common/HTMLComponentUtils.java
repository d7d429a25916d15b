package com.valbenia.addon.dqid.common;

import com.valbenia.addon.dqid.ListConstraint;
import com.valbenia.schema.SchemaTypeName;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps a schema type to the HTML component used to edit it, and keeps a user-selected component
 * only when it fits that type.
 */
public final class HTMLComponentUtils
{

    private HTMLComponentUtils()
    {
        super();
    }

    /**
     * Built once when the class loads and wrapped as unmodifiable, so no caller can change the
     * shared mapping.
     */
    private static final Map<SchemaTypeName, HTMLComponents> SCHEMA_TYPE_AND_COMPONENT = initMap();

    private static Map<SchemaTypeName, HTMLComponents> initMap()
    {
        Map<SchemaTypeName, HTMLComponents> mapping = new HashMap<SchemaTypeName, HTMLComponents>();

        mapping.put(SchemaTypeName.XS_DECIMAL, HTMLComponents.NUMERIC_COMPONENT);
        mapping.put(SchemaTypeName.XS_INTEGER, HTMLComponents.NUMERIC_COMPONENT);
        mapping.put(SchemaTypeName.XS_INT, HTMLComponents.NUMERIC_COMPONENT);

        mapping.put(SchemaTypeName.XS_NAME, HTMLComponents.COMMON_COMPONENT);
        mapping.put(SchemaTypeName.XS_STRING, HTMLComponents.COMMON_COMPONENT);
        mapping.put(SchemaTypeNameExtension.PERCENTAGE, HTMLComponents.COMMON_COMPONENT);

        mapping.put(SchemaTypeNameExtension.PROFILE, HTMLComponents.INTERVAL_COMPONENT);
        mapping.put(SchemaTypeNameExtension.INTERVAL, HTMLComponents.INTERVAL_COMPONENT);

        mapping.put(SchemaTypeName.XS_DATETIME, HTMLComponents.DATE_COMPONENT);
        mapping.put(SchemaTypeName.XS_DATE, HTMLComponents.DATE_COMPONENT);
        mapping.put(SchemaTypeName.XS_TIME, HTMLComponents.DATE_COMPONENT);

        mapping.put(SchemaTypeName.XS_BOOLEAN, HTMLComponents.BOOLEAN_COMPONENT);

        return Collections.unmodifiableMap(mapping);
    }

    /**
     * Bind the HTML component for the given schema type.
     * <li>
     * Case1. In case of schemaType is not yet defined in profiling module, this method will
     * return {@link HTMLComponent#TEXTBOX_COMPONENT} as the default setting.
     * </li>
     * <li>
     * Case2. In case of schemaType is boolean and the selected HTML component is compatible with it,
     * the setting will be kept as the same. Otherwise, it will return the default {@link HTMLComponents}.
     * </li>
     * <li>
     * Case3. If the selected HTML component is compatible, supports list and the given list constraint is
     * bounded, it must have one valid predefined value, there the setting will remain unchanged.
     * </li>
     * 
     * @param typeName
     *            the given schema type
     * @param selectedComponent
     *            the selected {@link HTMLComponent} from user access permission perspective
     * @param listConstraint
     *            the given list constraint from user access permission perspective
     * @return the {@link HTMLComponent} which has to bind given schema type
     */
    public static HTMLComponent getCertainHTMLComponent(
        SchemaTypeName typeName,
        HTMLComponent selectedComponent,
        ListConstraint listConstraint)
    {
        // A type absent from the map, including a null typeName, yields null here and falls back
        // to a plain textbox.
        HTMLComponents typeComponents = SCHEMA_TYPE_AND_COMPONENT.get(typeName);
        if (typeComponents == null)
        {
            return HTMLComponent.TEXTBOX_COMPONENT;
        }
        else if (typeComponents.compatibleComponents.contains(selectedComponent))
        {
            // Boolean keeps any compatible selection without consulting the list constraint.
            // RADIOBOX and DROPDOWNBOX are its only compatible choices.
            if (SchemaTypeName.XS_BOOLEAN.equals(typeName))
            {
                return selectedComponent;
            }
            else if (selectedComponent.isSupportList())
            {
                // Other types keep the selection only when it is list-based and the constraint
                // offers a bounded, non-empty set of values. A null constraint always falls
                // through to the default.
                if ((listConstraint != null)
                    && !listConstraint.isUnbounded()
                    && !listConstraint.getDefaultPredefinedValues().isEmpty())
                {
                    return selectedComponent;
                }
            }
        }
        // Reached for incompatible selections, for compatible ones that don't support lists, and
        // for list-based ones whose constraint fails the checks.
        return typeComponents.defaultComponent;
    }

    /**
     * Pairs a default component with the set of components a user may choose for a family of
     * schema types.
     */
    private static class HTMLComponents
    {
        private final HTMLComponent defaultComponent;
        private final Set<HTMLComponent> compatibleComponents;

        /**
         * The default is not added to the compatible set automatically, which is why each constant
         * repeats it as its first compatible entry.
         */
        private HTMLComponents(
            HTMLComponent defaultComponent,
            HTMLComponent... compatibleComponents)
        {
            this.defaultComponent = defaultComponent;
            this.compatibleComponents = APIUtils.getSet(compatibleComponents);
        }

        private static final HTMLComponents COMMON_COMPONENT = new HTMLComponents(
            HTMLComponent.TEXTBOX_COMPONENT,
            HTMLComponent.TEXTBOX_COMPONENT,
            HTMLComponent.RADIOBOX_COMPONENT,
            HTMLComponent.CHECKBOX_COMPONENT,
            HTMLComponent.DROPDOWNBOX_COMPONENT);

        private static final HTMLComponents NUMERIC_COMPONENT = new HTMLComponents(
            HTMLComponent.NUMERIC_TEXTBOX_COMPONENT,
            HTMLComponent.NUMERIC_TEXTBOX_COMPONENT,
            HTMLComponent.RADIOBOX_COMPONENT,
            HTMLComponent.CHECKBOX_COMPONENT,
            HTMLComponent.DROPDOWNBOX_COMPONENT);

        private static final HTMLComponents DATE_COMPONENT = new HTMLComponents(
            HTMLComponent.DATETIME_COMPONENT,
            HTMLComponent.DATETIME_COMPONENT,
            HTMLComponent.RADIOBOX_COMPONENT,
            HTMLComponent.CHECKBOX_COMPONENT,
            HTMLComponent.DROPDOWNBOX_COMPONENT);

        private static final HTMLComponents BOOLEAN_COMPONENT = new HTMLComponents(
            HTMLComponent.RADIOBOX_COMPONENT,
            HTMLComponent.RADIOBOX_COMPONENT,
            HTMLComponent.DROPDOWNBOX_COMPONENT);

        /**
         * The default here is DROPDOWNBOX, so a TEXTBOX selection survives only if it passes the
         * list checks.
         */
        private static final HTMLComponents INTERVAL_COMPONENT = new HTMLComponents(
            HTMLComponent.DROPDOWNBOX_COMPONENT,
            HTMLComponent.TEXTBOX_COMPONENT,
            HTMLComponent.DROPDOWNBOX_COMPONENT);
    }

}
