/*
 * Robolectric tests for Popular_MyCreationActivity, which lists the image files of the app folder
 * in a grid. Before each test, three 2000-byte files named IMG_1, IMG_3 and IMG_2, plus a
 * 1024-byte IMG_9, are written to that folder. The grid is expected to hold only the three,
 * ordered by name from highest to lowest. Share and delete are tapped through the item views, and
 * deletion is checked against both the file on disk and the static imagePaths list.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.smartpave.removeunwantedobject.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import branolor.remove.unwantedobject.popularappstudio.Subfile.SessionData;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    File folder = new File(Environment.getExternalStorageDirectory(), SessionData.appFolderName);
    /**
     * Written out of name order; the expected list is IMG_3, IMG_2, IMG_1.
     */
    File[] saved = {new File(folder, "IMG_1.jpg"), new File(folder, "IMG_3.jpg"), new File(folder, "IMG_2.jpg")};

    @Before
    public void saveImages() throws Exception {
        folder.mkdirs();
        for (File file : saved) {
            Files.write(file.toPath(), new byte[2000]);
        }
        // IMG_9 would sort first by name, yet the grid test expects it not to appear; it differs
        // from the others only in its smaller size.
        Files.write(new File(folder, "IMG_9.jpg").toPath(), new byte[1024]);
    }

    Popular_MyCreationActivity start() {
        Popular_MyCreationActivity activity = Robolectric.buildActivity(Popular_MyCreationActivity.class).setup().get();
        // Runs any main-looper work posted during start-up before the grid is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    void clickItem(Popular_MyCreationActivity activity, int position, int control) {
        RecyclerView grid = activity.findViewById(R.id.rv_mycreation);
        // Needs the holder for that position to be laid out. Position 0 is IMG_3, 1 is IMG_2 and 2
        // is IMG_1.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(control).performClick();
    }

    @Test
    public void gridListsTheSavedImagesNewestNameFirst() {
        Popular_MyCreationActivity activity = start();
        assertEquals(Arrays.asList(saved[1].getPath(), saved[2].getPath(), saved[0].getPath()), Popular_MyCreationActivity.imagePaths);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_mycreation)).getAdapter().getItemCount());
    }

    @Test
    public void noFolderGivesAnEmptyGridAndBackFinishes() {
        // Empties and removes the folder, so the activity starts with nothing to list.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        Popular_MyCreationActivity activity = start();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_mycreation)).getAdapter().getItemCount());
        activity.findViewById(R.id.llBackBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsThatItemsFile() {
        Popular_MyCreationActivity activity = start();
        // Position 1 is IMG_2, which is saved[2].
        clickItem(activity, 1, R.id.creation_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved[2]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksAndOnlyYesRemovesTheFile() {
        Popular_MyCreationActivity activity = start();
        clickItem(activity, 0, R.id.creation_delete);
        // The negative answer leaves the file and the list as they were.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved[1].exists());
        assertEquals(3, activity.adapter.getItemCount());

        clickItem(activity, 0, R.id.creation_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want delete this?", shadowOf(dialog).getMessage());
        // The positive answer deletes IMG_3 from disk and from imagePaths, and the two remaining
        // paths move up one position.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved[1].exists());
        assertEquals(Arrays.asList(saved[2].getPath(), saved[0].getPath()), Popular_MyCreationActivity.imagePaths);
        assertEquals(2, activity.adapter.getItemCount());
    }
}
