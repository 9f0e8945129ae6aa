package analytics2;

import androidx.annotation.NonNull;

/** Hears the name of each tracked event it is handed (DialogCancelHandler's other kinds). */
public interface Tracer {
    void trace(@NonNull String name);
}
