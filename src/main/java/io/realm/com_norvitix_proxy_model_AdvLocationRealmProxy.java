/*
 * Moves AdvLocation records, which hold five separate links to AdvInfo objects, between plain
 * objects and Realm storage. copyOrUpdate creates the managed object and copies each linked
 * AdvInfo through that proxy, which in turn copies its AdvIdsInfo list and their NativeSettings,
 * all under one identity map. createDetachedCopy descends the same chain, one depth level per
 * link, so maxDepth bounds how much of that tree ends up in the plain copy.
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

class com_norvitix_proxy_model_AdvLocationRealmProxy extends com.norvitix.proxy.model.AdvLocation implements RealmObjectProxy {

    /**
     * Column data comes from the AdvLocation entry of the schema passed in; no per-field column
     * keys are kept in this class.
     */
    static final class AdvLocationColumnInfo extends ColumnInfo {
        AdvLocationColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo.getObjectSchemaInfo("AdvLocation"));
        }
    }

    private final Row row = BaseRealm.objectContext.get().row;

    /**
     * The expected schema entry carries only the class name; no properties are declared here.
     */
    static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("AdvLocation");
    }

    static AdvLocationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AdvLocationColumnInfo(schemaInfo);
    }

    /**
     * A cache hit returns the managed object made earlier for this same instance. Otherwise a new
     * one is created and cached first, so any of the five links below that leads back here reuses
     * it.
     */
    static com.norvitix.proxy.model.AdvLocation copyOrUpdate(Realm realm, AdvLocationColumnInfo columnInfo, com.norvitix.proxy.model.AdvLocation object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (com.norvitix.proxy.model.AdvLocation) cachedObject;
        }
        com.norvitix.proxy.model.AdvLocation managedObject = realm.createObject(com.norvitix.proxy.model.AdvLocation.class);
        cache.put(object, (RealmObjectProxy) managedObject);
        // Each of the five links below follows one rule: null stays null, otherwise the AdvInfo is
        // copied with the shared cache. If the same AdvInfo instance sits in two slots, for
        // example sj_connect_ads and sj_result_ads, both slots end up pointing at one managed row.
        com.norvitix.proxy.model.AdvInfo sj_loading_ads = object.getSj_loading_ads();
        managedObject.setSj_loading_ads(sj_loading_ads == null ? null : com_norvitix_proxy_model_AdvInfoRealmProxy.copyOrUpdate(realm, (com_norvitix_proxy_model_AdvInfoRealmProxy.AdvInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvInfo.class), sj_loading_ads, update, cache, flags));
        com.norvitix.proxy.model.AdvInfo sj_connect_ads = object.getSj_connect_ads();
        managedObject.setSj_connect_ads(sj_connect_ads == null ? null : com_norvitix_proxy_model_AdvInfoRealmProxy.copyOrUpdate(realm, (com_norvitix_proxy_model_AdvInfoRealmProxy.AdvInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvInfo.class), sj_connect_ads, update, cache, flags));
        com.norvitix.proxy.model.AdvInfo sj_disconnect_ads = object.getSj_disconnect_ads();
        managedObject.setSj_disconnect_ads(sj_disconnect_ads == null ? null : com_norvitix_proxy_model_AdvInfoRealmProxy.copyOrUpdate(realm, (com_norvitix_proxy_model_AdvInfoRealmProxy.AdvInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvInfo.class), sj_disconnect_ads, update, cache, flags));
        com.norvitix.proxy.model.AdvInfo sj_result_ads = object.getSj_result_ads();
        managedObject.setSj_result_ads(sj_result_ads == null ? null : com_norvitix_proxy_model_AdvInfoRealmProxy.copyOrUpdate(realm, (com_norvitix_proxy_model_AdvInfoRealmProxy.AdvInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvInfo.class), sj_result_ads, update, cache, flags));
        com.norvitix.proxy.model.AdvInfo sj_home_banner_ads = object.getSj_home_banner_ads();
        managedObject.setSj_home_banner_ads(sj_home_banner_ads == null ? null : com_norvitix_proxy_model_AdvInfoRealmProxy.copyOrUpdate(realm, (com_norvitix_proxy_model_AdvInfoRealmProxy.AdvInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvInfo.class), sj_home_banner_ads, update, cache, flags));
        return managedObject;
    }

    /**
     * Creates the row on the first call for an instance and caches its object key; repeat calls
     * with that instance return the key without writing.
     */
    static long insertOrUpdate(Realm realm, com.norvitix.proxy.model.AdvLocation object, Map<RealmModel, Long> cache) {
        Long key = cache.get(object);
        if (key == null) {
            com_norvitix_proxy_model_AdvLocationRealmProxy managedObject = (com_norvitix_proxy_model_AdvLocationRealmProxy) copyOrUpdate(realm, (AdvLocationColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.AdvLocation.class), object, true, new HashMap<>(), Collections.emptySet());
            key = managedObject.row.getObjectKey();
            cache.put(object, key);
        }
        return key;
    }

    static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (com.norvitix.proxy.model.AdvLocation) objects.next(), cache);
        }
    }

    /**
     * Returns null for a null input or once currentDepth passes maxDepth; otherwise fills a new or
     * cached plain copy.
     */
    static com.norvitix.proxy.model.AdvLocation createDetachedCopy(com.norvitix.proxy.model.AdvLocation realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.norvitix.proxy.model.AdvLocation unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.norvitix.proxy.model.AdvLocation();
            cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (com.norvitix.proxy.model.AdvLocation) cachedObject.object;
        } else {
            unmanagedObject = (com.norvitix.proxy.model.AdvLocation) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Each link is copied one level deeper. Example with maxDepth 1: this object is at depth
        // 0, and each AdvInfo is at depth 1 with adSources left null because that is its depth
        // limit. With maxDepth 0, all five links come back null.
        unmanagedObject.setSj_loading_ads(com_norvitix_proxy_model_AdvInfoRealmProxy.createDetachedCopy(realmObject.getSj_loading_ads(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setSj_connect_ads(com_norvitix_proxy_model_AdvInfoRealmProxy.createDetachedCopy(realmObject.getSj_connect_ads(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setSj_disconnect_ads(com_norvitix_proxy_model_AdvInfoRealmProxy.createDetachedCopy(realmObject.getSj_disconnect_ads(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setSj_result_ads(com_norvitix_proxy_model_AdvInfoRealmProxy.createDetachedCopy(realmObject.getSj_result_ads(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setSj_home_banner_ads(com_norvitix_proxy_model_AdvInfoRealmProxy.createDetachedCopy(realmObject.getSj_home_banner_ads(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }
}
