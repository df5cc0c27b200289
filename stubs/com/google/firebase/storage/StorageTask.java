/*
 * Stand-in for Storage's StorageTask (see FirebaseStorage): it hands its listeners on to a
 * play-services Task, so they run on the main looper, as Storage's do.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public abstract class StorageTask<ResultT> {

    private final Task<ResultT> task;

    StorageTask(Task<ResultT> task) {
        this.task = task;
    }

    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    public boolean isInProgress() {
        return !task.isComplete();
    }

    /**
     * The file is opened at once, so there is never a running task to cancel.
     */
    public boolean cancel() {
        return false;
    }
}
