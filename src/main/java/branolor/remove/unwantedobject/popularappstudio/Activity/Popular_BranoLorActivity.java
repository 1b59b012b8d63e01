/*
 * Decodes the image behind the starting intent's Uri into a bitmap, shows it, and offers a grid of
 * 21 effect previews. Tapping a preview copies that preview's colour filter onto the displayed
 * photo. Save redraws the untouched source bitmap through the same filter into a new ARGB_8888
 * bitmap and writes it as a JPEG under the app folder. It then stores the file's path in
 * SessionData.savedImagePath and opens Popular_ShareActivity, which reads that path. The source
 * bitmap is never changed, so each tap replaces the previous effect instead of stacking on it.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.smartpave.removeunwantedobject.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import branolor.remove.unwantedobject.popularappstudio.Subfile.SessionData;

/**
 * Editor: shows the picked photo (the intent's data), applies the tapped effect preview to it and
 * saves the result as a JPEG before opening the share screen.
 */
public class Popular_BranoLorActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Set in onCreate. Popular_ShareActivity's home button finishes it.
     */
    public static Popular_BranoLorActivity instance;
    ImageView photo;
    /**
     * Decoded once in onCreate. Every save draws from this bitmap, never from the filtered view.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        instance = this;
        photo = findViewById(R.id.editor_image);
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(getIntent().getData()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        photo.setImageBitmap(bitmap);
        GridView effectGrid = findViewById(R.id.effect_grid);
        // 21 identical thumbnail entries, the same count as ImageEffects' effects 0 to 20.
        effectGrid.setAdapter(new EffectAdapter(this, new ArrayList<>(Collections.nCopies(21, R.drawable.effect_thumb))));
        effectGrid.setOnItemClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }

    // Each preview carries its effect as the colour filter EffectAdapter set on it
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A preview that carries no filter yields null here, and that clears any effect already on
        // the photo.
        photo.setColorFilter(((ImageView) view.findViewById(R.id.effect)).getColorFilter());
    }

    // Save: draws the photo through the chosen effect and writes it into the app folder
    @Override
    public void onClick(View v) {
        // Same size as the source, so a 120 by 120 photo is saved as a 120 by 120 JPEG.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Taking the filter from the photo view makes the file match what the user sees. With no
        // effect chosen the filter is null and the bitmap is drawn unchanged.
        paint.setColorFilter(photo.getColorFilter());
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + SessionData.appFolderName);
        // mkdirs returns false when the folder already exists; the result is ignored, so repeat
        // saves carry on.
        folder.mkdirs();
        // Time-stamped names, so the newest save comes first in My Creation's descending order
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the JPEG maximum. The try-with-resources closes the stream even when
            // writing throws.
            result.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure nothing is recorded and the share screen is not opened.
            return;
        }
        // Set before startActivity because Popular_ShareActivity takes the image from this field
        // when it starts.
        SessionData.savedImagePath = file.getAbsolutePath();
        startActivity(new Intent(this, Popular_ShareActivity.class));
    }
}
