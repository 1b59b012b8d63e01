package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.smartpave.removeunwantedobject.R;

import java.io.File;

import branolor.remove.unwantedobject.popularappstudio.Subfile.SessionData;
import branolor.remove.unwantedobject.popularappstudio.state.AppFlags;

public class Popular_ShareActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;

    private ImageView facebookButton;
    private ImageView finalImage;
    private ImageView homeButton;
    private ImageView instagramButton;
    private ImageView shareMoreButton;
    private ImageView whatsappButton;

    /**
     * finalImage must already be assigned when this runs, and onCreate looks it up just before the
     * call; without that, setImageURI would throw a NullPointerException.
     */
    private void setupViews() {
        backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);
        finalImage.setImageURI(Uri.parse(SessionData.savedImagePath));
        homeButton = findViewById(R.id.home);
        homeButton.setOnClickListener(this);
        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        shareMoreButton = findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Built on every click, even for home and back, and reused by the cases that target a
        // single app; its text combines SessionData's app name and creator.
        Intent appShareIntent = new Intent(Intent.ACTION_SEND);
        appShareIntent.setType("image/*");
        appShareIntent.putExtra(Intent.EXTRA_TEXT, SessionData.shareAppName + " Created By : " + SessionData.shareCreator);
        appShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(SessionData.savedImagePath)));
        switch (view.getId()) {
            case R.id.home:
                // When the editor was opened from the main screen, its static instance is finished
                // and the flag is cleared, so a later visit starts fresh.
                if (AppFlags.editorOpenedFromMain) {
                    AppFlags.editorOpenedFromMain = false;
                    Popular_BranoLorActivity.instance.finish();
                }
                Intent intent = new Intent(this, Popular_MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task and makes
                // the main screen the new root.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("ToHome", true);
                startActivity(intent);
                finish();
                return;
            case R.id.iv_whatsapp:
                // setPackage limits delivery to one app; if that app is not installed,
                // startActivity throws, and the exception is caught here to show a toast.
                try {
                    appShareIntent.setPackage("com.whatsapp");
                    startActivity(appShareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ic_back:
                finish();
                return;
            case R.id.iv_instagram:
                try {
                    appShareIntent.setPackage("com.instagram.android");
                    startActivity(appShareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_facebook:
                try {
                    appShareIntent.setPackage("com.facebook.katana");
                    appShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(SessionData.savedImagePath)));
                    startActivity(appShareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            // Unlike the targeted cases, this builds its own intent and opens a system chooser,
            // with text taken from the app name in resources.
            case R.id.iv_Share_More:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(SessionData.savedImagePath)));
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Default VM policy so file:// URIs can be shared
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        finalImage = findViewById(R.id.finalimg);
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
