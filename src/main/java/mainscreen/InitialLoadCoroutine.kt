package mainscreen

import app.rating.RateStarSheet
import com.elnetra.featuremain.ui.BaseMainActivity
import kotlinx.coroutines.CoroutineScope

/** Offers the rating sheet (the main activity checked it may show). */
class InitialLoadCoroutine(private val activity: BaseMainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sheet = RateStarSheet()
        // The listener keeps the sheet so it can read the sheet's context when the store button is
        // pressed.
        sheet.listener = RatingListener(sheet)
        sheet.show(activity.supportFragmentManager, "")
    }
}
