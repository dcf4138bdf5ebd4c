// Stand-in for the subsampling image view library's image source (not served under this name):
// names one image file.
package com.davemorrissey.labs.subscaleview;

public class a_2 {

    final String path;

    private a_2(String path) {
        this.path = path;
    }

    public static a_2 b(String path) {
        return new a_2(path);
    }
}
