/*
 * Wraps a focusable PopupWindow set up once from its Builder. The builder collects the content,
 * size, dismiss listener and animation. build() puts in an empty View when no content was given,
 * and the private constructor applies everything. After that, callers can only show the menu under
 * an anchor or dismiss it.
 */
package com.valtator.yihui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A menu that pops up over the bottom of a screen: a PopupWindow around the given content, built
 * by its Builder.
 */
public class BottomMenuView {

    private final PopupWindow window;

    private BottomMenuView(Builder builder) {
        // A width or height of 0 fills the screen that way.
        window = new PopupWindow(builder.contentView,
                builder.width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : builder.width,
                builder.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : builder.height, true);
        // A transparent background together with outside touchability lets a touch outside the
        // window dismiss it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(builder.dismissListener);
        // Style 0 keeps the window's default animation.
        if (builder.animationStyle != 0) {
            window.setAnimationStyle(builder.animationStyle);
        }
    }

    /**
     * Shows the menu below anchor, moved by x and y.
     */
    public void show(View anchor, int x, int y) {
        // The x and y offsets are pixels from the anchor's bottom-left corner.
        window.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }

    /**
     * hide is another name for dismiss.
     */
    public void hide() {
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * Stays 0 until setSize is called. The constructor turns 0 into MATCH_PARENT for width and
         * WRAP_CONTENT for height, so setSize(0, 300) gives a full-width window 300 pixels tall.
         */
        private int width;
        private int height;
        private PopupWindow.OnDismissListener dismissListener;
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setAnimationStyle(int style) {
            this.animationStyle = style;
            return this;
        }

        public BottomMenuView build() {
            // Makes sure the constructor always receives a content view.
            if (contentView == null) {
                contentView = new View(context);
            }
            return new BottomMenuView(this);
        }
    }
}
