/*
 * Stand-in for Realm Java (no JVM build exists): the rows a RealmQuery found in the in-memory
 * store of Realm, as a read-only List. Its objects are the stored rows themselves; pass them to
 * Realm.copyFromRealm for detached copies. Unlike Realm's, these results do not follow later
 * changes of the store.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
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

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sorted(Realm.order(clazz, fieldName, sortOrder));
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sorted(Realm.<E>order(clazz, fieldName1, sortOrder1)
                .thenComparing(Realm.order(clazz, fieldName2, sortOrder2)));
    }

    private RealmResults<E> sorted(Comparator<E> order) {
        List<E> sortedRows = new ArrayList<>(rows);
        synchronized (Realm.STORE) {
            sortedRows.sort(order);
        }
        return new RealmResults<>(clazz, sortedRows);
    }

    /**
     * Removes these rows from the store and empties the results. False when there was nothing.
     */
    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        final Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
        deleted.addAll(rows);
        synchronized (Realm.STORE) {
            Map<Object, RealmModel> table = Realm.STORE.get(clazz);
            if (table != null) {
                table.values().removeIf(deleted::contains);
            }
        }
        rows.clear();
        return true;
    }

    /**
     * Sets the field to the value in every one of these stored rows.
     */
    public void setInt(String fieldName, int value) {
        Field field = Realm.field(clazz, fieldName);
        synchronized (Realm.STORE) {
            for (E row : rows) {
                Realm.write(field, row, value);
            }
        }
    }
}
