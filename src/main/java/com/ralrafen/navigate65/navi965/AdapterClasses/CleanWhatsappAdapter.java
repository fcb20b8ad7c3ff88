/*
 * Binds each CleanWhatsappModel to a row that shows its icon, name and size text, plus a checkbox.
 * The checked state is not kept in the adapter but in static arrays of CleanWhatsAppActivity.
 * Which array is used depends on CleanWhatsAppActivity.backFlag at the moment of a bind or a
 * click, so the flag must already be 3, 4 or 5 when the list is shown or tapped. The row position
 * is also the index into that array, so the array needs at least as many slots as there are
 * models.
 */
package com.ralrafen.navigate65.navi965.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrafen.navigate65.navi965.CleanWhatsAppActivity;
import com.ralrafen.navigate65.navi965.ModelClasses.CleanWhatsappModel;
import com.ralrafen.navigate65.navi965.R;

import java.util.ArrayList;

/**
 * List adapter for voice notes, audio and documents. The checkbox of row i toggles slot i of the
 * selection array of the open category (CleanWhatsAppActivity.backFlag 3, 4 or 5) and counts
 * CleanWhatsAppActivity.imageSelected, as the activity's grid adapters do.
 */
public class CleanWhatsappAdapter extends BaseAdapter {

    private ArrayList<CleanWhatsappModel> models;
    private Context context;

    public CleanWhatsappAdapter(ArrayList<CleanWhatsappModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public int getCount() {
        return models.size();
    }

    public Object getItem(int position) {
        return models.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps the open category to its selection array: 3 is voice notes, 4 audio, 5 documents. Any
     * other flag value gives null, and both callers end in their catch blocks.
     */
    private static boolean[] selection() {
        if (CleanWhatsAppActivity.backFlag == 3) {
            return CleanWhatsAppActivity.voiceThumbnailsSelection;
        } else if (CleanWhatsAppActivity.backFlag == 4) {
            return CleanWhatsAppActivity.audioThumbnailsSelection;
        } else if (CleanWhatsAppActivity.backFlag == 5) {
            return CleanWhatsAppActivity.documentsThumbnailsSelection;
        }
        return null;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.clean_whatsapp_item, parent, false);
        }
        CleanWhatsappModel model = models.get(position);
        ((ImageView) convertView.findViewById(R.id.whatsappItemIcon)).setImageResource(model.getIcon());
        ((TextView) convertView.findViewById(R.id.whatsappItemName)).setText(model.getName());
        ((TextView) convertView.findViewById(R.id.whatsappItemSize)).setText(model.getSize());
        CheckBox itemCheckBox = convertView.findViewById(R.id.whatsappItemCheckBox);
        // A new listener is attached on every bind and replaces the one of a recycled row, so the
        // captured position always belongs to the row now shown.
        itemCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If there is no matching array or it is too short, the exception is printed and
                // neither the array nor the count changes.
                try {
                    CheckBox checkBox = (CheckBox) v;
                    boolean[] selection = selection();
                    // The new state is taken from the array, not from the box, so the box always
                    // ends up showing what the array now holds.
                    if (selection[position]) {
                        checkBox.setChecked(false);
                        selection[position] = false;
                        // The guard keeps the shared count at zero or above.
                        if (CleanWhatsAppActivity.imageSelected != 0)
                            CleanWhatsAppActivity.imageSelected--;
                    } else {
                        checkBox.setChecked(true);
                        selection[position] = true;
                        CleanWhatsAppActivity.imageSelected++;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Restores the checked state when a row is rebuilt; with no open category or an
        // out-of-range position the box stays unchecked.
        try {
            itemCheckBox.setChecked(selection()[position]);
        } catch (Exception e) {
            itemCheckBox.setChecked(false);
        }
        return convertView;
    }
}
