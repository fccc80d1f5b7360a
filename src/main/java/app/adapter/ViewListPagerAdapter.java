package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import d.b0.a.a;

import java.util.List;

/**
 * Each page is the list's own View, so the page object handed back by j is that same view.
 */
public class ViewListPagerAdapter extends a {

    public List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    // Number of pages.
    @Override
    public int e() {
        // A null list counts as zero pages instead of throwing.
        return views != null ? views.size() : 0;
    }

    // Whether the page view is the given page object.
    @Override
    public boolean k(View view, Object o) {
        return view == o;
    }

    // Adds the page view to the container and returns it as the page object.
    @Override
    public Object j(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    // Removes the page view from the container.
    @Override
    public void b(ViewGroup container, int position, Object object) {
        // Removes the view found at this position in the list, not the passed object.
        container.removeView(views.get(position));
    }
}
