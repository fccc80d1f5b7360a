/*
 * Applies the settings from OverlayPopup.Builder to a PopupWindow: Params.apply sets the content
 * (a given view or an inflated layout id), the dismiss listener, the size and the outside-touch
 * behaviour, and optionally a dim layer and an animation style. The dim layer is a black drawable
 * added to a container's ViewGroupOverlay, and clearOverlay removes it when the popup is
 * dismissed. contentView and overlayContainer are public so the popup can read them after apply.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

public class PopupController {

    private PopupWindow popupWindow;
    public View contentView;
    private View customView;
    private Context context;
    /**
     * Used as a fraction from 0 to 1 of full black opacity; Params.apply replaces this default
     * only when dimming is enabled.
     */
    private double dimAmount = 0.7d;
    private int layoutId;
    public ViewGroup overlayContainer;
    private PopupWindow.OnDismissListener dismissListener;

    public PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    private void inflateContent() {
        // A layout id takes precedence over a custom view; if both are unset, contentView keeps
        // its previous value and that value is set on the window again.
        if (layoutId != 0) {
            // Inflating with a null root attaches the view to nothing; the window becomes its
            // parent once the content is set.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        } else {
            if (customView != null) {
                contentView = customView;
            }
        }
        popupWindow.setContentView(contentView);
    }

    private void applyAnimationStyle(int resId) {
        popupWindow.setAnimationStyle(resId);
    }

    private void applySize(int width, int height) {
        // If either dimension is 0, the window falls back to full width and wrapped height, so
        // setSize(300, 0) still gives MATCH_PARENT by WRAP_CONTENT.
        if (width == 0 || height == 0) {
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
    }

    private void applyCancelable(boolean cancelable) {
        // The transparent background is set whatever cancelable is, while outside-touch and focus
        // both follow cancelable, so a cancelable popup takes focus and closes on outside taps.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(cancelable);
        popupWindow.setFocusable(cancelable);
    }

    public void setLayoutId(int layoutId) {
        // Clearing the other content source makes inflateContent use the one just given.
        this.customView = null;
        this.layoutId = layoutId;
        inflateContent();
    }

    public void setContentView(View contentView) {
        this.customView = contentView;
        this.layoutId = 0;
        inflateContent();
    }

    public void setDimAmount(float amount) {
        dimAmount = amount;
    }

    public void setOverlayContainer(ViewGroup group) {
        overlayContainer = group;
    }

    private void dimBackground(ViewGroup container) {
        Drawable dimDrawable = new ColorDrawable(0xFF000000);
        // The bounds use the container's current size, so a container that is not yet laid out
        // gets a zero-size dim. The alpha is truncated, so 0.7 gives 178.
        dimDrawable.setBounds(0, 0, container.getWidth(), container.getHeight());
        dimDrawable.setAlpha((int) (255 * dimAmount));
        ViewGroupOverlay overlay = container.getOverlay();
        overlay.add(dimDrawable);
    }

    public void clearOverlay(ViewGroup container) {
        ViewGroupOverlay overlay = container.getOverlay();
        overlay.clear();
    }

    public PopupWindow.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public static class Params {
        public Context context;
        public boolean cancelable = true;
        public PopupWindow.OnDismissListener dismissListener;
        public int width, height;
        public View contentView;
        public boolean dimEnabled;
        public boolean animationEnabled;
        public float dimAmount;
        public ViewGroup overlayContainer;
        public int animationStyle;
        public int animationStyleRes;

        public Params(Context context) {
            this.context = context;
        }

        public void apply(PopupController controller) {
            // A given view wins over a layout id, which arrives in animationStyle from the
            // builder's setLayoutId; with neither, apply throws IllegalArgumentException.
            if (contentView != null) {
                controller.setContentView(contentView);
            } else {
                if (animationStyle != 0) {
                    controller.setLayoutId(animationStyle);
                } else {
                    throw new IllegalArgumentException("PopupView's contentView is null");
                }
            }
            setDismissListener(controller, dismissListener);
            setSize(controller, width, height);
            setCancelable(controller, cancelable);
            // Dimming needs a non-null overlayContainer, because dimBackground reads that
            // container's size and overlay.
            if (dimEnabled) {
                controller.setDimAmount(dimAmount);
                controller.setOverlayContainer(overlayContainer);
                PopupController.setDimBackground(controller, overlayContainer);
            }
            if (animationEnabled) {
                PopupController.setAnimationStyle(controller, animationStyleRes);
            }
        }
    }

    private static void setDismissListener(PopupController controller, PopupWindow.OnDismissListener listener) {
        controller.dismissListener = listener;

    }

    private static void setSize(PopupController controller, int width, int height) {
        controller.applySize(width, height);
    }


    private static void setCancelable(PopupController controller, boolean cancelable) {
        controller.applyCancelable(cancelable);
    }

    private static void setAnimationStyle(PopupController controller, int animationStyle) {
        controller.applyAnimationStyle(animationStyle);
    }

    private static void setDimBackground(PopupController controller, ViewGroup container) {
        controller.dimBackground(container);
    }

}
