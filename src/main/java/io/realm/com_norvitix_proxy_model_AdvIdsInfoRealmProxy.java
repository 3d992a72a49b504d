/*
 * Moves AdvIdsInfo records between plain Java objects and Realm storage. copyOrUpdate builds a
 * managed object from a plain one, insertOrUpdate does the same and returns the new row's object
 * key, and createDetachedCopy builds a plain object from a managed one down to a depth limit. Each
 * path passes an identity map through its calls, including into the NativeSettings proxy for the
 * moreSettings link, so an instance met twice maps to one copy. Objects are made with
 * Realm.createObject, so the write paths need an open write transaction.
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

class com_norvitix_proxy_model_AdvIdsInfoRealmProxy extends com.norvitix.proxy.model.AdvIdsInfo implements RealmObjectProxy {

    static final class AdvIdsInfoColumnInfo extends ColumnInfo {
        AdvIdsInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo.getObjectSchemaInfo("AdvIdsInfo"));
        }
    }

    /**
     * Row backing this proxy, taken from the object context current when the proxy is built;
     * insertOrUpdate reads the new object's key from it.
     */
    private final Row row = BaseRealm.objectContext.get().row;

    static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("AdvIdsInfo");
    }

    static AdvIdsInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AdvIdsInfoColumnInfo(schemaInfo);
    }

    /**
     * On a cache hit the earlier managed copy is returned. On a miss a new managed object is made
     * and cached before any field is copied, so a link that leads back to the same source instance
     * resolves to this object instead of creating a second row.
     */
    static com.norvitix.proxy.model.AdvIdsInfo copyOrUpdate(Realm realm, AdvIdsInfoColumnInfo columnInfo, com.norvitix.proxy.model.AdvIdsInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (com.norvitix.proxy.model.AdvIdsInfo) cachedObject;
        }
        com.norvitix.proxy.model.AdvIdsInfo managedObject = realm.createObject(com.norvitix.proxy.model.AdvIdsInfo.class);
        cache.put(object, (RealmObjectProxy) managedObject);
        managedObject.setRank(object.getRank());
        managedObject.setOn(object.getOn());
        managedObject.setId(object.getId());
        // A null link stays null; a non-null one is copied with the same cache, so a
        // NativeSettings shared by two entries becomes one managed row.
        com.norvitix.proxy.model.NativeSettings moreSettings = object.getMoreSettings();
        managedObject.setMoreSettings(moreSettings == null ? null : com_norvitix_proxy_model_NativeSettingsRealmProxy.copyOrUpdate(realm, (com_norvitix_proxy_model_NativeSettingsRealmProxy.NativeSettingsColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.NativeSettings.class), moreSettings, update, cache, flags));
        managedObject.setPlatform(object.getPlatform());
        managedObject.setType(object.getType());
        managedObject.setExpireTime(object.getExpireTime());
        managedObject.setRequiredTimeOut(object.getRequiredTimeOut());
        return managedObject;
    }

    /**
     * The key cache is per instance: calling twice with the same object creates one row and
     * returns the same key both times. The inner copy gets its own fresh identity map.
     */
    static long insertOrUpdate(Realm realm, com.norvitix.proxy.model.AdvIdsInfo object, Map<RealmModel, Long> cache) {
        Long key = cache.get(object);
        if (key == null) {
            com_norvitix_proxy_model_AdvIdsInfoRealmProxy managedObject = (com_norvitix_proxy_model_AdvIdsInfoRealmProxy) copyOrUpdate(realm, (AdvIdsInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvIdsInfo.class), object, true, new HashMap<>(), Collections.emptySet());
            key = managedObject.row.getObjectKey();
            cache.put(object, key);
        }
        return key;
    }

    static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (com.norvitix.proxy.model.AdvIdsInfo) objects.next(), cache);
        }
    }

    static com.norvitix.proxy.model.AdvIdsInfo createDetachedCopy(com.norvitix.proxy.model.AdvIdsInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.norvitix.proxy.model.AdvIdsInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.norvitix.proxy.model.AdvIdsInfo();
            cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (com.norvitix.proxy.model.AdvIdsInfo) cachedObject.object;
        } else {
            unmanagedObject = (com.norvitix.proxy.model.AdvIdsInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setRank(realmObject.getRank());
        unmanagedObject.setOn(realmObject.getOn());
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setMoreSettings(com_norvitix_proxy_model_NativeSettingsRealmProxy.createDetachedCopy(realmObject.getMoreSettings(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setPlatform(realmObject.getPlatform());
        unmanagedObject.setType(realmObject.getType());
        unmanagedObject.setExpireTime(realmObject.getExpireTime());
        unmanagedObject.setRequiredTimeOut(realmObject.getRequiredTimeOut());
        return unmanagedObject;
    }
}
