/*
 * Starts another screen of the app from a given one, either with no extras or with one int extra,
 * and finishes the calling screen when asked.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.utility;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app's screens, optionally finishing the one that asks.
 */
public class ActivityUtilities {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process; the class
     * holds no other state.
     */
    private static ActivityUtilities sActivityUtilities = null;

    public static ActivityUtilities getInstance() {
        if (sActivityUtilities == null) {
            sActivityUtilities = new ActivityUtilities();
        }
        return sActivityUtilities;
    }

    public void invokeNewActivity(Activity activity, Class<?> tClass, boolean shouldFinish) {
        Intent intent = new Intent(activity, tClass);
        activity.startActivity(intent);
        if (shouldFinish) {
            // Finishing after startActivity removes the caller from the back stack, so Back from
            // the new screen does not return to it.
            activity.finish();
        }
    }

    /** The value travels as an Integer, so the target reads it back with getSerializableExtra(key). */
    public void invokeArgumentoActivity(Activity activity, Class<?> tClass, String key, int value, boolean shouldFinish) {
        Intent intent = new Intent(activity, tClass);
        intent.putExtra(key, value);
        activity.startActivity(intent);
        if (shouldFinish) {
            activity.finish();
        }
    }
}
