/*
 * Inflates search_fragment and wires its Go button. The typed destination is trimmed. An empty one
 * only raises a short toast. Any other is URI-encoded and passed to NearPlacesActivity.openInMaps
 * as a google.navigation query.
 */
package com.ralrafen.navigate65.navi965.FragmentClasses;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.ralrafen.navigate65.navi965.NearPlacesActivity;
import com.ralrafen.navigate65.navi965.R;

/**
 * Drive mode's destination search: Go starts turn-by-turn navigation to the typed destination.
 */
public class SearchFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment, container, false);
        final EditText destinationEditText = view.findViewById(R.id.destinationEditText);

        view.findViewById(R.id.goButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String destination = destinationEditText.getText().toString().trim();
                // Input made only of spaces trims to empty and is refused the same way.
                if (destination.isEmpty()) {
                    Toast.makeText(getActivity(), R.string.search_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Encoding stops spaces, commas and other reserved characters from breaking the
                // query: "Main St" becomes Main%20St.
                NearPlacesActivity.openInMaps(getActivity(), Uri.parse("google.navigation:q=" + Uri.encode(destination)));
            }
        });
        return view;
    }
}
