/*
 * Saves a scanned code by delegating to the view model's `saveItemCode`.
 */
package app.home.scanner

import com.elnetra.featuremain.data.ItemCode

internal suspend fun CameraHomeFragment.saveCode(code: ItemCode) = viewModel.saveItemCode(code)
