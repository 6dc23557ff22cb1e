/*
 * Parcelable holding a title and a list of items, so the pair can pass between Android components
 * in a Parcel. writeToParcel and the Parcel constructor must write and read the title first and
 * the items second, in the same order.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Contents implements Parcelable {

    String title;
    /**
     * Starts as an empty list so the Parcel constructor can fill it with readList, which appends
     * into an existing list.
     */
    ArrayList<Item> items = new ArrayList<>();


    protected Contents(Parcel in) {
        title = in.readString();
        in.readList(items, Contents.class.getClassLoader());
    }

    public Contents(String title, ArrayList<Item> items) {
        this.title = title;
        this.items = items;

    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeList(items);
    }

    public static final Creator<Contents> CREATOR = new Creator<Contents>() {
        @Override
        public Contents createFromParcel(Parcel in) {
            return new Contents(in);
        }

        @Override
        public Contents[] newArray(int size) {
            return new Contents[size];
        }
    };

    public static Creator<Contents> getCREATOR() {
        return CREATOR;
    }
}
