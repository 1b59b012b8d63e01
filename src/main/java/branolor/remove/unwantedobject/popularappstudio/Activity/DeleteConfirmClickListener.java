/*
 * Dialog button listener for one item of Popular_MyCreationActivity. A click deletes that image's
 * file, removes its path from the static imagePaths list and makes the activity's adapter redraw.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;

import java.io.File;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    final Popular_MyCreationActivity activity;
    /**
     * Fixed when the dialog is built and used for both the file and the list entry.
     */
    final int position;

    DeleteConfirmClickListener(Popular_MyCreationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    // YES: deletes the file, then drops it from the list the adapter shows
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The path is read before the removal below. Removing it first would shift later paths
        // down and delete the wrong file.
        new File(Popular_MyCreationActivity.imagePaths.get(position)).delete();
        Popular_MyCreationActivity.imagePaths.remove(position);
        // The adapter holds the same list, so this call is enough to make its count drop by one.
        activity.adapter.notifyDataSetChanged();
    }
}
