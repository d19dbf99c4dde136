/*
 * Stand-in for Realm Java (no JVM build exists): the list type of a model's to-many field. A plain
 * ArrayList, so Gson can create and fill it; the store copies its elements in and out.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
