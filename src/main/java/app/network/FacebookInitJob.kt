package app.network

import com.elnetra.base.BaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Khởi tạo Facebook SDK.
 */
class FacebookInitJob(val app: BaseApp) {

    /**
     * Runs on the IO dispatcher so that SDK setup never blocks the caller's thread.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val context = app.applicationContext
            if (com.facebook.m_2.m.get()) return@withContext
            synchronized(com.facebook.m_2::class.java) {
                com.facebook.m_2.h(context)
            }
            com.facebook.appevents.t_2.b(app, null)
        }
    }
}
