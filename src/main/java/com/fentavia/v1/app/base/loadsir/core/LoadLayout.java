/*
 * Holds a target's original content and swaps it with state pages. setupSuccessLayout has to run
 * first, because it adds the content view and marks SuccessCallback as current; showCallback
 * dereferences both. setupCallback stores a copy of each state page, keyed by class. showCallback
 * then hides the content and attaches the chosen page, or removes the page and shows the content
 * again.
 */
package com.fentavia.v1.app.base.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.fentavia.v1.app.base.loadsir.callback.Callback;
import com.fentavia.v1.app.base.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>描述：替换原内容的容器，原内容（SuccessCallback）与各状态页之间切换</p>
 */
public class LoadLayout extends FrameLayout {

    /**
     * Keyed by concrete class, so adding two callbacks of the same class keeps only the last one.
     */
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> currentCallback;
    private View successView;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    public void setupSuccessLayout(Callback callback) {
        callbacks.put(callback.getClass(), callback);
        successView = callback.getRootView();
        addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        currentCallback = SuccessCallback.class;
    }

    public void setupCallback(Callback callback) {
        // The stored value is the result of copy(), set up with this layout's context and reload
        // listener, not the instance passed in.
        Callback copy = callback.copy();
        copy.setCallback(null, getContext(), onReloadListener);
        callbacks.put(copy.getClass(), copy);
    }

    public void showCallback(Class<? extends Callback> status) {
        Callback callback = callbacks.get(status);
        if (callback == null) {
            throw new IllegalArgumentException(status.getSimpleName() + " 未添加到 LoadSir");
        }
        // Asking for the page already shown returns early, so repeated calls never add the same
        // view twice.
        if (status == currentCallback) {
            return;
        }
        // Only state pages are detached; the content view stays attached and is toggled with
        // visibility instead.
        if (currentCallback != SuccessCallback.class) {
            removeView(callbacks.get(currentCallback).getRootView());
        }
        if (status == SuccessCallback.class) {
            successView.setVisibility(VISIBLE);
        } else {
            successView.setVisibility(GONE);
            addView(callback.getRootView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        currentCallback = status;
    }
}
