/*
 * Lets the user pick a state, then a district, from two spinners, and lists that district's study
 * centres in a RecyclerView, all fetched from the backend. The chain starts in onViewCreated with
 * loadLocations(0), whose reply fills the states spinner. Selecting a state looks up its State by
 * label in stateMap and calls loadLocations with its id to fetch districts. Resetting the district
 * adapter then fires a district selection, which looks up districtMap and calls loadStudyCentres.
 * That reply goes to centreAdapter. The spinners hold only labels, and the maps turn a label back
 * into an id. No request is sent without a connection, and all requests share one progress dialog.
 */
package com.dorvolix.niosdeled.ui.teacher;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.dto.District;
import com.dorvolix.niosdeled.dto.State;
import com.dorvolix.niosdeled.dto.StudyCentre;
import com.dorvolix.niosdeled.ui.course.StudyCentreAdapter;
import com.dorvolix.niosdeled.util.DialogHelper;
import com.dorvolix.niosdeled.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyCentresFragment extends Fragment {
    private Spinner statesSpinner;
    private Spinner districtsSpinner;
    private ArrayAdapter<String> statesAdapter;
    private ArrayAdapter<String> districtsAdapter;
    private RecyclerView studyCentresList;
    private StudyCentreAdapter centreAdapter;
    /**
     * Filled only by the states reply; this list, stateNames and stateMap are created anew in
     * onViewCreated.
     */
    private List<State> states;
    private List<String> stateNames;
    /**
     * Maps a spinner label back to its State. If two states share a name, the later one overwrites
     * the earlier in this map.
     */
    private Map<String, State> stateMap;
    /**
     * Districts of the chosen state. All three district containers are cleared on each district
     * reply, so they hold one state's districts at a time.
     */
    private List<District> districts;
    private Map<String, District> districtMap;
    private List<String> districtNames;
    /**
     * Shared by all three request kinds, so starting a request cancels the dialog of the one
     * before it through showProgress.
     */
    private ProgressDialog progressDialog;

    public static StudyCentresFragment newInstance() {
        Bundle args = new Bundle();
        StudyCentresFragment fragment = new StudyCentresFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 0 loads the list of states; any other id loads the districts of that state
    private void loadLocations(int stateId) {
        // Without a connection nothing is sent, and the spinners and list keep their current
        // contents.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getString(R.string.msg_no_net), Toast.LENGTH_SHORT).show();
        } else {
            showProgress();
            if (stateId == 0) {
                AndroidNetworking.get("https://backend.example:8443/appsrv/api/public/v1/nios/states")
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(NetworkUtils.getOkHttpClient())
                        .build()
                        .getAsObjectList(State.class, new ParsedRequestListener<List<State>>() {
                            @Override
                            public void onError(com.androidnetworking.error.ANError anError) {
                                Log.e("StudyCentrePageFragment", anError.getErrorDetail());
                                dismissProgress();
                                Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(List<State> response) {
                                // states starts empty for each view, so after this loop the three
                                // state containers hold exactly the reply, in the server's order.
                                states.addAll(response);
                                for (State s : states) {
                                    stateNames.add(s.getName());
                                    stateMap.put(s.getName(), s);
                                }
                                // Skips filling when statesAdapter has not been assigned yet.
                                if (statesAdapter != null) {
                                    // Adding names to the empty adapter lets the spinner select
                                    // its first state, whose listener then requests that state's
                                    // districts.
                                    statesAdapter.addAll(stateNames);
                                    statesAdapter.notifyDataSetChanged();
                                }
                                dismissProgress();
                            }
                        });
            } else {
                // The state id is appended to the path, so id 7 requests ".../states/7".
                AndroidNetworking.get("https://backend.example:8443/appsrv/api/public/v1/nios/states/" + stateId)
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(NetworkUtils.getOkHttpClient())
                        .build()
                        .getAsObjectList(District.class, new ParsedRequestListener<List<District>>() {
                            @Override
                            public void onError(com.androidnetworking.error.ANError anError) {
                                Log.e("StudyCentrePageFragment", anError.getErrorDetail());
                                dismissProgress();
                                Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(List<District> response) {
                                // Clearing first keeps the districts of the previously chosen
                                // state from mixing with the new ones.
                                districts.clear();
                                districtMap.clear();
                                districtNames.clear();
                                districts.addAll(response);
                                for (District d : districts) {
                                    districtNames.add(d.getDistrictName());
                                    districtMap.put(d.getDistrictName(), d);
                                }
                                if (districtsAdapter != null) {
                                    // The adapter copied earlier names into its own list, so it
                                    // must be cleared separately from districtNames.
                                    districtsAdapter.clear();
                                    districtsAdapter.addAll(districtNames);
                                    districtsAdapter.notifyDataSetChanged();
                                    // Setting the adapter again selects the first district as a
                                    // new selection, so its centres load once even when the
                                    // previous state's selected position was the same.
                                    districtsSpinner.setAdapter(districtsAdapter);
                                }

                                dismissProgress();
                            }
                        });
            }
        }
    }

    private void showProgress() {
        dismissProgress();
        progressDialog = DialogHelper.createProgressDialog(getContext());
    }

    /**
     * Same pattern as loadLocations. A district id of 42 requests ".../sc/42".
     */
    private void loadStudyCentres(int districtId) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getString(R.string.msg_no_net), Toast.LENGTH_SHORT).show();
        } else {
            showProgress();
            AndroidNetworking.get("https://backend.example:8443/appsrv/api/public/v1/nios/sc/" + districtId)
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(NetworkUtils.getOkHttpClient())
                    .build()
                    .getAsObjectList(StudyCentre.class, new ParsedRequestListener<List<StudyCentre>>() {
                        @Override
                        public void onError(com.androidnetworking.error.ANError anError) {
                            // On error, the list keeps showing the centres of the previous
                            // district.
                            Log.e("StudyCentrePageFragment", anError.getErrorDetail());
                            dismissProgress();
                            Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(List<StudyCentre> response) {
                            // notifyDataSetChanged below redraws every row, whatever the previous
                            // length of the list.
                            centreAdapter.setCentres(response);
                            centreAdapter.notifyDataSetChanged();
                            Log.d("StudyCentrePageFragment", "Size :: " + response.size());
                            dismissProgress();
                        }
                    });
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; lookups and wiring happen in onViewCreated, which receives
        // this view.
        return inflater.inflate(R.layout.fragment_study_centres, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fresh containers for each view, so a recreated view does not append to names from an
        // earlier one.
        states = new ArrayList<>();
        stateNames = new ArrayList<>();
        stateMap = new HashMap<>();

        districts = new ArrayList<>();
        districtMap = new HashMap<>();
        districtNames = new ArrayList<>();

        // The states request goes out before the spinners and adapters below are set up; its reply
        // fills them afterwards.
        loadLocations(0);

        statesSpinner = view.findViewById(R.id.spinner_states);
        districtsSpinner = view.findViewById(R.id.spinner_districts);
        studyCentresList = view.findViewById(R.id.recv_study_centres);

        // The adapter gets its own empty list rather than stateNames, so names reach it only
        // through addAll in the states callback.
        statesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new ArrayList<String>());
        statesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statesSpinner.setAdapter(statesAdapter);
        statesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String stateName = adapterView.getItemAtPosition(position).toString();
                // Labels come only from stateNames, and the same loop put each of them into
                // stateMap, so this lookup finds a State.
                loadLocations(stateMap.get(stateName).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // This same adapter object is set on the spinner again after each district reply.
        districtsAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new ArrayList<String>());
        districtsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        districtsSpinner.setAdapter(districtsAdapter);

        districtsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The district label is looked up in districtMap to get the district id.
                String districtName = adapterView.getItemAtPosition(position).toString();
                loadStudyCentres(districtMap.get(districtName).getDistrictId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Starts with an empty list and shows centres only after a district is selected and its
        // reply arrives.
        centreAdapter = new StudyCentreAdapter(new ArrayList<StudyCentre>());
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        studyCentresList.setLayoutManager(llm);
        studyCentresList.setItemAnimator(new DefaultItemAnimator());
        studyCentresList.setAdapter(centreAdapter);
    }
}
