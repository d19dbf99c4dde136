/*
 * Writes any RealmModel, or a list of them, to the default Realm on a fresh background thread
 * using insertOrUpdate. Each of the two constructors sets exactly one of the two fields.
 */
package com.peltero.happyday.real;

import com.peltero.library.util.StringUtil;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.List;

public class RealmThreadSaveDiary extends Thread {

    private List<? extends RealmModel> list;
    private RealmModel realmModel;


    /**
     * A thread starts only when StringUtil.isListNotEmpty accepts the list.
     */
    public static void saveRealmDatas(List<? extends RealmModel> list) {
        if (StringUtil.isListNotEmpty(list)) {
            new RealmThreadSaveDiary(list).start();
        }
    }

    /**
     * A null model starts no thread.
     */
    public static void saveRealmData(RealmModel realmModel) {
        if (realmModel != null) {
            new RealmThreadSaveDiary(realmModel).start();
        }
    }

    private RealmThreadSaveDiary(List<? extends RealmModel> list) {
        this.list = list;
    }

    private RealmThreadSaveDiary(RealmModel realmModel) {
        this.realmModel = realmModel;
    }

    @Override
    public void run() {
        // This guard only triggers if both fields are null, which the static entry points already
        // prevent.
        if (list == null && realmModel == null) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // A list takes precedence. Only one field is ever set anyway.
        if (list != null) {
            // Rows whose primary key already exists are overwritten, and new keys are inserted.
            realm.insertOrUpdate(list);
        } else {
            realm.insertOrUpdate(realmModel);
        }
        realm.commitTransaction();
        realm.close();
    }
}
