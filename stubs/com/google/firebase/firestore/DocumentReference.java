/*
 * Stand-in for Firestore's DocumentReference (see FirebaseFirestore). Tasks are play-services'
 * own, so their listeners run on the main looper.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    /**
     * A snapshot whose exists() is false when there is no such document.
     */
    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        try {
            source.setResult(firestore.document(collection, id));
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /**
     * Fails, as Firestore does, when the document does not exist.
     */
    public Task<Void> update(String field, Object value) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try {
            if (firestore.update(collection, id, field, value)) {
                source.setResult(null);
            } else {
                source.setException(new IllegalStateException("NOT_FOUND: No document to update: " + collection + "/" + id));
            }
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
