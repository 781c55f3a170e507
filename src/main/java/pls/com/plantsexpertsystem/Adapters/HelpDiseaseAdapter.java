/*
 * Shows a plant's diseases as RecyclerView cells, each with the disease name and a picture loaded
 * through Utils.loadPlantImage. The list passed in is kept by reference, so item counts and the
 * items opened on tap follow whatever the caller later does to that list. A tap on a cell opens
 * HelpPlantDiseasesDetails and passes the whole item of that cell as an intent extra.
 */
package pls.com.plantsexpertsystem.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pls.com.plantsexpertsystem.Models.HelpDiseaseItem;
import pls.com.plantsexpertsystem.R;
import pls.com.plantsexpertsystem.UIs.HelpPlantDiseasesDetails;
import pls.com.plantsexpertsystem.Utilities.Utils;

/**
 * Data adapter for the diseases grid of one plant
 */

public class HelpDiseaseAdapter extends RecyclerView.Adapter<HelpDiseaseAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<HelpDiseaseItem> list;
    /**
     * Used to turn a clicked item view back into its position in the list.
     */
    private RecyclerView recyclerView;

    public HelpDiseaseAdapter(Activity activity, ArrayList<HelpDiseaseItem> list, RecyclerView recyclerView) {
        this.activity = activity;
        this.list = list;
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = activity.getLayoutInflater()
                .inflate(R.layout.disease_item, parent, false);

        // Open the details of the tapped disease
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached once per created view, and holders are reused for other
                // rows, so the position is looked up at tap time rather than captured when the
                // view is created.
                int itemPosition = recyclerView.getChildLayoutPosition(v);
                Intent intent = new Intent(activity, HelpPlantDiseasesDetails.class);
                // The details screen must read the item back under the same help_disease_object
                // string key.
                intent.putExtra(activity.getString(R.string.help_disease_object), list.get(itemPosition));
                activity.startActivity(intent);
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Name and picture both come from the row at position; loading into a reused view replaces
        // whatever picture it showed before.
        holder.diseaseName.setText(list.get(position).getDiseaseName());
        Utils.loadPlantImage(activity, holder.diseaseImage, list.get(position).getDiseasePhotoUrl());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView diseaseImage;
        public TextView diseaseName;

        public ViewHolder(View itemView) {
            super(itemView);

            diseaseImage = itemView.findViewById(R.id.disease_image);
            diseaseName = itemView.findViewById(R.id.disease_item_name);
        }
    }
}
