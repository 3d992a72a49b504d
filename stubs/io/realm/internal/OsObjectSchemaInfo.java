// Stands in for Realm's runtime (io.realm:realm-android-library, whose native engine can't load here).
package io.realm.internal;

public class OsObjectSchemaInfo {

    final String className;

    public OsObjectSchemaInfo(String className) {
        this.className = className;
    }
}
