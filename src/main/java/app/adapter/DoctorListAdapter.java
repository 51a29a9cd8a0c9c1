/*
 * Feeds a RecyclerView with doctor records held as JSONObjects, with an optional loader row at the
 * end. The list given to the constructor is kept by reference and changed in place: addAll appends
 * records with a new "doctor_id", setFooterState appends an empty object as the loader row, and
 * removeLoadingFooter drops the last element. getItemViewType picks the loader layout only while
 * showProgress is set and the position is the last one. Every other row is bound by
 * DoctorCardViewHolder, which reads the record's "rows" array to fill a nested name list and a
 * profile image, and sends card, name-row and edit-icon clicks to the single ItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;

import com.bumptech.glide.request.RequestOptions;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.helpers.custom_component.RecyclerItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//adapter responcible for rendring doctor list

public class DoctorListAdapter extends RecyclerView.Adapter<BaseVideoViewHolder> {

    /**
     * View type for the trailing loader row; onCreateViewHolder inflates item_progress for it and
     * a doctor card for TYPE_ITEMS.
     */
    private static final int TYPE_LOAD = 0;
    private static final int TYPE_ITEMS = 1;

    /**
     * Gets card and name-row taps through onItemClick and edit-icon taps through onItemLongClick,
     * each with the tapped record.
     */
    private ItemClickListener<JSONObject> listener;
    private Context context;
    /**
     * After construction this is the caller's own list, so rows added or removed here also change
     * the caller's list; the loader row sits in it as an empty JSONObject at the end.
     */
    private List<JSONObject> doctors = new ArrayList<>();
    /**
     * True while the last element of doctors is meant to render as the loader; getItemViewType
     * reads it on every call.
     */
    private boolean showProgress = false;
    /**
     * Together with permissions, decides whether the edit icons show: both this flag and the
     * "modify-doctors" entry are needed.
     */
    private Boolean canModify = false;

    private ArrayList<String> permissions = new ArrayList<>();

    /**
     * Constructor to initialize doctor adapter
     *
     * @param context
     * @param doctors
     * @param listener
     */
    public DoctorListAdapter(
            Context context,
            List<JSONObject> doctors,
            ItemClickListener<JSONObject> listener,
            Boolean canModify,
            ArrayList<String> permissions
    ) {
        this.context = context;
        this.doctors = doctors;
        this.listener = listener;
        this.canModify = canModify;
        this.permissions = permissions;
    }

    /**
     * Add a list of doctor in the adapter
     *
     * @param dls
     */
    public void addAll(List<JSONObject> dls) {

        // Each incoming record is checked against every stored one, ignoring case of doctor_id.
        // Records added earlier in the same batch are already in doctors, so duplicates inside dls
        // collapse as well: with "A1" stored and incoming "a1", "B2", "b2", only "B2" is added.
        // New records go after the current last element, so an active loader row ends up before
        // them unless removeLoadingFooter runs first.
        for (JSONObject d : dls) {
            boolean contains = false;

            for (JSONObject _d : doctors) {

                try {
                    if (d.getString("doctor_id").equalsIgnoreCase(_d.getString("doctor_id"))) {
                        contains = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!contains) {
                doctors.add(d);
            }
        }

        // One full refresh covers any number of appended rows, including none.
        notifyDataSetChanged();
    }

    /**
     * Sets the state of TYPE_LOAD row
     *
     * @param state "if" shows the loader row, any other value only clears the flag
     */
    public void setFooterState(String state) {

        // Only the word "if", in any letter case, turns the loader on; a null state throws.
        // Calling it twice with "if" appends two empty rows, and only the last one renders as the
        // loader.
        if (state.equalsIgnoreCase("if")) {
            showProgress = true;

            //adding an empty doctor object into our main adapter list
            doctors.add(new JSONObject());

            // notifying the adapter to render recycler view with latest changes
            notifyItemInserted(doctors.size() - 1);

        } else {
            // Clearing the flag leaves the empty row in the list, where it then binds as a doctor
            // card; removeLoadingFooter drops it.
            showProgress = false;
        }
    }

    /**
     * Clears the adapter list of all elements
     */
    public void clear() {
        // Also removes a loader row if one is present, but leaves showProgress as it was.
        doctors.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the element from adapter matching the specified position
     *
     * @param position
     * @return
     */
    public JSONObject getDoctor(int position) {
        // Positions outside 0 to size-1 throw IndexOutOfBoundsException from List.get.
        return doctors.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVideoViewHolder holder, int position) {
        // bindItem adds a new touch listener to the nested list on every call; keeping the holder
        // out of the reuse pool stops a reused holder from carrying listeners bound to an earlier
        // record.
        holder.bindItem(position);
        holder.setIsRecyclable(false);
    }

    @Override
    public BaseVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than the two constants yields null; getItemViewType only ever
        // returns those two.
        switch (viewType) {
            case TYPE_LOAD: {
                // The loader layout is inflated through data binding, but only its root view is
                // handed to the holder.
                ViewDataBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_progress,
                        parent,
                        false
                );
                return new ProgressViewHolder(binding.getRoot());
            }
            case TYPE_ITEMS:
                View doctorCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_doctor_list, parent, false);
                return new DoctorCardViewHolder(doctorCardView);
            default:
                return null;
        }
    }

    /**
     * Removes the load progress or loaders
     */
    public void removeLoadingFooter() {

        // The flag is cleared first so the position being removed is no longer typed as the
        // loader.
        showProgress = false;

        // Needs at least one element: on an empty list this index is -1 and getDoctor throws.
        int lastPosition = doctors.size() - 1;

        // Every element this adapter inserts is a non-null JSONObject, so the last row is removed
        // whether or not it is the loader row; call this only while the loader row is last.
        if (getDoctor(lastPosition) != null) {
            doctors.remove(lastPosition);
            notifyItemRemoved(lastPosition);
        }
    }

    @Override
    public int getItemCount() {
        if (doctors == null) return 0;
        return doctors.size();
    }
    @Override
    public int getItemViewType(int position) {

        // Example: five doctors plus the loader row give size 6; with showProgress set, position 5
        // is TYPE_LOAD and positions 0 to 4 are TYPE_ITEMS.
        if (showProgress && position == doctors.size() - 1) {
            return TYPE_LOAD;

        } else {
            return TYPE_ITEMS;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; RecyclerView only uses it when stable ids are enabled,
        // and it changes for a row whenever a row before it is inserted or removed.
        return position;
    }

    /**
     * Responcible for rendering the doctor inside the view holder
     */
    public class DoctorCardViewHolder extends BaseVideoViewHolder {

        private CircleImageView profileImage;
        private RecyclerView actionList;
        private ImageView editImage, editBackgroundImage;
        private CardView card;

        public DoctorCardViewHolder(View itemView) {
            super(itemView);

            // These ids must exist in template_doctor_list, or the lookups return null and
            // bindItem fails when it touches them.
            profileImage = itemView.findViewById(R.id.imageViewDoctorProfile);
            actionList = itemView.findViewById(R.id.recyclerViewActionDoctorList);
            card = itemView.findViewById(R.id.doctor_card);
            editImage = itemView.findViewById(R.id.imageViewEdit);
            editBackgroundImage = itemView.findViewById(R.id.imageViewEditBG);
        }

        @Override
        protected void bindContent() {
        }

        @Override
        public void bindItem(int position) {
            super.bindItem(position);

            // Read straight from the adapter's shared list at bind time; the click handlers below
            // keep this object and position.
            final JSONObject doctor = doctors.get(position);

            if (canModify) {

                if (permissions.contains("modify-doctors")) {
                    editImage.setVisibility(View.VISIBLE);
                    editBackgroundImage.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icons' space, so the card keeps the
                    // same shape with or without edit rights.
                    editImage.setVisibility(View.INVISIBLE);
                    editBackgroundImage.setVisibility(View.INVISIBLE);
                }

            } else {
                editImage.setVisibility(View.INVISIBLE);
                editBackgroundImage.setVisibility(View.INVISIBLE);
            }

            // A new vertical layout manager is set on each bind and replaces any earlier one.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
            );
            actionList.setLayoutManager(linearLayoutManager);

            //extract the data from JSONObject and format to display in card
            try {

                // A record with no "rows" key, such as the empty loader row, throws here; the
                // exception is only logged and the card keeps its default views. An empty array
                // leaves the nested list and the image untouched.
                if (doctor.getJSONArray("rows").length() > 0) {
                    List<JSONObject> names = new ArrayList<>();
                    List<JSONObject> photos = new ArrayList<>();

                    JSONArray fields = doctor.getJSONArray("rows");

                    // Viewable fields of type text, number, textarea, date, select or radio-group
                    // go to names, "file" fields go to photos, and every other type is dropped;
                    // types are matched ignoring case.
                    for (int i = 0; i < fields.length(); i++) {

                        // A field without "isViewable" or "type" throws, which ends the whole try
                        // block, so neither the names nor the photo of this record are applied.
                        if (!fields.getJSONObject(i).getBoolean("isViewable")) {
                            continue;
                        }

                        if (fields.getJSONObject(i).getString("type").equalsIgnoreCase("text") ||
                                fields.getJSONObject(i).getString("type").equalsIgnoreCase("number") ||
                                fields.getJSONObject(i).getString("type").equalsIgnoreCase("textarea") ||
                                fields.getJSONObject(i).getString("type").equalsIgnoreCase("date") ||
                                fields.getJSONObject(i).getString("type").equalsIgnoreCase("select") ||
                                fields.getJSONObject(i).getString("type").equalsIgnoreCase("radio-group")
                        ) {
                            names.add(fields.getJSONObject(i));
                        } else if (fields.getJSONObject(i).getString("type").equalsIgnoreCase("file")) {
                            photos.add(fields.getJSONObject(i));
                        }
                    }

                    // Order is by string comparison of sort_order, so "10" comes before "2".
                    Collections.sort(names, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject lhs, JSONObject rhs) {
                            try {
                                // Integer.valueOf only boxes the compareTo result; the sign and
                                // value are unchanged.
                                return Integer.valueOf(lhs.getString("sort_order").compareTo(rhs.getString("sort_order")));
                            } catch (JSONException e) {
                            }
                            // When either field lacks sort_order, the pair is treated as equal.
                            return 0;
                        }
                    });

                    // With no text-like fields, the nested list keeps whatever adapter it already
                    // had.
                    if (!names.isEmpty()) {
                        DoctorNameAdapter doctorNameAdapter = new DoctorNameAdapter(context, names);
                        actionList.setAdapter(doctorNameAdapter);
                    }

                    // Only the first file field is shown, with its "name" used as the image
                    // location. Uri.encode keeps letters, digits and the listed characters and
                    // percent-encodes everything else, so "a b/c.png" becomes "a%20b/c.png";
                    // because '%' is listed, existing escapes are not encoded twice. ic_doctor
                    // shows until the image loads.
                    if (!photos.isEmpty()) {
                        //loading the image
                        GlideApp
                                .with(context)
                                .load(Uri.encode(
                                        photos.get(0).getString("name"),
                                        "@#&=*+-_.,:!?()/~'%"
                                ))
                                .apply(new RequestOptions().placeholder(R.drawable.ic_doctor))
                                .into(profileImage);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reports the adapter position captured when this card was bound.
            card.setOnClickListener(view -> listener.onItemClick(position, doctor, view));

            // Name-row taps report the row index inside the nested list, which shadows the card
            // position, together with the card's record; long presses on rows do nothing.
            actionList.addOnItemTouchListener(
                    new RecyclerItemClickListener(
                            context,
                            actionList,
                            new RecyclerItemClickListener.RecyclerItemClickCallback() {

                                @Override
                                public void onItemClick(View view, int position) {

                                    listener.onItemClick(position, doctor, view);

                                }

                                @Override
                                public void onItemLongClick(View view, int position) {
                                }

                            }
                    )
            );

            // Edit-icon taps reach the listener as onItemLongClick, which is how it tells them
            // apart from card taps.
            editImage.setOnClickListener(view -> {

                listener.onItemLongClick(position, doctor, view);
            });
        }
    }

    /**
     * Re-present the empty model of json for loader
     */
    public class ProgressViewHolder extends BaseVideoViewHolder {

        ProgressViewHolder(View container) {
            super(container);
        }

        /**
         * The loader row only shows the item_progress layout, so there is nothing to bind.
         */
        @Override
        protected void bindContent() {

        }
    }
}
