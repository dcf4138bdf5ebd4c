// Stand-in for the colour picker library's dialog (no registry here serves it): a platform
// DialogFragment where the user sets a colour with one slider a channel. OK reports
// onColorSelected(id, colour) to the hosting activity; dismissal reports onDialogDismissed(id).
package afzkl.development.colorpickerview.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialogFragment extends DialogFragment {

    public interface ColorPickerDialogListener {
        void onDialogDismissed(int dialogId);

        void onColorSelected(int dialogId, int color);
    }

    private int color;

    public static ColorPickerDialogFragment newInstance(int dialogId, String title, String okText, int initialColor, boolean showAlpha) {
        Bundle arguments = new Bundle();
        arguments.putInt("id", dialogId);
        arguments.putString("title", title);
        arguments.putString("ok", okText == null ? "OK" : okText);
        arguments.putInt("color", initialColor);
        arguments.putBoolean("alpha", showAlpha);
        ColorPickerDialogFragment dialog = new ColorPickerDialogFragment();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        color = arguments.getInt("color");
        getDialog().setTitle(arguments.getString("title"));
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(getActivity());
        preview.setBackgroundColor(color);
        layout.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, 120);
        // One slider a channel, alpha first when shown, then red, green and blue.
        for (int shift = arguments.getBoolean("alpha") ? 24 : 16; shift >= 0; shift -= 8) {
            final int channel = shift;
            SeekBar slider = new SeekBar(getActivity());
            slider.setMax(255);
            slider.setProgress(color >>> channel & 0xFF);
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    color = color & ~(0xFF << channel) | progress << channel;
                    preview.setBackgroundColor(color);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(slider);
        }
        Button ok = new Button(getActivity());
        ok.setText(arguments.getString("ok"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ColorPickerDialogListener) getActivity()).onColorSelected(arguments.getInt("id"), color);
                dismiss();
            }
        });
        layout.addView(ok);
        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof ColorPickerDialogListener) {
            ((ColorPickerDialogListener) getActivity()).onDialogDismissed(getArguments().getInt("id"));
        }
    }
}
