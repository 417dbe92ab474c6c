// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which isn't served here:
// the members the app calls (collection/document/set). Documents are kept in this process's
// memory, as Firestore's local cache keeps a write before a server takes it; nothing is sent.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    internal val documents = mutableMapOf<String, Map<String, Any?>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    fun set(data: Any): Task<Void?> {
        // Only a Map is accepted here; the SDK also takes plain objects.
        @Suppress("UNCHECKED_CAST")
        synchronized(firestore.documents) { firestore.documents[path] = HashMap(data as Map<String, Any?>) }
        return Tasks.forResult(null)
    }
}
