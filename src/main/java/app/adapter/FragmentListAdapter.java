/*
 * Supplies ViewPager2 pages from a caller-provided list of ready-made Fragment instances, one page
 * per list element.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(FragmentActivity fragmentActivity, List<Fragment> list) {
        super(fragmentActivity);
        // Keeps the caller's list itself, not a copy, so later changes to that list change the
        // pages.
        this.fragments = list;
    }

    @Override
    public Fragment createFragment(int i) {
        return this.fragments.get(i);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    public List<Fragment> getFragments() {
        return this.fragments;
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so a fragment moved to another index is treated as a different
        // item.
        return i;
    }
}
