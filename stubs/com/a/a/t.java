// Shim: the image loader's entry point under its short build name, handing on to Picasso 2.5.2.
package com.a.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.io.File;

public class t {

    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    public x a(File file) {
        return new x(picasso.load(file));
    }
}
