package helper

import android.app.Activity
import com.elnetra.base.BaseApp

/** The rating sheet is offered at most once a run: not after it has been shown. */
fun canShowRate(activity: Activity): Boolean = !activity.isFinishing && !BaseApp.isRatingShown
