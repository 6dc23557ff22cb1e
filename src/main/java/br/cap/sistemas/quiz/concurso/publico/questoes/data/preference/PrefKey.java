/*
 * Constant names for the app's shared preference file and its sound setting key.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.data.preference;

public class PrefKey {
    public static final String APP_PREF_NAME = "offline_tutorial_app";
    public static final String KEY_SOUND = "sound";
}
