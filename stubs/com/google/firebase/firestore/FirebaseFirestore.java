/*
 * Stand-in for Cloud Firestore, which no registry serves: a small working document store, the
 * "server" and its client in one, held in memory. The documents are read at first use from
 * firestore.json in the data folder that the system property firebase.data names (stubs/data by
 * default): {"collection": {"documentId": {"field": value}}}. Whole numbers come back as Long,
 * arrays as List, objects as Map and {"seconds": s, "nanoseconds": n} as a Timestamp. Updates
 * change the held documents only.
 */
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final File folder;
    private Map<String, Map<String, Map<String, Object>>> collections;

    private FirebaseFirestore(File folder) {
        this.folder = folder;
    }

    /**
     * One store per data folder: pointing the setting at another folder gives a new store.
     */
    public static synchronized FirebaseFirestore getInstance() {
        File folder = new File(System.getProperty("firebase.data", "stubs/data"));
        if (instance == null || !instance.folder.equals(folder)) {
            instance = new FirebaseFirestore(folder);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Snapshots of every document of the collection; throws when the data file can't be read.
     */
    synchronized List<QueryDocumentSnapshot> documents(String collection) {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : held(collection).entrySet()) {
            documents.add(new QueryDocumentSnapshot(entry.getKey(), new HashMap<>(entry.getValue())));
        }
        return documents;
    }

    synchronized DocumentSnapshot document(String collection, String id) {
        Map<String, Object> data = held(collection).get(id);
        return new DocumentSnapshot(id, data == null ? null : new HashMap<>(data));
    }

    /**
     * Sets one field of a held document; false when there is no such document.
     */
    synchronized boolean update(String collection, String id, String field, Object value) {
        Map<String, Object> data = held(collection).get(id);
        if (data == null) {
            return false;
        }
        data.put(field, value instanceof Integer ? Long.valueOf((Integer) value) : value);
        return true;
    }

    private Map<String, Map<String, Object>> held(String name) {
        if (collections == null) {
            collections = load(new File(folder, "firestore.json"));
        }
        Map<String, Map<String, Object>> collection = collections.get(name);
        return collection == null ? new HashMap<>() : collection;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Map<String, Object>>> load(File file) {
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                collections.put(name, (Map<String, Map<String, Object>>) value(json.getJSONObject(name)));
            }
            return collections;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Can't read " + file, e);
        }
    }

    private static Object value(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.length() == 2 && object.has("seconds") && object.has("nanoseconds")) {
                return new Timestamp(object.getLong("seconds"), object.getInt("nanoseconds"));
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, value(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(value(array.get(i)));
            }
            return list;
        }
        if (json instanceof Integer) {
            return Long.valueOf((Integer) json);
        }
        return json == JSONObject.NULL ? null : json;
    }
}
