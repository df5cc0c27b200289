/*
 * Stand-in for Storage's StreamDownloadTask (see FirebaseStorage): it opens the stored file and
 * hands its stream to the success listeners, or fails when the file is missing.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {

    StreamDownloadTask(File file) {
        super(open(file));
    }

    private static Task<TaskSnapshot> open(File file) {
        TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
        try {
            source.setResult(new TaskSnapshot(new FileInputStream(file)));
        } catch (FileNotFoundException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public static class TaskSnapshot {
        private final InputStream stream;

        TaskSnapshot(InputStream stream) {
            this.stream = stream;
        }

        public InputStream getStream() {
            return stream;
        }
    }
}
