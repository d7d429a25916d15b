/*
 * Keeps one static registry of field mapper definitions, keyed by each definition's runtime class
 * name, so each class can be registered only once. The add method checks the definition and
 * inserts it while holding the class lock. The two lookup methods read the same map directly.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.service.OperationException;

import java.util.HashMap;
import java.util.Map;

public final class FieldMapperCatalog {

    private static final Map<String, FieldMapperDefinition> CATALOG =
            new HashMap<String, FieldMapperDefinition>();

    private FieldMapperCatalog() {
        super();
    }

    /**
     * Add a FieldMapperDefinition to the catalog
     * 
     * @param fieldMapperDefinition
     * @throws OperationException
     * @return void
     */
    public static final synchronized void add(FieldMapperDefinition fieldMapperDefinition)
            throws OperationException {
        // A null definition is ignored without any error.
        if (fieldMapperDefinition == null) {
            return;
        }
        // The key comes from the runtime class, so two instances of one class collide, while each
        // subclass gets its own entry.
        String fieldMapperDefinitionClassName = fieldMapperDefinition.getClass().getName();

        if (fieldMapperDefinition.getLabel() == null) {
            throw OperationException
                    .createError(APIErrorMessages
                            .get_Dataexchange_Api_SqlMappingColumn_LabelMustNotBeNull(fieldMapperDefinitionClassName));
        }

        if (fieldMapperDefinition.getDescription() == null) {
            throw OperationException
                    .createError(APIErrorMessages
                            .get_Dataexchange_Api_SqlMappingColumn_DescriptionMustNotBeNull(fieldMapperDefinitionClassName));
        }

        // A second registration is rejected rather than replacing the first one. The label and
        // description checks run before this one, so their errors come first.
        if (CATALOG.containsKey(fieldMapperDefinitionClassName)) {
            throw OperationException
                    .createError(APIErrorMessages
                            .get_Dataexchange_Api_SqlMappingColumn_SqlMappingDefinitionAleadyExisted(fieldMapperDefinitionClassName));
        }
        CATALOG.put(fieldMapperDefinitionClassName, fieldMapperDefinition);
    }

    /**
     * Gets FieldMapperDefinition from the catalog
     * 
     * @param javaClassName
     * @return FieldMapperDefinition
     */
    protected static FieldMapperDefinition getFieldMapperDefinition(String javaClassName) {
        return CATALOG.get(javaClassName);
    }

    /**
     * Gets all FieldMapperDefinition from the catalog
     * 
     * @return Map<String, FieldMapperDefinition>
     */
    protected static Map<String, FieldMapperDefinition> getAllFieldMapperDefinitons() {
        // Returns the backing map itself, so changes made through it change the catalog.
        return CATALOG;
    }

}
