/*
 * Stand-in for Realm Java (no JVM build exists): the handle a RealmMigration gets. Migrations never
 * run on the in-memory store (see RealmMigration), so nothing creates one.
 */
package io.realm;

public abstract class DynamicRealm {
    public abstract RealmSchema getSchema();
}
