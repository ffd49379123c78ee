/*
 * Checks how Mapping resolves a data class to a holder class, and how the ArrayUtil and
 * CollectionUtil helpers fill slots and decide emptiness.
 */
package me.telrano.fuckadapter;

import org.junit.Test;

import java.util.Collections;

import me.telrano.fuckadapter.example.ExampleActivity.ArtistHolder;
import me.telrano.fuckadapter.example.ExampleActivity.Song;
import me.telrano.fuckadapter.example.ExampleActivity.SongHolder;
import me.telrano.fuckadapter.util.ArrayUtil;
import me.telrano.fuckadapter.util.CollectionUtil;

import static org.junit.Assert.*;

public class MappingTest {

    @Test
    public void mappingReturnsTheEarliestHolderPut() {
        Mapping mapping = new Mapping();
        mapping.put(Song.class, SongHolder.class);
        // The raw cast lets a second, different holder be put for Song; the assertion below
        // expects the first put to be kept.
        mapping.put((Class) Song.class, ArtistHolder.class);

        assertEquals(SongHolder.class, mapping.getHolderByClass(Song.class));
        // String was never put, so the lookup gives null rather than throwing.
        assertNull(mapping.getHolderByClass(String.class));
    }

    @Test
    public void putInFillsTheFirstEmptySlotOncePerObject() {
        String b = "b";
        String[] slots = {"a", null, null, null};
        ArrayUtil.putIn(slots, b);
        ArrayUtil.putIn(slots, b);
        // The first call fills index 1, the second finds the same object already present and adds
        // nothing, and the equal but distinct copy still fills index 2, so presence is checked by
        // identity.
        ArrayUtil.putIn(slots, new String(b));
        assertArrayEquals(new String[] {"a", b, b, null}, slots);

        // With no free slot, putIn returns a longer array that holds the object at the old length.
        assertSame(b, ArrayUtil.putIn(new String[] {"a"}, b)[1]);
    }

    @Test
    public void emptyMeansNullNoSlotsOrOnlyNulls() {
        assertTrue(ArrayUtil.isEmpty(null));
        assertTrue(ArrayUtil.isEmpty(new String[0]));
        // An array holding only nulls counts as empty, like null itself or a zero-length array.
        assertTrue(ArrayUtil.isEmpty(new String[2]));
        assertFalse(ArrayUtil.isEmpty(new String[] {null, "a"}));

        assertTrue(CollectionUtil.isEmpty(null));
        assertTrue(CollectionUtil.isEmpty(Collections.emptyList()));
        assertFalse(CollectionUtil.isEmpty(Collections.singletonList("a")));
    }
}
