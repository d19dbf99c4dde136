/*
 * Stand-in for Realm Java (no JVM build exists): marks the field whose value keys a row, so
 * Realm.insertOrUpdate replaces the row with the same value. Kept at runtime for the store.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
