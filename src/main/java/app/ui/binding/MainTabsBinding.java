/*
 * Binds the main tabbed screen: an app bar, a coordinator, a swipe refresh layout, a ViewPager2
 * and a TabLayout, plus an included spinner bar wrapped in a SpinnerBarBinding. inflate creates
 * the layout and calls bind. bind finds each child in order, binds the spinner subtree through
 * SpinnerBarBinding.bind, and builds the instance only after all eight lookups succeed. A missing
 * view ends in an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainTabsBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final View header;
    public final CoordinatorLayout coordinator;
    /**
     * A nested binding over the view found under ViewIds.mainContent; its image and spinner are
     * reached through it.
     */
    public final SpinnerBarBinding content;
    public final ProgressBar progress;
    public final SwipeRefreshLayout refreshLayout;
    public final ViewPager2 pager;
    public final TabLayout tabs;
    private final ConstraintLayout _root;

    private MainTabsBinding(ConstraintLayout _root, AppBarLayout appBar, View header,
                            CoordinatorLayout coordinator, SpinnerBarBinding content,
                            ProgressBar progress, SwipeRefreshLayout refreshLayout,
                            ViewPager2 pager, TabLayout tabs) {
        this._root = _root;
        this.appBar = appBar;
        this.header = header;
        this.coordinator = coordinator;
        this.content = content;
        this.progress = progress;
        this.refreshLayout = refreshLayout;
        this.pager = pager;
        this.tabs = tabs;
    }

    /**
     * The order is app bar, coordinator, header, content, progress, refresh layout, pager, tabs.
     * id is reassigned before each step, so the failure message reports the first view not found.
     */
    public static MainTabsBinding bind(View view) {
        int id;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, (id = ViewIds.mainAppBar));
        if (appBar != null) {
            id = ViewIds.mainCoordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(view, id);
            if (coordinator != null) {
                id = ViewIds.mainHeader;
                View header = ViewBindings.findChildViewById(view, id);
                if (header != null) {
                    id = ViewIds.mainContent;
                    View contentView = ViewBindings.findChildViewById(view, id);
                    if (contentView != null) {
                        // SpinnerBarBinding.bind casts contentView to ConstraintLayout and
                        // requires its image and spinner children. If the spinner is absent, its
                        // own NullPointerException, naming ViewIds.spinnerBarSpinner, leaves this
                        // method before progress is searched.
                        SpinnerBarBinding content = SpinnerBarBinding.bind(contentView);
                        id = ViewIds.mainProgress;
                        ProgressBar progress = ViewBindings.findChildViewById(view, id);
                        if (progress != null) {
                            id = ViewIds.mainRefreshLayout;
                            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                            if (refreshLayout != null) {
                                id = ViewIds.mainPager;
                                ViewPager2 pager = ViewBindings.findChildViewById(view, id);
                                if (pager != null) {
                                    id = ViewIds.mainTabs;
                                    TabLayout tabs = ViewBindings.findChildViewById(view, id);
                                    if (tabs != null) {
                                        // The root cast is deferred until all eight children are
                                        // confirmed, so a wrong root type shows up only after the
                                        // lookups pass.
                                        return new MainTabsBinding((ConstraintLayout) view, appBar, header, coordinator,
                                                content, progress, refreshLayout, pager, tabs);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same inflate contract as the other bindings: the view is attached manually after inflating,
     * parent must be non-null when attachToParent is true, and binding runs after attachment.
     */
    public static MainTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.mainTabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return _root;
    }
}
