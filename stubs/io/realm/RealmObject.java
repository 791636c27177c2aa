// Stand-in for Realm's io.realm.RealmObject (Realm's native core can't load on the JVM): a model
// object kept by the stand-in Realm; it is managed while its realm holds it.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {

    transient Realm.Store store;

    public final void deleteFromRealm() {
        if (!isValid()) {
            throw new IllegalStateException("The object is not in a realm");
        }
        store.table(getClass()).remove(this);
    }

    public final boolean isValid() {
        return store != null && store.table(getClass()).contains(this);
    }
}
