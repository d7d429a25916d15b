/*
 * Maps annotated bean classes to table records and back by reflection. Reading goes through
 * mapRecord: each PersistedField is read at its path and passed to the bean's setter, and foreign
 * keys become beans through select, either eagerly or through a lazy-loading List proxy. Writing
 * goes through save, which fills a new-occurrence value context from the bean's getters and saves
 * or keys any referenced beans. It then creates, modifies or reconciles the record, depending on
 * whether the record exists and whether its modification time matches the bean's. Every public
 * entry point requires the bean class to carry PersistedRecord.
 */
package com.valbenia.addon.common.persistence;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.addon.common.persistence.annotations.PersistedField;
import com.valbenia.addon.common.persistence.annotations.PersistedForeignKey;
import com.valbenia.addon.common.persistence.annotations.PersistedPrimaryKey;
import com.valbenia.addon.common.persistence.annotations.PersistedRecord;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ValueContextForUpdate;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class PersistedEntityFactory {
    /**
     * Supplies the dataset for table lookups and, for save and delete, the procedure context that
     * performs the writes.
     */
    private final PersistedContext context;

    public PersistedEntityFactory(PersistedContext pContext) {
        this.context = pContext;
    }

    /**
     * Creates the bean with its no-argument constructor and copies the record's times and schema
     * node. It then sets each PersistedField declared directly on the class; inherited fields are
     * not visited because getDeclaredFields is used. Each mapped field needs a standard getter and
     * setter, otherwise the PropertyDescriptor constructor throws IntrospectionException.
     */
    @SuppressWarnings("unchecked")
    private <T extends PersistedBean> T mapRecord(Class<T> pEntityClass, Adaptation pRecord) throws Exception {

        T object = pEntityClass.newInstance();
        object.setCreationTime(pRecord.getTimeOfCreation());
        object.setLastModificationTime(pRecord.getTimeOfLastModification());
        object.setSchemaNode(pRecord.getSchemaNode());

        for (Field field : pEntityClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(PersistedField.class)) {
                Path path = getPath(field);

                Object value = null;

                if (field.isAnnotationPresent(PersistedForeignKey.class)) {
                    PersistedForeignKey foreignKeyAnnotation = field
                            .getAnnotation(PersistedForeignKey.class);

                    SchemaNode node = pRecord.getSchemaNode().getNode(path);

                    Class<PersistedBean> fkType = (Class<PersistedBean>) field.getType();

                    // A node that occurs at most once holds one formatted key string; any other
                    // max-occurs value means a list of key strings.
                    if (node.getMaxOccurs() == 1) {
                        value = handleSingleForeignKey(pRecord, (PersistedBean) object, path,
                                fkType);
                    } else {
                        value = handleListForeignKey(pRecord, (PersistedBean) object, field, path,
                                foreignKeyAnnotation);
                    }

                } else {
                    // Plain fields take the record value as returned, so the field type must
                    // accept what the record yields at that path.
                    value = pRecord.get(path);
                }

                Method writeMethod = new PropertyDescriptor(field.getName(), pEntityClass)
                        .getWriteMethod();

                writeMethod.invoke(object, value);
            }
        }

        return object;
    }

    /**
     * Reads the element class from the field's generic type, so the field must be declared as a
     * parameterized List; a raw List fails the cast to ParameterizedType.
     */
    private Object handleListForeignKey(Adaptation pRecord, PersistedBean pCurrentBean, Field pField, Path pPath,
            PersistedForeignKey pForeignKeyAnnotation) throws Exception {
        ParameterizedType genericType = (ParameterizedType) pField
                .getGenericType();

        @SuppressWarnings("unchecked")
        Class<PersistedBean> elementType = (Class<PersistedBean>) genericType
                .getActualTypeArguments()[0];

        List<String> fks = (List<String>) pRecord.get(pPath);

        // With lazy loading, only the keys are parsed here; the returned List proxy delegates to
        // PersistedLazyLoadingList, which loads the beans on the first method call.
        if (pForeignKeyAnnotation.lazyloading()) {
            List<PrimaryKey> pks = new LinkedList<PrimaryKey>();
            for (String fk : fks) {
                pks.add(PrimaryKey.parseString(fk));
            }

            return Proxy.newProxyInstance(
                    PersistedLazyLoadingList.class.getClassLoader(),
                    new Class[] { List.class }, new PersistedLazyLoadingList(this,
                            elementType, pks, pCurrentBean));
        }

        List<PersistedBean> results = new LinkedList<PersistedBean>();

        for (String fk : fks) {

            PrimaryKey pk = PrimaryKey.parseString(fk);

            // A key pointing back to the record being mapped reuses the bean under construction,
            // so a self-reference does not send select into mapping the same record again and
            // again.
            if (pCurrentBean.getClass().equals(elementType)
                    && pRecord.getOccurrencePrimaryKey().equals(pk)) {
                results.add(pCurrentBean);
            } else {
                results.add(select(elementType, pk));
            }
        }

        return results;
    }

    /**
     * Returns null for an empty key string, otherwise the referenced bean, reusing the current
     * bean when the key names the record itself.
     */
    private Object handleSingleForeignKey(Adaptation pRecord, PersistedBean pCurrentBean, Path pPath,
            Class<PersistedBean> pFkType) throws Exception {
        String string = (String) pRecord.get(pPath);

        if (AddonStringUtils.isEmpty(string)) {
            return null;
        } else {
            PrimaryKey fk = PrimaryKey.parseString(string);

            if (pCurrentBean.getClass().equals(pFkType)
                    && pRecord.getOccurrencePrimaryKey().equals(fk)) {
                return pCurrentBean;
            }

            return select(pFkType, fk);
        }
    }

    /**
     * Resolves the table from the class's PersistedRecord tablePath within the context's dataset;
     * delete and the select methods treat a null table as nothing to delete or select.
     */
    public static AdaptationTable getAdaptationTable(Class<? extends PersistedBean> pEntityClass,
            PersistedContext pContext) {
        Objects.requireNonNull(pContext);
        throwExceptionIfNotAnnotatedWithPersistedRecord(pEntityClass);

        // because we checked , it is not null
        PersistedRecord ebxRecord = pEntityClass.getAnnotation(PersistedRecord.class);

        return pContext.getDataset().getTable(Path.parse(ebxRecord.tablePath()));
    }

    /**
     * Deletes the record addressed by the bean's primary key and returns quietly when no table is
     * found or any key field is null. The write goes straight to the procedure context, so the
     * context must have been built with one.
     */
    public void delete(PersistedBean pBean) throws Exception {

        Objects.requireNonNull(pBean);
        @SuppressWarnings("unchecked")
        Class<? extends PersistedBean> entityClass = (Class<? extends PersistedBean>) pBean
                .getClass();
        throwExceptionIfNotAnnotatedWithPersistedRecord(entityClass);

        AdaptationTable adaptationTable = getAdaptationTable(entityClass, this.context);

        if (adaptationTable == null) {
            return;
        }

        PrimaryKey primaryKey = getPrimaryKey(pBean);

        if (primaryKey == null) {
            return;
        }

        this.context.getProcedureContext()
                .doDelete(adaptationTable.lookupAdaptationByPrimaryKey(primaryKey).getAdaptationName(), true);
    }

    /**
     * The annotation's path takes precedence; an empty path falls back to the Java field name, so
     * a field named amount without a path maps to the child node amount under the record root.
     */
    private Path getPath(Field pField) {
        PersistedField ebxField = pField.getAnnotation(PersistedField.class);


        String ebxFieldName = ebxField.path();

        // if not defined we take the java field name
        if (AddonStringUtils.isEmpty(ebxFieldName)) {
            ebxFieldName = pField.getName();
        }

        return Path.SELF.add(ebxFieldName);
    }

    /**
     * Reads through the JavaBeans getter rather than the field itself, so any getter logic applies
     * and private fields need no setAccessible.
     */
    private Object getValue(Field pField, PersistedBean pBean) throws IllegalAccessException,
            InvocationTargetException, IntrospectionException {

        return new PropertyDescriptor(pField.getName(), pBean.getClass()).getReadMethod().invoke(pBean);
    }

    /**
     * True when any PersistedPrimaryKey field's schema node is auto-incremented; save then stores
     * such a bean's key instead of saving the bean again.
     */
    private boolean hasPrimaryKeyAutoIncrement(PersistedBean pBean) throws Exception {
        Class<? extends Object> objectClass = pBean.getClass();
        AdaptationTable adaptationTable = getAdaptationTable(pBean.getClass(), this.context);

        for (Field field : objectClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(PersistedPrimaryKey.class)) {
                SchemaNode currentNode = adaptationTable.getTableOccurrenceRootNode().getNode(
                        getPath(field));

                if (currentNode.isAutoIncrement()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds the key from the PersistedPrimaryKey fields and returns null as soon as any of them
     * is null.
     */
    public PrimaryKey getPrimaryKey(PersistedBean pBean) throws Exception {

        Objects.requireNonNull(pBean);
        @SuppressWarnings("unchecked")
        Class<? extends PersistedBean> entityClass = (Class<? extends PersistedBean>) pBean
                .getClass();
        throwExceptionIfNotAnnotatedWithPersistedRecord(entityClass);

        AdaptationTable adaptationTable = getAdaptationTable(pBean.getClass(), this.context);

        List<SchemaNode> schemaNodes = new LinkedList<SchemaNode>();
        List<Object> values = new LinkedList<Object>();

        for (Field field : entityClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(PersistedPrimaryKey.class)) {
                Object value = getValue(field, pBean);

                // if one of the component of the key is not defined we return
                // null
                if (value == null) {
                    return null;
                }

                values.add(getValue(field, pBean));
                schemaNodes.add(adaptationTable.getTableOccurrenceRootNode().getNode(
                        getPath(field)));

            }
        }

        // A single-field key is parsed from its value's toString. A composite key is first
        // formatted from its values and their schema nodes, which are added in step so their
        // positions match.
        if (values.size() == 1) {
            return PrimaryKey.parseString(values.get(0).toString());
        }
        // Copies the node list into a typed SchemaNode array, because parseObjects takes an array
        // of nodes.
        SchemaNode[] nodesArray = new SchemaNode[schemaNodes.size()];
        System.arraycopy(schemaNodes.toArray(), 0, nodesArray, 0, schemaNodes.size());

        return PrimaryKey.parseString(PrimaryKey.parseObjects(values.toArray(), nodesArray));
    }

    /**
     * Returns null without any lookup when a key field is null; otherwise returns the lookup
     * result for the key.
     */
    public Adaptation getAdaptation(PersistedBean pBean) throws Exception {
        Objects.requireNonNull(pBean);
        @SuppressWarnings("unchecked")
        Class<? extends PersistedBean> entityClass = (Class<? extends PersistedBean>) pBean
                .getClass();
        throwExceptionIfNotAnnotatedWithPersistedRecord(entityClass);

        PrimaryKey primaryKey = getPrimaryKey(pBean);
        if (primaryKey == null) {
            return null;
        }

        return getAdaptationTable(entityClass, this.context).lookupAdaptationByPrimaryKey(primaryKey);
    }

    /**
     * Saves the bean and persists the beans it references.
     */
    public PrimaryKey save(PersistedBean pBean) throws Exception {
        return save(pBean, true);
    }

    public PrimaryKey save(PersistedBean pBean, boolean pPersistForeignKey) throws Exception {

        Objects.requireNonNull(pBean);
        @SuppressWarnings("unchecked")
        Class<? extends PersistedBean> entityClass = (Class<? extends PersistedBean>) pBean
                .getClass();
        throwExceptionIfNotAnnotatedWithPersistedRecord(entityClass);

        // Checked before any write, since every write below goes through the procedure context.
        if (!this.context.isTransactionnal()) {
            throw new IllegalStateException("The current context is not transactional");
        }

        AdaptationTable table = getAdaptationTable(pBean.getClass(), this.context);

        // Values go into a fresh new-occurrence context even for existing records; that context
        // later yields the key that decides between create and update.
        ValueContextForUpdate valueContext = this.context.getProcedureContext()
                .getContextForNewOccurrence(table);

        for (Field field : entityClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(PersistedField.class)) {
                Object value = getValue(field, pBean);
                Path path = getPath(field);


                if (field.isAnnotationPresent(PersistedForeignKey.class)) {
                    SchemaNode node = table.getTableOccurrenceRootNode().getNode(path);

                    // A foreign-key field whose path has no node in the table is skipped entirely.
                    if (node == null) {
                        continue;
                    }

                    // A null reference clears a single key and becomes an empty list for a
                    // multi-valued one.
                    if (value == null) {
                        if (node.getMaxOccurs() > 1) {
                            value = new LinkedList<String>();
                        }

                        valueContext.setValue(value, path);
                        continue;
                    }

                    // if it is a single foreign key we just persist it and
                    // override the value
                    if (node.getMaxOccurs() == 1) {
                        PersistedBean fkBean = (PersistedBean) value;


                        // A bean that references itself, or an equal-keyed bean of its own class,
                        // stores its own key instead of being saved again, which would recurse.
                        if (equals(pBean, fkBean)) {
                            PrimaryKey primaryKey = getPrimaryKey(pBean);
                            value = primaryKey == null ? null : primaryKey.format();
                        } else if (pPersistForeignKey) {

                            // Beans with an auto-increment key are only referenced; others are
                            // saved first and the returned key is stored. For example, saving an
                            // order whose customer is new creates the customer row, then stores
                            // its formatted key in the order. The nested save uses the
                            // one-argument form, so it also persists the referenced bean's own
                            // references.
                            if (hasPrimaryKeyAutoIncrement(fkBean)) {
                                PrimaryKey primaryKey = getPrimaryKey(fkBean);
                                value = primaryKey == null ? null : primaryKey.format();
                            } else {
                                value = save(fkBean).format();
                            }
                        } else {
                            PrimaryKey primaryKey = getPrimaryKey(fkBean);
                            value = primaryKey == null ? null : primaryKey.format();
                        }
                    }

                    else {
                        @SuppressWarnings("unchecked")
                        List<Object> relatedObjects = (List<Object>) value;

                        List<String> fks = new LinkedList<String>();

                        for (Object relatedObject : relatedObjects) {
                            PersistedBean fkBean = (PersistedBean) relatedObject;

                            if (equals(pBean, fkBean)) {
                                PrimaryKey primaryKey = getPrimaryKey(pBean);

                                if (primaryKey != null) {
                                    fks.add(primaryKey.format());
                                }
                            } else {
                                // Each element follows the same rule: self-references,
                                // auto-increment targets and, when persisting is off, every target
                                // add their key if it is not null, while the rest are saved and
                                // their key added. The list of key strings then replaces the bean
                                // list.
                                if (hasPrimaryKeyAutoIncrement(fkBean) || !pPersistForeignKey) {
                                    PrimaryKey primaryKey = getPrimaryKey(fkBean);
                                    if (primaryKey != null) {
                                        fks.add(primaryKey.format());
                                    }
                                } else {
                                    fks.add(save(fkBean).format());
                                }
                            }

                        }

                        value = fks;
                    }
                }
                valueContext.setValue(value, path);

            }
        }


        // The key is computed from the values just set, so a bean whose key fields match an
        // existing row updates that row rather than adding another.
        PrimaryKey primaryKey = table.computePrimaryKey(valueContext);

        Adaptation currentRecord = table.lookupAdaptationByPrimaryKey(primaryKey);


        if (currentRecord == null) {

            Adaptation newRecord = this.context.getProcedureContext().doCreateOccurrence(valueContext, table);
            pBean.setCreationTime(newRecord.getTimeOfCreation());
            pBean.setLastModificationTime(newRecord.getTimeOfLastModification());

            return newRecord.getOccurrencePrimaryKey();
        }

        // If the row's modification time still equals the one the bean was read or last saved
        // with, the row has not changed since, and the new values are written.
        if (currentRecord.getTimeOfLastModification().equals(pBean.getLastModificationTime())) {

            Adaptation modifiedRecord = this.context.getProcedureContext().doModifyContent(currentRecord, valueContext);
            pBean.setLastModificationTime(modifiedRecord.getTimeOfLastModification());

            return modifiedRecord.getOccurrencePrimaryKey();
        }

        // Otherwise the row changed after the bean was loaded, so it is compared field by field:
        // foreign keys as key strings from the value context, other fields from the getters. Any
        // difference raises IllegalStateException, and if everything matches the bean only adopts
        // the row's time and nothing is written. A hand-built bean for an existing key has a null
        // time and always comes through here.
        boolean hasChanged = false;
        for (Field field : entityClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(PersistedField.class)) {
                Object currentValue = currentRecord.get(getPath(field));
                Object newValue = field.isAnnotationPresent(PersistedForeignKey.class)
                        ? valueContext.getValue(getPath(field)) : getValue(field, pBean);


                if (currentValue == null) {
                    hasChanged = newValue != null;
                } else {
                    hasChanged = !currentValue.equals(newValue);
                }



                // Breaking here is required, because each pass overwrites hasChanged and a later
                // equal field would reset it to false.
                if (hasChanged) {
                    break;
                }
            }
        }

        if (hasChanged) {
            throw new IllegalStateException("The record has been changed");
        }

        // the modification times differ but the values are the same, so we
        // align the reference time of the object with the record
        pBean.setLastModificationTime(currentRecord.getTimeOfLastModification());

        return currentRecord.getOccurrencePrimaryKey();
    }

    /**
     * Two beans refer to the same record when they are identical, or of exactly the same class
     * with a non-null, equal primary key; a subclass never matches its parent.
     */
    private boolean equals(PersistedBean pBean, PersistedBean pFKBean) throws Exception {
        if (pFKBean == null) {
            return false;
        }

        if (pBean == pFKBean) {
            return true;
        }

        if (!pBean.getClass().equals(pFKBean.getClass())) {
            return false;
        }

        PrimaryKey primaryKey = getPrimaryKey(pBean);
        return primaryKey != null && primaryKey.equals(getPrimaryKey(pFKBean));
    }

    /**
     * Returns null when the table or the record is not found.
     */
    public <T extends PersistedBean> T select(Class<T> pEntityClass, PrimaryKey pPrimaryKey)
            throws Exception {

        Objects.requireNonNull(pPrimaryKey);
        throwExceptionIfNotAnnotatedWithPersistedRecord(pEntityClass);
        AdaptationTable table = getAdaptationTable(pEntityClass, this.context);

        if (table == null) {
            return null;
        }

        Adaptation record = table.lookupAdaptationByPrimaryKey(pPrimaryKey);

        return record == null ? null : select(pEntityClass, record);
    }

    /**
     * Maps the given record directly, without checking that it belongs to the class's table.
     */
    public <T extends PersistedBean> T select(Class<T> pEntityClass, Adaptation pRecord) throws Exception {
        Objects.requireNonNull(pRecord);
        throwExceptionIfNotAnnotatedWithPersistedRecord(pEntityClass);

        return mapRecord(pEntityClass, pRecord);
    }

    /**
     * Filter and sort criteria are optional; paging is applied while reading the result, in the
     * method below.
     */
    public <T extends PersistedBean> List<T> select(Class<T> pEntityClass, AdaptationFilter pFilter,
            RequestSortCriteria pSortCriteria, int pStart, int pLimit) throws Exception {
        throwExceptionIfNotAnnotatedWithPersistedRecord(pEntityClass);
        AdaptationTable table = getAdaptationTable(pEntityClass, this.context);

        if (table == null) {
            return Collections.emptyList();
        }

        Request request = table.createRequest();
        if (pFilter != null) {
            request.setSpecificFilter(pFilter);
        }
        if (pSortCriteria != null) {
            request.setSortCriteria(pSortCriteria);
        }

        return select(pEntityClass, request.execute(), pStart, pLimit);
    }

    /**
     * Skips the first pStart records, then maps up to pLimit of them, where -1 means no limit. For
     * example, start 10 with limit 5 maps records 11 to 15 and returns when the 16th is read. The
     * result is closed in finally, including on that early return.
     */
    public <T extends PersistedBean> List<T> select(Class<T> pEntityClass,
            RequestResult pRequestResult, int pStart, int pLimit) throws Exception {

        throwExceptionIfNotAnnotatedWithPersistedRecord(pEntityClass);

        List<T> result = new LinkedList<>();
        try {
            int skipped = 0;
            int i = 0;
            Adaptation record;
            while ((record = pRequestResult.nextAdaptation()) != null) {

                if (skipped < pStart) {
                    skipped++;
                    continue;
                }

                // a limit of -1 means no limit
                if (pLimit != -1 && i >= pLimit) {
                    return result;
                }

                T mapRecord = mapRecord(pEntityClass, record);
                if (mapRecord != null) {
                    result.add(mapRecord);
                    i++;
                }
            }
        } finally {
            pRequestResult.close();
        }

        return result;

    }

    /**
     * An empty predicate reads the whole table; otherwise the predicate string is handed to the
     * table to build the result.
     */
    public <T extends PersistedBean> List<T> select(Class<T> pEntityClass, String pPredicate,
            int pStart, int pLimit) throws Exception {
        AdaptationTable table = getAdaptationTable(pEntityClass, this.context);
        if (table == null) {
            return Collections.emptyList();
        }

        RequestResult createRequestResult = AddonStringUtils.isEmpty(pPredicate) ? table.createRequest()
                .execute() : table.createRequestResult(pPredicate);

        return select(pEntityClass, createRequestResult, pStart, pLimit);
    }

    public PersistedContext getContext() {
        return this.context;
    }

    /**
     * Guards every entry point, since the table path comes from this annotation.
     */
    private static void throwExceptionIfNotAnnotatedWithPersistedRecord(
            Class<? extends PersistedBean> pEntityClass) {
        if (!pEntityClass.isAnnotationPresent(PersistedRecord.class)) {
            throw new IllegalArgumentException("Bean class is not annotated with "
                    + PersistedRecord.class.getName());
        }
    }

}
