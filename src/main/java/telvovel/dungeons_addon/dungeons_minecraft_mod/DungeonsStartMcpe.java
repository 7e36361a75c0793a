/*
 * Shows one button that starts Minecraft PE through the launch intent the package manager reports
 * for its package, or shows a short toast when there is none.
 */
package telvovel.dungeons_addon.dungeons_minecraft_mod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

public class DungeonsStartMcpe extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dungeonsstartmcpe);
        findViewById(R.id.btnStartMcpe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launch = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
                // The package manager returns null when the package is absent or has no launcher
                // activity, and starting a null intent would throw, so this check keeps the click
                // from crashing.
                if (launch != null) {
                    startActivity(launch);
                }
                else {
                    Toast.makeText(DungeonsStartMcpe.this, "Minecraft PE is not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
