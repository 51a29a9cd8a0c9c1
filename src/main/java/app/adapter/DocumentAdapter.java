/*
 * Lists the PDF entries of one communication post. Each row shows the entry's media_name, and a
 * tap starts DocumentOpenActivity with the extras "titleName" (that name) and "documentPath" (the
 * media path). CommunicationAdapter creates a new instance on every bind and passes it at most the
 * first two documents of a post.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DocumentOpenActivity;
import com.garmerel.cubit.models.HoCommunicationModel;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {

    private List<HoCommunicationModel.MediaList> documents = new ArrayList<>();
    private Context context;

    /**
     * Keeps the given list itself, which may be a subList view of the calling holder's list; its
     * size drives getItemCount.
     */
    public DocumentAdapter(Context context, List<HoCommunicationModel.MediaList> documents) {
        this.documents = documents;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public void onBindViewHolder(DocumentAdapter.DocumentViewHolder holder, int position) {
        HoCommunicationModel.MediaList documentItem = documents.get(position);
        holder.nameText.setText(documentItem.getMedia_name());
        // The lambda captures this row's item and reads its name and path only when tapped.
        holder.container.setOnClickListener(v -> {
            Intent intent = new Intent(context, DocumentOpenActivity.class);
            intent.putExtra("titleName", documentItem.getMedia_name());
            intent.putExtra("documentPath", documentItem.getMediaPath());
            context.startActivity(intent);
        });
    }

    @Override
    public DocumentAdapter.DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_ho_communication_document, parent, false);
        return new DocumentAdapter.DocumentViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    /**
     * Every position is its own view type, so a holder created for one position is never reused
     * for another. onCreateViewHolder ignores the type and inflates the same layout every time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class DocumentViewHolder extends RecyclerView.ViewHolder {
        TextView  nameText;

        ConstraintLayout container;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            ImageView imgView = itemView.findViewById(R.id.imageViewPDF);
            nameText = itemView.findViewById(R.id.textViewPDFName);
            container = itemView.findViewById(R.id.constMain);
        }
    }
}
