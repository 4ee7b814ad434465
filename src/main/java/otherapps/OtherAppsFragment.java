/*
 * Three parallel string arrays hold each app's name, package and icon URL, all indexed by list
 * position. ArrayAdapter binds names to tv_name, and each getView starts a Glide load of that
 * row's icon URL, wrapped in ImageModel, into iv_icon. A tap passes that position's package to
 * ReviewRequester.openStorePage.
 */
package otherapps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.selretor.apps.developerconsole.R;

import main.ReviewRequester;

import model.ImageModel;

/**
 * The publisher's other apps, each with its icon loaded by Glide. A tap opens its store page.
 */
public class OtherAppsFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        String[] names = getResources().getStringArray(R.array.other_apps_names);
        String[] packages = getResources().getStringArray(R.array.other_apps_packages);
        String[] icons = getResources().getStringArray(R.array.other_apps_icons);
        listView.setAdapter(new ArrayAdapter<String>(inflater.getContext(), R.layout.item_other_app, R.id.tv_name, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ImageView icon = row.findViewById(R.id.iv_icon);
                // getView also runs for recycled rows. Glide's into replaces any earlier request
                // on the same ImageView, so a reused row doesn't keep the old icon. Tying the
                // request to the fragment stops it along with the fragment.
                Glide.with(OtherAppsFragment.this).load(new ImageModel(icons[position])).into(icon);
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> ReviewRequester.openStorePage(inflater.getContext(), packages[position]));
        return listView;
    }
}
