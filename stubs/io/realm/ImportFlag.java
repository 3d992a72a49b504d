// Stands in for Realm's runtime (io.realm:realm-android-library, whose native engine can't load here).
package io.realm;

public enum ImportFlag {
}
