/*
 * Base class for preference screens whose subclasses build their preferences in initPreferences,
 * which the final onCreate calls only when the hosting activity is ready. Screens are drawn
 * without dividers, and the fragment serves as its own click and change listener with defaults for
 * subclasses to override.
 */
package app.prefs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import ui.ReadyActivity;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    private boolean shouldInit;

    public BasePreferenceFragment() {
        setRetainInstance(false);
    }

    /**
     * Left empty, so no preference resource is loaded here and preferences come only from
     * initPreferences.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    // Hosts other than ReadyActivity are always treated as ready.
    private boolean isActivityReady() {
        if (getActivity() instanceof ReadyActivity) {
            return ((ReadyActivity) getActivity()).isReady();
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a ReadyActivity host reports not ready, initPreferences is skipped, and nothing in
        // this class calls it later.
        if ((shouldInit = isActivityReady())) {
            initPreferences(savedInstanceState);
        }
    }

    protected abstract void initPreferences(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A transparent drawable with zero height hides the separators between preference rows.
        setDivider(new ColorDrawable(Color.TRANSPARENT));
        setDividerHeight(0);
        return view;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false tells androidx not to store the new value, so changes persist only if a
        // subclass overrides this.
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // False reports the click as not handled by this listener.
        return false;
    }

}
