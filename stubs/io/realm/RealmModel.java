/*
 * Stand-in for Realm Java (no JVM build exists): marker interface of the classes the store keeps.
 */
package io.realm;

public interface RealmModel {
}
