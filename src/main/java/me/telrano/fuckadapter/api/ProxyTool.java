/*
 * Holds one process-wide ICreator and forwards the static create calls to it. setProxy must
 * therefore run before create, and a later setProxy replaces the previous creator.
 */
package me.telrano.fuckadapter.api;

import android.content.Context;
import android.view.ViewGroup;

import me.telrano.fuckadapter.adapter.BaseHolder;

public class ProxyTool {

    private static ICreator proxy;

    public static void setProxy(ICreator obj) {
        proxy = obj;
    }

    public static <T extends BaseHolder> T create(Context context, Class<T> clazz, ViewGroup parent) {
        return proxy.create(context, clazz, parent);
    }

}
