/*
 * Lists system settings screens from two parallel string arrays, one of titles and one of intent
 * actions. filter() refills the adapter and the actions list together, so a row's position always
 * indexes its own action. onCreateView calls filter with an empty query so every row shows at
 * first.
 */
package home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selretor.apps.developerconsole.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Android's developer settings screens. A tap opens one; the toolbar search filters them by title.
 */
public class ConsoleHomeFragment extends Fragment {
    public ArrayAdapter<String> adapter;
    public final List<String> actions = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            try {
                // The row's action string becomes an implicit Intent. A device with no activity
                // for it throws ActivityNotFoundException, which ends in a short toast instead of
                // a crash.
                startActivity(new Intent(actions.get(position)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(inflater.getContext(), R.string.not_available, Toast.LENGTH_SHORT).show();
            }
        });
        filter("");
        return listView;
    }

    /**
     * Keeps the rows whose title holds the query, ignoring case.
     */
    public final void filter(String query) {
        String[] titles = getResources().getStringArray(R.array.console_home_titles);
        String[] intentActions = getResources().getStringArray(R.array.console_home_actions);
        adapter.clear();
        actions.clear();
        // The loop runs over titles, so the actions array needs at least as many entries, in the
        // same order.
        for (int i = 0; i < titles.length; i++) {
            // Both sides are lowercased with Locale.ROOT, so matching doesn't depend on the device
            // language. An empty query is contained in every title and keeps all rows; "wi-" keeps
            // "Wi-Fi".
            if (titles[i].toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                adapter.add(titles[i]);
                actions.add(intentActions[i]);
            }
        }
    }
}
