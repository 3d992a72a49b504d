/*
 * Routes Realm operations for five model classes (AdvConfigInfo, AdvIdsInfo, AdvLocation, AdvInfo,
 * NativeSettings) to the static methods of their matching proxy classes. Every method finds the
 * model class of its argument and tests it with equals against the five in a fixed order. It then
 * hands schema info, column info, names, new proxy objects, copies or inserts to that one proxy. A
 * class outside the five always ends in the exception from getMissingProxyClassException. The only
 * state is the fixed set of model classes, plus the BaseRealm object context, which newInstance
 * fills and clears around each proxy construction.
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

@RealmModule
class AdConfigModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the five model classes, built once in the static block and wrapped
     * unmodifiable, so the instance handed out by getModelClasses rejects any change by callers.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity is sized to the five classes added below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(5);
        modelClasses.add(com.norvitix.proxy.model.AdvConfigInfo.class);
        modelClasses.add(com.norvitix.proxy.model.AdvIdsInfo.class);
        modelClasses.add(com.norvitix.proxy.model.AdvLocation.class);
        modelClasses.add(com.norvitix.proxy.model.AdvInfo.class);
        modelClasses.add(com.norvitix.proxy.model.NativeSettings.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on each call, one entry per model class, each value taken from that
        // proxy's static getExpectedObjectSchemaInfo, so its keys are the same five classes as
        // MODEL_CLASSES.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(5);
        infoMap.put(com.norvitix.proxy.model.AdvConfigInfo.class, io.realm.com_norvitix_proxy_model_AdvConfigInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norvitix.proxy.model.AdvIdsInfo.class, io.realm.com_norvitix_proxy_model_AdvIdsInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norvitix.proxy.model.AdvLocation.class, io.realm.com_norvitix_proxy_model_AdvLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norvitix.proxy.model.AdvInfo.class, io.realm.com_norvitix_proxy_model_AdvInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norvitix.proxy.model.NativeSettings.class, io.realm.com_norvitix_proxy_model_NativeSettingsRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo) {
        // checkClass runs before any dispatch; the chain below compares with equals, so only the
        // exact model class matches, never a subclass or a proxy class passed in its place.
        checkClass(clazz);

        // Each branch hands the schema info to the matching proxy, which builds the column info
        // for that one class; for example AdvLocation goes to the AdvLocation proxy's
        // createColumnInfo.
        if (clazz.equals(com.norvitix.proxy.model.AdvConfigInfo.class)) {
            return io.realm.com_norvitix_proxy_model_AdvConfigInfoRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.norvitix.proxy.model.AdvIdsInfo.class)) {
            return io.realm.com_norvitix_proxy_model_AdvIdsInfoRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.norvitix.proxy.model.AdvLocation.class)) {
            return io.realm.com_norvitix_proxy_model_AdvLocationRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.norvitix.proxy.model.AdvInfo.class)) {
            return io.realm.com_norvitix_proxy_model_AdvInfoRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.norvitix.proxy.model.NativeSettings.class)) {
            return io.realm.com_norvitix_proxy_model_NativeSettingsRealmProxy.createColumnInfo(osSchemaInfo);
        }
        // Reached only when the class is none of the five; the exception object comes from the
        // base class and is thrown here.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Returns a fixed literal per model class, e.g. AdvIdsInfo yields "AdvIdsInfo"; because
        // these are literals, renaming a Java class leaves the returned name unchanged unless the
        // string here is edited too.
        checkClass(clazz);

        if (clazz.equals(com.norvitix.proxy.model.AdvConfigInfo.class)) {
            return "AdvConfigInfo";
        }
        if (clazz.equals(com.norvitix.proxy.model.AdvIdsInfo.class)) {
            return "AdvIdsInfo";
        }
        if (clazz.equals(com.norvitix.proxy.model.AdvLocation.class)) {
            return "AdvLocation";
        }
        if (clazz.equals(com.norvitix.proxy.model.AdvInfo.class)) {
            return "AdvInfo";
        }
        if (clazz.equals(com.norvitix.proxy.model.NativeSettings.class)) {
            return "NativeSettings";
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
        // The object context is taken from BaseRealm rather than created here, and it is filled
        // before checkClass and the proxy constructor run.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The realm, row, column info, default flag and excluded fields are stored in the
            // context because the proxy constructors below take no arguments.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // Each branch creates a fresh proxy on every call; clazz.cast succeeds because each
            // proxy class is a subclass of its model class.
            if (clazz.equals(com.norvitix.proxy.model.AdvConfigInfo.class)) {
                return clazz.cast(new io.realm.com_norvitix_proxy_model_AdvConfigInfoRealmProxy());
            }
            if (clazz.equals(com.norvitix.proxy.model.AdvIdsInfo.class)) {
                return clazz.cast(new io.realm.com_norvitix_proxy_model_AdvIdsInfoRealmProxy());
            }
            if (clazz.equals(com.norvitix.proxy.model.AdvLocation.class)) {
                return clazz.cast(new io.realm.com_norvitix_proxy_model_AdvLocationRealmProxy());
            }
            if (clazz.equals(com.norvitix.proxy.model.AdvInfo.class)) {
                return clazz.cast(new io.realm.com_norvitix_proxy_model_AdvInfoRealmProxy());
            }
            if (clazz.equals(com.norvitix.proxy.model.NativeSettings.class)) {
                return clazz.cast(new io.realm.com_norvitix_proxy_model_NativeSettingsRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally resets the context on every exit, including when checkClass or
            // the missing-class exception throws, so this call's realm and row do not carry over
            // to a later construction.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same unmodifiable set on every call, not a copy.
        return MODEL_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        // A constant with no condition, so every caller gets the same answer whatever the class or
        // realm.
        return true;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm,
                                                 E obj,
                                                 boolean update,
                                                 Map<RealmModel,RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // clazz above is the model class: for a proxy its superclass, otherwise the object's own
        // class, so a managed AdvInfo proxy and a plain AdvInfo object both take the AdvInfo
        // branch. No checkClass call precedes this chain, so an unknown class goes straight to the
        // throw at the end.
        if (clazz.equals(com.norvitix.proxy.model.AdvConfigInfo.class)) {
            com.norvitix.proxy.model.AdvConfigInfo realmObject = (com.norvitix.proxy.model.AdvConfigInfo) obj;
            // The column info is looked up in the realm's schema for the model class and cast to
            // the proxy's own column info type, which that proxy's copyOrUpdate takes; update,
            // cache and flags pass through unchanged and the result is cast back to E.
            final com.norvitix.proxy.model.AdvConfigInfo managedCopy = io.realm.com_norvitix_proxy_model_AdvConfigInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_norvitix_proxy_model_AdvConfigInfoRealmProxy.AdvConfigInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvConfigInfo.class), realmObject, update, cache, flags);
            return clazz.cast(managedCopy);
        }
        if (clazz.equals(com.norvitix.proxy.model.AdvIdsInfo.class)) {
            com.norvitix.proxy.model.AdvIdsInfo realmObject = (com.norvitix.proxy.model.AdvIdsInfo) obj;
            final com.norvitix.proxy.model.AdvIdsInfo managedCopy = io.realm.com_norvitix_proxy_model_AdvIdsInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_norvitix_proxy_model_AdvIdsInfoRealmProxy.AdvIdsInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvIdsInfo.class), realmObject, update, cache, flags);
            return clazz.cast(managedCopy);
        }
        if (clazz.equals(com.norvitix.proxy.model.AdvLocation.class)) {
            com.norvitix.proxy.model.AdvLocation realmObject = (com.norvitix.proxy.model.AdvLocation) obj;
            final com.norvitix.proxy.model.AdvLocation managedCopy = io.realm.com_norvitix_proxy_model_AdvLocationRealmProxy.copyOrUpdate(realm, (io.realm.com_norvitix_proxy_model_AdvLocationRealmProxy.AdvLocationColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvLocation.class), realmObject, update, cache, flags);
            return clazz.cast(managedCopy);
        }
        if (clazz.equals(com.norvitix.proxy.model.AdvInfo.class)) {
            com.norvitix.proxy.model.AdvInfo realmObject = (com.norvitix.proxy.model.AdvInfo) obj;
            final com.norvitix.proxy.model.AdvInfo managedCopy = io.realm.com_norvitix_proxy_model_AdvInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_norvitix_proxy_model_AdvInfoRealmProxy.AdvInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvInfo.class), realmObject, update, cache, flags);
            return clazz.cast(managedCopy);
        }
        if (clazz.equals(com.norvitix.proxy.model.NativeSettings.class)) {
            com.norvitix.proxy.model.NativeSettings realmObject = (com.norvitix.proxy.model.NativeSettings) obj;
            final com.norvitix.proxy.model.NativeSettings managedCopy = io.realm.com_norvitix_proxy_model_NativeSettingsRealmProxy.copyOrUpdate(realm, (io.realm.com_norvitix_proxy_model_NativeSettingsRealmProxy.NativeSettingsColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.NativeSettings.class), realmObject, update, cache, flags);
            return clazz.cast(managedCopy);
        }
        // Thrown for any class, including a subclass of a model, that is not exactly one of the
        // five.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Uses the same class resolution as copyOrUpdate; nothing is returned, and the caller's
        // cache, mapping objects to Long values, goes to the proxy as given.
        if (clazz.equals(com.norvitix.proxy.model.AdvConfigInfo.class)) {
            io.realm.com_norvitix_proxy_model_AdvConfigInfoRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.AdvConfigInfo) obj, cache);
        } else if (clazz.equals(com.norvitix.proxy.model.AdvIdsInfo.class)) {
            io.realm.com_norvitix_proxy_model_AdvIdsInfoRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.AdvIdsInfo) obj, cache);
        } else if (clazz.equals(com.norvitix.proxy.model.AdvLocation.class)) {
            io.realm.com_norvitix_proxy_model_AdvLocationRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.AdvLocation) obj, cache);
        } else if (clazz.equals(com.norvitix.proxy.model.AdvInfo.class)) {
            io.realm.com_norvitix_proxy_model_AdvInfoRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.AdvInfo) obj, cache);
        } else if (clazz.equals(com.norvitix.proxy.model.NativeSettings.class)) {
            io.realm.com_norvitix_proxy_model_NativeSettingsRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.NativeSettings) obj, cache);
        } else {
            // A class outside the five reaches here, and the exception is thrown before anything
            // is written.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache map, sized to the collection, is shared by the single-object call and the
        // batch call below.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips everything: nothing is inserted and no exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element decides the branch, and it is written on its own through its
            // proxy's single-object insertOrUpdate.
            if (clazz.equals(com.norvitix.proxy.model.AdvConfigInfo.class)) {
                io.realm.com_norvitix_proxy_model_AdvConfigInfoRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.AdvConfigInfo) object, cache);
            } else if (clazz.equals(com.norvitix.proxy.model.AdvIdsInfo.class)) {
                io.realm.com_norvitix_proxy_model_AdvIdsInfoRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.AdvIdsInfo) object, cache);
            } else if (clazz.equals(com.norvitix.proxy.model.AdvLocation.class)) {
                io.realm.com_norvitix_proxy_model_AdvLocationRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.AdvLocation) object, cache);
            } else if (clazz.equals(com.norvitix.proxy.model.AdvInfo.class)) {
                io.realm.com_norvitix_proxy_model_AdvInfoRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.AdvInfo) object, cache);
            } else if (clazz.equals(com.norvitix.proxy.model.NativeSettings.class)) {
                io.realm.com_norvitix_proxy_model_NativeSettingsRealmProxy.insertOrUpdate(realm, (com.norvitix.proxy.model.NativeSettings) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With one element the work is done; otherwise the same iterator, already past the
            // first element, goes to the batch method of the first element's proxy, so the
            // collection is expected to hold a single model class. Example: a list of three
            // AdvLocation objects has its first written above and the other two through the
            // AdvLocation proxy's iterator overload.
            if (iterator.hasNext()) {
                if (clazz.equals(com.norvitix.proxy.model.AdvConfigInfo.class)) {
                    io.realm.com_norvitix_proxy_model_AdvConfigInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norvitix.proxy.model.AdvIdsInfo.class)) {
                    io.realm.com_norvitix_proxy_model_AdvIdsInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norvitix.proxy.model.AdvLocation.class)) {
                    io.realm.com_norvitix_proxy_model_AdvLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norvitix.proxy.model.AdvInfo.class)) {
                    io.realm.com_norvitix_proxy_model_AdvInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norvitix.proxy.model.NativeSettings.class)) {
                    io.realm.com_norvitix_proxy_model_NativeSettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject,
                                                       int maxDepth,
                                                       Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Unlike the other methods, the class is always taken as the superclass, so realmObject
        // must be a proxy; a plain model object resolves to its parent class, matches no branch
        // and ends in the missing-class exception. Each proxy's createDetachedCopy receives 0 as
        // the starting depth together with maxDepth and the shared cache.
        if (clazz.equals(com.norvitix.proxy.model.AdvConfigInfo.class)) {
            return clazz.cast(io.realm.com_norvitix_proxy_model_AdvConfigInfoRealmProxy.createDetachedCopy((com.norvitix.proxy.model.AdvConfigInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norvitix.proxy.model.AdvIdsInfo.class)) {
            return clazz.cast(io.realm.com_norvitix_proxy_model_AdvIdsInfoRealmProxy.createDetachedCopy((com.norvitix.proxy.model.AdvIdsInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norvitix.proxy.model.AdvLocation.class)) {
            return clazz.cast(io.realm.com_norvitix_proxy_model_AdvLocationRealmProxy.createDetachedCopy((com.norvitix.proxy.model.AdvLocation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norvitix.proxy.model.AdvInfo.class)) {
            return clazz.cast(io.realm.com_norvitix_proxy_model_AdvInfoRealmProxy.createDetachedCopy((com.norvitix.proxy.model.AdvInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norvitix.proxy.model.NativeSettings.class)) {
            return clazz.cast(io.realm.com_norvitix_proxy_model_NativeSettingsRealmProxy.createDetachedCopy((com.norvitix.proxy.model.NativeSettings) realmObject, 0, maxDepth, cache));
        }
        // Reached for any superclass that is not exactly one of the five model classes.
        throw getMissingProxyClassException(clazz);
    }
}
