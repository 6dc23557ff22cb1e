package br.cap.sistemas.quiz.concurso.publico.questoes.models.content;

import java.io.Serializable;

/**
 * One element of a Contents list; Serializable so that Parcel.writeList can carry it.
 */
public class Item implements Serializable {
}
