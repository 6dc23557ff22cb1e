/*
 * Callbacks that report a web page load: start, progress, finish, network error and page title.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.listeners;

public interface WebListener {
    void onStart();

    void onProgress(int pro);

    void onLoaded();

    void onNetworkError();

    void onPageTitle(String title);
}
