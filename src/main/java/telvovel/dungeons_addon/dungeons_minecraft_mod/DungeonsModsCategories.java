/*
 * Lists three add-on categories. A click stores the category's number in the static
 * AdHelper.variant, which the unpack screen reads, then opens DungeonsUnzipMods and closes this
 * screen.
 */
package telvovel.dungeons_addon.dungeons_minecraft_mod;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import common.ads.helper.AdHelper;

public class DungeonsModsCategories extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dungeonsmodscategories);
        int[] buttons = {R.id.btnMod1, R.id.btnMod2, R.id.btnMod3};
        for (int i = 0; i < buttons.length; i++) {
            // Each loop pass copies its number into a final local, so every listener keeps its own
            // value. The offset maps btnMod1 to 1, btnMod2 to 2 and btnMod3 to 3, so this screen
            // never sets 0.
            final int variant = i + 1;
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdHelper.variant = variant;
                    AdHelper.openActivity(DungeonsModsCategories.this, DungeonsUnzipMods.class);
                    // Finishing removes this screen from the back stack, so going back from the
                    // unpack screen works only because that screen reopens this one itself.
                    finish();
                }
            });
        }
    }
}
