/*
 * The inflated layout's root is the switch itself. Its initial state is read from the preferences
 * file, defaulting to true. Each toggle saves the key through PreferenceHelper, then changes
 * AppCompat's default night mode, which recreates started activities.
 */
package main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import base.PreferenceHelper;

import com.selretor.apps.developerconsole.R;

/**
 * The dark mode switch: shows the saved setting (absent is dark), saves a change and applies it.
 */
public class SettingsFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CompoundButton darkMode = (CompoundButton) inflater.inflate(R.layout.fragment_settings, container, false);
        Context context = inflater.getContext();
        String key = context.getString(R.string.shared_preferences_key_dark_mode);
        // The file name must match PreferenceHelper's, or saved values would not be read back
        // here.
        darkMode.setChecked(context.getSharedPreferences("com.selretor.apps", Context.MODE_PRIVATE).getBoolean(key, true));
        darkMode.setOnCheckedChangeListener((button, isChecked) -> {
            PreferenceHelper.putBoolean(context, key, isChecked);
            AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        });
        return darkMode;
    }
}
