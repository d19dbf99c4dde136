/*
 * Stand-in for Realm Java (no JVM build exists): a query on the in-memory store of Realm. The
 * builder methods change this query and return it. equalTo conditions pick the rows; limit and
 * sort apply in the order they were called, as in Realm, so a limit before a sort sorts only the
 * rows kept.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;
    private final List<Predicate<E>> conditions = new ArrayList<>();
    private final List<Consumer<List<E>>> steps = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        final Field field = Realm.field(clazz, fieldName);
        conditions.add(row -> Objects.equals(Realm.read(field, row), value));
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        steps.add(rows -> {
            if (rows.size() > limit) {
                rows.subList((int) limit, rows.size()).clear();
            }
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        final Comparator<E> order = Realm.<E>order(clazz, fieldName1, sortOrder1)
                .thenComparing(Realm.order(clazz, fieldName2, sortOrder2));
        steps.add(rows -> rows.sort(order));
        return this;
    }

    /**
     * The matching stored rows, in insertion order unless sorted.
     */
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        synchronized (Realm.STORE) {
            Map<Object, RealmModel> table = Realm.STORE.get(clazz);
            if (table != null) {
                for (RealmModel model : table.values()) {
                    E row = clazz.cast(model);
                    if (matches(row)) {
                        rows.add(row);
                    }
                }
            }
            for (Consumer<List<E>> step : steps) {
                step.accept(rows);
            }
        }
        return new RealmResults<>(clazz, rows);
    }

    private boolean matches(E row) {
        for (Predicate<E> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }
}
