/*
 * Keeps, for each data class, an array of holder classes filled by put; getHolderByClass returns
 * the earliest stored non-null holder, or null when none is registered.
 */
package me.telrano.fuckadapter;

import android.support.v4.util.ArrayMap;

import me.telrano.fuckadapter.adapter.BaseHolder;
import me.telrano.fuckadapter.api.IMapping;
import me.telrano.fuckadapter.util.ArrayUtil;

public class Mapping implements IMapping {

    private static final int DEFAULT_SIZE = 10;
    //k, v --> class, class[]
    private final ArrayMap<Class, Class[]> map = new ArrayMap<>();

    public <T, E extends BaseHolder<T>> void put(Class<T> clazz, Class<E> holderClazz) {
        Class[] cls = map.get(clazz);
        if (cls == null) {
            cls = new Class[DEFAULT_SIZE];
        }
        // putIn returns a longer copy when all slots are full, so the result is always stored back
        // under the key.
        cls = ArrayUtil.putIn(cls, holderClazz);
        map.put(clazz, cls);
    }

    public <T, E extends BaseHolder<T>> Class<E> getHolderByClass(Class<T> clazz) {
        Class[] cls = map.get(clazz);
        if (cls != null)
        for (Class klazz : cls) {
            if (klazz != null) {
                return klazz;
            }
        }
        return null;
    }

}
