/*
 * Stand-in for Realm Java (no JVM build exists): marks a RealmModel class as stored. The in-memory
 * store takes any RealmModel, so nothing reads it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RealmClass {
}
