/*
 * Realm object for a mood emote, keyed by the image file name in mooda_phiz, with a URL, a title
 * and a type; it is Parcelable with all four fields.
 */
package com.peltero.happyday.data;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DataEmote extends RealmObject implements Parcelable {

    /*0000.png*/ @PrimaryKey public String mooda_phiz;
    public String url_phiz;
    /*开心的*/ public String title;
    /*类型*/ public String type;

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public DataEmote() {
    }

    /**
     * Arguments follow the field declaration order, with the file name first and the type last.
     */
    public DataEmote(String mooda_phiz, String url_phiz, String title, String type) {
        this.type = type;
        this.title = title;
        this.mooda_phiz = mooda_phiz;
        this.url_phiz = url_phiz;
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them, so both methods must
     * change together.
     */
    protected DataEmote(Parcel in) {
        mooda_phiz = in.readString();
        url_phiz = in.readString();
        title = in.readString();
        type = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<DataEmote> CREATOR = new Creator<DataEmote>() {
        @Override
        public DataEmote createFromParcel(Parcel in) {
            return new DataEmote(in);
        }

        @Override
        public DataEmote[] newArray(int size) {
            return new DataEmote[size];
        }
    };

    public String getMooda_phiz() {
        return mooda_phiz;
    }

    public void setMooda_phiz(String mooda_phiz) {
        this.mooda_phiz = mooda_phiz;
    }

    public String getUrl_phiz() {
        return url_phiz;
    }

    public void setUrl_phiz(String url_phiz) {
        this.url_phiz = url_phiz;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mooda_phiz);
        dest.writeString(url_phiz);
        dest.writeString(title);
        dest.writeString(type);
    }

    /**
     * Realm-style accessors that return the fields directly, alongside the plain getters above.
     */
    public String realmGet$mooda_phiz() {
        return mooda_phiz;
    }

    public String realmGet$url_phiz() {
        return url_phiz;
    }

    public String realmGet$title() {
        return title;
    }
}
