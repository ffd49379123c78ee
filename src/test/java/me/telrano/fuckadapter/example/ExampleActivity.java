/*
 * Shows a list of artists and songs through UltraAdapter using the two ways of supplying holders:
 * songs are registered on the adapter together with a click callback, while artists are mapped in
 * a Provider. Both kinds of holder are built reflectively by Creator, which ProxyTool must have
 * before the list first lays out. Clicks on song rows append the song title to the public clicked
 * list, and the tests read that list along with adapter and list.
 */
package me.telrano.fuckadapter.example;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.telrano.fuckadapter.Mapping;
import me.telrano.fuckadapter.adapter.BaseHolder;
import me.telrano.fuckadapter.adapter.UltraAdapter;
import me.telrano.fuckadapter.api.ICallback;
import me.telrano.fuckadapter.api.ICreator;
import me.telrano.fuckadapter.api.IProvider;
import me.telrano.fuckadapter.api.ProxyTool;

/**
 * A list of artists and songs: songs are registered with a click callback, artists are found
 * through a provider.
 */
public class ExampleActivity extends Activity {

    public static class Artist {
        final String name;
        public Artist(String name) { this.name = name; }
    }

    public static class Song {
        final String title;
        public Song(String title) { this.title = title; }
    }

    /**
     * The callback type SongHolder expects; the adapter binds it to every SongHolder it creates.
     */
    public interface OnSongClick extends ICallback {
        void onClick(Song song);
    }

    public static class ArtistHolder extends BaseHolder<Artist> {
        public ArtistHolder(Context context) { super(new TextView(context)); }

        @Override
        public void setData(Artist artist, int position) {
            ((TextView) itemView).setText(position + " " + artist.name);
        }
    }

    public static class SongHolder extends BaseHolder<Song> {
        public SongHolder(Context context) { super(new TextView(context)); }

        @Override
        public void setData(final Song song, int position) {
            ((TextView) itemView).setText(position + " " + song.title);
            // The listener is set again on every bind, so a reused view reports its current song;
            // the cast needs an OnSongClick to be bound, and with none bound the click fails on a
            // null callback.
            itemView.setOnClickListener(v -> ((OnSongClick) callback).onClick(song));
        }
    }

    /** Looks holders up in its Mapping and builds them through ProxyTool. */
    public static class Provider extends Mapping implements IProvider {
        @Override
        public <T extends BaseHolder> T create(Context context, Class<T> clazz, ViewGroup parent) {
            // Relies on ProxyTool already holding a creator, as installed in onCreate and in the
            // tests.
            return ProxyTool.create(context, clazz, parent);
        }
    }

    /** Builds each holder from its constructor that takes a Context. */
    public static class Creator implements ICreator {
        @Override
        public <T extends BaseHolder> T create(Context context, Class<T> clazz, ViewGroup parent) {
            try {
                // Needs a public constructor taking only a Context, which both example holders
                // have.
                return clazz.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                // Reflective failures, such as a missing constructor, are rethrown unchecked as
                // IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * Titles of clicked songs, in click order.
     */
    public final List<String> clicked = new ArrayList<>();
    public UltraAdapter adapter;
    public RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any holder can be created, since Provider.create goes through ProxyTool.
        ProxyTool.setProxy(new Creator());
        Provider provider = new Provider();
        // Only Artist is in the provider; Song is handled by the registration below.
        provider.put(Artist.class, ArtistHolder.class);

        adapter = new UltraAdapter(this, Arrays.asList(new Artist("Nina Simone"),
                new Song("Feeling Good"), new Song("Sinnerman")));
        // The cast gives the lambda the OnSongClick type, so SongHolder's cast of its callback
        // succeeds and each click records the song title.
        adapter.register(Song.class, SongHolder.class, (OnSongClick) song -> clicked.add(song.title));
        adapter.setProvider(provider);

        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
    }
}
