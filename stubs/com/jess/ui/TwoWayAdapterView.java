// Stand-in for the two-way grid library's adapter view type and its item-click listener.
package com.jess.ui;

import android.view.View;

/**
 * An interface here, while the library's TwoWayAdapterView is an abstract ViewGroup like the
 * platform's AdapterView.
 */
public interface TwoWayAdapterView<T> {

    interface OnItemClickListener {
        void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
    }
}
