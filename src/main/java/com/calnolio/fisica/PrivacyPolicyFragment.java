/*
 * Builds the privacy policy dialog from string resources. Its one positive button has a null
 * listener, so tapping it only dismisses the dialog.
 */
package com.calnolio.fisica;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class PrivacyPolicyFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.politica_privacidade)
                .setMessage(R.string.texto_politica_privacidade)
                .setPositiveButton(R.string.fechar, null)
                .create();
    }
}
