// Stand-in for com.google.firebase.storage.StorageReference (Firebase Storage, a server that
// isn't served here): a reference to a file stored at a path on the app's storage bucket. The real
// one comes from FirebaseStorage.getReference(path).
package com.google.firebase.storage

class StorageReference(val path: String)
