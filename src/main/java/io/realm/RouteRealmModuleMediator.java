/*
 * Serves Realm the schema and per-object operations for ServerRouteInfo and ServerAccountInfo by
 * testing the model class with equals and calling the matching proxy's static method, so each
 * method is a two-branch chain that throws for any other class. getExpectedObjectSchemaInfoMap
 * describes both tables, createColumnInfo builds column info for one class, and copyOrUpdate reads
 * that column info back through realm.getSchema(). newInstance hands the row to the proxy
 * constructors through the per-thread object context of BaseRealm, which it sets before
 * construction and clears afterwards. Apart from that context and the fixed class set, no state is
 * kept between calls.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes Realm's per-class operations for the two route and account models to their proxies. The
 * set and every dispatch chain below must name the same two classes.
 */
@RealmModule
class RouteRealmModuleMediator extends RealmProxyMediator {

    /**
     * Built once when the class loads; getModelClasses returns this same instance on every call.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(2);
        modelClasses.add(com.norvitix.proxy.model.ServerRouteInfo.class);
        modelClasses.add(com.norvitix.proxy.model.ServerAccountInfo.class);
        // Unmodifiable, so callers cannot change the module's model list. The capacity of 2
        // matches the classes added.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call, one entry per model class, each taken from the proxy's own
     * schema description; the keys must match MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(2);
        infoMap.put(com.norvitix.proxy.model.ServerRouteInfo.class, io.realm.com_norvitix_proxy_model_ServerRouteInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norvitix.proxy.model.ServerAccountInfo.class, io.realm.com_norvitix_proxy_model_ServerAccountInfoRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo) {
        // Rejects null with a message before any equals test; without this check, clazz.equals
        // below would throw a NullPointerException with no message.
        checkClass(clazz);

        if (clazz.equals(com.norvitix.proxy.model.ServerRouteInfo.class)) {
            return io.realm.com_norvitix_proxy_model_ServerRouteInfoRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.norvitix.proxy.model.ServerAccountInfo.class)) {
            return io.realm.com_norvitix_proxy_model_ServerAccountInfoRealmProxy.createColumnInfo(osSchemaInfo);
        }
        // getMissingProxyClassException only builds the exception, so it is thrown here; this also
        // ends the method for the compiler.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The names are string literals, so renaming a model class leaves these strings unchanged
        // unless they are edited too.
        if (clazz.equals(com.norvitix.proxy.model.ServerRouteInfo.class)) {
            return "ServerRouteInfo";
        }
        if (clazz.equals(com.norvitix.proxy.model.ServerAccountInfo.class)) {
            return "ServerAccountInfo";
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // The proxy constructors below take no arguments, so the row, column info and flags are
        // handed over through this per-thread context instead.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Runs after the context is set, so a null class still passes through the finally
            // block and leaves the context cleared.
            checkClass(clazz);

            if (clazz.equals(com.norvitix.proxy.model.ServerRouteInfo.class)) {
                return clazz.cast(new io.realm.com_norvitix_proxy_model_ServerRouteInfoRealmProxy());
            }
            if (clazz.equals(com.norvitix.proxy.model.ServerAccountInfo.class)) {
                return clazz.cast(new io.realm.com_norvitix_proxy_model_ServerAccountInfoRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clears the context even when a constructor or the class check throws, so a later
            // newInstance on the same thread starts from an empty context rather than this row.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * The update flag, cache and flags are passed to the proxy unchanged; this method only picks
     * the proxy and fetches its column info.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm,
                                                 E obj,
                                                 boolean update,
                                                 Map<RealmModel,RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The model class decides the branch: for a managed object whose class is the
        // ServerRouteInfo proxy, the superclass ServerRouteInfo is used, while an unmanaged new
        // ServerRouteInfo() is matched by its own class.
        if (clazz.equals(com.norvitix.proxy.model.ServerRouteInfo.class)) {
            com.norvitix.proxy.model.ServerRouteInfo realmObject = (com.norvitix.proxy.model.ServerRouteInfo) obj;
            // The column info comes from the realm's schema and is cast to the proxy's own column
            // info type, which holds only if the schema was built for ServerRouteInfo.
            final com.norvitix.proxy.model.ServerRouteInfo managedCopy = io.realm.com_norvitix_proxy_model_ServerRouteInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_norvitix_proxy_model_ServerRouteInfoRealmProxy.ServerRouteInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.ServerRouteInfo.class), realmObject, update, cache, flags);
            return clazz.cast(managedCopy);
        }
        if (clazz.equals(com.norvitix.proxy.model.ServerAccountInfo.class)) {
            com.norvitix.proxy.model.ServerAccountInfo realmObject = (com.norvitix.proxy.model.ServerAccountInfo) obj;
            final com.norvitix.proxy.model.ServerAccountInfo managedCopy = io.realm.com_norvitix_proxy_model_ServerAccountInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_norvitix_proxy_model_ServerAccountInfoRealmProxy.ServerAccountInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.ServerAccountInfo.class), realmObject, update, cache, flags);
            return clazz.cast(managedCopy);
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Handles a single object; the caller owns the cache, so several calls can share one map of
     * objects already written.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Same class test as in copyOrUpdate, so both managed proxies and plain model objects are
        // accepted.
        if (clazz.equals(com.norvitix.proxy.model.ServerRouteInfo.class)) {
            io.realm.com_norvitix_proxy_model_ServerRouteInfoRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.ServerRouteInfo) obj, cache);
        } else if (clazz.equals(com.norvitix.proxy.model.ServerAccountInfo.class)) {
            io.realm.com_norvitix_proxy_model_ServerAccountInfoRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.ServerAccountInfo) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * An empty collection does nothing and throws nothing. Otherwise the class of the first
     * element picks the proxy for all of them: for a list of three routes, the first goes through
     * the single-object call and the other two are handed over as the remaining iterator.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, is shared by the first-element call and the iterator
        // call below.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.norvitix.proxy.model.ServerRouteInfo.class)) {
                io.realm.com_norvitix_proxy_model_ServerRouteInfoRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.ServerRouteInfo) object, cache);
            } else if (clazz.equals(com.norvitix.proxy.model.ServerAccountInfo.class)) {
                io.realm.com_norvitix_proxy_model_ServerAccountInfoRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.ServerAccountInfo) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // A collection with one element ends here after the first call.
            if (iterator.hasNext()) {
                if (clazz.equals(com.norvitix.proxy.model.ServerRouteInfo.class)) {
                    io.realm.com_norvitix_proxy_model_ServerRouteInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norvitix.proxy.model.ServerAccountInfo.class)) {
                    io.realm.com_norvitix_proxy_model_ServerAccountInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Expects a managed proxy object: unlike copyOrUpdate there is no instanceof test, and the
     * model class is always read as the superclass.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject,
                                                       int maxDepth,
                                                       Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.norvitix.proxy.model.ServerRouteInfo.class)) {
            return clazz.cast(io.realm.com_norvitix_proxy_model_ServerRouteInfoRealmProxy.createDetachedCopy((com.norvitix.proxy.model.ServerRouteInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norvitix.proxy.model.ServerAccountInfo.class)) {
            return clazz.cast(io.realm.com_norvitix_proxy_model_ServerAccountInfoRealmProxy.createDetachedCopy((com.norvitix.proxy.model.ServerAccountInfo) realmObject, 0, maxDepth, cache));
        }
        // Reached for an object whose superclass is neither model class.
        throw getMissingProxyClassException(clazz);
    }
}
