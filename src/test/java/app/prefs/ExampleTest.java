/*
 * Robolectric test that attaches a Settings fragment to freshly set-up activities through open,
 * compares a Host that reports not ready with one that reports ready, then lays out and clicks the
 * first list row.
 */
package app.prefs;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.ReadyActivity;

@RunWith(RobolectricTestRunner.class)
public class ExampleTest {

    public static class Host extends FragmentActivity implements ReadyActivity {
        /**
         * Static, so once set to true it applies to every Host opened later, including those later
         * in the same test.
         */
        static boolean ready;

        @Override
        public boolean isReady() {
            return ready;
        }
    }

    public static class Settings extends BasePreferenceFragment {
        CheckBoxPreference box;

        @Override
        protected void initPreferences(Bundle savedInstanceState) {
            var context = getPreferenceManager().getContext();
            var screen = getPreferenceManager().createPreferenceScreen(context);
            box = new CheckBoxPreference(context);
            // Passing this requires BasePreferenceFragment to implement both listener interfaces.
            box.setOnPreferenceChangeListener(this);
            box.setOnPreferenceClickListener(this);
            box.setIntent(new android.content.Intent());
            screen.addPreference(box);
            screen.addPreference(new androidx.preference.PreferenceCategory(context));
            setPreferenceScreen(screen);
        }
    }

    static Settings open(Class<? extends FragmentActivity> host) {
        var settings = new Settings();
        // commitNow attaches the fragment synchronously, so box shows whether initPreferences ran
        // before open returns.
        buildActivity(host).setup().get().getSupportFragmentManager().beginTransaction()
                .add(settings, null).commitNow();
        return settings;
    }

    @Test
    public void jobs() {
        // A Host reporting not ready must leave initPreferences uncalled, while a plain
        // FragmentActivity must call it.
        assertNull(open(Host.class).box);
        assertNotNull(open(FragmentActivity.class).box);
        Host.ready = true;
        var settings = open(Host.class);
        var list = settings.getListView();
        // Laying out creates the row views that getChildAt and the item decoration need.
        list.layout(0, 0, 480, 800);
        var offsets = new android.graphics.Rect();
        list.getItemDecorationAt(0).getItemOffsets(offsets, list.getChildAt(0), list, null);
        assertEquals(0, offsets.bottom);
        // The click must start the box's Intent yet leave the box unchecked.
        list.getChildAt(0).performClick();
        assertFalse(settings.box.isChecked());
        assertNotNull(shadowOf(settings.getActivity()).getNextStartedActivity());
    }
}
