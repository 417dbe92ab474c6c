/*
 * Hilt view model bound to the Application, holding only a mutable enabled flag that starts false.
 */
package settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {
    @JvmField
    var enabled: Boolean = false
}
