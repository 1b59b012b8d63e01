/*
 * Lists images from the app's folder on external storage in a two-column grid, and handles share
 * and delete requests that CreationAdapter sends through the ItemActionListener callbacks.
 * onCreate clears the static imagePaths list, refills it through loadImages and hands that same
 * list to the adapter, so an adapter position indexes directly into imagePaths. Deletion after
 * confirmation is left to DeleteConfirmClickListener, which receives the tapped position.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.smartpave.removeunwantedobject.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import branolor.remove.unwantedobject.popularappstudio.Subfile.SessionData;
import branolor.remove.unwantedobject.popularappstudio.adapter.CreationAdapter;

public class Popular_MyCreationActivity extends Activity implements CreationAdapter.ItemActionListener {
    RecyclerView recyclerView;
    LinearLayout backButton ;
    String folderName;
     CreationAdapter adapter;

    /**
     * Static, so it outlives this activity; that is why onCreate clears it before reloading, which
     * keeps a second visit from adding duplicate paths.
     */
    public static  ArrayList<String> imagePaths = new ArrayList<>();

    private void loadImages(final File folder) {
        if (folder.isDirectory()) {
            File[] listOfFiles = folder.listFiles();
            if (listOfFiles != null) {
                // Files of 1024 bytes or less are skipped and only logged; the loop direction does
                // not affect the result, because the list is sorted afterwards.
                for (int i = listOfFiles.length - 1; i >= 0; i--)
                {
                    String path = listOfFiles[i].toString();
                    File file = new File(path);
                    Log.d(file.length()+"",file.length()+"");
                    long length = file.length();
                    if (length <= 1024)
                    { Log.e("Invalid Image","Delete Image"); }
                    else { imagePaths.add(path); }
                    System.out.println(path);
                }
                // Sorting and then reversing gives descending path order, so a.jpg, c.jpg, b.jpg
                // ends up as c.jpg, b.jpg, a.jpg.
                Collections.sort(imagePaths);
                Collections.reverse(imagePaths);
            } else {
                System.out.println("Empty Folder");
            }
        } else {
            System.out.println("Empty Folder");
        }
    }


    @Override
    public void share(int position) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePaths.get(position))));

        startActivity(Intent.createChooser(intent, "Share Image using"));

    }

    @Override
    public void confirmDelete(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want delete this?");
            // The YES button passes the position to the confirm listener, and NO only cancels the
            // dialog.
            builder.setPositiveButton("YES", new DeleteConfirmClickListener(this, position));
            builder.setNegativeButton("NO", new CancelClickListener());
            builder.show();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        folderName = SessionData.appFolderName;
        backButton = findViewById(R.id.llBackBtn);
        backButton.setOnClickListener(new BackClickListener());

        imagePaths.clear();

        // The folder is SessionData.appFolderName under the root of external storage.
        loadImages(new File(Environment.getExternalStorageDirectory() + "/" + folderName));
        recyclerView = findViewById(R.id.rv_mycreation);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));

        Log.println(Log.ASSERT, "fdrssfdsf", "" + imagePaths.size());
        // The adapter receives the same list object, so later changes to imagePaths are visible to
        // it.
        adapter = new CreationAdapter(this, this, imagePaths);
        recyclerView.setAdapter(adapter);
    }

    class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();

        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();

        }
    }
}
