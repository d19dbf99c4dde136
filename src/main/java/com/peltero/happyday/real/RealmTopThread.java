/*
 * Marks one countdown as the top entry. In one background transaction it resets the Top field of
 * every stored DataCountDown to 0, then writes the given object with its own Top value.
 */
package com.peltero.happyday.real;

import com.peltero.happyday.data.DataCountDown;

import io.realm.Realm;

public class RealmTopThread extends Thread {

    private DataCountDown countDown;

    public static void top(DataCountDown countDown) {
        if (countDown != null) {
            new RealmTopThread(countDown).start();
        }
    }

    private RealmTopThread(DataCountDown countDown) {
        this.countDown = countDown;
    }

    @Override
    public void run() {
        if (countDown != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The reset must come before the insert. Reversed, the given countdown would
                    // be reset to 0 as well.
                    realm.where(DataCountDown.class)
                            .findAll().setInt("Top", 0);
                    realm.insertOrUpdate(countDown);
                }
            });
            realm.close();
        }
    }
}
