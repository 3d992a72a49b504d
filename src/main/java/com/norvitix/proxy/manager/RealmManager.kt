/*
 * Wraps one Realm instance given by the caller, and close closes that same instance. Queries
 * return every object of a model class with no filter. Each write and the full wipe run in a
 * transaction of their own, and both insertOrUpdate forms return the argument they were given.
 */
package com.norvitix.proxy.manager

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Writes run in a transaction; copyFromRealm gives detached objects that outlive close.
 */
class RealmManager(private val realm: Realm) {

    fun <E : RealmModel> findFirst(clazz: Class<E>): E? = realm.where(clazz).findFirst()

    fun <E : RealmModel> findAll(clazz: Class<E>): RealmResults<E> = realm.where(clazz).findAll()

    fun <E : RealmModel> copyFromRealm(obj: E): E = realm.copyFromRealm(obj)

    fun <E : RealmModel> copyFromRealm(list: Iterable<E>): List<E> = realm.copyFromRealm(list)

    fun clearDatabase() = realm.executeTransaction { it.deleteAll() }

    fun <E : RealmModel> insertOrUpdate(obj: E): E {
        realm.executeTransaction { it.insertOrUpdate(obj) }
        return obj
    }

    fun <E : RealmModel> insertOrUpdate(list: Collection<E>): Collection<E> {
        realm.executeTransaction { it.insertOrUpdate(list) }
        return list
    }

    fun close() = realm.close()
}
