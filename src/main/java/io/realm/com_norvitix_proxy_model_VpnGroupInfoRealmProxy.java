/*
 * Gives Realm the schema and column info for the "VpnGroupInfo" class, and copies VpnGroupInfo
 * objects into a Realm and back out again. copyOrUpdate creates a new managed object and copies
 * the scalar fields onto it. It then passes each ServerRouteInfo in the route list to that class's
 * own proxy, sharing one cache so that an object reached twice maps to one copy. insertOrUpdate
 * runs copyOrUpdate and keeps only the new row's object key. createDetachedCopy works the other
 * way, building plain objects down to a depth limit with a cache that is aware of depth.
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

class com_norvitix_proxy_model_VpnGroupInfoRealmProxy extends com.norvitix.proxy.model.VpnGroupInfo implements RealmObjectProxy {

    /**
     * Adds no column keys of its own; it only passes the "VpnGroupInfo" object schema to the
     * ColumnInfo base.
     */
    static final class VpnGroupInfoColumnInfo extends ColumnInfo {
        VpnGroupInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo.getObjectSchemaInfo("VpnGroupInfo"));
        }
    }

    /**
     * The row this proxy is bound to, read from BaseRealm.objectContext when the proxy is
     * constructed; insertOrUpdate takes the object key from it.
     */
    private final Row row = BaseRealm.objectContext.get().row;

    static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("VpnGroupInfo");
    }

    static VpnGroupInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VpnGroupInfoColumnInfo(schemaInfo);
    }

    /**
     * The cache maps source objects to managed proxies for one whole copy. A source already in it
     * returns its earlier copy, so nothing is created twice.
     */
    static com.norvitix.proxy.model.VpnGroupInfo copyOrUpdate(Realm realm, VpnGroupInfoColumnInfo columnInfo, com.norvitix.proxy.model.VpnGroupInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (com.norvitix.proxy.model.VpnGroupInfo) cachedObject;
        }
        com.norvitix.proxy.model.VpnGroupInfo managedObject = realm.createObject(com.norvitix.proxy.model.VpnGroupInfo.class);
        // The new object is cached before its fields and routes are copied. If the nested route
        // copies reach this same source object, they get this managed object rather than starting
        // another copy.
        cache.put(object, (RealmObjectProxy) managedObject);
        managedObject.setGroupImg(object.getGroupImg());
        managedObject.setGroupId(object.getGroupId());
        managedObject.setGroupName(object.getGroupName());
        managedObject.setGroupLevel(object.getGroupLevel());
        managedObject.setGroutRank(object.getGroutRank());
        // A null source list still gives the managed object an empty list rather than null.
        RealmList<com.norvitix.proxy.model.ServerRouteInfo> vpnServerRouteList = new RealmList<>();
        if (object.getVpnServerRouteList() != null) {
            for (com.norvitix.proxy.model.ServerRouteInfo item : object.getVpnServerRouteList()) {
                // Each route uses its own proxy's copyOrUpdate with the same cache and flags; the
                // update flag is only passed on here.
                vpnServerRouteList.add(com_norvitix_proxy_model_ServerRouteInfoRealmProxy.copyOrUpdate(realm, (com_norvitix_proxy_model_ServerRouteInfoRealmProxy.ServerRouteInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.ServerRouteInfo.class), item, update, cache, flags));
            }
        }
        managedObject.setVpnServerRouteList(vpnServerRouteList);
        managedObject.setSubViewShow(object.isSubViewShow());
        return managedObject;
    }

    /**
     * The key cache maps source objects to object keys. On a miss, the object is copied with
     * update set to true, a fresh proxy cache and no flags. Only the key cache carries over
     * between calls.
     */
    static long insertOrUpdate(Realm realm, com.norvitix.proxy.model.VpnGroupInfo object, Map<RealmModel, Long> cache) {
        Long key = cache.get(object);
        if (key == null) {
            com_norvitix_proxy_model_VpnGroupInfoRealmProxy managedObject = (com_norvitix_proxy_model_VpnGroupInfoRealmProxy) copyOrUpdate(realm, (VpnGroupInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.VpnGroupInfo.class), object, true, new HashMap<>(), Collections.emptySet());
            // The managed result is read as this proxy class to reach its row and object key.
            key = managedObject.row.getObjectKey();
            cache.put(object, key);
        }
        return key;
    }

    /**
     * Every element is cast to VpnGroupInfo, so an element of another model type throws
     * ClassCastException. All elements share one key cache, so an object that appears twice is
     * copied once.
     */
    static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (com.norvitix.proxy.model.VpnGroupInfo) objects.next(), cache);
        }
    }

    /**
     * Returns null past maxDepth. The cache records the shallowest depth at which each object was
     * filled. Reaching an object again at the same or a greater depth returns the cached copy as
     * it is. Reaching it at a shallower depth reuses the same instance, refills it and lowers
     * minDepth. For example, with maxDepth 2, a group first reached at depth 2 gets a null list;
     * if it is then reached at depth 0, its routes are filled in.
     */
    static com.norvitix.proxy.model.VpnGroupInfo createDetachedCopy(com.norvitix.proxy.model.VpnGroupInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.norvitix.proxy.model.VpnGroupInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.norvitix.proxy.model.VpnGroupInfo();
            cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (com.norvitix.proxy.model.VpnGroupInfo) cachedObject.object;
        } else {
            unmanagedObject = (com.norvitix.proxy.model.VpnGroupInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setGroupImg(realmObject.getGroupImg());
        unmanagedObject.setGroupId(realmObject.getGroupId());
        unmanagedObject.setGroupName(realmObject.getGroupName());
        unmanagedObject.setGroupLevel(realmObject.getGroupLevel());
        unmanagedObject.setGroutRank(realmObject.getGroutRank());
        // At the depth limit, the route list is set to null rather than to an empty list.
        if (currentDepth == maxDepth) {
            unmanagedObject.setVpnServerRouteList(null);
        } else {
            RealmList<com.norvitix.proxy.model.ServerRouteInfo> vpnServerRouteList = new RealmList<>();
            for (com.norvitix.proxy.model.ServerRouteInfo item : realmObject.getVpnServerRouteList()) {
                // Each route is copied one level deeper, with the same cache, so routes shared by
                // several groups resolve to one unmanaged copy.
                vpnServerRouteList.add(com_norvitix_proxy_model_ServerRouteInfoRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            unmanagedObject.setVpnServerRouteList(vpnServerRouteList);
        }
        unmanagedObject.setSubViewShow(realmObject.isSubViewShow());
        return unmanagedObject;
    }
}
