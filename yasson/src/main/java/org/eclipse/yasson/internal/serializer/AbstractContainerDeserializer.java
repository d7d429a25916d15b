/*******************************************************************************
 * Copyright (c) 2016, 2018 Oracle and/or its affiliates. All rights reserved.
 * This program and the accompanying materials are made available under the
 * terms of the Eclipse Public License v1.0 and Eclipse Distribution License v. 1.0
 * which accompanies this distribution.
 * The Eclipse Public License is available at http://www.eclipse.org/legal/epl-v10.html
 * and the Eclipse Distribution License is available at
 * http://www.eclipse.org/org/documents/edl-v10.php.
 * <p>
 * Contributors:
 * Roman Grigoriadi
 ******************************************************************************/

// Yasson 1.0.5's class, patched at one line in convertNullToOptionalEmpty (see yasson/pom.xml).
package org.eclipse.yasson.internal.serializer;

import org.eclipse.yasson.internal.*;
import org.eclipse.yasson.internal.model.ClassModel;
import org.eclipse.yasson.internal.properties.MessageKeys;
import org.eclipse.yasson.internal.properties.Messages;

import javax.json.bind.JsonbException;
import javax.json.bind.serializer.DeserializationContext;
import javax.json.bind.serializer.JsonbDeserializer;
import javax.json.stream.JsonParser;
import java.lang.reflect.Type;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

/**
 * Base class for all deserializers producing non single value result.
 * Deserialize bean objects, collections, maps, arrays, etc.
 *
 * @author Roman Grigoriadi
 */
public abstract class AbstractContainerDeserializer<T> extends AbstractItem<T> implements JsonbDeserializer<T> {
    /**
     * Set by deserializeInternal from moveToFirst before any event of this container is read, and
     * then read in two places: the error handler asks it for the last key name, and
     * newUnmarshallerItemBuilder asks it for the last event, so both depend on deserializeInternal
     * having started first.
     */
    protected JsonbRiParser.LevelContext parserContext;

    /**
     * Create instance of current item with its builder.
     *
     * @param builder {@link DeserializerBuilder} used to build this instance
     */
    protected AbstractContainerDeserializer(DeserializerBuilder builder) {
        super(builder);
    }

    /**
     * Drives JSONP {@link JsonParser} to deserialize json document.
     *
     * @param parser JSON parser.
     * @param context Deseriaization context.
     * @param rtType Runtime type.
     * @return Instance of a type for this item.
     */
    @Override
    public final T deserialize(JsonParser parser, DeserializationContext context, Type rtType) {
        // Both casts assume the context is Yasson's Unmarshaller and the parser a JsonbParser; any
        // other implementation passed in ends in a ClassCastException here or on the next line.
        Unmarshaller ctx = (Unmarshaller) context;
        // The whole container is read before getInstance runs, so getInstance creates and
        // initializes the instance only once every value of this level has gone through
        // deserializeNext or appendResult.
        deserializeInternal((JsonbParser) parser, ctx);
        return getInstance((Unmarshaller) context);
    }

    /**
     * Creates and initializes an instance of deserializing item.
     *
     * @param unmarshaller Current deserialization context.
     * @return An instance of deserializing item.
     */
    protected abstract T getInstance(Unmarshaller unmarshaller);

    protected void deserializeInternal(JsonbParser parser, Unmarshaller context) {
        // moveToFirst positions the parser on this structure's first event and returns the level
        // context that the loop below and the error message read.
        parserContext = moveToFirst(parser);
        // The loop returns at the first END_OBJECT or END_ARRAY it sees, so deserializeNext must
        // consume a nested object or array through its own end event; otherwise the nested end
        // would stop this container early.
        while (parser.hasNext()) {
            final JsonParser.Event event = parser.next();
            switch (event) {
                case START_OBJECT:
                case START_ARRAY:
                case VALUE_STRING:
                case VALUE_NUMBER:
                case VALUE_FALSE:
                case VALUE_TRUE:
                	try {
                		deserializeNext(parser, context);
                	} catch (JsonbException e) {
                		// A failure is wrapped with the last key read, e.g. a bad value under
                		// "age" gives "Unable to deserialize property 'age' because of: …"; with
                		// no level context or no key yet, such as inside a top-level array, the
                		// original exception is rethrown unchanged. When a nested container has
                		// already wrapped its own error, the messages chain, the outer key first.
                		if (parserContext == null || parserContext.getLastKeyName() == null)
                			throw e;
                		else
                            throw new JsonbException("Unable to deserialize property '" + parserContext.getLastKeyName() + 
                					"' because of: " + e.getMessage(), e);
                	}
                    break;
                // A key name needs no action here; the error handler reads the key later through
                // parserContext.getLastKeyName().
                case KEY_NAME:
                    break;
                // A JSON null goes to appendResult as it is; turning it into an empty Optional for
                // an Optional-typed property is left to convertNullToOptionalEmpty.
                case VALUE_NULL:
                    appendResult(null);
                    break;
                case END_OBJECT:
                case END_ARRAY:
                    return;
                default:
                    throw new JsonbException(Messages.getMessage(MessageKeys.NOT_VALUE_TYPE, event));
            }
        }
    }

