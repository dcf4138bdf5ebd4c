/*
 * Builds the cells of one set's grid. It reuses a passed cell when there is one and otherwise
 * inflates item_sticker, then shows the item's thumbnail.
 */
package filters.Musically.effect2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import filters.Musically.effect2.R;

import java.util.ArrayList;

/**
 * Item grid of a set: each cell shows the item's thumbnail.
 */
public class StickerAdapter extends ArrayAdapter<StickerItem> {

    public StickerAdapter(Context context, ArrayList<StickerItem> items) {
        super(context, R.layout.item_sticker, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the root of item_sticker to be an ImageView. Any other root throws
        // ClassCastException here.
        ImageView view = (ImageView) (convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_sticker, parent, false));
        view.setImageResource(getItem(position).getThumbnail());
        return view;
    }
}
