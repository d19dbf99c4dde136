/*
 * Deletes the stored DataCountDown rows that share the given object's id, on a background thread
 * with its own Realm instance.
 */
package com.peltero.happyday.real;

import com.peltero.happyday.data.DataCountDown;

import io.realm.Realm;

public class RealmDeleteThreadCountDown extends Thread {

    private DataCountDown dataCountDown;

    /**
     * A null argument starts no thread. The caller gets no signal when the delete finishes.
     */
    public static void delete(DataCountDown dataCountDown) {
        if (dataCountDown != null) {
            new RealmDeleteThreadCountDown(dataCountDown).start();
        }
    }

    private RealmDeleteThreadCountDown(DataCountDown dataCountDown) {
        this.dataCountDown = dataCountDown;
    }

    @Override
    public void run() {
        if (dataCountDown != null) {
            // Realm instances are bound to the thread that opens them, so the worker opens and
            // closes its own.
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Every row with a matching id is removed. When no row matches, nothing is
                    // deleted.
                    realm.where(DataCountDown.class)
                            .equalTo("id", dataCountDown.realmGet$id())
                            .findAll().deleteAllFromRealm();
                }
            });
            realm.close();
        }
    }
}
