package com.google.firebase.storage;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for a Firebase Storage upload: on a thread of its own it reads the file through the
 * app's ContentResolver and copies its bytes to files/storage/PATH, reporting progress as each
 * chunk is written, then succeeds with a download URL of that copy or fails with the error.
 * Listeners run on the main thread; the task itself is play-services-tasks'.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private static final int CHUNK = 16 * 1024;

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final Task<TaskSnapshot> task = source.getTask();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new CopyOnWriteArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    UploadTask(final String path, final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(path, uri);
            }
        }).start();
    }

    private void upload(String path, Uri uri) {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                byte[] buffer = new byte[CHUNK];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            File copy = new File(context.getFilesDir(), "storage/" + path);
            copy.getParentFile().mkdirs();
            byte[] data = bytes.toByteArray();
            OutputStream out = new FileOutputStream(copy);
            try {
                // Progress here counts bytes written to the local copy, and only after the whole
                // file has been read into memory, where Firebase reports bytes sent to its server.
                for (int done = 0; done < data.length; ) {
                    int n = Math.min(CHUNK, data.length - done);
                    out.write(data, done, n);
                    done += n;
                    final TaskSnapshot progress = new TaskSnapshot(done, data.length, null);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
                                listener.onProgress(progress);
                            }
                        }
                    });
                }
            } finally {
                out.close();
            }
            // The download URL is a file: URI of the local copy, where Firebase gives an https URL
            // on its server.
            final TaskSnapshot result = new TaskSnapshot(data.length, data.length, Uri.fromFile(copy));
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    source.setResult(result);
                }
            });
        } catch (final Exception e) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    // Unlike Firebase, which fails uploads with a StorageException, this passes on
                    // the exception caught as it stands, such as a FileNotFoundException from the
                    // ContentResolver.
                    source.setException(e);
                }
            });
        }
    }

    /**
     * Unlike Firebase, which removes an Activity-scoped listener when that activity stops, this
     * ignores the activity and keeps the listener for the upload's whole life.
     */
    public UploadTask addOnProgressListener(Activity activity, OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    /**
     * How far an upload has got, and once it succeeds where its copy can be loaded from.
     */
    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;
        private final Uri downloadUrl;

        TaskSnapshot(long bytesTransferred, long totalByteCount, Uri downloadUrl) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
            this.downloadUrl = downloadUrl;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        public Uri getDownloadUrl() {
            return downloadUrl;
        }
    }
}
