package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog built from a layout: DialogBuilder sets the layout, size (fractions of the screen),
 * gravity, dim, cancel behaviour, the views whose clicks are reported and a bind callback that
 * fills the views; create()/build() gives the dialog and show()/showDialog() shows it on the
 * builder's FragmentManager. The builder methods come under several names (setWidthScale,
 * setWidthRatio, setScreenWidthAspect ... all set the width); each group does one thing.
 */
public class BottomDialog extends AppCompatDialogFragment {
    public static final String DEFAULT_TAG = "BottomDialog";

    /**
     * Fills the dialog's views after they are created (each time the dialog is shown).
     */
    public interface OnBindViewListener {
        void bindView(BindViewHolder holder);
    }

    /**
     * A click on one of the registered views.
     */
    public interface OnViewClickListener {
        void onViewClick(BindViewHolder holder, View view, BottomDialog dialog);
    }

    /**
     * Access to the dialog's views by id.
     */
    public static class BindViewHolder {
        public final View itemView;
        public final BottomDialog dialog;
        public final SparseArray<View> views = new SparseArray<>();

        public BindViewHolder(View itemView, BottomDialog dialog) {
            this.itemView = itemView;
            this.dialog = dialog;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        public BindViewHolder setText(int viewId, CharSequence text) {
            TextView view = getView(viewId);
            view.setText(text);
            return this;
        }

        /** Shown when visible is true, else GONE. */
        public BindViewHolder setGone(int viewId, boolean visible) {
            getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        /** Shown when visible is true, else INVISIBLE. */
        public BindViewHolder setVisible(int viewId, boolean visible) {
            getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            return this;
        }
    }

    public FragmentManager fragmentManager;
    public int layoutRes;
    /** Size in pixels; 0 keeps the layout's own size (wrap content). */
    public int width;
    public int height;
    public int gravity = Gravity.CENTER;
    public float dimAmount = 0.5f;
    public boolean cancelableOutside = true;
    public String tag = DEFAULT_TAG;
    public int[] clickIds = new int[0];
    public OnBindViewListener onBindViewListener;
    public OnViewClickListener onViewClickListener;
    public DialogInterface.OnDismissListener onDismissListener;
    /** Order in DialogQueue; no builder sets it, so every dialog has 0. */
    public int priority;
    public BindViewHolder holder;
    /** Set by show() until the dialog is dismissed, so a second show() in between does nothing. */
    public boolean showRequested;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // A dialog recreated by the system has lost its builder settings; it is not shown again.
        if (layoutRes == 0) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (layoutRes == 0) {
            return null;
        }
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holder = new BindViewHolder(view, this);
        if (onBindViewListener != null) {
            onBindViewListener.bindView(holder);
        }
        for (int id : clickIds) {
            View child = holder.getView(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    if (onViewClickListener != null) {
                        onViewClickListener.onViewClick(holder, v, BottomDialog.this);
                    }
                });
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(cancelableOutside && isCancelable());
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        params.dimAmount = dimAmount;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showRequested = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Shows the dialog on the builder's FragmentManager; does nothing while it is showing.
     */
    public void show() {
        if (showRequested || isAdded() || fragmentManager == null) {
            return;
        }
        showRequested = true;
        show(fragmentManager, tag);
    }

    public void showDialog() {
        show();
    }

    /**
     * Closes the dialog; does nothing when it is not showing.
     */
    @Override
    public void dismiss() {
        if (showRequested || isAdded()) {
            showRequested = false;
            dismissAllowingStateLoss();
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public int getPriority() {
        return priority;
    }

    public static class DialogBuilder {
        public final BottomDialog dialog = new BottomDialog();

        public DialogBuilder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        // ---- layout

        public DialogBuilder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public DialogBuilder setLayoutId(int layoutRes) {
            return setLayoutRes(layoutRes);
        }

        // ---- width as a fraction of the screen width

        public DialogBuilder setWidthRatio(Context context, float ratio) {
            dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
            return this;
        }

        public DialogBuilder setWidthScale(Context context, float ratio) {
            return setWidthRatio(context, ratio);
        }

        public DialogBuilder setScreenWidthAspect(Context context, float ratio) {
            return setWidthRatio(context, ratio);
        }

        public DialogBuilder setScreenWidthRatio(Context context, float ratio) {
            return setWidthRatio(context, ratio);
        }

        public DialogBuilder setWidthPercent(Context context, float ratio) {
            return setWidthRatio(context, ratio);
        }

        // ---- height as a fraction of the screen height

        public DialogBuilder setHeightRatio(Context context, float ratio) {
            dialog.height = (int) (context.getResources().getDisplayMetrics().heightPixels * ratio);
            return this;
        }

        public DialogBuilder setHeightScale(Context context, float ratio) {
            return setHeightRatio(context, ratio);
        }

        public DialogBuilder setScreenHeightAspect(Context context, float ratio) {
            return setHeightRatio(context, ratio);
        }

        public DialogBuilder setScreenHeightRatio(Context context, float ratio) {
            return setHeightRatio(context, ratio);
        }

        public DialogBuilder setHeightPercent(Context context, float ratio) {
            return setHeightRatio(context, ratio);
        }

        // ---- views whose clicks go to the OnViewClickListener

        public DialogBuilder addOnClickListener(int... ids) {
            int[] merged = new int[dialog.clickIds.length + ids.length];
            System.arraycopy(dialog.clickIds, 0, merged, 0, dialog.clickIds.length);
            System.arraycopy(ids, 0, merged, dialog.clickIds.length, ids.length);
            dialog.clickIds = merged;
            return this;
        }

        public DialogBuilder addClickIds(int... ids) {
            return addOnClickListener(ids);
        }

        public DialogBuilder addOnClickIds(int... ids) {
            return addOnClickListener(ids);
        }

        public DialogBuilder addClickableIds(int... ids) {
            return addOnClickListener(ids);
        }

        public DialogBuilder addOnClickViews(int... ids) {
            return addOnClickListener(ids);
        }

        public DialogBuilder addClickViews(int... ids) {
            return addOnClickListener(ids);
        }

        public DialogBuilder addOnClickViewIds(int... ids) {
            return addOnClickListener(ids);
        }

        public DialogBuilder addClickViewId(int... ids) {
            return addOnClickListener(ids);
        }

        public DialogBuilder addClickView(int... ids) {
            return addOnClickListener(ids);
        }

        /** Replaces the click views set so far. */
        public DialogBuilder setClickIds(int... ids) {
            dialog.clickIds = ids.clone();
            return this;
        }

        public DialogBuilder setClickableIds(int... ids) {
            return setClickIds(ids);
        }

        // ---- callbacks

        public DialogBuilder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public DialogBuilder setOnViewClick(OnViewClickListener listener) {
            return setOnViewClickListener(listener);
        }

        public DialogBuilder setClickListener(OnViewClickListener listener) {
            return setOnViewClickListener(listener);
        }

        public DialogBuilder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        public DialogBuilder setOnBindView(OnBindViewListener listener) {
            return setOnBindViewListener(listener);
        }

        public DialogBuilder setConvertListener(OnBindViewListener listener) {
            return setOnBindViewListener(listener);
        }

        public DialogBuilder setViewBinder(OnBindViewListener listener) {
            return setOnBindViewListener(listener);
        }

        public DialogBuilder setBinder(OnBindViewListener listener) {
            return setOnBindViewListener(listener);
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.onDismissListener = listener;
            return this;
        }

        // ---- window

        public DialogBuilder setTag(String tag) {
            dialog.tag = tag;
            return this;
        }

        public DialogBuilder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public DialogBuilder setDimAmount(Context context, float dimAmount) {
            dialog.dimAmount = dimAmount;
            return this;
        }

        /** false: neither the back key nor a touch outside closes the dialog. */
        public DialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /** false: a touch outside does not close the dialog (the back key still does). */
        public DialogBuilder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        // ---- result

        public BottomDialog create() {
            return dialog;
        }

        public BottomDialog build() {
            return create();
        }
    }
}
