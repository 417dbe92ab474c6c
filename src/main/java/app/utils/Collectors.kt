/*
 * Lifecycle-bound collection helpers for flows and LiveData. Every flow helper funnels into
 * collectOnLifecycle or collectLatestOnLifecycle. These launch in the owner's lifecycleScope and
 * use repeatOnLifecycle, so collection stops when the owner drops below the state and starts again
 * when it rises. A fragment is swapped for its view's lifecycle owner when it has a view, so
 * collection ends with that view. The alias names add nothing but defaulting the state to STARTED.
 */
package app.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** A fragment collects for its view while it has one, else for itself. */
private val LifecycleOwner.collector: LifecycleOwner
    get() = (this as? Fragment)?.viewLifecycleOwnerLiveData?.value ?: this

/** Hands each value of [flow] to [action] while this owner is at least [state]. */
fun <T> LifecycleOwner.collectOnLifecycle(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: (T) -> Any?,
): Job {
    // The owner is picked once, at the call. A fragment called before its view exists collects on
    // the fragment itself, even after a view appears.
    val owner = collector
    return owner.lifecycleScope.launch {
        // Each return to the state starts a fresh collect, so a cold flow runs again from its
        // start.
        owner.repeatOnLifecycle(state) { flow.collect { action(it) } }
    }
}

/** As [collectOnLifecycle], a new value cancelling the handling of the one before. */
fun <T> LifecycleOwner.collectLatestOnLifecycle(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: (T) -> Any?,
): Job {
    val owner = collector
    return owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) { flow.collectLatest { action(it) } }
    }
}

/**
 * This and the five helpers below are the same call under other names: state STARTED, with the
 * action run on every value.
 */
fun <T> LifecycleOwner.collectFlow(flow: Flow<T>, action: (T) -> Any?) = collectOnLifecycle(flow, action = action)

fun <T> LifecycleOwner.observeEvent(flow: Flow<T>, action: (T) -> Any?) = collectOnLifecycle(flow, action = action)

fun <T> LifecycleOwner.observeState(flow: Flow<T>, action: (T) -> Any?) = collectOnLifecycle(flow, action = action)

fun <T> LifecycleOwner.observeFlow(flow: Flow<T>, action: (T) -> Any?) = collectOnLifecycle(flow, action = action)

fun <T> LifecycleOwner.observe(flow: Flow<T>, action: (T) -> Any?) = collectOnLifecycle(flow, action = action)

fun <T> LifecycleOwner.obs(flow: Flow<T>, action: (T) -> Any?) = collectOnLifecycle(flow, action = action)

/**
 * The extension collectFlow above compiles to the same JVM signature (owner, flow, action), so
 * this overload gets a different JVM name, collectFlowOf.
 */
@JvmName("collectFlowOf")
fun <T> collectFlow(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Any?) = owner.collectOnLifecycle(flow, action = action)

fun <T> collectLatestFlow(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Any?) =
    owner.collectLatestOnLifecycle(flow, action = action)

fun <T> launchAndCollect(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Any?) =
    owner.collectOnLifecycle(flow, action = action)

/**
 * LiveData goes through collector too, so a fragment's observer is removed when its view is
 * destroyed.
 */
fun <T> LifecycleOwner.liveObserve(liveData: LiveData<T>, action: (T) -> Any?) =
    liveData.observe(collector) { action(it) }

fun <T> LiveData<T>.observeLiveData(owner: LifecycleOwner, action: (T) -> Any?) = owner.liveObserve(this, action)

/** Hands [action] the next value of [liveData] only. */
fun <T> LifecycleOwner.observeOnce(liveData: LiveData<T>, action: (T) -> Any?) {
    // The observer is removed before the action runs, so the action may observe liveData again
    // without being called twice. A value liveData already holds is delivered once the owner is
    // active.
    liveData.observe(collector, object : Observer<T> {
        override fun onChanged(value: T) {
            liveData.removeObserver(this)
            action(value)
        }
    })
}

/** The collectors for callers that name their owner. */
object LiveDataObserverHelper {

    /**
     * Java-facing forms of the same calls; observeWithState is the only one that lets the caller
     * choose the lifecycle state.
     */
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Any?) = owner.collectOnLifecycle(flow, action = action)

    @JvmStatic
    fun <T> observeState(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Any?) = owner.collectOnLifecycle(flow, action = action)

    @JvmStatic
    fun <T> observeEvents(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Any?) = owner.collectOnLifecycle(flow, action = action)

    @JvmStatic
    fun <T> observeWithState(owner: LifecycleOwner, flow: Flow<T>, state: Lifecycle.State, action: (T) -> Any?) =
        owner.collectOnLifecycle(flow, state, action)
}
