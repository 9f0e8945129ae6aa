// Stand-in for Firebase Storage (not served by the registry): a path in the on-device bucket.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (segment.equals(".") || segment.equals("..")) {
                throw new IllegalArgumentException("Invalid path segment: " + segment);
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(segment);
        }
        return new StorageReference(joined.toString());
    }

    /** Stores the content behind uri (content:// through the app's ContentResolver, or file://). */
    public UploadTask putFile(final Uri uri) {
        // The bytes go to an on-device store rather than to Cloud Storage as with Firebase, so
        // nothing is sent over the network.
        final String target = objectPath();
        // The upload completes once, after the picked file is closed.
        return new UploadTask(run(() -> {
            try (InputStream in = open(uri)) {
                LocalObjectStore.write(target, in);
            }
            return new UploadTask.TaskSnapshot();
        }));
    }

    /** The object's bytes; fails if it is missing or larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(final long maxDownloadSizeBytes) {
        final String target = objectPath();
        return run(() -> LocalObjectStore.read(target, maxDownloadSizeBytes));
    }

    /** A file:// Uri of the stored object; fails if it is missing. */
    public Task<Uri> getDownloadUrl() {
        final String target = objectPath();
        return run(() -> Uri.fromFile(LocalObjectStore.existingFile(target)));
    }

    public Task<Void> delete() {
        final String target = objectPath();
        return run(() -> {
            LocalObjectStore.delete(target);
            return null;
        });
    }

    private String objectPath() {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("The root reference names no object.");
        }
        return path;
    }

    private static <T> Task<T> run(final Callable<T> work) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        LocalObjectStore.EXECUTOR.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static InputStream open(Uri uri) throws FileNotFoundException {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            return new FileInputStream(uri.getPath());
        }
        Context context = LocalObjectStore.context();
        if (context == null) {
            throw new FileNotFoundException("No app Context to read " + uri);
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Nothing to read at " + uri);
        }
        return in;
    }
}
