/*
 * A Realm migration hook that fetches the editable schema but changes nothing for any version
 * pair.
 */
package com.peltero.happyday.real;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class MyMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        realm.getSchema();
    }
}