    /**
     * Determine class mappings and create an instance of a new deserializer.
     * Currently processed deserializer is pushed to stack, for waiting till new object is finished.
     *
     * @param parser Json parser.
     * @param context Current unmarshalling context.
     */
    protected abstract void deserializeNext(JsonParser parser, Unmarshaller context);

    /**
     * Move to first event for current deserializer structure.
     *
     * @param parser Json parser.
     * @return First event.
     */
    protected abstract JsonbRiParser.LevelContext moveToFirst(JsonbParser parser);

    /**
     * The builder gets this deserializer as its wrapper and takes the JSON value type from the
     * last event of parserContext. It must therefore be called after moveToFirst, once the parser
     * has read the item's first event, e.g. START_ARRAY for a list item.
     */
    protected DeserializerBuilder newUnmarshallerItemBuilder(JsonbContext ctx) {
        return new DeserializerBuilder(ctx).withWrapper(this).withJsonValueType(parserContext.getLastEvent());
    }

    /**
     * The declared value type is first resolved in the context of this item, so that a type
     * variable can be replaced by an actual type before the builder chooses a deserializer for a
     * collection element or map value.
     */
    protected JsonbDeserializer<?> newCollectionOrMapItem(Type valueType, JsonbContext ctx) {
        //TODO needs performance optimization on not to create deserializer each time
        //TODO In contrast to serialization value type cannot change here
        Type actualValueType = ReflectionUtils.resolveType(this, valueType);
        DeserializerBuilder deserializerBuilder = newUnmarshallerItemBuilder(ctx).withType(actualValueType);
        // Only a type that DefaultSerializers does not know gets a class model, fetched or created
        // through the mapping context. The model's customization is passed to the builder, and a
        // null model passes a null customization.
        if (!DefaultSerializers.getInstance().isKnownType(ReflectionUtils.getRawType(actualValueType))) {
            ClassModel classModel = ctx.getMappingContext().getOrCreateClassModel(ReflectionUtils.getRawType(actualValueType));
            deserializerBuilder.withCustomization(classModel == null ? null : classModel.getCustomization());
        }
        return deserializerBuilder.build();
    }

    /**
     * If value is null and property model type is one of {@link Optional}, {@link OptionalDouble},
     * {@link OptionalInt}, or {@link OptionalLong}, value of corresponding {@code Optional#empty()}
     * is returned.
     *
     * @param propertyType property type
     * @param value value to set
     * @return empty optional if applies
     */
    protected Object convertNullToOptionalEmpty(Type propertyType, Object value) {
        // A value that is not null is returned unchanged, so only a null is ever converted.
        if (value != null) {
            return value;
        }

        // A parameterized type such as Optional<String> is not a Class, so it is reduced to its
        // raw class first. Without this step it would never be identical to Optional.class, and a
        // null would stay null.
        if (!(propertyType instanceof Class)) {
            // patched: only the raw type is compared below; resolving the type's arguments too failed on a
            // generic method's type variable (List<U> of <U extends T> void setTree(List<U>)) set to null
            propertyType = ReflectionUtils.resolveRawType(this, propertyType);
        }

        // The checks compare by identity against the four classes. A null for an OptionalInt
        // property gives OptionalInt.empty(), and a null for Optional<String>, raw Optional after
        // the step above, gives Optional.empty().
        if (propertyType == Optional.class) {
            return Optional.empty();
        } else if (propertyType == OptionalInt.class) {
            return OptionalInt.empty();
        } else if (propertyType == OptionalLong.class) {
            return OptionalLong.empty();
        } else if (propertyType == OptionalDouble.class) {
            return OptionalDouble.empty();
        } else {
            // For every other type the null is returned as it is, so the property receives null.
            return null;
        }
    }

    /**
     * After object is transitively deserialized from JSON, "append" it to its wrapper.
     * In case of a field set value to field, in case of collections
     * or other embedded objects use methods provided.
     *
     * @param result An instance result of an item.
     */
    public abstract void appendResult(Object result);
}
