package settings

import android.app.Application
import androidx.lifecycle.a_2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingViewModel @Inject constructor(application: Application) : a_2() {
    @JvmField
    var enabled: Boolean = false
}
