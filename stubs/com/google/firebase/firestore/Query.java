/*
 * Stand-in for Firestore's Query (see FirebaseFirestore). Like Firestore it filters first, then
 * orders (leaving out documents without the ordering field, ties broken by document id), starts
 * after the given document's place in that order, then limits.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collection;
    private String orderField;
    private Direction direction = Direction.ASCENDING;
    private int limit = -1;
    private DocumentSnapshot startAfter;
    private String whereField;
    private List<?> whereValues;

    Query(FirebaseFirestore firestore, String collection) {
        this.firestore = firestore;
        this.collection = collection;
    }

    private Query copy() {
        Query query = new Query(firestore, collection);
        query.orderField = orderField;
        query.direction = direction;
        query.limit = limit;
        query.startAfter = startAfter;
        query.whereField = whereField;
        query.whereValues = whereValues;
        return query;
    }

    /**
     * Each call replaces the ordering field here, whereas Firestore adds it after the orderings
     * given earlier.
     */
    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orderField = field;
        query.direction = direction;
        return query;
    }

    public Query limit(long limit) {
        Query query = copy();
        // Here a negative limit means no limit and zero gives no documents, whereas Firestore
        // refuses any limit that is not positive.
        query.limit = (int) limit;
        return query;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Query query = copy();
        query.startAfter = snapshot;
        return query;
    }

    /**
     * Keeps the documents whose field equals one of the values. Like the Firestore of the app's
     * time, it refuses more than ten values, at once and with the same exception.
     */
    public Query whereIn(String field, List<? extends Object> values) {
        if (values.size() > 10) {
            throw new IllegalArgumentException("Invalid Query. 'in' filters support a maximum of 10 elements in the value array.");
        }
        Query query = copy();
        query.whereField = field;
        query.whereValues = values;
        return query;
    }

    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        try {
            source.setResult(new QuerySnapshot(run()));
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (QueryDocumentSnapshot document : firestore.documents(collection)) {
            // Values match by equals, so an Integer in the list never matches a held Long, unlike
            // Firestore, which compares numbers by value.
            if (whereField != null && !whereValues.contains(document.getData().get(whereField))) {
                continue;
            }
            if (orderField != null && document.getData().get(orderField) == null) {
                continue;
            }
            if (startAfter != null && compare(document, startAfter) <= 0) {
                continue;
            }
            documents.add(document);
        }
        documents.sort(this::compare);
        return limit >= 0 && documents.size() > limit ? documents.subList(0, limit) : documents;
    }

    @SuppressWarnings("unchecked")
    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        int result = orderField == null ? 0
                : ((Comparable<Object>) a.getData().get(orderField)).compareTo(b.getData().get(orderField));
        if (result == 0) {
            result = a.getId().compareTo(b.getId());
        }
        return direction == Direction.DESCENDING ? -result : result;
    }
}
