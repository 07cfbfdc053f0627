package com.fentavia.v1.app.base.loadsir.callback;

import android.content.Context;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * <p>描述：一种页面状态（空、错误、加载中…）；注册到 LoadSir 的是原型，每个 LoadLayout 用 copy() 得到自己的实例</p>
 */
public abstract class Callback implements Serializable {

    private transient View rootView;
    private transient Context context;
    private transient OnReloadListener onReloadListener;

    public Callback() {
    }

    protected Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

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
        if (rootView == null) {
            rootView = View.inflate(context, onCreateView(), null);
            if (reloadOnClick()) {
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
     * 通过序列化复制一个未绑定 View 的新实例
     */
    public Callback copy() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (Callback) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("无法复制 " + getClass().getName(), e);
        }
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
