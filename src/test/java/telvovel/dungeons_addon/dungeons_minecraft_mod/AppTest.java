/*
 * Robolectric tests that drive the app's three screens on a simulated device: category buttons
 * setting AdHelper.variant, the variant choosing the description, installing the pack with
 * permission granted or requested, back navigation, and starting Minecraft. Started screens are
 * checked through the shadow's queue of started intents. Tests write the static variant before
 * reading it.
 */
package telvovel.dungeons_addon.dungeons_minecraft_mod;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Environment;
import android.widget.TextView;
import common.ads.helper.AdHelper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Used both to grant the permission up front and as the permissions argument of a simulated
     * request result.
     */
    static final String[] WRITE = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The existence of this folder is the only evidence the tests use that the pack was unpacked.
     */
    final File unpacked = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/behavior_packs/Dungeons");

    /**
     * setup() runs create, start and resume, so views and click listeners exist before the tests
     * touch them.
     */
    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * getNextStartedActivity pops the next intent from the queue, so each start is checked once.
     * If nothing was started it returns null and this line throws.
     */
    static void assertStarted(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The variant is set before the screen is built so that the description shown reflects it.
     */
    static String description(int variant) {
        AdHelper.variant = variant;
        return ((TextView) start(DungeonsUnzipMods.class).findViewById(R.id.textModDescription)).getText().toString();
    }

    @Test
    public void categoryOpensItsAddOn() {
        DungeonsModsCategories categories = start(DungeonsModsCategories.class);
        categories.findViewById(R.id.btnMod2).performClick();
        assertEquals(2, AdHelper.variant);
        assertStarted(categories, DungeonsUnzipMods.class);
    }

    @Test
    public void variantPicksDescription() {
        assertTrue(description(2).contains("Dungeon Replicas 1.0.5"));
        // Variant 0 is outside the category numbers 1 to 3 and gets the generic description.
        assertEquals("Dungeons add-on for Minecraft PE.", description(0));
    }

    @Test
    public void installWithPermission() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        DungeonsUnzipMods addOn = start(DungeonsUnzipMods.class);
        // An empty Dungeons.zip in the cache must make the install fail: nothing unpacked, the
        // screen stays open and a toast appears. After the file is deleted the same click
        // succeeds.
        File corrupt = new File(addOn.getCacheDir(), "Dungeons.zip");
        corrupt.createNewFile();
        addOn.findViewById(R.id.btnDownloadInstall).performClick();
        assertFalse(unpacked.exists() || addOn.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        corrupt.delete();
        addOn.findViewById(R.id.btnDownloadInstall).performClick();
        assertTrue(unpacked.exists() && addOn.isFinishing());
        assertStarted(addOn, DungeonsStartMcpe.class);
    }

    @Test
    public void installAsksPermission() {
        DungeonsUnzipMods addOn = start(DungeonsUnzipMods.class);
        addOn.findViewById(R.id.btnDownloadInstall).performClick();
        // Without the permission the click only asks for it, with request code 1.
        assertEquals(1, shadowOf(addOn).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED. Only the granted result should
        // unpack and move on.
        addOn.onRequestPermissionsResult(1, WRITE, new int[]{-1});
        assertFalse(unpacked.exists() || addOn.isFinishing());
        addOn.onRequestPermissionsResult(1, WRITE, new int[]{0});
        assertTrue(unpacked.exists());
        assertStarted(addOn, DungeonsStartMcpe.class);
    }

    @Test
    public void backOpensCategories() {
        DungeonsUnzipMods addOn = start(DungeonsUnzipMods.class);
        addOn.onBackPressed();
        assertStarted(addOn, DungeonsModsCategories.class);
        assertTrue(addOn.isFinishing());
    }

    @Test
    public void startsMinecraftOrSaysItIsMissing() throws Exception {
        DungeonsStartMcpe start = start(DungeonsStartMcpe.class);
        start.findViewById(R.id.btnStartMcpe).performClick();
        // Robolectric's package manager knows no Minecraft package yet, so there is no launch
        // intent.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        ComponentName minecraft = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packages = shadowOf(start.getPackageManager());
        // The launch intent lookup needs an activity with a MAIN action and a LAUNCHER category
        // filter. Registering one makes the second click start it.
        packages.addActivityIfNotPresent(minecraft);
        packages.addIntentFilterForActivity(minecraft, launcher);
        start.findViewById(R.id.btnStartMcpe).performClick();
        assertEquals(minecraft, shadowOf(start).getNextStartedActivity().getComponent());
    }
}
