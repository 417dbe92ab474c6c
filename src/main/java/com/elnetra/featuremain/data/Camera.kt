/*
 * Two parcelable camera choices, rear and front, each a single shared object.
 */
package com.elnetra.featuremain.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Camera: Parcelable {
    @Parcelize
    data object RearCamera : Camera()

    @Parcelize
    data object FrontCamera : Camera()
}
