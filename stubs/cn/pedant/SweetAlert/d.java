// Shim: SweetAlertDialog (cn.pedant.sweetalert:library 1.3) under its short build name. Type 3 is
// a warning, 2 a success; a listener is handed this dialog.
package cn.pedant.SweetAlert;

import android.content.Context;

public class d extends SweetAlertDialog {

    public interface a {
        void a(d dialog);
    }

    public d(Context context, int type) {
        super(context, type);
    }

    public d a(String title) {
        setTitleText(title);
        return this;
    }

    public d b(String content) {
        setContentText(content);
        return this;
    }

    public d c(String cancelText) {
        setCancelText(cancelText);
        return this;
    }

    public d d(String confirmText) {
        setConfirmText(confirmText);
        return this;
    }

    public d a(a cancelListener) {
        setCancelClickListener(handOn(cancelListener));
        return this;
    }

    public d b(a confirmListener) {
        setConfirmClickListener(handOn(confirmListener));
        return this;
    }

    public d a(int type) {
        changeAlertType(type);
        return this;
    }

    private OnSweetClickListener handOn(final a listener) {
        return new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                listener.a(d.this);
            }
        };
    }
}
