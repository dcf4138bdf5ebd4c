// Shim: the image loader's memory policy under its short build name, named as Picasso's MemoryPolicy.
package com.a.a;

public enum p {
    NO_CACHE
}
