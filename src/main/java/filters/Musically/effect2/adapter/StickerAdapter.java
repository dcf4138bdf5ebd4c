package filters.Musically.effect2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import filters.Musically.effect2.R;

import java.util.ArrayList;

/**
 * Item grid of a set: each cell shows the item's thumbnail.
 */
public class StickerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<StickerItem> items;

    public StickerAdapter(Context context, ArrayList<StickerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StickerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false));
        view.setImageResource(items.get(position).getThumbnail());
        return view;
    }
}
