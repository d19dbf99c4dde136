/*
 * Deletes the stored Diary rows whose diary_id matches the given diary, on a background thread
 * that opens and closes its own Realm instance.
 */
package com.peltero.happyday.real;

import com.peltero.happyday.data.Diary;

import io.realm.Realm;

public class RealmDeleteThreadDiary extends Thread {

    private Diary diary;

    /**
     * A null diary starts no thread. The call returns at once, with no completion callback.
     */
    public static void delete(Diary diary) {
        if (diary != null) {
            new RealmDeleteThreadDiary(diary).start();
        }
    }

    private RealmDeleteThreadDiary(Diary diary) {
        this.diary = diary;
    }

    @Override
    public void run() {
        if (diary != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // All rows with the same diary_id are removed together. When no row matches,
                    // the transaction commits with no change.
                    realm.where(Diary.class)
                            .equalTo("diary_id", diary.realmGet$diary_id())
                            .findAll().deleteAllFromRealm();
                }
            });
            realm.close();
        }
    }
}
