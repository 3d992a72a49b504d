// Stands in for Realm's runtime (io.realm:realm-android-library, whose native engine can't load here).
package io.realm.internal;

public abstract class ColumnInfo {

    public final String tableName;

    protected ColumnInfo(OsObjectSchemaInfo objectSchemaInfo) {
        tableName = objectSchemaInfo.className;
    }
}
