/*
 * Base for Mosby view-state fragments. The view is inflated from getLayoutRes; once it exists, a
 * fresh Dagger component is built, injectDependencies runs, and Butter Knife binds the views.
 * Those bindings are released in onDestroyView. The class also manages one tooltip anchored to a
 * view, which is closed when state is saved and when the view is destroyed. It supplies slide
 * animations in the direction given by setMoveDirection.
 */
package com.talnolia.cryptnow.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.florent37.viewtooltip.ViewTooltip;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.viewstate.MvpViewStateFragment;
import com.talnolia.cryptnow.R;
import com.talnolia.cryptnow.dagger.DaggerIMycryptLiteComponents;
import com.talnolia.cryptnow.dagger.IMycryptLiteComponents;
import com.talnolia.cryptnow.utils.ContextUtils;
import com.talnolia.cryptnow.views.animation.MoveAnimation;

public abstract class BaseViewStateFragment<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpViewStateFragment<V, P> {
    protected boolean initInProgress = false;
    private boolean restoreInstanceStateInProgress = false;

    private Unbinder unbinder;

    protected IMycryptLiteComponents components;
    protected ViewTooltip tooltip;
    protected ViewTooltip.TooltipView tooltipView;
    /**
     * Zero means no direction was set; onCreateAnimation then returns null.
     */
    protected int animationMoveDirection;
    /**
     * Duration passed to MoveAnimation for every page slide.
     */
    private static final long PAGE_MOVE_DURATION = 300;

    public void setMoveDirection(int moveDirection) {
        animationMoveDirection = moveDirection;
    }

    /**
     * Pages slide in the direction set with setMoveDirection; without one the default is used.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (animationMoveDirection == 0) {
            return null;
        }
        return MoveAnimation.create(animationMoveDirection, enter, PAGE_MOVE_DURATION);
    }

    public void closeFloatingMenu(float x, float y) {
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInProgress = true;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Closes the tooltip once state is saved, so none stays attached while the fragment may be
        // torn down.
        closeTooltip();
    }

    protected abstract void injectDependencies();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A new component is built on every view creation, so a recreated view gets its own
        // instance.
        components = DaggerIMycryptLiteComponents.builder()
                .build();
        // Runs before super.onViewCreated, so injected fields are set before the Mosby base class
        // handles the view and its state.
        injectDependencies();
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear exactly these bindings.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        closeTooltip();
    }

    /**
     * Must run before showTooltip, which calls show on this object. autoHide(false, 5000) keeps
     * the tooltip up until it is clicked or closed in code.
     */
    protected void createTooltip(View anchorView) {
        tooltip = ViewTooltip.on(anchorView)
                .autoHide(false, 5000)
                .clickToHide(true)
                .corner(30)
                .text(ContextUtils.INSTANCE.getResourceString(R.string.master_pass_desc))
                .textColor(Color.WHITE)
                .color(ContextUtils.getResourceColor(R.color.blue))
                .padding(30, 20, 0, 30)
                .position(ViewTooltip.Position.TOP);
    }

    protected void showTooltip() {
        // Acts as a toggle: the first call shows the tooltip and records its view, the next call
        // closes it.
        if (tooltipView != null) {
            closeTooltip();
        } else {
            tooltipView = tooltip.show();
        }
    }

    public void closeTooltip() {
        // tooltipView is null when nothing is shown through showTooltip, and then there is nothing
        // to close.
        if (tooltipView != null) {
            tooltip.close();
            tooltipView = null;
        }
    }
}
