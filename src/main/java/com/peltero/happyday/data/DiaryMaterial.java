/*
 * Realm-persisted attachment of a diary, with a string primary key, a type and a file path; it is
 * Parcelable so it can be passed between Android components.
 */
package com.peltero.happyday.data;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class DiaryMaterial implements RealmModel, Parcelable {
    @PrimaryKey public String id;
    public String type;
    public String path;

    public DiaryMaterial() {
    }

    /**
     * Takes path before type and leaves the id key null.
     */
    public DiaryMaterial( String path,String type) {
        this.type = type;
        this.path = path;
    }

    /**
     * Reads id, type and path in the order writeToParcel writes them, so both must change
     * together.
     */
    protected DiaryMaterial(Parcel in) {
        id = in.readString();
        type = in.readString();
        path = in.readString();
    }

    public static final Creator<DiaryMaterial> CREATOR = new Creator<DiaryMaterial>() {
        @Override
        public DiaryMaterial createFromParcel(Parcel in) {
            return new DiaryMaterial(in);
        }

        @Override
        public DiaryMaterial[] newArray(int size) {
            return new DiaryMaterial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(path);
    }

    public String realmGet$path() {
        return path;
    }
}
