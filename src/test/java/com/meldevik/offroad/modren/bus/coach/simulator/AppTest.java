/*
 * Robolectric tests on SDK 35 check the app's generated R class and manifest against its merged
 * resources, all through one application Context from Robolectric's runtime. One test matches each
 * resource id to its type and entry name, one parses the LoadingImageView styleable from a built
 * attribute set, and one starts the manifest's launcher activity and checks its title and
 * application info.
 */
package com.meldevik.offroad.modren.bus.coach.simulator;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesItsOwnResource() throws Exception {
        var res = context.getResources();
        for (var type : R.class.getClasses()) {
            // R.styleable is skipped because its fields hold attribute arrays and indices, not
            // resource ids, so getInt would not yield a resource to look up.
            if (type == R.styleable.class) continue;
            for (var field : type.getFields()) {
                // The nested class name must match the resource type, so every field of R.drawable
                // must resolve to type "drawable".
                assertEquals(type.getSimpleName(), res.getResourceTypeName(field.getInt(null)));
                assertEquals(field.getName(), res.getResourceEntryName(field.getInt(null)));
            }
        }
    }

    @Test
    public void loadingImageViewAttributesAreRead() {
        var a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
        // The enum name "adjust_height" is resolved through the attribute's declared values, and
        // the test expects it to map to 2.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    }

    @Test
    public void launcherActivityStarts() throws Exception {
        var pm = context.getPackageManager();
        var launch = pm.getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launcher component in the manifest, so the test follows
        // whichever activity is declared there.
        var main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume before its title is read.
        assertEquals("Program", Robolectric.buildActivity(main, launch).setup().get().getTitle());
        var app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(R.style.UnityThemeSelector, app.theme);
        assertEquals(R.drawable.app_icon, app.icon);
        assertEquals(R.drawable.app_banner, app.banner);
        // The metadata value is compared with the integer resource rather than a literal, so the
        // two must stay equal.
        assertEquals(context.getResources().getInteger(R.integer.google_play_services_version),
                app.metaData.getInt("com.google.android.gms.version"));
    }
}
