/*
 * Moves ServerAccountInfo records between plain objects and Realm storage. The type holds six
 * plain fields and no links, so copyOrUpdate and insertOrUpdate write just those fields into a new
 * managed object, and createDetachedCopy reads them back into a plain one. The ServerRouteInfo
 * proxy calls both copy methods for each element of its account list.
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

class com_norvitix_proxy_model_ServerAccountInfoRealmProxy extends com.norvitix.proxy.model.ServerAccountInfo implements RealmObjectProxy {

    /**
     * Resolves column data from the ServerAccountInfo entry of the schema passed in; the class
     * keeps no per-field column keys of its own.
     */
    static final class ServerAccountInfoColumnInfo extends ColumnInfo {
        ServerAccountInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo.getObjectSchemaInfo("ServerAccountInfo"));
        }
    }

    private final Row row = BaseRealm.objectContext.get().row;

    static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("ServerAccountInfo");
    }

    static ServerAccountInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ServerAccountInfoColumnInfo(schemaInfo);
    }

    /**
     * A cached managed copy is returned for an instance already seen in this copy pass, so an
     * account listed twice, or under two routes copied together, yields one row. Otherwise a new
     * row is created and filled.
     */
    static com.norvitix.proxy.model.ServerAccountInfo copyOrUpdate(Realm realm, ServerAccountInfoColumnInfo columnInfo, com.norvitix.proxy.model.ServerAccountInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (com.norvitix.proxy.model.ServerAccountInfo) cachedObject;
        }
        com.norvitix.proxy.model.ServerAccountInfo managedObject = realm.createObject(com.norvitix.proxy.model.ServerAccountInfo.class);
        cache.put(object, (RealmObjectProxy) managedObject);
        managedObject.setServerPwd(object.getServerPwd());
        managedObject.setServerModel(object.getServerModel());
        managedObject.setServerMethod(object.getServerMethod());
        managedObject.setServerPort(object.getServerPort());
        managedObject.setServerPwd2(object.getServerPwd2());
        managedObject.setServerDomain(object.getServerDomain());
        return managedObject;
    }

    /**
     * Returns the object key of the row written for object, reusing the cached key for a repeat
     * instance; the write itself uses a fresh identity map and update set to true.
     */
    static long insertOrUpdate(Realm realm, com.norvitix.proxy.model.ServerAccountInfo object, Map<RealmModel, Long> cache) {
        Long key = cache.get(object);
        if (key == null) {
            com_norvitix_proxy_model_ServerAccountInfoRealmProxy managedObject = (com_norvitix_proxy_model_ServerAccountInfoRealmProxy) copyOrUpdate(realm, (ServerAccountInfoColumnInfo) realm.getSchema().getColumnInfo(com.norvitix.proxy.model.ServerAccountInfo.class), object, true, new HashMap<>(), Collections.emptySet());
            key = managedObject.row.getObjectKey();
            cache.put(object, key);
        }
        return key;
    }

    /**
     * Walks the iterator into one key cache; elements must be ServerAccountInfo or the cast fails.
     */
    static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (com.norvitix.proxy.model.ServerAccountInfo) objects.next(), cache);
        }
    }

    /**
     * Past maxDepth or for null input the result is null. A list element of a route copied with
     * maxDepth 1 sits at depth 1 and is still copied. With maxDepth 0 the route's list is set to
     * null and this method is never reached.
     */
    static com.norvitix.proxy.model.ServerAccountInfo createDetachedCopy(com.norvitix.proxy.model.ServerAccountInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.norvitix.proxy.model.ServerAccountInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.norvitix.proxy.model.ServerAccountInfo();
            cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (com.norvitix.proxy.model.ServerAccountInfo) cachedObject.object;
        } else {
            unmanagedObject = (com.norvitix.proxy.model.ServerAccountInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setServerPwd(realmObject.getServerPwd());
        unmanagedObject.setServerModel(realmObject.getServerModel());
        unmanagedObject.setServerMethod(realmObject.getServerMethod());
        unmanagedObject.setServerPort(realmObject.getServerPort());
        unmanagedObject.setServerPwd2(realmObject.getServerPwd2());
        unmanagedObject.setServerDomain(realmObject.getServerDomain());
        return unmanagedObject;
    }
}
