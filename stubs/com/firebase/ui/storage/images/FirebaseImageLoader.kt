// Stand-in for com.firebase.ui.storage.images.FirebaseImageLoader (FirebaseUI Storage): the Glide
// model loader that reads a StorageReference's bytes from Firebase Storage. The server isn't
// reachable here, so every load fails with that reason; Glide then shows the request's error.
package com.firebase.ui.storage.images

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.storage.StorageReference
import java.io.IOException
import java.io.InputStream

class FirebaseImageLoader : ModelLoader<StorageReference, InputStream> {

    class Factory : ModelLoaderFactory<StorageReference, InputStream> {
        override fun build(factory: MultiModelLoaderFactory): ModelLoader<StorageReference, InputStream> =
            FirebaseImageLoader()

        override fun teardown() {}
    }

    override fun buildLoadData(reference: StorageReference, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(reference.path), StorageFetcher(reference))

    override fun handles(reference: StorageReference) = true

    private class StorageFetcher(private val reference: StorageReference) : DataFetcher<InputStream> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            // Fails at once on the calling thread, and no request is made.
            callback.onLoadFailed(IOException("Firebase Storage is not reachable: ${reference.path}"))
        }

        override fun cleanup() {}

        override fun cancel() {}

        override fun getDataClass() = InputStream::class.java

        override fun getDataSource() = DataSource.REMOTE
    }
}
