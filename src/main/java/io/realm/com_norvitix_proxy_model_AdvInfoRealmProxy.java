/*
 * Moves AdvInfo records, which hold a list of AdvIdsInfo entries, between plain objects and Realm
 * storage. copyOrUpdate makes the managed object and copies each list element through the
 * AdvIdsInfo proxy with the shared cache, and insertOrUpdate wraps it to return an object key.
 * createDetachedCopy walks the other way, one depth level per link, and hands list elements to
 * AdvIdsInfo's detached copy.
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

class com_norvitix_proxy_model_AdvInfoRealmProxy extends com.norvitix.proxy.model.AdvInfo implements RealmObjectProxy {

    static final class AdvInfoColumnInfo extends ColumnInfo {
        AdvInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo.getObjectSchemaInfo("AdvInfo"));
        }
    }

    private final Row row = BaseRealm.objectContext.get().row;

    static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("AdvInfo");
    }

    static AdvInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AdvInfoColumnInfo(schemaInfo);
    }

    static com.norvitix.proxy.model.AdvInfo copyOrUpdate(Realm realm, AdvInfoColumnInfo columnInfo, com.norvitix.proxy.model.AdvInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (com.norvitix.proxy.model.AdvInfo) cachedObject;
        }
        // Created and cached before any field is set, so an entry that leads back here during the
        // list copy maps to this object.
        com.norvitix.proxy.model.AdvInfo managedObject = realm.createObject(com.norvitix.proxy.model.AdvInfo.class);
        cache.put(object, (RealmObjectProxy) managedObject);
        managedObject.setShowTime(object.getShowTime());
        managedObject.setClickTime(object.getClickTime());
        // A null source list yields an empty managed list rather than null. Elements go through
        // the shared cache, so an AdvIdsInfo instance listed twice becomes one managed row
        // referenced twice.
        RealmList<com.norvitix.proxy.model.AdvIdsInfo> adSources = new RealmList<>();
        if (object.getAdSources() != null) {
            for (com.norvitix.proxy.model.AdvIdsInfo item : object.getAdSources()) {
                adSources.add(com_norvitix_proxy_model_AdvIdsInfoRealmProxy.copyOrUpdate(realm, (com_norvitix_proxy_model_AdvIdsInfoRealmProxy.AdvIdsInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvIdsInfo.class), item, update, cache, flags));
            }
        }
        managedObject.setAdSources(adSources);
        managedObject.setTimeOut(object.getTimeOut());
        return managedObject;
    }

    /**
     * Returns the row key for object, creating the row only on the first call for that instance;
     * later calls return the cached key.
     */
    static long insertOrUpdate(Realm realm, com.norvitix.proxy.model.AdvInfo object, Map<RealmModel, Long> cache) {
        Long key = cache.get(object);
        if (key == null) {
            com_norvitix_proxy_model_AdvInfoRealmProxy managedObject = (com_norvitix_proxy_model_AdvInfoRealmProxy) copyOrUpdate(realm, (AdvInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvInfo.class), object, true, new HashMap<>(), Collections.emptySet());
            key = managedObject.row.getObjectKey();
            cache.put(object, key);
        }
        return key;
    }

    /**
     * Each element goes through the single-object overload with one shared key cache; an element
     * that is not an AdvInfo fails at the cast.
     */
    static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (com.norvitix.proxy.model.AdvInfo) objects.next(), cache);
        }
    }

    /**
     * Returns null past maxDepth or for a null input; a cached copy made at the same or a
     * shallower depth is returned unchanged.
     */
    static com.norvitix.proxy.model.AdvInfo createDetachedCopy(com.norvitix.proxy.model.AdvInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.norvitix.proxy.model.AdvInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.norvitix.proxy.model.AdvInfo();
            cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (com.norvitix.proxy.model.AdvInfo) cachedObject.object;
        } else {
            unmanagedObject = (com.norvitix.proxy.model.AdvInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setShowTime(realmObject.getShowTime());
        unmanagedObject.setClickTime(realmObject.getClickTime());
        // At the depth limit the list becomes null, not empty, since every element would sit one
        // level beyond maxDepth. Example: maxDepth 0 copies showTime, clickTime and timeOut but
        // leaves adSources null.
        if (currentDepth == maxDepth) {
            unmanagedObject.setAdSources(null);
        } else {
            RealmList<com.norvitix.proxy.model.AdvIdsInfo> adSources = new RealmList<>();
            for (com.norvitix.proxy.model.AdvIdsInfo item : realmObject.getAdSources()) {
                adSources.add(com_norvitix_proxy_model_AdvIdsInfoRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            unmanagedObject.setAdSources(adSources);
        }
        unmanagedObject.setTimeOut(realmObject.getTimeOut());
        return unmanagedObject;
    }
}
