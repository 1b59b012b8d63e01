/*
 * Robolectric tests for the editor and share screens. Before each test a gradient PNG is written
 * to the cache dir, and the editor opens on its file Uri. Effect taps and saves go through the
 * real grid and save button, and the saved JPEG's bytes and pixels are checked. The share tests
 * skip the editor by pointing SessionData.savedImagePath at a copy of the photo. They then check
 * the intents each share button starts, and the home button's effect on the editor, which depends
 * on AppFlags.editorOpenedFromMain.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.smartpave.removeunwantedobject.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import branolor.remove.unwantedobject.popularappstudio.Subfile.SessionData;
import branolor.remove.unwantedobject.popularappstudio.state.AppFlags;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorShareTest {
    Application app = RuntimeEnvironment.getApplication();
    Uri picked;

    @Before
    public void makePhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                // Red rises with x, green with y and blue falls with x. The corner (0,0) is rgb(0,
                // 0, 200), and every channel stays between 0 and 255, since x and y stop at 119
                // (at most 238).
                photo.setPixel(x, y, Color.rgb(x * 2, y * 2, 200 - x));
            }
        }
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The editor reads this Uri through its ContentResolver, which opens file Uris as well as
        // content Uris.
        picked = Uri.fromFile(file);
    }

    Popular_BranoLorActivity startEditor() {
        return Robolectric.buildActivity(Popular_BranoLorActivity.class, new Intent().setData(picked)).setup().get();
    }

    // Taps effect preview N, saves, and returns the saved JPEG's bytes
    byte[] applyAndSave(Popular_BranoLorActivity editor, int effect) throws Exception {
        GridView grid = editor.findViewById(R.id.effect_grid);
        // The view passed is a fresh preview from the adapter for that position. The editor's
        // onItemClick reads the colour filter from its R.id.effect child.
        grid.performItemClick(grid.getAdapter().getView(effect, null, grid), effect, 0);
        // Keeps consecutive saves at least a millisecond apart, so each one gets its own IMG_ file
        // name from currentTimeMillis.
        Thread.sleep(2);
        editor.findViewById(R.id.save).performClick();
        // Takes one recorded activity start off Robolectric's queue; a successful save records
        // exactly one, for the share screen.
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Popular_ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(SessionData.savedImagePath);
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), SessionData.appFolderName), saved.getParentFile());
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // A real JPEG of the 120 by 120 photo is well over a kilobyte. 0xFF 0xD8 is the JPEG
        // start-of-image marker.
        assertTrue(jpeg.length > 1024);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        return jpeg;
    }

    @Test
    public void editorSavesThePhotoWithTheTappedEffect() throws Exception {
        Popular_BranoLorActivity editor = startEditor();
        // onCreate stores the activity in the static instance field that the share screen's home
        // button uses.
        assertEquals(editor, Popular_BranoLorActivity.instance);
        assertNotNull(((ImageView) editor.findViewById(R.id.editor_image)).getDrawable());
        // 21 previews, one for each effect index from 0 to 20.
        assertEquals(21, ((GridView) editor.findViewById(R.id.effect_grid)).getAdapter().getCount());
        byte[] original = applyAndSave(editor, 0);
        byte[] grayscale = applyAndSave(editor, 1);
        byte[] negative = applyAndSave(editor, 3);
        // Differing bytes show that the tapped effect reached the saved file and not only the
        // preview.
        assertFalse(Arrays.equals(original, grayscale));
        assertFalse(Arrays.equals(grayscale, negative));
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(SessionData.savedImagePath);
        int pixel = saved.getPixel(0, 0);
        // The last save used preview 3, named negative here. Inverting the corner's rgb(0, 0, 200)
        // gives about (255, 255, 55), so red and green stay above 200 even after JPEG loss.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) > 200);
    }

    Popular_ShareActivity startShare() throws Exception {
        File saved = new File(app.getCacheDir(), "saved.jpg");
        // Replaces any file left by an earlier test. The share screen reads whatever path
        // savedImagePath holds when it is created.
        Files.copy(new File(picked.getPath()).toPath(), saved.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        SessionData.savedImagePath = saved.getPath();
        return Robolectric.buildActivity(Popular_ShareActivity.class).setup().get();
    }

    @Test
    public void shareTargetsSendTheImageOrSayTheAppIsMissing() throws Exception {
        // With activity checking on, a start that no registered activity can handle fails instead
        // of just being recorded.
        shadowOf(app).checkActivities(true);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Send");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        // Only this package gets an ACTION_SEND filter for images, so it is the one share target
        // that resolves.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        Popular_ShareActivity share = startShare();
        assertNotNull(((ImageView) share.findViewById(R.id.finalimg)).getDrawable());

        share.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        // The image is sent as a file Uri in EXTRA_STREAM, built from the same saved path.
        assertEquals(Uri.fromFile(new File(SessionData.savedImagePath)), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.iv_instagram).performClick();
        // No activity is registered for the targets of iv_instagram or iv_facebook, so each of
        // those taps ends in a toast instead of a started activity.
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.iv_facebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareMoreOpensAChooserAndBackFinishes() throws Exception {
        Popular_ShareActivity share = startShare();
        share.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        share.findViewById(R.id.ic_back).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void homeFinishesTheEditorOnlyWhenOpenedFromMain() throws Exception {
        Popular_BranoLorActivity editor = startEditor();
        // Set explicitly because this static flag outlives each activity and may hold a value from
        // an earlier test.
        AppFlags.editorOpenedFromMain = false;
        Popular_ShareActivity share = startShare();
        share.findViewById(R.id.home).performClick();
        assertFalse(editor.isFinishing());
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(Popular_MainActivity.class.getName(), home.getComponent().getClassName());
        // Both flags together clear the task, so the main screen starts with nothing behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(share.isFinishing());

        AppFlags.editorOpenedFromMain = true;
        startShare().findViewById(R.id.home).performClick();
        // The editor from the start of this test is finished through
        // Popular_BranoLorActivity.instance, and handling the flag also resets it to false.
        assertTrue(editor.isFinishing());
        assertFalse(AppFlags.editorOpenedFromMain);
    }
}
