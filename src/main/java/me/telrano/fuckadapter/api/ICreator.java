/*
 * Builds a holder of the requested class inside a parent view; UltraAdapter treats null as a
 * decline.
 */
package me.telrano.fuckadapter.api;

import android.content.Context;
import android.view.ViewGroup;

import me.telrano.fuckadapter.adapter.BaseHolder;

public interface ICreator {

    <T extends BaseHolder> T create(Context context, Class<T> clazz, ViewGroup parent);

}
