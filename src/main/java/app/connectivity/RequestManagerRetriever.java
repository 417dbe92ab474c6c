/*
 * Picks the RequestManager for a Context, FragmentActivity or Fragment. On the main thread,
 * activities and fragments get their manager from treeNode, passing their lifecycle, fragment
 * manager and a visibility flag. Every other case, including background threads and Application
 * contexts, shares one application-wide manager built lazily with a StartOnAddRegistry and an
 * EmptyTracker. The given factory, or the default, is used both for treeNode and for that shared
 * manager. The activity tracker is told about each activity before its manager is fetched.
 */
package app.connectivity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import collection.ViewFragmentMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.ads.vs;
import config.FrameWaitConfig;

import util.Validator;

import java.util.Iterator;
import java.util.List;

public final class RequestManagerRetriever implements Handler.Callback {
    /**
     * Used whenever the constructor receives a null factory.
     */
    public static final RequestManagerFactory defaultFactory;
    public final ActivityTracker activityTracker;
    public final ManagerFactory factory;
    public final ViewFragmentMap pendingFragments;
    /**
     * volatile so the double-checked creation in getManagerForContext publishes a fully built
     * manager to other threads.
     */
    public volatile RequestManager rootRequestManager;
    public final vs treeNode;

    static {
        defaultFactory = new RequestManagerFactory();
    }

    public RequestManagerRetriever(final ManagerFactory factory) {
        super();
        this.pendingFragments = new ViewFragmentMap();
        ManagerFactory defaultFactory;
        if (factory == null) {
            defaultFactory = RequestManagerRetriever.defaultFactory;
        }
        else {
            defaultFactory = factory;
        }
        this.factory = defaultFactory;
        this.treeNode = new vs(defaultFactory);
        // A ViewTracker is used only when both FrameWaitConfig flags are true; otherwise onAttach
        // does nothing.
        if (FrameWaitConfig.isEnabled && FrameWaitConfig.isSupported) {
            this.activityTracker = new ViewTracker();
        }
        else {
            this.activityTracker = new NoOpActivityListener();
        }
    }

    /**
     * Walks base contexts until an Activity turns up; for example, a wrapper around a wrapper
     * around an Activity returns that Activity after two steps, and a chain ending in any other
     * context returns null.
     */
    public static Activity findActivity(final Context context) {
        if (context instanceof Activity) {
            return (Activity)context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper)context).getBaseContext());
        }
        return null;
    }

    public final RequestManager getManagerForContext(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        // Only on the main thread and for non-Application contexts is a lifecycle-scoped manager
        // tried; background threads fall through to the shared application manager.
        if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                return this.getManagerForActivity((FragmentActivity)context);
            }
            // Other wrappers are unwrapped one level and retried while their base context has an
            // application context; a context that is neither a FragmentActivity nor such a wrapper
            // ends at the shared manager.
            if (context instanceof ContextWrapper && ((ContextWrapper)context).getBaseContext().getApplicationContext() != null) {
                return this.getManagerForContext(((ContextWrapper)context).getBaseContext());
            }
        }
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that both saw null from building two managers.
        if (this.rootRequestManager == null) {
            synchronized (this) {
                if (this.rootRequestManager == null) {
                    // StartOnAddRegistry starts each listener as soon as it is added, since the
                    // application-wide manager follows no lifecycle.
                    this.rootRequestManager = this.factory.create(Glide.get(context.getApplicationContext()), new StartOnAddRegistry(), new EmptyTracker(), context.getApplicationContext());
                }
            }
        }
        return this.rootRequestManager;
    }

    /**
     * Recursively maps each fragment's view to the fragment and then descends into its child
     * fragments; null fragments and fragments without a view, along with their children, are
     * skipped, and a null list does nothing.
     */
    public static void indexFragments(final List list, final ViewFragmentMap fragmentsByView) {
        if (list == null) {
            return;
        }
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final Fragment fragment = (Fragment) iterator.next();
            if (fragment != null) {
                if (fragment.getView() != null) {
                    fragmentsByView.put(fragment.getView(), fragment);
                    indexFragments((List)fragment.getChildFragmentManager().c.f(), fragmentsByView);
                }
            }
        }
    }

    public final RequestManager getManagerForActivity(final FragmentActivity fragmentActivity) {
        // Off the main thread the activity is not used; its application context goes to the shared
        // manager instead.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return this.getManagerForContext(fragmentActivity.getApplicationContext());
        }
        // A destroyed activity is rejected before any manager is looked up for it.
        if (fragmentActivity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
        this.activityTracker.onAttach(fragmentActivity);
        final Activity hostActivity = findActivity(fragmentActivity);
        // The flag is false only when the activity is finishing.
        boolean isActivityVisible = true;
        if (hostActivity != null && hostActivity.isFinishing()) {
            isActivityVisible = false;
        }
        return this.treeNode.c(fragmentActivity, Glide.get(fragmentActivity.getApplicationContext()), fragmentActivity.a, fragmentActivity.q(), isActivityVisible);
    }

    /**
     * Handles no messages; returning false lets the Handler's own handleMessage run.
     */
    @Override
    public final boolean handleMessage(final Message message) {
        return false;
    }

    public final RequestManager getManagerForFragment(final Fragment fragment) {
        Validator.checkContext(fragment.getContext(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return this.getManagerForContext(fragment.getContext().getApplicationContext());
        }
        // A fragment without an activity skips the tracker but still gets a manager.
        if (fragment.getActivity() != null) {
            this.activityTracker.onAttach(fragment.getActivity());
        }
        // Visibility here comes from the fragment's isVisible, unlike the activity path, which
        // uses isFinishing.
        return this.treeNode.c(fragment.getContext(), Glide.get(fragment.getContext().getApplicationContext()), fragment.getLifecycle(), fragment.getChildFragmentManager(), fragment.isVisible());
    }
}
