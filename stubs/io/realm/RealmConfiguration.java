// Stand-in for Realm's io.realm.RealmConfiguration (Realm's native core can't load on the JVM):
// the realm's file name, the model classes its modules name, and whether an unreadable file is
// dropped.
package io.realm;

import io.realm.annotations.RealmModule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RealmConfiguration {

    final String name;
    final Set<Class<?>> classes;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        classes = builder.classes;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private String name = "default.realm";
        private final Set<Class<?>> classes = new HashSet<>();
        private boolean deleteRealmIfMigrationNeeded;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder modules(Object... modules) {
            for (Object module : modules) {
                classes.addAll(Arrays.asList(module.getClass().getAnnotation(RealmModule.class).classes()));
            }
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
