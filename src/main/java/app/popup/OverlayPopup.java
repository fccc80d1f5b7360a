/*
 * Builds a PopupWindow whose settings are collected by a Builder and applied through a
 * PopupController. build creates the window, applies the params (content first, then the dismiss
 * listener, size, touch behaviour, dim layer and animation), calls the bind listener, and then
 * measures the content. Because of that measuring step, getWidth and getHeight report the
 * content's own size. dismiss removes the dim overlay and notifies the controller's dismiss
 * listener.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class OverlayPopup extends PopupWindow {

    public final PopupController controller;

    private OverlayPopup(Context context) {
        controller = new PopupController(context, this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting the dim amount to 1 and clearing the container's overlay removes the black dim
        // drawable that apply added; the clearing happens only when a container was set.
        controller.setDimAmount(1f);
        if (controller.overlayContainer != null) {
            controller.clearOverlay(controller.overlayContainer);
        }
        if (controller.getDismissListener() != null) {
            controller.getDismissListener().onDismiss();
        }
    }

    @Override
    public int getHeight() {
        // Returns the size measured in build with unspecified specs, not the window width and
        // height set by applySize.
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return controller.contentView.getMeasuredWidth();
    }

    public static class Builder {

        private final PopupController.Params params;
        private OnBindListener bindListener;

        public Builder(Context context) {
            params = new PopupController.Params(context);
        }

        public OverlayPopup build() {
            OverlayPopup popup = new OverlayPopup(params.context);
            params.apply(popup.controller);
            // setLayoutId stores its id in params.animationStyle, so the listener fires only for
            // layout-based content and gets that layout id as its second argument.
            if (bindListener != null && params.animationStyle != 0) {
                bindListener.onBind(popup.controller.contentView, params.animationStyle);
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            popup.controller.contentView.measure(widthSpec, heightSpec);
            return popup;
        }

        public Builder setAnimationStyle(int resId) {
            params.animationEnabled = true;
            params.animationStyleRes = resId;
            return this;
        }

        public Builder setDimAmount(float amount) {
            params.dimEnabled = true;
            params.dimAmount = amount;

            return this;
        }

        public OverlayPopup.Builder setOverlayContainer(ViewGroup group) {
            params.overlayContainer = group;
            return this;
        }

        public OverlayPopup.Builder setLayoutId(int layoutId) {
            params.contentView = null;
            params.animationStyle = layoutId;
            return this;
        }

        public Builder setOnBindListener(OnBindListener bindListener) {
            this.bindListener = bindListener;
            return this;
        }

        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

    }

    public interface OnBindListener {
        void onBind(View contentView, int animationStyle);
    }
}
