/*
 * Fills the rows of a popup menu's RecyclerView from a list of MenuItemModel. Each row shows the
 * item's text and, when showIcon is on, its icon. A tap on a row dismisses the owning TopRightMenu
 * and then reports the row's position to the registered listener. setItems and setShowIcon change
 * state and rebind every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.MenuItemModel;
import com.ixdedor.meditrusthealth.view.TopRightMenu;

import java.util.List;

public class PopupMenuAdapter extends RecyclerView.Adapter<PopupMenuAdapter.ViewHolder> {

    public Context context;
    public TopRightMenu menu;
    public List<MenuItemModel> items;
    public boolean showIcon;
    public TopRightMenu.OnMenuItemClickListener itemClickListener;

    public PopupMenuAdapter(Context context, TopRightMenu menu, List<MenuItemModel> items, boolean showIcon) {
        this.context = context;
        this.menu = menu;
        this.items = items;
        this.showIcon = showIcon;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so items may be set to null without breaking the
        // RecyclerView.
        return items == null ? 0 : items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popup_menu_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PopupMenuAdapter.ViewHolder viewHolder, int i) {
        MenuItemModel item = items.get(i);
        if (showIcon) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            int iconId = item.getIcon();
            // Negative icon ids are passed as 0 rather than as themselves.
            viewHolder.icon.setImageResource(iconId >= 0 ? iconId : 0);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }
        viewHolder.text.setText(item.getText());
        // The position is read once at bind time and captured by the click lambda, so the listener
        // receives the index this row had when it was last bound.
        final int currentPosition = viewHolder.getBindingAdapterPosition();
        viewHolder.container.setOnClickListener(v -> {
            // With no listener set, a tap does nothing and the menu stays open.
            if (null != itemClickListener) {
                menu.dismiss();
                itemClickListener.onMenuItemClick(currentPosition);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public ImageView icon;
        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated row's root must be a ViewGroup, or this cast throws ClassCastException.
            container = (ViewGroup) itemView;
            icon = itemView.findViewById(R.id.trm_menu_item_icon);
            text = itemView.findViewById(R.id.trm_menu_item_text);
        }
    }

    public void setItems(List<MenuItemModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnMenuItemClickListener(TopRightMenu.OnMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        notifyDataSetChanged();
    }

}
