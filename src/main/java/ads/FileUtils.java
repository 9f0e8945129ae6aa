package ads;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * File work of the ad controller's file messages. Text is UTF-8 when the message asks for
 * "utf8" and ISO-8859-1 otherwise, so that any bytes pass through a string unchanged. The file
 * tasks run one at a time: a task holds its FileUtils until it calls {@link #release}.
 */
public final class FileUtils {
    private boolean busy;

    /** Marks the current file task of [utils] done and wakes a task waiting in {@link #acquire}. */
    public static void release(FileUtils utils) {
        if (utils == null) {
            return;
        }
        synchronized (utils) {
            utils.busy = false;
            utils.notifyAll();
        }
    }

    /** Waits until no other file task holds this FileUtils, then holds it. */
    public synchronized void acquire() throws InterruptedException {
        while (busy) {
            wait();
        }
        busy = true;
    }

    private static Charset charset(boolean utf8) {
        return utf8 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
    }

    /** Writes [data] to [path], replacing what the file held. */
    public static void writeText(String path, String data, boolean utf8) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), charset(utf8))) {
            writer.write(data);
        }
    }

    /** The whole text of the file at [path]. */
    public static StringBuilder readText(String path, boolean utf8) throws IOException {
        StringBuilder text = new StringBuilder();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), charset(utf8))) {
            char[] buffer = new char[1024];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                text.append(buffer, 0, read);
            }
        }
        return text;
    }

    /** Deletes [file], and a folder with all it holds; true when nothing is left of it. */
    public static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }
}
