/*
 * Binds a selectable drug list with two row types. Type 1 shows a drug with image, checkbox,
 * editable stock and price fields, and activity tags; type 2 is a placeholder whose button
 * forwards taps. Edits go to OnEditChangeListener with the row position captured at bind time,
 * while checkbox taps write straight into the item's checked flag. Views are recycled, so the text
 * fields swap their watchers through the view tag, and the tag layout marks itself so a later bind
 * clears old tags.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.view.FlowLayout;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;

import app.adapter.ButtonTagAdapter;
import app.util.DensityUtils;
import app.util.GlideUtils;
import app.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class DrugCheckListAdapter extends BaseMultiItemQuickAdapter<DrugModel.ResultsBean, BaseViewHolder> {
    /**
     * Last toggled checkbox state from any row, shared by all rows; later binds read the item's
     * own flag instead.
     */
    public boolean checked = false;
    public OnEditChangeListener listener;
    /**
     * Points to the tag layout of the drug row bound most recently.
     */
    public TagFlowLayout tagLayout;

    /**
     * Receives the edited text and row position after each change to the stock or price field.
     */
    public interface OnEditChangeListener {
        void onRespAfterTextChanged(Editable sequence, int position);

        void onPriceAfterTextChanged(Editable sequence, int position);
    }

    public DrugCheckListAdapter(List<DrugModel.ResultsBean> datas) {
        super(datas);
        // Item type 1 uses the drug row layout and type 2 the empty-state layout; convert branches
        // on the same numbers.
        addItemType(1, R.layout.item_drug_up_list);
        addItemType(2, R.layout.layout_no_drug);
    }

    public void setListener(OnEditChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, DrugModel.ResultsBean item) {
        int itemType = helper.getItemViewType();
        if (itemType == 1) {
            helper.setText(R.id.tv_drug_name, item.getDrugName());
            helper.setText(R.id.tv_drug_cname, "通用名: " + item.getDrugCommonName());
            helper.setText(R.id.tv_drug_specifice, "规格: " + item.getDrugSpec());
            helper.setText(R.id.tv_drug_manufature, "厂家: " + item.getDrugManufacturer());
            ImageView imageView = helper.getView(R.id.iv_drug_avator);
            GlideUtils.loadOrderImage(imageView.getContext(), item.getDrugImageUrl(),
                    imageView, DensityUtils.dp2px(64.0F), DensityUtils.dp2px(64.0F));
            // The checkbox is always set from the item, so a recycled view never shows another
            // drug's state.
            if (item.isChecked()) {
                helper.setChecked(R.id.cb_drug, true);
            } else {
                helper.setChecked(R.id.cb_drug, false);
            }
            helper.addOnClickListener(R.id.ll_drug_content);
            // The click flips the item's flag and the box together, so the data matches what the
            // user sees.
            helper.getView(R.id.cb_drug).setOnClickListener(v -> {
                checked = !item.isChecked();
                if (checked) {
                    item.setChecked(true);
                    helper.setChecked(R.id.cb_drug, true);
                } else {
                    item.setChecked(false);
                    helper.setChecked(R.id.cb_drug, false);
                }
            });
            // Both fields are rebound on every bind; bindPrice explains why the old watcher is
            // removed first.
            bindResp(helper.getView(R.id.et_drug_repertory), item, helper.getBindingAdapterPosition());
            bindPrice(helper.getView(R.id.et_drug_price), item, helper.getBindingAdapterPosition());
            tagLayout = helper.getView(R.id.tfl_drug_tag);
            // The tag is set to the layout itself only after tags are bound, so its presence means
            // old tag views must be cleared.
            if (tagLayout.getTag() instanceof TagFlowLayout) {
                tagLayout.removeAllViews();
            }
            if (item != null) {
                // An empty id list returns before any tags are bound, leaving the layout cleared
                // or empty.
                if (item.getProductIds().isEmpty()) {
                    return;
                }
                List<String> activities = new ArrayList<>();
                for (int i = 0; i < item.getProductIds().size(); i++) {
                    // Ids 7 and 6 each map to one label and other ids are ignored, e.g. ids [6, 3]
                    // give a single tag.
                    if (7 == item.getProductIds().get(i)) {
                        activities.add("药康付会员");
                    } else if (6 == item.getProductIds().get(i)) {
                        activities.add("特药福利");
                    }
                }
                // No recognized ids means no tags are bound and no marker is set.
                if (activities.isEmpty()) {
                    return;
                }
                bindTags(tagLayout, activities);
                tagLayout.setTag(tagLayout);
            }
        } else {
            helper.addOnClickListener(R.id.tv_no_drug);
        }
    }

    /**
     * Binds the price field for one row; getTempPrice must not return null, because its length
     * puts the cursor at the end.
     */
    public final void bindPrice(EditText editText, DrugModel.ResultsBean item, int position) {
        // The previous watcher is removed before setText so loading this row's text does not fire
        // a watcher holding another row's position. This also keeps watchers from piling up on a
        // reused view.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(item.getTempPrice());
        editText.setSelection(item.getTempPrice().length());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the position captured when the row was bound, not the row's current
                // position.
                if (listener != null) {
                    listener.onPriceAfterTextChanged(s, position);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Kept in the tag so the next bind of this view can find the watcher and remove it.
        editText.setTag(watcher);
        // Any editor action hides the keyboard and is consumed by returning true.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            KeyboardUtils.hideKeyboard(editText, mContext);
            return true;
        });
    }

    /**
     * Same scheme as bindPrice for the stock field; getTempResp must not return null.
     */
    public final void bindResp(EditText editText, DrugModel.ResultsBean item, int position) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(item.getTempResp());
        editText.setSelection(item.getTempResp().length());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onRespAfterTextChanged(s, position);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            KeyboardUtils.hideKeyboard(editText, mContext);
            return true;
        });
    }

    /**
     * Replaces the layout's adapter with one that inflates one item_drug_tag TextView for each
     * label, in list order.
     */
    public final void bindTags(TagFlowLayout tagLayout, List<String> tagArray) {
        ButtonTagAdapter<String> adapter = new ButtonTagAdapter<String>(tagArray) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) LayoutInflater.from(tagLayout.getContext())
                        .inflate(R.layout.item_drug_tag, null);
                tv.setText(t);
                return tv;
            }
        };
        tagLayout.setAdapter(adapter);
    }
}
