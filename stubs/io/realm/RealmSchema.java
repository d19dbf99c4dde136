/*
 * Stand-in for Realm Java (no JVM build exists): return type of DynamicRealm.getSchema, which is
 * never reached (see RealmMigration).
 */
package io.realm;

public abstract class RealmSchema {
}
