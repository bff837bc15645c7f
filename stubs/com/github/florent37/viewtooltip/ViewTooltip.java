/*
 * Stand-in for com.github.florent37:viewtooltip, which no registry serves: a small working
 * replacement with just the members that BaseViewStateFragment calls. It shows the text in a
 * rounded bubble above the anchor view and closes on a click or close().
 */
package com.github.florent37.viewtooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Builder calls only style the bubble view and its background; nothing appears until show()
 * attaches it, and close() does nothing once it is detached.
 */
public class ViewTooltip {

    public enum Position {
        TOP
    }

    private final View anchor;
    private final TooltipView tooltipView;
    private final GradientDrawable bubble = new GradientDrawable();
    private boolean autoHide;
    private long autoHideDuration;

    private ViewTooltip(View anchor) {
        this.anchor = anchor;
        tooltipView = new TooltipView(anchor.getContext());
        tooltipView.setBackground(bubble);
    }

    public static ViewTooltip on(View anchor) {
        return new ViewTooltip(anchor);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.autoHideDuration = duration;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        tooltipView.setOnClickListener(clickToHide ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        } : null);
        return this;
    }

    public ViewTooltip corner(int corner) {
        bubble.setCornerRadius(corner);
        return this;
    }

    public ViewTooltip text(String text) {
        tooltipView.setText(text);
        return this;
    }

    public ViewTooltip textColor(int color) {
        tooltipView.setTextColor(color);
        return this;
    }

    public ViewTooltip color(int color) {
        bubble.setColor(color);
        return this;
    }

    public ViewTooltip padding(int left, int top, int right, int bottom) {
        tooltipView.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * The argument is ignored in this stub, so the bubble always sits above the anchor, unlike the
     * library, which places it on the given side.
     */
    public ViewTooltip position(Position position) {
        return this;
    }

    /**
     * Adds the bubble to the anchor's window, its bottom edge at the anchor's top.
     */
    public TooltipView show() {
        final int[] location = new int[2];
        anchor.getLocationInWindow(location);
        ((ViewGroup) anchor.getRootView()).addView(tooltipView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tooltipView.setX(location[0]);
        tooltipView.post(new Runnable() {
            @Override
            public void run() {
                tooltipView.setY(location[1] - tooltipView.getHeight());
            }
        });
        if (autoHide) {
            tooltipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            }, autoHideDuration);
        }
        return tooltipView;
    }

    public void close() {
        ViewGroup parent = (ViewGroup) tooltipView.getParent();
        if (parent != null) {
            parent.removeView(tooltipView);
        }
    }

    public static class TooltipView extends TextView {
        public TooltipView(Context context) {
            super(context);
        }
    }
}
