// Stands in for Realm's runtime (io.realm:realm-android-library, whose native engine can't load here).
package io.realm;

import android.content.Context;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    /**
     * Data lives only in this in-memory map keyed by file path, never on disk as with Realm.
     */
    private static final Map<String, Map<String, List<RealmModel>>> stores = new HashMap<>();
    private static File filesDir;

    private final RealmConfiguration configuration;
    private final Map<String, List<RealmModel>> tables;
    private final RealmSchema schema;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, Map<String, List<RealmModel>> tables) {
        this.configuration = configuration;
        this.tables = tables;
        schema = new RealmSchema(configuration.mediator);
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        String path = new File(filesDir, configuration.name).getPath();
        return new Realm(configuration, stores.computeIfAbsent(path, p -> new HashMap<>()));
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Unlike Realm, which cancels the transaction when the block throws, this stub keeps any
     * writes made before the exception.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (tables) {
            inTransaction = true;
            try {
                transaction.execute(this);
            } finally {
                inTransaction = false;
            }
        }
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E extends RealmModel> RealmResults<E> findAll(Class<E> clazz) {
        return new RealmResults<>((List<E>) table(clazz));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfInTransaction();
        List<RealmModel> table = table(clazz);
        E object = configuration.mediator.newInstance(clazz, this, new Row(table.size()), schema.getColumnInfo(clazz), false, Collections.emptyList());
        table.add(object);
        return object;
    }

    public void insertOrUpdate(RealmModel object) {
        configuration.mediator.insertOrUpdate(this, object, new HashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        configuration.mediator.insertOrUpdate(this, objects);
    }

    public void deleteAll() {
        checkIfInTransaction();
        for (List<RealmModel> table : tables.values()) {
            table.clear();
        }
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return configuration.mediator.createDetachedCopy(realmObject, Integer.MAX_VALUE, new HashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<>();
        for (E realmObject : realmObjects) {
            copies.add(configuration.mediator.createDetachedCopy(realmObject, Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    /**
     * Does nothing here; in Realm, a closed instance throws on later use.
     */
    public void close() {
    }

    private void checkIfInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private List<RealmModel> table(Class<? extends RealmModel> clazz) {
        synchronized (tables) {
            return tables.computeIfAbsent(schema.getColumnInfo(clazz).tableName, t -> new ArrayList<>());
        }
    }
}
