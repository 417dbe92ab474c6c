/*
 * Keeps the history pager and view model in step as tabs change. On selection it records the tab
 * position in the pager adapter and, when that tab's page exists, copies the view model's fetching
 * flag into the page and refreshes the select icon. On unselection it copies the page's saved flag
 * back into the view model and clears the page's loading state when that flag is set. Reselection
 * does nothing.
 */
package app.history;

import com.google.android.material.tabs.TabLayout;

import com.elnetra.featuremain.ui.adapter.ItemCodeAdapter;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final HistoryFragment fragment;
    
    public TabSelectionListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        // A null tab is ignored entirely.
        if (tab != null) {
            HistoryFragment historyFragment = this.fragment;
            historyFragment.getHistoryPagerAdapter().setSelectedTab(tab.getPosition());
            ItemCodeAdapter tabPage = historyFragment.getHistoryPagerAdapter().getPage(tab.getPosition());
            // getPage can return null; then only the selected position is recorded.
            if (tabPage != null) {
                tabPage.savedFetching = historyFragment.getHistoryViewModel().isFetching;
                historyFragment.updateSelectIcon();
                historyFragment.getSharedViewModel();
                tab.getPosition();
            }
        }
    }

    @Override
    // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            HistoryFragment historyFragment = this.fragment;
            int position = tab.getPosition();
            
            ItemCodeAdapter page = historyFragment.getHistoryPagerAdapter().getPage(position);

            // With no page for the leaving tab, the view model's fetching flag is left as it was.
            if (page != null) {
                historyFragment.getHistoryViewModel().isFetching = page.savedFetching;
                boolean fetching = historyFragment.getHistoryViewModel().isFetching;
                if (fetching) {
                    page.setLoading(false);
                }
            }
        }
    }
}
