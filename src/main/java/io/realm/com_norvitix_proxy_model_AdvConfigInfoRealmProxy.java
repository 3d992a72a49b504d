/*
 * Realm proxy for the ad configuration model. copyOrUpdate turns an unmanaged object into a new
 * managed row, insertOrUpdate wraps it to return row keys, and createDetachedCopy builds unmanaged
 * copies down to a depth. The nested AdvLocation goes through its own proxy in both directions,
 * and the passed caches stop an object reached twice from being copied twice.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class com_norvitix_proxy_model_AdvConfigInfoRealmProxy extends com.norvitix.proxy.model.AdvConfigInfo implements RealmObjectProxy {

    /**
     * Looks up the schema named AdvConfigInfo and declares no column keys of its own.
     */
    static final class AdvConfigInfoColumnInfo extends ColumnInfo {
        AdvConfigInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo.getObjectSchemaInfo("AdvConfigInfo"));
        }
    }

    /**
     * Taken from the thread's object context at construction, so a proxy can be built only while
     * that context holds its row.
     */
    private final Row row = BaseRealm.objectContext.get().row;

    static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("AdvConfigInfo");
    }

    static AdvConfigInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AdvConfigInfoColumnInfo(schemaInfo);
    }

    static com.norvitix.proxy.model.AdvConfigInfo copyOrUpdate(Realm realm, AdvConfigInfoColumnInfo columnInfo, com.norvitix.proxy.model.AdvConfigInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Within one copy, an object already copied returns its managed copy instead of getting a
        // second row.
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (com.norvitix.proxy.model.AdvConfigInfo) cachedObject;
        }
        com.norvitix.proxy.model.AdvConfigInfo managedObject = realm.createObject(com.norvitix.proxy.model.AdvConfigInfo.class);
        // Cached before the nested copy, so a reference leading back to this object reuses this
        // row.
        cache.put(object, (RealmObjectProxy) managedObject);
        com.norvitix.proxy.model.AdvLocation advLocation = object.getAdvLocation();
        // A null location stays null, and update and the caches are passed on to the nested copy.
        managedObject.setAdvLocation(advLocation == null ? null : com_norvitix_proxy_model_AdvLocationRealmProxy.copyOrUpdate(realm, (com_norvitix_proxy_model_AdvLocationRealmProxy.AdvLocationColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvLocation.class), advLocation, update, cache, flags));
        managedObject.setAllShowTimes(object.getAllShowTimes());
        managedObject.setAllClickTimes(object.getAllClickTimes());
        managedObject.setRate(object.getRate());
        return managedObject;
    }

    static long insertOrUpdate(Realm realm, com.norvitix.proxy.model.AdvConfigInfo object, Map<RealmModel, Long> cache) {
        Long key = cache.get(object);
        if (key == null) {
            // Each uncached object gets a fresh proxy cache and no import flags, while cache maps
            // objects to row keys across the whole batch.
            com_norvitix_proxy_model_AdvConfigInfoRealmProxy managedObject = (com_norvitix_proxy_model_AdvConfigInfoRealmProxy) copyOrUpdate(realm, (AdvConfigInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvConfigInfo.class), object, true, new HashMap<>(), Collections.emptySet());
            key = managedObject.row.getObjectKey();
            cache.put(object, key);
        }
        return key;
    }

    static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // Each element is cast to this model, so the batch must hold only AdvConfigInfo
            // objects.
            insertOrUpdate(realm, (com.norvitix.proxy.model.AdvConfigInfo) objects.next(), cache);
        }
    }

    static com.norvitix.proxy.model.AdvConfigInfo createDetachedCopy(com.norvitix.proxy.model.AdvConfigInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // With maxDepth 1, the root at 0 and its location at 1 are copied, and anything at depth 2
        // becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.norvitix.proxy.model.AdvConfigInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.norvitix.proxy.model.AdvConfigInfo();
            cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (com.norvitix.proxy.model.AdvConfigInfo) cachedObject.object;
        } else {
            unmanagedObject = (com.norvitix.proxy.model.AdvConfigInfo) cachedObject.object;
            // Now reached shallower, so the same copy is refilled: with maxDepth 2, met first at 2
            // it has no location, and met again at 1 it gains it.
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setAdvLocation(com_norvitix_proxy_model_AdvLocationRealmProxy.createDetachedCopy(realmObject.getAdvLocation(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setAllShowTimes(realmObject.getAllShowTimes());
        unmanagedObject.setAllClickTimes(realmObject.getAllClickTimes());
        unmanagedObject.setRate(realmObject.getRate());
        return unmanagedObject;
    }
}
