// Shim: the image loader's request under a short build name, handing on to Picasso's RequestCreator.
package com.a.a;

import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class x {

    private final RequestCreator request;

    x(RequestCreator request) {
        this.request = request;
    }

    public x a(Transformation transformation) {
        request.transform(transformation);
        return this;
    }

    public x a(p policy) {
        request.memoryPolicy(MemoryPolicy.valueOf(policy.name()));
        return this;
    }

    public void a(ImageView imageView) {
        request.into(imageView);
    }
}
