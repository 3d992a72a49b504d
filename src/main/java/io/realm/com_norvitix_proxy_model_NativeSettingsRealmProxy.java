/*
 * Moves NativeSettings records between plain objects and Realm storage; the type holds only plain
 * fields and links to nothing, so every copy stops here. copyOrUpdate and insertOrUpdate create a
 * managed object and copy the nine fields. createDetachedCopy copies them back into a new or
 * cached plain object, and is reached from the AdvIdsInfo proxy for its moreSettings link.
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

class com_norvitix_proxy_model_NativeSettingsRealmProxy extends com.norvitix.proxy.model.NativeSettings implements RealmObjectProxy {

    static final class NativeSettingsColumnInfo extends ColumnInfo {
        NativeSettingsColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo.getObjectSchemaInfo("NativeSettings"));
        }
    }

    /**
     * Row behind this proxy, captured from the object context in effect when the proxy is
     * constructed; insertOrUpdate reads the object key from it.
     */
    private final Row row = BaseRealm.objectContext.get().row;

    static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("NativeSettings");
    }

    static NativeSettingsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NativeSettingsColumnInfo(schemaInfo);
    }

    /**
     * Returns the managed copy already cached for this instance, or creates and caches one. Since
     * nothing here links onward, the cache matters only when several parents share one
     * NativeSettings instance, which then becomes one managed row.
     */
    static com.norvitix.proxy.model.NativeSettings copyOrUpdate(Realm realm, NativeSettingsColumnInfo columnInfo, com.norvitix.proxy.model.NativeSettings object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (com.norvitix.proxy.model.NativeSettings) cachedObject;
        }
        com.norvitix.proxy.model.NativeSettings managedObject = realm.createObject(com.norvitix.proxy.model.NativeSettings.class);
        cache.put(object, (RealmObjectProxy) managedObject);
        managedObject.setIconEnable(object.getIconEnable());
        managedObject.setTitleEnable(object.getTitleEnable());
        managedObject.setDescEnable(object.getDescEnable());
        managedObject.setImgEnable(object.getImgEnable());
        managedObject.setCtaEnable(object.getCtaEnable());
        managedObject.setSkipAds(object.getSkipAds());
        managedObject.setSkipTime(object.getSkipTime());
        managedObject.setStyle(object.getStyle());
        managedObject.setSkipRange(object.getSkipRange());
        return managedObject;
    }

    /**
     * Memoises the object key per instance. A miss runs copyOrUpdate with a fresh identity map, so
     * sharing a row across separate calls rests on the key cache alone.
     */
    static long insertOrUpdate(Realm realm, com.norvitix.proxy.model.NativeSettings object, Map<RealmModel, Long> cache) {
        Long key = cache.get(object);
        if (key == null) {
            com_norvitix_proxy_model_NativeSettingsRealmProxy managedObject = (com_norvitix_proxy_model_NativeSettingsRealmProxy) copyOrUpdate(realm, (NativeSettingsColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.NativeSettings.class), object, true, new HashMap<>(), Collections.emptySet());
            key = managedObject.row.getObjectKey();
            cache.put(object, key);
        }
        return key;
    }

    /**
     * One shared key cache serves all elements, so a repeated instance is written once.
     */
    static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (com.norvitix.proxy.model.NativeSettings) objects.next(), cache);
        }
    }

    /**
     * Returns null for null input or when currentDepth exceeds maxDepth. As a leaf, a copy made at
     * any depth within the limit is already complete. A cached copy found at the same or a
     * shallower depth is returned as is, and a shallower revisit just refills the same fields.
     */
    static com.norvitix.proxy.model.NativeSettings createDetachedCopy(com.norvitix.proxy.model.NativeSettings realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.norvitix.proxy.model.NativeSettings unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.norvitix.proxy.model.NativeSettings();
            cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (com.norvitix.proxy.model.NativeSettings) cachedObject.object;
        } else {
            unmanagedObject = (com.norvitix.proxy.model.NativeSettings) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setIconEnable(realmObject.getIconEnable());
        unmanagedObject.setTitleEnable(realmObject.getTitleEnable());
        unmanagedObject.setDescEnable(realmObject.getDescEnable());
        unmanagedObject.setImgEnable(realmObject.getImgEnable());
        unmanagedObject.setCtaEnable(realmObject.getCtaEnable());
        unmanagedObject.setSkipAds(realmObject.getSkipAds());
        unmanagedObject.setSkipTime(realmObject.getSkipTime());
        unmanagedObject.setStyle(realmObject.getStyle());
        unmanagedObject.setSkipRange(realmObject.getSkipRange());
        return unmanagedObject;
    }
}
