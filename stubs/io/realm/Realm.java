// Stand-in for Realm's io.realm.Realm: Realm's native core can't load on the JVM. Each named realm
// keeps its objects in memory, one list per model class, and writes them to its file in the app's
// files folder (Java serialization) when a write transaction commits; a cancelled transaction goes
// back to the last commit. One write transaction at a time, as in Realm.
package io.realm;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

public class Realm {

    private static File folder;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> stores = new HashMap<>();

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        folder = context.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (folder == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Store store = stores.get(configuration.name);
        if (store == null) {
            store = new Store(new File(folder, configuration.name), configuration);
            stores.put(configuration.name, store);
        }
        return new Realm(store);
    }

    /**
     * Realm throws when this thread is already in a write transaction, but this reentrant lock
     * lets the same thread begin a transaction again.
     */
    public void beginTransaction() {
        store.lock.lock();
    }

    public void commitTransaction() {
        try {
            store.committed = store.write();
            Files.write(store.file.toPath(), store.committed);
        } catch (IOException e) {
            store.read(store.committed);
            throw new IllegalStateException("Could not write " + store.file, e);
        } finally {
            store.lock.unlock();
        }
    }

    public void cancelTransaction() {
        store.read(store.committed);
        store.lock.unlock();
    }

    /**
     * Unlike Realm, which caches instances per thread and makes a closed instance unusable,
     * getInstance here returns a new Realm each call, and closing one changes nothing.
     */
    public void close() {
        // nothing held per instance: the objects stay with the realm's store
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        // Realm's queries and results see later writes, but this stub copies the table at this
        // call, so the query never sees later writes.
        return new RealmQuery<>(new ArrayList<>((List<E>) (List<?>) store.table(clazz)));
    }

    /**
     * Realm throws if there is no open write transaction here or in copyToRealmOrUpdate, and
     * createObject(Class) throws on a model that has a primary key; this stub checks neither.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return add(newObject(clazz));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKey(clazz);
        if (where(clazz).filter(key.getName(), primaryKeyValue, true).findFirst() != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newObject(clazz);
        try {
            key.set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return add(object);
    }

    /**
     * Realm stores and returns a managed copy and leaves the argument unmanaged, but this stub
     * stores and returns the given object itself.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object.store == store) {
            return object;
        }
        Field key = primaryKey(object.getClass());
        RealmObject old = where(object.getClass()).filter(key.getName(), RealmQuery.value(object, key.getName()), true).findFirst();
        if (old != null) {
            store.table(object.getClass()).remove(old);
        }
        return add(object);
    }

    private <E extends RealmObject> E add(E object) {
        store.table(object.getClass()).add(object);
        object.store = store;
        return object;
    }

    private static <E> E newObject(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a constructor without arguments", e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
    }

    /** The objects of one realm, by model class name, and the bytes of its last commit. */
    static final class Store {
        final File file;
        final RealmConfiguration configuration;
        final ReentrantLock lock = new ReentrantLock();
        private HashMap<String, List<RealmObject>> tables = new HashMap<>();
        byte[] committed;

        Store(File file, RealmConfiguration configuration) {
            this.file = file;
            this.configuration = configuration;
            try {
                if (file.exists()) {
                    read(Files.readAllBytes(file.toPath()));
                }
            } catch (IOException | IllegalStateException e) {
                if (!configuration.deleteRealmIfMigrationNeeded) {
                    throw new IllegalStateException("Migration is required: " + file, e);
                }
                file.delete();
                tables = new HashMap<>();
            }
            committed = write();
        }

        synchronized List<RealmObject> table(Class<?> clazz) {
            if (!configuration.classes.contains(clazz)) {
                throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
            }
            return tables.computeIfAbsent(clazz.getName(), name -> new CopyOnWriteArrayList<>());
        }

        synchronized byte[] write() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(tables);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }

        @SuppressWarnings("unchecked")
        synchronized void read(byte[] bytes) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                tables = (HashMap<String, List<RealmObject>>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Unreadable realm " + file, e);
            }
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    object.store = this;
                }
            }
        }
    }
}
