// Stands in for Realm's runtime (io.realm:realm-android-library, whose native engine can't load here).
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
