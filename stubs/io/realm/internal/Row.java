// Stands in for Realm's runtime (io.realm:realm-android-library, whose native engine can't load here).
package io.realm.internal;

public class Row {

    private final long objectKey;

    public Row(long objectKey) {
        this.objectKey = objectKey;
    }

    public long getObjectKey() {
        return objectKey;
    }
}
