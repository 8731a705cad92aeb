/*
 * Writes the card layout shown in the patient card dialog to a PNG named after the fragment's
 * patient id, in a Hompath/PatientCard folder on external storage. The layout's drawing cache is
 * the image source, which is why showPatientCard enables it before wiring this listener. Errors
 * while writing show a toast, and the stream is closed whenever it was opened.
 */
package com.cynonex.hompathbase.patinetNew;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

class PatientCardShareListener implements View.OnClickListener {
    final PatientDetailsFragment fragment;
    final RelativeLayout cardLayout;

    PatientCardShareListener(final PatientDetailsFragment fragment, final RelativeLayout cardLayout) {
        this.fragment = fragment;
        this.cardLayout = cardLayout;
    }

    // Saves the rendered patient card as a PNG on external storage
    @Override
    public void onClick(final View view) {
        // The cached card image is resized to a fixed 350 by 250 pixels without filtering,
        // whatever the card's on-screen size or aspect.
        Bitmap scaledCard = Bitmap.createScaledBitmap(cardLayout.getDrawingCache(), 350, 250, false);
        final File cardDir = new File( Environment.getExternalStorageDirectory()
                + File.separator + "Hompath" + File.separator + "PatientCard");
        // If mkdirs fails, that shows up as an exception from the FileOutputStream below, which
        // the catch turns into the toast.
        if (!cardDir.exists())
            cardDir.mkdirs();
        // For example, patient id 42 gives patient42.png. Saving the same patient again replaces
        // the earlier file.
        final File cardFile = new File(cardDir.getPath(), "patient" + fragment.patientId + ".png");
        FileOutputStream out = null;

        try
        {
            out = new FileOutputStream(cardFile);
            // The quality value of 100 has no effect for PNG, which is lossless.
            scaledCard.compress(Bitmap.CompressFormat.PNG, 100, out);

        }
        catch(Exception e)
        {
            // Failures are logged and reported to the user with a short message.
            e.printStackTrace();
            Toast.makeText(view.getContext(), "Could not save patient card", Toast.LENGTH_SHORT).show();
        }
        finally
        {
            // out stays null when the constructor threw, so only an opened stream is closed. A
            // failure while closing is only printed.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    System.out.println("Write file finally");
                }
            }
        }
    }
}
