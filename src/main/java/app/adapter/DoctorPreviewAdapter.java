/*
 * Shows each JSON object's "name" string in the textName view of a preview row, reading the stored
 * list by position.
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

public class DoctorPreviewAdapter extends RecyclerView.Adapter<DoctorPreviewAdapter.PreviewViewHolder> {
    private List<JSONObject> items=new ArrayList<>();


    public DoctorPreviewAdapter(Context context, List<JSONObject> items) {
       // The given list replaces the empty default and is kept by reference, so the caller's later
       // changes appear once the adapter is notified.
       this.items=items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        try{
            JSONObject item=items.get(position);
            // getString throws JSONException when the key is absent; the empty catch absorbs it
            // and leaves the text as it was.
            if(item.getString("name")!=null){
                holder.nameText.setText(item.getString("name"));
            }
        } catch(JSONException e){}
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.template_doctor_preview,parent,false);
        return new PreviewViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only handed back to the same
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        public PreviewViewHolder(View itemView) {
            super(itemView);
            nameText=itemView.findViewById(R.id.textName);
        }
    }
}
