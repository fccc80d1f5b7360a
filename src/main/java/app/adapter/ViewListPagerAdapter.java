package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Each page is the list's own View, so the page object handed back by instantiateItem is that same view.
 */
public class ViewListPagerAdapter extends PagerAdapter {

    public List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    // Number of pages.
    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return views != null ? views.size() : 0;
    }

    // Whether the page view is the given page object.
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    // Adds the page view to the container and returns it as the page object.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    // Removes the page view from the container.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view found at this position in the list, not the passed object.
        container.removeView(views.get(position));
    }
}
