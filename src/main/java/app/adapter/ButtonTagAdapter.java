package app.adapter;

import android.view.View;

import com.ixdedor.meditrusthealth.view.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tags of a TagFlowLayout: one view per item (getView), and the positions that start
 * out selected. Changing the data or the selection rebuilds the layout's tags.
 */
public abstract class ButtonTagAdapter<T> {

    public interface OnDataChangedListener {
        void onChanged();
    }

    public List<T> tagDatas;
    public OnDataChangedListener onDataChangedListener;
    public final Set<Integer> checkedPosList = new HashSet<>();

    public ButtonTagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    /**
     * Marks the given positions as selected and rebuilds the tags.
     */
    public void setSelectedList(Set<Integer> set) {
        checkedPosList.clear();
        if (set != null) {
            checkedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    public Set<Integer> getPreCheckedList() {
        return checkedPosList;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
