/*
 * Reads a raw resource into a list of text lines.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.utility;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's raw resources.
 */
public class FileUtils {

    /** The lines of a raw resource, read as UTF-8. */
    public static List<String> readLines(Context context, int resId) throws IOException {
        List<String> lines = new ArrayList<>();
        // try-with-resources closes the reader and the stream even when reading throws, and the
        // IOException still reaches the caller.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(resId), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line endings; an empty resource gives an empty list.
                lines.add(line);
            }
        }
        return lines;
    }
}
