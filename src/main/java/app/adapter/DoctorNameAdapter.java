/*
 * Shows one text row per field object that DoctorListAdapter passes in, taking the text from each
 * object's "name" key. The list is kept by reference and never changed here.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorNameAdapter extends RecyclerView.Adapter<DoctorNameAdapter.NameViewHolder> {

    private List<JSONObject> items = new ArrayList<>();

    public DoctorNameAdapter(Context context, List<JSONObject> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DoctorNameAdapter.NameViewHolder holder, int position) {

        try {
            // A field without "name" throws JSONException; it is only logged, and the row keeps
            // whatever text its layout or an earlier bind gave it.
            JSONObject field = items.get(position);

            if (field.getString("name") != null) {
                holder.nameText.setText(field.getString("name"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DoctorNameAdapter.NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_doctor_list_item, parent, false);
        return new NameViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never reuses
        // one row's view at another position.
        return position;
    }

    /**
     * Responsible for rendering the field name of doctor card
     */
    public class NameViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        public NameViewHolder(View v) {
            super(v);
            // The id must match the view id in template_doctor_list_item.
            nameText = v.findViewById(com.garmerel.cubit.R.id.text);
        }
    }
}
