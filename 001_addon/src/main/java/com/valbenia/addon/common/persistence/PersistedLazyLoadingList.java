/*
 * Invocation handler behind the lazy foreign-key List proxy. It keeps the parsed keys and loads
 * the beans on the first call of any proxied method, including toString or size. Loading happens
 * once under a lock and reuses the containing bean for a key that names itself. Each call is then
 * forwarded to the loaded ArrayList, which reflects the records as they were at first access.
 */
package com.valbenia.addon.common.persistence;

import com.onwbp.adaptation.PrimaryKey;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PersistedLazyLoadingList implements InvocationHandler {

    private final List<PrimaryKey> primaryKeys;
    private final Class<? extends PersistedBean> entityClass;
    private final PersistedEntityFactory accessor;
    /**
     * Null until the first call, and assigned only inside the lock.
     */
    private List<PersistedBean> loadedList;
    private final Object lock = new Object();
    private final PersistedBean container;

    public PersistedLazyLoadingList(PersistedEntityFactory pAccessor, Class<? extends PersistedBean> pEntityClass,
            List<PrimaryKey> pPrimaryKeys, PersistedBean pContainer) {
        super();
        this.entityClass = pEntityClass;
        this.primaryKeys = pPrimaryKeys;
        this.accessor = pAccessor;
        this.container = pContainer;
    }

    @Override
    public Object invoke(Object pProxy, Method pMethod, Object[] pArgs) throws Throwable {
        synchronized (lock) {
            if (loadedList == null) {

                loadedList = new ArrayList<PersistedBean>();
                for (PrimaryKey pk : primaryKeys) {

                    if (container.getClass().equals(this.entityClass)
                            && pk.equals(accessor.getPrimaryKey(container))) {
                        loadedList.add(container);
                    } else {
                        loadedList.add(this.accessor.select(entityClass, pk));
                    }
                }

            }
        }

        // Calls are forwarded by reflection, so exceptions thrown by the list arrive wrapped in
        // InvocationTargetException.
        return pMethod.invoke(loadedList, pArgs);
    }
}
