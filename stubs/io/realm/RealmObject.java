/*
 * Stand-in for Realm Java (no JVM build exists): base class a model may extend instead of
 * implementing RealmModel. It declares no fields, so it adds nothing to the stored ones.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
