/*
 * Stand-in for Cloud Storage for Firebase, which no registry serves: the stored files are those
 * under storage/ in the data folder that the system property firebase.data names (stubs/data by
 * default), as FirebaseFirestore reads its documents from there.
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference(String location) {
        return new StorageReference(location);
    }
}
