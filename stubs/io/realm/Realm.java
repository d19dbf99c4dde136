/*
 * Stand-in for Realm Java (no JVM build exists): an in-memory object store, one per process and
 * shared by every instance and thread, with the members the app calls. Rows are kept per model
 * class in insertion order, keyed by the @PrimaryKey value. insertOrUpdate copies the caller's
 * objects in (RealmList children with their own rows are upserted too, and the parent links to
 * those rows); queries hand out the stored rows and copyFromRealm deep-copies them out, so callers
 * only hold detached objects. Write transactions run one at a time; their changes apply as they
 * are made, so a transaction that throws is not rolled back. Nothing is written to disk.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    /**
     * Rows per model class, keyed by primary key (a class without one gets a new key per insert).
     * Every read and write of the rows synchronizes on this map.
     */
    static final Map<Class<?>, LinkedHashMap<Object, RealmModel>> STORE = new HashMap<>();
    /** Held from beginTransaction to commitTransaction, so write transactions run one at a time. */
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    /** Runs the execute part of executeTransactionAsync, one after another. */
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-async");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile boolean initialized;

    private boolean closed;

    private Realm() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * Each call gives a new instance; all of them share the one store.
     */
    public static Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        return new Realm();
    }

    public void beginTransaction() {
        WRITE_LOCK.lock();
    }

    public void commitTransaction() {
        WRITE_LOCK.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /**
     * execute runs on a background thread with its own instance; onSuccess or onError then runs on
     * the calling thread's Looper, also when this instance was closed in the meantime.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("executeTransactionAsync needs a Looper thread for its callbacks");
        }
        final Handler handler = new Handler(looper);
        ASYNC.execute(() -> {
            Throwable error = null;
            Realm realm = new Realm();
            try {
                realm.executeTransaction(transaction);
            } catch (Throwable e) {
                error = e;
            }
            realm.close();
            final Throwable failure = error;
            handler.post(() -> {
                if (failure == null) {
                    onSuccess.onSuccess();
                } else {
                    onError.onError(failure);
                }
            });
        });
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Deep copies: RealmList fields are copied with their elements.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        synchronized (STORE) {
            for (E row : realmObjects) {
                copies.add(copyOut(row));
            }
        }
        return copies;
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        synchronized (STORE) {
            for (RealmModel object : objects) {
                upsert(object);
            }
        }
    }

    public void insertOrUpdate(RealmModel object) {
        synchronized (STORE) {
            upsert(object);
        }
    }

    public void deleteAll() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /**
     * Writes the object's stored fields into the row with the same primary key, or a new row, and
     * returns that row. RealmList elements that are models are upserted the same way and the row's
     * list links to their rows; a null list is stored empty. Caller holds the STORE lock.
     */
    private static RealmModel upsert(RealmModel object) {
        Class<?> clazz = object.getClass();
        List<Field> fields = fields(clazz);
        Object key = new Object();
        for (Field field : fields) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = read(field, object);
            }
        }
        LinkedHashMap<Object, RealmModel> table = STORE.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
        RealmModel row = table.get(key);
        if (row == null) {
            row = (RealmModel) newInstance(clazz);
            table.put(key, row);
        }
        for (Field field : fields) {
            Object value = read(field, object);
            if (RealmList.class.isAssignableFrom(field.getType())) {
                RealmList<Object> links = new RealmList<>();
                if (value != null) {
                    for (Object item : (List<?>) value) {
                        links.add(item instanceof RealmModel ? upsert((RealmModel) item) : item);
                    }
                }
                value = links;
            }
            write(field, row, value);
        }
        return row;
    }

    /**
     * A detached copy of a stored row, its RealmList fields copied element by element. Caller
     * holds the STORE lock.
     */
    @SuppressWarnings("unchecked")
    private static <E> E copyOut(E row) {
        E copy = (E) newInstance(row.getClass());
        for (Field field : fields(row.getClass())) {
            Object value = read(field, row);
            if (value instanceof RealmList) {
                RealmList<Object> items = new RealmList<>();
                for (Object item : (List<?>) value) {
                    items.add(item instanceof RealmModel ? copyOut(item) : item);
                }
                value = items;
            }
            write(field, copy, value);
        }
        return copy;
    }

    /**
     * The stored fields: every instance field of the class and its superclasses that is neither
     * transient nor @Ignore.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' not found in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object row, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Orders rows by one field; nulls come first in ascending order.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> Comparator<E> order(Class<?> clazz, String fieldName, Sort sortOrder) {
        final Field field = field(clazz, fieldName);
        Comparator<E> comparator = (a, b) -> {
            Comparable x = (Comparable) read(field, a);
            Comparable y = (Comparable) read(field, b);
            if (x == null || y == null) {
                return x == y ? 0 : (x == null ? -1 : 1);
            }
            return x.compareTo(y);
        };
        return sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }
}
