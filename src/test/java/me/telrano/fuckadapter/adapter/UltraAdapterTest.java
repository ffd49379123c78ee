/*
 * Runs UltraAdapter inside a Robolectric RecyclerView and checks each way a holder is found:
 * registration, providers asked in order, and the hooks for unmapped classes. Each test builds an
 * adapter, attaches it through show, then forces a layout with rows and reads back the text of the
 * TextView rows or the holders created. The example holders render as position plus a space plus
 * the name, which is what the expected strings encode. show installs the reflective Creator first,
 * because the example Provider builds every holder through ProxyTool.
 */
package me.telrano.fuckadapter.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.telrano.fuckadapter.api.ICallback;
import me.telrano.fuckadapter.api.ProxyTool;
import me.telrano.fuckadapter.example.ExampleActivity;
import me.telrano.fuckadapter.example.ExampleActivity.Artist;
import me.telrano.fuckadapter.example.ExampleActivity.ArtistHolder;
import me.telrano.fuckadapter.example.ExampleActivity.Provider;
import me.telrano.fuckadapter.example.ExampleActivity.Song;
import me.telrano.fuckadapter.example.ExampleActivity.SongHolder;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UltraAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Installs the Creator before attaching, since holders are created through ProxyTool once the
     * list lays out.
     */
    private RecyclerView show(UltraAdapter adapter) {
        ProxyTool.setProxy(new ExampleActivity.Creator());
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return list;
    }

    /** Lays the list out and reads the text of each row. */
    private static List<String> rows(RecyclerView list) {
        // RecyclerView creates and binds children only during measure and layout, so without these
        // calls getChildCount stays at zero; the 480 by 800 size leaves room for the short lists
        // used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row here is a TextView, as the example holders and the unsupported hook both
            // build one; any other view would fail this cast.
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void exampleShowsEachItemThroughItsHolder() {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Index 0 comes from ArtistHolder found through the provider; indexes 1 and 2 come from
        // SongHolder registered with a click callback.
        assertEquals(Arrays.asList("0 Nina Simone", "1 Feeling Good", "2 Sinnerman"), rows(activity.list));
        // The third row is the second song, so its click callback records "Sinnerman".
        activity.list.getChildAt(2).performClick();
        assertEquals(Collections.singletonList("Sinnerman"), activity.clicked);

        activity.adapter.setData(Arrays.asList(new Song("Lilac Wine"), new Artist("Jeff Buckley")));
        // Without the notify, the list keeps showing the old rows; after it, positions restart at
        // 0 for the new items.
        activity.adapter.notifyDataSetChanged();
        assertEquals(Arrays.asList("0 Lilac Wine", "1 Jeff Buckley"), rows(activity.list));

        // Null data is shown as an empty list rather than failing.
        activity.adapter.setData(null);
        activity.adapter.notifyDataSetChanged();
        assertEquals(Collections.emptyList(), rows(activity.list));
    }

    @Test(expected = IllegalArgumentException.class)
    public void registeringAClassTwiceThrows() {
        UltraAdapter adapter = new UltraAdapter(context);
        adapter.register(Song.class, SongHolder.class);
        // A second registration of the same data class is rejected with IllegalArgumentException.
        adapter.register(Song.class, SongHolder.class);
    }

    @Test
    public void providersAreAskedInOrderUntilOneAnswers() {
        // Knows no classes and builds nothing, so the adapter has to move on to the next provider.
        Provider none = new Provider() {
            @Override
            public <T extends BaseHolder> T create(Context context, Class<T> clazz, ViewGroup parent) {
                return null;
            }
        };
        Provider artists = new Provider();
        artists.put(Artist.class, ArtistHolder.class);
        Provider later = new Provider();
        // Maps Artist to a different holder so that the expected text can only come from the
        // earlier provider.
        later.put((Class) Artist.class, SongHolder.class);
        UltraAdapter adapter = new UltraAdapter(context, Collections.singletonList(new Artist("Nina Simone")));
        // Providers are tried in the order given here.
        adapter.setProvider(none, artists, later);

        // "0 Nina Simone" is ArtistHolder's output, so artists answers ahead of later.
        assertEquals(Collections.singletonList("0 Nina Simone"), rows(show(adapter)));
    }

    @Test
    public void laterCallbackBoundToAHolderClassReachesEachOfItsHolders() {
        Provider provider = new Provider();
        provider.put(Artist.class, ArtistHolder.class);
        UltraAdapter adapter = new UltraAdapter(context, Arrays.asList(new Artist("a"), new Artist("b")));
        adapter.setProvider(provider);
        // ICallback declares nothing to implement, so empty anonymous instances serve as distinct
        // markers.
        ICallback last = new ICallback() { };
        adapter.bindCallback(ArtistHolder.class, new ICallback() { });
        // Binding again for the same holder class replaces the first callback.
        adapter.bindCallback(ArtistHolder.class, last);

        RecyclerView list = show(adapter);
        // Lays the list out so that holders exist for both positions before they are looked up.
        rows(list);
        assertSame(last, ((BaseHolder) list.findViewHolderForAdapterPosition(0)).callback);
        // Both holders, created separately, carry the last callback bound to their class.
        assertSame(last, ((BaseHolder) list.findViewHolderForAdapterPosition(1)).callback);
    }

    @Test
    public void unmappedClassGoesToTheHooks() {
        final List<Object> seen = new ArrayList<>();
        UltraAdapter adapter = new UltraAdapter(context, Collections.singletonList(7)) {
            @Override
            public RecyclerView.ViewHolder unSupportClass(Class clazz) {
                seen.add(clazz);
                return new RecyclerView.ViewHolder(new TextView(context)) { };
            }

            @Override
            public void unSupportHolder(RecyclerView.ViewHolder holder, Object data) {
                ((TextView) holder.itemView).setText("unsupported " + data);
            }
        };
        // An empty provider leaves Integer unmapped, so the item goes to the hooks.
        adapter.setProvider(new Provider());

        assertEquals(Collections.singletonList("unsupported 7"), rows(show(adapter)));
        // The hook runs once, given Integer.class for the single item 7.
        assertEquals(Collections.singletonList(Integer.class), seen);
    }
}
