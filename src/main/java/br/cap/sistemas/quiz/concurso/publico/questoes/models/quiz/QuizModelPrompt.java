/*
 * Parcelable carrying a question text, an int option and a list of color strings, which CREATOR
 * rebuilds from a Parcel through the protected constructor. Fields are written and read in the
 * order question, option, colors. Both sides must keep that order, or values shift into the wrong
 * fields. setBackgroundColors replaces the list reference outright.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.models.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QuizModelPrompt implements Parcelable {

    String question;
    int option;
    ArrayList<String> backgroundColors;


    public QuizModelPrompt(String question, int option, ArrayList<String> backgroundColors) {
        this.question = question;
        this.option = option;
        this.backgroundColors = backgroundColors;
    }

    public String getQuestion() {
        return question;
    }

    public int getOption() {
        return option;
    }

    public void setBackgroundColors(ArrayList<String> backgroundColors) {
        this.backgroundColors = backgroundColors;
    }

    public ArrayList<String> getBackgroundColors() {
        return backgroundColors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(question);
        parcel.writeInt(option);
        parcel.writeList(backgroundColors);
    }

    protected QuizModelPrompt(Parcel in) {
        question = in.readString();
        option = in.readInt();
        // The list is created here because readList appends into the list it is given and does not
        // create one.
        backgroundColors = new ArrayList<>();
        in.readList(backgroundColors, QuizModelPrompt.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<QuizModelPrompt> CREATOR = new Creator<QuizModelPrompt>() {
        @Override
        public QuizModelPrompt createFromParcel(Parcel in) {
            return new QuizModelPrompt(in);
        }

        @Override
        public QuizModelPrompt[] newArray(int size) {
            return new QuizModelPrompt[size];
        }
    };

    public static Creator<QuizModelPrompt> getCREATOR() {
        return CREATOR;
    }
}
