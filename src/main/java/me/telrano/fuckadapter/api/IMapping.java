/*
 * Maps a data class to the holder class that shows it, or to null.
 */
package me.telrano.fuckadapter.api;

import me.telrano.fuckadapter.adapter.BaseHolder;

public interface IMapping {

    <T, E extends BaseHolder<T>> Class<E> getHolderByClass(Class<T> clazz);
}
