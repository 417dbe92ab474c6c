package app.coroutines

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs block in the owner's lifecycle scope, cancelled when it is destroyed. */
fun LifecycleOwner.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)
