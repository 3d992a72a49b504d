/*
 * Moves ServerRouteInfo records between plain objects and Realm storage. Besides scalar fields, a
 * route owns a list of ServerAccountInfo objects, copied element by element through that proxy
 * under the shared identity map, and a list of plain strings, copied by value. insertOrUpdate
 * wraps copyOrUpdate to return the row's object key. createDetachedCopy walks the stored route
 * back into a plain object, cutting the account list off at the depth limit.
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

class com_norvitix_proxy_model_ServerRouteInfoRealmProxy extends com.norvitix.proxy.model.ServerRouteInfo implements RealmObjectProxy {

    static final class ServerRouteInfoColumnInfo extends ColumnInfo {
        ServerRouteInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo.getObjectSchemaInfo("ServerRouteInfo"));
        }
    }

    /**
     * The proxy's backing row, taken from the object context when the proxy is built;
     * insertOrUpdate reads the key from it.
     */
    private final Row row = BaseRealm.objectContext.get().row;

    static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("ServerRouteInfo");
    }

    static ServerRouteInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ServerRouteInfoColumnInfo(schemaInfo);
    }

    /**
     * Returns the cached managed copy for a repeat instance. Otherwise it creates the route,
     * caches it, then copies scalar fields and both lists in the order shown.
     */
    static com.norvitix.proxy.model.ServerRouteInfo copyOrUpdate(Realm realm, ServerRouteInfoColumnInfo columnInfo, com.norvitix.proxy.model.ServerRouteInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (com.norvitix.proxy.model.ServerRouteInfo) cachedObject;
        }
        com.norvitix.proxy.model.ServerRouteInfo managedObject = realm.createObject(com.norvitix.proxy.model.ServerRouteInfo.class);
        cache.put(object, (RealmObjectProxy) managedObject);
        managedObject.setServerRouteId(object.getServerRouteId());
        managedObject.setServerRouteName(object.getServerRouteName());
        managedObject.setServerRouteImg(object.getServerRouteImg());
        managedObject.setServerLevel(object.getServerLevel());
        managedObject.setServerRank(object.getServerRank());
        managedObject.setServerRouteLoad(object.getServerRouteLoad());
        // A null source list gives an empty managed list. Each account is copied with the shared
        // cache, so the same ServerAccountInfo instance listed twice, or under two routes in one
        // pass, becomes one row referenced from both places.
        RealmList<com.norvitix.proxy.model.ServerAccountInfo> serverAccountList = new RealmList<>();
        if (object.getServerAccountList() != null) {
            for (com.norvitix.proxy.model.ServerAccountInfo item : object.getServerAccountList()) {
                serverAccountList.add(com_norvitix_proxy_model_ServerAccountInfoRealmProxy.copyOrUpdate(realm, (com_norvitix_proxy_model_ServerAccountInfoRealmProxy.ServerAccountInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.ServerAccountInfo.class), item, update, cache, flags));
            }
        }
        managedObject.setServerAccountList(serverAccountList);
        managedObject.setSSDomain(object.getSSDomain());
        managedObject.setCountryCode(object.getCountryCode());
        // Strings have no identity to share, so they are copied by value with addAll; a null
        // source list again gives an empty list, never null.
        RealmList<String> ipAddressList = new RealmList<>();
        if (object.getIpAddressList() != null) {
            ipAddressList.addAll(object.getIpAddressList());
        }
        managedObject.setIpAddressList(ipAddressList);
        managedObject.setIpAddress(object.getIpAddress());
        managedObject.setServerPingTime(object.getServerPingTime());
        managedObject.setServerAccessible(object.isServerAccessible());
        return managedObject;
    }

    /**
     * The row is written once per instance; later calls with that instance return the cached
     * object key without another write.
     */
    static long insertOrUpdate(Realm realm, com.norvitix.proxy.model.ServerRouteInfo object, Map<RealmModel, Long> cache) {
        Long key = cache.get(object);
        if (key == null) {
            com_norvitix_proxy_model_ServerRouteInfoRealmProxy managedObject = (com_norvitix_proxy_model_ServerRouteInfoRealmProxy) copyOrUpdate(realm, (ServerRouteInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.ServerRouteInfo.class), object, true, new HashMap<>(), Collections.emptySet());
            key = managedObject.row.getObjectKey();
            cache.put(object, key);
        }
        return key;
    }

    /**
     * Every element shares one key cache and must be a ServerRouteInfo for the cast to succeed.
     */
    static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (com.norvitix.proxy.model.ServerRouteInfo) objects.next(), cache);
        }
    }

    /**
     * Null input or a depth past maxDepth gives null; a cached copy made at the same or a
     * shallower depth is returned unchanged.
     */
    static com.norvitix.proxy.model.ServerRouteInfo createDetachedCopy(com.norvitix.proxy.model.ServerRouteInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.norvitix.proxy.model.ServerRouteInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.norvitix.proxy.model.ServerRouteInfo();
            cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (com.norvitix.proxy.model.ServerRouteInfo) cachedObject.object;
        } else {
            unmanagedObject = (com.norvitix.proxy.model.ServerRouteInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setServerRouteId(realmObject.getServerRouteId());
        unmanagedObject.setServerRouteName(realmObject.getServerRouteName());
        unmanagedObject.setServerRouteImg(realmObject.getServerRouteImg());
        unmanagedObject.setServerLevel(realmObject.getServerLevel());
        unmanagedObject.setServerRank(realmObject.getServerRank());
        unmanagedObject.setServerRouteLoad(realmObject.getServerRouteLoad());
        // At maxDepth the account list becomes null, not empty, because its elements would lie
        // beyond the limit. Example: with maxDepth 0 the route's scalars and addresses are copied
        // but serverAccountList is null.
        if (currentDepth == maxDepth) {
            unmanagedObject.setServerAccountList(null);
        } else {
            RealmList<com.norvitix.proxy.model.ServerAccountInfo> serverAccountList = new RealmList<>();
            for (com.norvitix.proxy.model.ServerAccountInfo item : realmObject.getServerAccountList()) {
                serverAccountList.add(com_norvitix_proxy_model_ServerAccountInfoRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            unmanagedObject.setServerAccountList(serverAccountList);
        }
        unmanagedObject.setSSDomain(realmObject.getSSDomain());
        unmanagedObject.setCountryCode(realmObject.getCountryCode());
        // Address strings are copied at every depth, since they are values and not links; the
        // depth limit applies only to the account list.
        RealmList<String> ipAddressList = new RealmList<>();
        ipAddressList.addAll(realmObject.getIpAddressList());
        unmanagedObject.setIpAddressList(ipAddressList);
        unmanagedObject.setIpAddress(realmObject.getIpAddress());
        unmanagedObject.setServerPingTime(realmObject.getServerPingTime());
        unmanagedObject.setServerAccessible(realmObject.isServerAccessible());
        return unmanagedObject;
    }
}
