/*
 * Stand-in for Realm Java (no JVM build exists): sort order of RealmQuery.sort / RealmResults.sort.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
