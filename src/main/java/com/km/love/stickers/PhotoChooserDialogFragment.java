/*
 * Shows a themed dialog with two tappable text options and reports the choice to the hosting
 * activity. onAttach keeps the host as the listener and throws ClassCastException if the host
 * lacks PhotoChooserDialogListener. Tapping the camera view sends 1 and the gallery view sends 2,
 * and either tap then dismisses the dialog.
 */
package com.km.love.stickers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

public class PhotoChooserDialogFragment extends DialogFragment {

    /**
     * Receives 1 from the view with id camera and 2 from the view with id gallery.
     */
    interface PhotoChooserDialogListener {
        public void onDialogDoneClick(int which);
    }

    
    /**
     * Set in onAttach, so it is non-null whenever the dialog's click handlers can run.
     */
    PhotoChooserDialogListener mListener;
    private int which = 0;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as listener so we can send events to it
            mListener = (PhotoChooserDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement PhotoChooserDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int theme = R.style.DialogTheme;
        // The subclass gives access to AlertDialog's protected constructor that takes a theme
        // resource.
        final AlertDialog dialogue  = new StyleAlertDialog(getActivity(), theme);

        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView camera = (TextView) view.findViewById(R.id.camera);
        TextView gallery = (TextView) view.findViewById(R.id.gallery);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener is told before dismissal, so the host gets the choice even though
               // the dialog closes right after.
               mListener.onDialogDoneClick(1);
              dialogue.dismiss();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onDialogDoneClick(2);
                dialogue.dismiss();
            }
        });

        dialogue.setView(view);
        
        return dialogue;
    }

    /**
     * Exists only to expose the theme constructor and adds no behaviour of its own.
     */
    private class StyleAlertDialog extends android.app.AlertDialog {
        protected StyleAlertDialog(Context context, int theme) {
            super(context, theme);
        }

    }

}
