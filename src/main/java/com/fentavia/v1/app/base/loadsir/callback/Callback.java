/*
 * Base for one LoadSir page state. It supplies a layout id, inflates that layout on the first
 * getRootView call, and can make the whole state view clickable to fire the reload listener. A
 * copy is bound to its view, context and listener through setCallback.
 */
package com.fentavia.v1.app.base.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * <p>描述：一种页面状态（空、错误、加载中…）；注册到 LoadSir 的是原型，每个 LoadLayout 用 copy() 得到自己的实例</p>
 */
public abstract class Callback {

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    protected Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    /**
     * Returns this, so a copy can be bound in one expression, such as
     * proto.copy().setCallback(view, context, listener).
     */
    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /**
     * 状态布局的资源 id；返回 0 表示直接使用构造时传入的 View
     */
    protected abstract int onCreateView();

    /**
     * 点击该状态页是否触发重新加载
     */
    protected boolean reloadOnClick() {
        return false;
    }

    public View getRootView() {
        // Inflated only once; later calls return the cached view, and a view passed in is used
        // without inflating.
        if (rootView == null) {
            // context must already be set through the constructor or setCallback.
            rootView = View.inflate(context, onCreateView(), null);
            if (reloadOnClick()) {
                // The listener is read at click time, so a later setCallback changes which
                // listener fires.
                rootView.setOnClickListener(v -> {
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                });
            }
        }
        return rootView;
    }

    /**
     * 用无参构造复制一个未绑定 View 的新实例
     */
    public Callback copy() {
        try {
            // The concrete class needs a no-argument constructor, such as EmptyCallback's implicit
            // one; otherwise this throws IllegalStateException.
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("无法复制 " + getClass().getName(), e);
        }
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
