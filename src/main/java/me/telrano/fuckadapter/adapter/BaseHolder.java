/*
 * Defines a RecyclerView view holder for one data type: it keeps the callback bound to it in a
 * protected field, and each subclass renders an item in setData.
 */
package me.telrano.fuckadapter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.telrano.fuckadapter.api.ICallback;

/**
 * The holder of one data class. The adapter hands it the callback bound to its class, then each
 * item to show.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Stays null until bindCallback runs, so a subclass that calls through it needs a callback
     * bound first.
     */
    protected ICallback callback;

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public void bindCallback(ICallback callback) {
        this.callback = callback;
    }

    public abstract void setData(T data, int position);
}
