/*
 * Shows contact details for a chosen state. It reads two JSON assets into lists of nodal officer
 * and state coordinator contacts, indexes each list by state name, and fills a spinner with the
 * nodal states behind a header entry. Choosing a state fills two panels of text views from the two
 * maps, and a panel is cleared when its map has no entry for that name. Tapping either mobile
 * number, or its icon, opens the dialer with that number. mobileView and mobileNView are fields
 * because both the selection listener and onClick read them, so onClick relies on onViewCreated
 * having assigned them first.
 */
package com.dorvolix.niosdeled.ui.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.dto.NIOSContact;
import com.dorvolix.niosdeled.dto.NodalContact;
import com.dorvolix.niosdeled.util.DialogHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsFragment extends Fragment implements View.OnClickListener{

    private TextView mobileView;
    private TextView mobileNView;
    private List<NodalContact> nodalContacts;
    private List<NIOSContact> niosContacts;

    public ContactsFragment() {
    }

    public static ContactsFragment newInstance() {
        Bundle args = new Bundle();
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // An empty string means nothing to dial, so a tap on an empty number, or on any other
        // view, does nothing.
        String mobileNumber="";
        // Each icon shares a case with its text view, so tapping either one dials the same number.
        switch (view.getId()){
            case R.id.iv_Mobile:
            case R.id.tvMobile:
                if(mobileView.getText()!=null){
                    mobileNumber=mobileView.getText().toString();
                }
                break;
            case R.id.iv_MobileN:
            case R.id.tvMobileN:
                if(mobileNView.getText()!=null){
                    mobileNumber=mobileNView.getText().toString();
                }
        }
        if(mobileNumber.length()>0){
            // dial at most the last ten digits, prefixed with 0
            if(mobileNumber.length()>10){
                // Worked example: "+919876543210" (13 chars) becomes "9876543210", which is
                // dialed as "tel:09876543210".
                mobileNumber=mobileNumber.substring(mobileNumber.length()-10);
            }
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // A number of ten or fewer characters is used as it is, so "12345" becomes
            // "tel:012345".
            intent.setData(Uri.parse("tel:0" + mobileNumber));
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_page_contacts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Gson gson = new GsonBuilder().create();
        Spinner spinner = view.findViewById(R.id.fragment_help_contact_page_spinner);
        final TextView nameAndDes = view.findViewById(R.id.tvNameAndDes);
        mobileView = view.findViewById(R.id.tvMobile);
        final TextView emailView = view.findViewById(R.id.tvEmail);
        final TextView nameNView = view.findViewById(R.id.tvNameN);
        mobileNView = view.findViewById(R.id.tvMobileN);
        final TextView phoneNView = view.findViewById(R.id.tvPhone);
        final TextView emailNView = view.findViewById(R.id.tvEmailN);
        final ImageView mobileIcon = view.findViewById(R.id.iv_Mobile);
        final ImageView emailIcon = view.findViewById(R.id.iv_Email);
        final ImageView mobileIconN = view.findViewById(R.id.iv_MobileN);

        mobileView.setOnClickListener(this);
        mobileNView.setOnClickListener(this);
        mobileIcon.setOnClickListener(this);
        mobileIconN.setOnClickListener(this);
        // If reading or parsing throws, the error is dropped and any list not yet assigned stays
        // null; the code below treats null as no data.
        try {
            // The anonymous TypeToken subclasses capture the full generic type, so Gson builds
            // lists of NodalContact and NIOSContact rather than lists of untyped maps.
            Type nodalContactListType = new TypeToken<List<NodalContact>>() {
            }.getType();
            Type niosContactListType = new TypeToken<List<NIOSContact>>() {
            }.getType();
            String nodalContactsJson = DialogHelper.readAssetAsString(getContext(), "nodalofficer.json");
            nodalContacts = gson.fromJson(nodalContactsJson, nodalContactListType);
            String niosContactsJson = DialogHelper.readAssetAsString(getContext(), "statecoordinator.json");
            niosContacts = gson.fromJson(niosContactsJson, niosContactListType);
        } catch (Throwable t) {
        }

        // When the nodal asset fails to load, stateNames stays empty.
        final List<String> stateNames = new ArrayList<>();
        final Map<String, NodalContact> nodalContactByState = new HashMap<>();
        final Map<String, NIOSContact> niosContactByState = new HashMap<>();

        if (nodalContacts != null) {
            // The header sits at position 0 and is not a state key in either map, so selecting it
            // clears both panels.
            stateNames.add("----------" + getString(R.string.state_spinner_title) + "---------");
            for (NodalContact contact : nodalContacts) {
                stateNames.add(contact.getState());
                // If a state appears twice, it is listed twice in the spinner, but both entries
                // show the later contact, because put overwrites the earlier one.
                nodalContactByState.put(contact.getState(), contact);
            }
        }

        // Coordinator contacts only fill the lookup map; a state found only in this asset never
        // appears in the spinner.
        if (niosContacts != null) {
            for (NIOSContact contact : niosContacts) {
                niosContactByState.put(contact.getState(), contact);
            }
        }

        // stateNames is empty when the nodal asset failed to load.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, stateNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The displayed state name is the key for both maps, so a panel fills only when
                // both assets spell the state the same way.
                String selectedItem = parent.getItemAtPosition(position).toString();
                NodalContact nodal = nodalContactByState.get(selectedItem);
                NIOSContact nios = niosContactByState.get(selectedItem);

                if(nodal!=null){
                    nameAndDes.setText(nodal.getNamedesignation());
                    mobileView.setText(nodal.getMobile());
                    // The icon is shown only for a non-empty mobile number, which keeps it in step
                    // with the number that onClick would dial.
                    if (nodal.getMobile() != null && nodal.getMobile().length() > 0) {
                        mobileIcon.setVisibility(View.VISIBLE);
                    }else{
                        mobileIcon.setVisibility(View.GONE);
                    }

                    emailView.setText(nodal.getEmail());
                    if (nodal.getEmail() != null && nodal.getEmail().length() > 0) {
                        emailIcon.setVisibility(View.VISIBLE);
                    }else{
                        emailIcon.setVisibility(View.GONE);
                    }
                }else{
                    // Clearing here stops the previous state's details, and its dial target, from
                    // staying visible.
                    nameAndDes.setText("");
                    mobileView.setText("");
                    emailView.setText("");
                    mobileIcon.setVisibility(View.GONE);
                    emailIcon.setVisibility(View.GONE);
                }
                if(nios!=null){
                    nameNView.setText(nios.getName());
                    mobileNView.setText(nios.getMobile());
                    if (nios.getMobile() !=null && nios.getMobile().length()>0 ){
                        mobileIconN.setVisibility(View.VISIBLE);
                    }else{
                        mobileIconN.setVisibility(View.GONE);
                    }
                    // Phone and email in the coordinator panel have no click handling; only the
                    // mobile number dials.
                    phoneNView.setText(nios.getPhone());
                    emailNView.setText(nios.getEmail());
                }
                else{
                    nameNView.setText("");
                    mobileNView.setText("");
                    phoneNView.setText("");
                    emailNView.setText("");
                    mobileIconN.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

}
