/*
 * Stand-in for Storage's StorageReference (see FirebaseStorage): the path of one stored file,
 * with the members that the app and FirebaseUI's FirebaseImageLoader call.
 */
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path.startsWith("/") ? path.substring(1) : path;
    }

    public String getPath() {
        return "/" + path;
    }

    /**
     * Opens the stored file; the task fails when there is none.
     */
    public StreamDownloadTask getStream() {
        return new StreamDownloadTask(new File(System.getProperty("firebase.data", "stubs/data"), "storage/" + path));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && ((StorageReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
