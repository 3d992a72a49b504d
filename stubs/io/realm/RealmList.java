// Stands in for Realm's runtime (io.realm:realm-android-library, whose native engine can't load here).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
