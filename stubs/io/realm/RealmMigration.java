/*
 * Stand-in for Realm Java (no JVM build exists): schema upgrade hook. The store lives in memory and
 * starts empty in every process, so it never has an older schema and never calls this.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
