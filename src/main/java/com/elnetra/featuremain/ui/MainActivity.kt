/*
 * Concrete form of BaseMainActivity, the one that ReopenMainActivity restarts.
 */
package com.elnetra.featuremain.ui

class MainActivity : BaseMainActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
