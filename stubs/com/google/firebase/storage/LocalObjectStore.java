// Stand-in for Firebase Storage (not served by the registry): where the stored objects live.
// With a Context from FirebaseApp they are files under <files dir>/firebase-storage/<path>;
// without one they are kept in memory for the process. Work runs on one background thread, in
// the order it was asked for. The objects the server's bucket already holds (the announcement
// picture) are shipped beside this class under bucket/<path>; a read finds them when nothing
// was stored at that path on this device.
package com.google.firebase.storage;

import android.content.Context;
import com.google.firebase.FirebaseApp;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class LocalObjectStore {

    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-storage-standin");
        thread.setDaemon(true);
        return thread;
    });

    /** Objects by path, used while no Context is at hand. Guarded by itself. */
    private static final Map<String, byte[]> MEMORY = new HashMap<>();

    private LocalObjectStore() {
    }

    static Context context() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (RuntimeException | LinkageError notInitialized) {
            return null;
        }
    }

    /** The file of an object, or null when objects are kept in memory. */
    static File file(String path) {
        Context context = context();
        if (context == null) {
            return null;
        }
        return new File(new File(context.getFilesDir(), "firebase-storage"), path);
    }

    static void write(String path, InputStream data) throws IOException {
        File target = file(path);
        if (target == null) {
            byte[] bytes = readAll(data, Long.MAX_VALUE, path);
            synchronized (MEMORY) {
                MEMORY.put(path, bytes);
            }
            return;
        }
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Could not create " + dir);
        }
        File partial = new File(dir, target.getName() + ".part");
        try (OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = data.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        if (!partial.renameTo(target)) {
            partial.delete();
            throw new IOException("Could not store " + path);
        }
    }

    static byte[] read(String path, long maxBytes) throws IOException {
        File source = file(path);
        if (source == null) {
            byte[] bytes;
            synchronized (MEMORY) {
                bytes = MEMORY.get(path);
            }
            if (bytes == null) {
                return readServed(path, maxBytes);
            }
            if (bytes.length > maxBytes) {
                throw tooLarge(path, bytes.length, maxBytes);
            }
            return bytes.clone();
        }
        if (!source.isFile()) {
            return readServed(path, maxBytes);
        }
        if (source.length() > maxBytes) {
            throw tooLarge(path, source.length(), maxBytes);
        }
        try (InputStream in = new FileInputStream(source)) {
            return readAll(in, maxBytes, path);
        }
    }

    /** An object the server's bucket holds from the start (bucket/<path> beside this class). */
    private static byte[] readServed(String path, long maxBytes) throws IOException {
        InputStream served = LocalObjectStore.class.getResourceAsStream("bucket/" + path);
        if (served == null) {
            throw notFound(path);
        }
        try (InputStream in = served) {
            return readAll(in, maxBytes, path);
        }
    }

    /** The stored file, which must exist. */
    static File existingFile(String path) throws IOException {
        File source = file(path);
        if (source == null) {
            throw new FileNotFoundException("Object " + path
                    + " is kept in memory (no app Context), so it has no file URL.");
        }
        if (!source.isFile()) {
            throw notFound(path);
        }
        return source;
    }

    static void delete(String path) throws IOException {
        File target = file(path);
        if (target == null) {
            synchronized (MEMORY) {
                if (MEMORY.remove(path) == null) {
                    throw notFound(path);
                }
            }
            return;
        }
        if (!target.isFile()) {
            throw notFound(path);
        }
        if (!target.delete()) {
            throw new IOException("Could not delete " + path);
        }
    }

    private static byte[] readAll(InputStream in, long maxBytes, String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
            if (out.size() > maxBytes) {
                throw tooLarge(path, out.size(), maxBytes);
            }
        }
        return out.toByteArray();
    }

    private static FileNotFoundException notFound(String path) {
        return new FileNotFoundException("Object does not exist at location: " + path);
    }

    private static IOException tooLarge(String path, long size, long maxBytes) {
        return new IOException("Object " + path + " has " + size
                + " bytes, more than the maximum of " + maxBytes + ".");
    }
}
