package ali.app.pack.mymedic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the stored prescriptions as cards. It reloads on resume, so a prescription saved or
 * edited in MyMedicationsInsertFormActivity shows when the user returns.
 */
public class MyMedicationsFragment extends Fragment {
    RecyclerView recyclerView;
    private MyDBHandlerClass dbHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_medications, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.my_medications_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dbHandler = new MyDBHandlerClass(getContext(), null, null, 1);
        return view;
    }

    @Override
    public void onResume() {
        recyclerView.setAdapter(new MyRecyclerViewAdapter(dbHandler.get_all_prescriptions("prescription"), getContext()));
        super.onResume();
    }
}
