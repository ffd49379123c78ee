package me.telrano.fuckadapter.util;

import java.util.Arrays;

public class ArrayUtil {

    /**
     * Entries are compared by identity, so the same object is stored only once. It goes into the
     * first empty slot; a full array is copied into a longer one, which is returned.
     */
    public static <T> T[] putIn(T[] cls, T clazz) {
        boolean needExpand = true;

        for (int i=0;i<cls.length;i++) {
            if (cls[i] == clazz) {
                return cls;
            }
            if (cls[i] == null) {
                cls[i] = clazz;
                needExpand = false;
                break;
            }
        }

        if (needExpand) {
            int newLength = cls.length + 2;
            cls = Arrays.copyOf(cls, newLength);
            putIn(cls, clazz);
        }
        return cls;
    }

    /**
     * A null array, a zero-length array, or one whose slots are all null all count as empty.
     */
    public static <T> boolean isEmpty(T[] cls) {
        if (cls == null) { return true; }

        if (cls.length == 0) { return true; }

        for (T t : cls) {
            if (t != null) {
                return false;
            }
        }

        return true;
    }
}
