/*
 * Stand-in for Realm Java (no JVM build exists): a field the store neither saves nor copies back
 * (copies get the field's default). Kept at runtime for the store.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
