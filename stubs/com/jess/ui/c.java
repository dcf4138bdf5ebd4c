// Stand-in for the two-way grid library's adapter view type and its item-click listener.
package com.jess.ui;

import android.view.View;

public interface c<T> {

    interface c_2 {
        void a(c<?> parent, View view, int position, long id);
    }
}
