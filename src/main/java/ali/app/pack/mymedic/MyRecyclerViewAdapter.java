/*
 * Shows the prescription list in a RecyclerView as cards and wires each card's two actions. The
 * delete button removes the prescription from the database by medication name and then from the
 * backing list, so screen, list and table stay in step. Tapping the card starts
 * MyMedicationsInsertFormActivity in edit mode, passing the current values as extras, where the
 * "prescription_update" extra is what switches that form into update mode. The adapter keeps the
 * caller's list object and changes it in place.
 */
package ali.app.pack.mymedic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder>{
    /**
     * Backing data; its order is the display order and it is mutated directly when an item is
     * deleted.
     */
    private List<PrescriptionClass> prescriptions;
    /**
     * Created anew on each delete click rather than in the constructor.
     */
    private MyDBHandlerClass dbHandlerClass;
    /**
     * Used both to open the database and to start the edit activity, so it must be able to start
     * activities.
     */
    private Context context;

    public MyRecyclerViewAdapter(List<PrescriptionClass> prescriptions, Context context) {
        this.prescriptions = prescriptions;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each holder's text views show the four string fields of the prescription at this
        // position.
        holder.medication_name.setText(prescriptions.get(position).getMedication_name());
        holder.dosage.setText(prescriptions.get(position).getDosage());
        holder.description.setText(prescriptions.get(position).getDescription());
        holder.condition_related.setText(prescriptions.get(position).getCondition_related());

        holder.delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position at click time; the bound position goes stale once items are removed
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                dbHandlerClass = new MyDBHandlerClass(context, null, null, 1);
                // Deletes from the "prescription" table using the medication name as the key,
                // which is also the key the edit form uses for updates.
                dbHandlerClass.remove_by_medication_name("prescription", prescriptions.get(currentPosition).getMedication_name());
                notifyItemRemoved(currentPosition);
                // Removing from the list keeps getItemCount consistent with the notification just
                // sent.
                prescriptions.remove(currentPosition);
            }
        });

        // A tap on the card opens the form in edit mode with this prescription's values.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are sent under the exact keys that MyMedicationsInsertFormActivity reads;
                // the name is sent twice, once as the edit-mode flag and once as the field value.
                PrescriptionClass pres = prescriptions.get(holder.getAdapterPosition());
                Intent intent = new Intent(context, MyMedicationsInsertFormActivity.class);
                intent.putExtra("prescription_update", pres.getMedication_name());
                intent.putExtra("medication_name_edit", pres.getMedication_name());
                intent.putExtra("dosage_edit", pres.getDosage());
                intent.putExtra("description_edit", pres.getDescription());
                intent.putExtra("condition_related_edit", pres.getCondition_related());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return prescriptions.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Looks up the card's child views once per inflated item so binding only sets text and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageButton delete_button;
        TextView medication_name, dosage, description, condition_related;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.my_medications_card_view);
            delete_button = (ImageButton) itemView.findViewById(R.id.myMedicationDeleteButton);
            medication_name = (TextView) itemView.findViewById(R.id.myMedicationName);
            dosage = (TextView) itemView.findViewById(R.id.myMedicationDosageField);
            description = (TextView) itemView.findViewById(R.id.myMedicationDescriptionField);
            condition_related = (TextView) itemView.findViewById(R.id.myMedicationConditionRelatedField);
        }
    }
}
