// Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm's native core can't load on the JVM):
// marks the model field that createObject(Class, key) fills and copyToRealmOrUpdate matches on.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
