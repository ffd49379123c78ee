/*
 * Drives a RecyclerView over a list of arbitrary objects, giving each distinct runtime class its
 * own view type number, starting at 100. Holder classes come from register, or are looked up
 * lazily in onCreateViewHolder from the providers set with setProvider. Those providers also build
 * every holder, and callbacks kept per holder class are attached after creation. getItemViewType
 * must assign a type before onCreateViewHolder can map that type back to a data class.
 */
package me.telrano.fuckadapter.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import me.telrano.fuckadapter.api.ICallback;
import me.telrano.fuckadapter.api.IProvider;

public class UltraAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<?> objectList;

    private IProvider[] iProviders;

    public UltraAdapter(Context context, List<?> objectList) {
        this.objectList = objectList;
        this.context = context;
    }

    public UltraAdapter(Context context) {
        this.context = context;
    }

    public void setData(List data) {
        this.objectList = data;
    }

    public void setProvider(IProvider... iProviders) {
        this.iProviders = iProviders;
    }

    /**
     * Assigns the next free type to clz and pins its holder class, so onCreateViewHolder skips the
     * provider lookup. A class already typed, including one first seen by getItemViewType, is
     * rejected.
     */
    public void register(Class clz, Class<? extends BaseHolder> holderClazz, ICallback icb) {
        Integer type = clazzMapType.get(clz);

        if (type == null) {

            clazzMapType.put(clz, nextType);
            intMapClazz.put(nextType, clz);

            holders.put(nextType, holderClazz);
            if (icb != null) {
                holderMapCallback.put(holderClazz, icb);
            }
            nextType++;
        } else {
            throw new IllegalArgumentException("you can't register a specific class twice");
        }
    }

    public void register(Class clz, Class<? extends BaseHolder> holderClazz) {
        register(clz, holderClazz, null);
    }

    private ArrayMap<Class, ICallback> holderMapCallback = new ArrayMap<>();

    /**
     * Replaces any earlier callback for this holder class; it is matched against the created
     * holder's exact runtime class.
     */
    public void bindCallback(Class<? extends BaseHolder> holderClazz, ICallback callback) {
        holderMapCallback.put(holderClazz, callback);
    }

    /**
     * Counter shared by register and getItemViewType: each new data class takes the current value,
     * for example 100 for the first and 101 for the next.
     */
    private int nextType = 100;
    private ArrayMap<Class, Integer> clazzMapType = new ArrayMap<>();
    private ArrayMap<Integer, Class> intMapClazz = new ArrayMap<>();
    private ArrayMap<Integer, Class<? extends BaseHolder>> holders = new ArrayMap<>();

    @Override
    public int getItemViewType(int position) {
        Object object = objectList.get(position);

        // Types are keyed by exact runtime class, so a subclass of a registered class gets a new
        // type with no pinned holder.
        Integer type = clazzMapType.get(object.getClass());

        if (type == null) {

            clazzMapType.put(object.getClass(), nextType);
            intMapClazz.put(nextType, object.getClass());

            type = nextType;

            nextType++;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Class clz = intMapClazz.get(viewType);
        Class<? extends BaseHolder> hclz = holders.get(viewType);

        if (hclz == null) {
            // Falls back to the providers and caches the holder class they return under this type
            // for later calls.
            hclz = getHolderByClass(clz);

            if (hclz == null) {
                // In this class unSupportClass returns null.
                return unSupportClass(clz);
            }

            holders.put(viewType, hclz);

        }

        RecyclerView.ViewHolder holder = this.create(context, hclz, parent);

        if (holder instanceof BaseHolder) {
            // The callback is found by the holder's own class, matching the keys used by register
            // and bindCallback.
            ICallback icb = holderMapCallback.get(holder.getClass());
            if (icb != null) {
               ((BaseHolder) holder).bindCallback(icb);
            }
        }

        return  holder;
    }

    private Class<? extends BaseHolder> getHolderByClass(Class clz) {
        // Providers are asked in the order passed to setProvider, and the first non-null answer
        // wins.
        for (IProvider ip : iProviders) {
            Class c = ip.getHolderByClass(clz);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    private <T extends BaseHolder> T create(Context context, Class<T> clazz, ViewGroup parent) {
        // Uses the same first-non-null rule and returns null if no provider builds the holder.
        for (IProvider ip : iProviders) {
            T t = ip.create(context, clazz, parent);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    public RecyclerView.ViewHolder unSupportClass(Class clazz) {
        //not support this class
        return null;
    }

    public void unSupportHolder(RecyclerView.ViewHolder holder, Object data) {
        //just ignore this holder, do nothing
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that do not extend BaseHolder go to unSupportHolder, which does nothing here.
        if (holder instanceof BaseHolder) {
            ((BaseHolder)holder).setData(objectList.get(position), position);
        } else {
            unSupportHolder(holder, objectList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set, as after the one-argument constructor, counts as empty.
        return objectList == null ? 0 : objectList.size();
    }
}
