/*
 * Copies a zip archive bundled in the app's assets into the cache directory, then unpacks it into
 * a games folder on external storage when the user taps the install button. The screen shows an
 * image and a description chosen by AdHelper.variant. Installing needs write permission: if it is
 * missing, a request with code 1 is made and onRequestPermissionsResult runs the same extraction.
 * The installed flag is set only by a successful extraction, and it decides whether the screen
 * moves on to DungeonsStartMcpe.
 */
package telvovel.dungeons_addon.dungeons_minecraft_mod;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.app.Activity;

import com.squareup.picasso.Picasso;

import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import common.ads.helper.AdHelper;

import net.lingala.zip4j.core.ZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DungeonsUnzipMods extends Activity {

    public ImageView mainImage;
    public NativeAdViewContentStream adView;
    public TextView modDescription;
    /**
     * Starts false and is set to true only once extractAll has returned. Nothing here resets it,
     * so after one success it stays true.
     */
    public boolean installed;

    /**
     * Static entry point used by the click handler; it only forwards to extractMods on the given
     * activity.
     */
    public static void startUnzip(DungeonsUnzipMods activity) {
        activity.extractMods();
    }
    public final void extractMods() {
        // Fixed cache location, so the copied archive is shared across runs of this screen.
        String path = getCacheDir() + "/Dungeons.zip";

        // copy assets to cache
        File afile = new File(path);
        // The asset is copied only when the cached file is missing, so an archive already in the
        // cache is reused as it is.
        if (!afile.exists()) {
            try {
                InputStream input = getAssets().open("Dungeons.zip");
                byte[] buffer = new byte[input.available()];
                input.read(buffer);
                input.close();
                FileOutputStream output = new FileOutputStream(afile);
                output.write(buffer);
                output.close();
            } catch (Exception e) {
                // A failed copy is rethrown unchecked and ends the caller. A failure during
                // extraction below is shown, and the caller stays on this screen.
                throw new RuntimeException(e);
            }
        }

        path = afile.getPath();
        // Entries are written relative to this directory under the external storage root, which is
        // why both callers first make sure WRITE_EXTERNAL_STORAGE is granted.
        String toPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/games/com.mojang/";

        try {
            ZipFile zipFile = new ZipFile(path);
            // The password is set only when the archive reports that it is encrypted.
            if (zipFile.isEncrypted()) {
                zipFile.setPassword("");
            }
            zipFile.extractAll(toPath);
            // Reached only if extractAll throws nothing, so any failure leaves the flag unchanged
            // and the callers stay on this screen.
            installed = true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Install failed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the category list and finishes this activity, so this screen is not left on
        // the stack behind it.
        AdHelper.openActivity(this, DungeonsModsCategories.class);
        finish();
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dungeonsunzipmod);
		mainImage = findViewById(R.id.mainImag);
        modDescription = findViewById(R.id.textModDescription);
        adView = findViewById(R.id.netUnziper);

        AdHelper.setupAd(this, adView);

        // Only variants 1, 2 and 3 set the image and text; any other value leaves the layout's own
        // content in place.
        if (AdHelper.variant == 1){
            Picasso.with(this).load(AdHelper.toUrl("aHR0cHM6Ly9hcmNoaXZlLm9yZy9kb3dubG9hZC9HbG92a2pudmZrL0R1bmdlb25zMDEucG5n")).into(mainImage, null);
            modDescription.setText("This add-on try to replicate a Minecraft Dungeons as same as possible from the real game. \n There are mobs, furniture, and many more that could be introduce ! . It could summon things, Blow things, add a new challenge to you, fight with them, play with them, as long as you can. I very happy to introduce this add-on for many players !");
        }
        else if (AdHelper.variant == 2){
            Picasso.with(this).load(AdHelper.toUrl("aHR0cHM6Ly9hcmNoaXZlLm9yZy9kb3dubG9hZC9HbG92a2pudmZrL0R1bmdlb25zMDIucG5n")).into(mainImage, null);
            modDescription.setText("This update revamped almost behavior that currently on Dungeon Replicas 1.0.5 and add some new addition to the add-on. Most of the behaviors are changed to make it more accurate and the new update fix many bugs that impact the gameplay.\n Dungeon Replicas has been delayed for a while A MONTH AGO due to i need to learn more things more about add-ons, i hope you understand. Enjoy !");
        }
        else if (AdHelper.variant == 3) {
            Picasso.with(this).load(AdHelper.toUrl("aHR0cHM6Ly9hcmNoaXZlLm9yZy9kb3dubG9hZC9HbG92a2pudmZrL0R1bmdlb25zMDMucG5n")).into(mainImage, null);
            modDescription.setText("Dungeons Mod for Minecraft PE adds some heat with the new Nether Flame DLC!\n Travel to the heart of the Nether in six new missions that will allow you to look at familiar biomes in a whole new way.\n The upcoming adventure will bring new artifacts, weapons, and equipment for those brave enough to face the fiery rage of the dangerous Downworlders.\n It's not so scary - now you will have a new pet Bloodsucker with two new skins! \n" +
                    "\n" +
                    "Make sure you have the latest DLC and don't miss out on some of the greatest Minecraft Dungeons content yet.");
        }
		findViewById(R.id.btnDownloadInstall).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ContextCompat.checkSelfPermission(DungeonsUnzipMods.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Extraction runs synchronously on the UI thread inside the click, so the
                    // installed check on the next line already sees its outcome.
                    startUnzip(DungeonsUnzipMods.this);
                    if (!installed) return;
                    startActivity(new Intent(DungeonsUnzipMods.this, DungeonsStartMcpe.class));
                    finish();
                }
                else {
                    // Request code 1 must match the check in onRequestPermissionsResult, or the
                    // grant would never start the install.
                    ActivityCompat.requestPermissions(DungeonsUnzipMods.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
			}
		});
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are ignored. A denial, or a cancelled request with an empty
        // grantResults, also does nothing, so the user stays here and can tap again.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same sequence as the click path: extract, then leave only if the extraction
                // succeeded.
                extractMods();
                if (!installed) return;
                startActivity(new Intent(this, DungeonsStartMcpe.class));
                finish();
            }
        }
    }
}
