package app.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

class CreateCodeViewModel @Inject constructor() : ViewModel() {

    init {
        // the created flows are not kept
        MutableStateFlow(null)

        MutableStateFlow(true)
    }
}
