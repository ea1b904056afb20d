/*
 * A form for sending a query or feedback. The user enters a name, email, mobile number, an
 * optional reference number and the request text, and picks one of three categories. On post, the
 * form checks the required fields, then the network, shows a progress dialog, builds a
 * UserFeedback and posts it as JSON with the shared OkHttp client. The response callbacks hide the
 * progress dialog and show the result. The category spinner sets queryType and shows the reference
 * field only for the second category, and validateForm reads that visibility to decide whether a
 * reference number is required.
 */
package com.dorvolix.niosdeled.ui.help;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.db.model.UserFeedback;
import com.dorvolix.niosdeled.util.DialogHelper;
import com.dorvolix.niosdeled.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class PostQueryFragment extends Fragment {

    private EditText nameInput;
    private EditText emailInput;
    private EditText mobileInput;
    private EditText refNoInput;
    private EditText requestInput;
    private TextInputLayout refNoLayout;
    /**
     * A 1-based category code, set from the spinner position; it stays 0 until the spinner first
     * reports a selection.
     */
    private int queryType;
    private ProgressDialog progressDialog;

    public PostQueryFragment() {
    }

    public static PostQueryFragment newInstance() {
        Bundle args = new Bundle();
        PostQueryFragment fragment = new PostQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order here fixes the codes: the first category gives queryType 1, the second gives 2 and
     * shows the reference field, and the third gives 3.
     */
    private void addCategories(List<String> categories){
        categories.add(getString(R.string.feedback_cat1));
        categories.add(getString(R.string.feedback_cat2));
        categories.add(getString(R.string.feedback_cat3));
    }

    /**
     * Clears only the text fields; the selected category, queryType and the reference field's
     * visibility stay as they are.
     */
    private void resetForm(){
        nameInput.setText("");
        emailInput.setText("");
        mobileInput.setText("");
        refNoInput.setText("");
        requestInput.setText("");
    }

    /**
     * Checks name, mobile, request and then reference number in that order, stopping at the first
     * empty one, so a form missing both name and request shows only the name message. Email is
     * never required.
     */
    private boolean validateForm(){
        boolean isSuccess=false;
        if(TextUtils.isEmpty(nameInput.getText().toString())){
            Toast.makeText(getContext(), getString(R.string.msg_validation_name),
                    Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(mobileInput.getText().toString())){
            Toast.makeText(getContext(), getString(R.string.msg_validation_mobile),
                    Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(requestInput.getText().toString())){
            Toast.makeText(getContext(), getString(R.string.msg_validation_feedback),
                    Toast.LENGTH_SHORT).show();
        }else if(refNoLayout.getVisibility()==View.VISIBLE && TextUtils.isEmpty(refNoInput.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.msg_validation_ref_no),
                    Toast.LENGTH_SHORT).show();
        }else {
            isSuccess = true;
        }
        return isSuccess;
    }

    private UserFeedback buildFeedback(){
        UserFeedback feedback=new UserFeedback();
        feedback.setUserName(nameInput.getText().toString());
        feedback.setMobileNo(mobileInput.getText().toString());
        feedback.setEmail(emailInput.getText().toString());
        feedback.setQueryType(queryType);
        // An empty reference number is sent as null rather than as an empty string.
        if (TextUtils.isEmpty(refNoInput.getText().toString())){
            feedback.setReferenceNo(null);
        }else{
            feedback.setReferenceNo(refNoInput.getText().toString());
        }
        feedback.setQueryText(requestInput.getText().toString());
        return feedback;
    }

    /**
     * Closes any dialog that is still showing before creating a new one, so progressDialog always
     * tracks the latest dialog.
     */
    private void showProgress(){
        hideProgress();
        progressDialog=DialogHelper.createProgressDialog(getContext());
    }

    /**
     * progressDialog is null before the first post, and a dialog that is already closed is left
     * alone.
     */
    private void hideProgress(){
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_page_post_qns, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ArrayList<String> categories = new ArrayList<>();
        addCategories(categories);
        final Button postButton=view.findViewById(R.id.btnPostQuery);
        final Button resetButton=view.findViewById(R.id.btnReset);
        final Spinner spinner = view.findViewById(R.id.sp_feedback_category);
        refNoLayout=view.findViewById(R.id.feedback_input_layout_ref_no);
        nameInput=view.findViewById(R.id.feedback_input_name);
        emailInput=view.findViewById(R.id.feedback_input_email);
        mobileInput=view.findViewById(R.id.feedback_input_mobile);
        refNoInput=view.findViewById(R.id.feedback_input_ref_no);
        requestInput=view.findViewById(R.id.feedback_input_request);
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateForm()){
                    // The network check runs only after validation passes, so an invalid form gets
                    // its validation message even when offline.
                    if(!NetworkUtils.isNetworkAvailable(getContext())){
                        Toast.makeText(getContext(), getString(R.string.msg_no_net),
                                Toast.LENGTH_SHORT).show();
                    }else {
                        showProgress();
                        // The feedback is built from the fields as they are at click time.
                        UserFeedback feedback=buildFeedback();
                        AndroidNetworking.post("https://feedback-server.example:8443/appsrv/api/public/v1/nios/query")
                                .addApplicationJsonBody(feedback).setPriority(Priority.MEDIUM)
                                .setOkHttpClient(NetworkUtils.getOkHttpClient()).build()
                                .getAsOkHttpResponse(new OkHttpResponseListener() {
                                    @Override
                                    public void onResponse(Response response) {
                                        // Only a 200 reports success and clears the form; any
                                        // other status keeps the entered text.
                                        if(response.code()==200){
                                            Toast.makeText(getContext(),
                                                    "Feedback Successfully Submitted !!",
                                                    Toast.LENGTH_SHORT).show();
                                            hideProgress();
                                            resetForm();
                                        }else{
                                            // The progress dialog is hidden before the error
                                            // toast.
                                            hideProgress();
                                            Toast.makeText(getContext(), "Something went wrong !!",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    @Override
                                    public void onError(ANError error) {
                                        // Errors show a message, and the entered text is kept so
                                        // it can be sent again.
                                        hideProgress();
                                        Toast.makeText(getContext(), "Something went wrong !!",
                                                Toast.LENGTH_SHORT).show();
                                        // Logs the library's error detail for debugging; the user
                                        // sees only the generic toast.
                                        Log.d("PostQueryPageFragment",error.getErrorDetail());
                                    }
                                });
                    }
                }
            }
        });

        // Reset clears the text fields but keeps the chosen category.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetForm();
            }
        });

        // The adapter shows the fixed category list, so a spinner position is also an index into
        // categories.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item,
                categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // query types are 1-based; the second category asks for a reference number
                queryType=position+1;
                // For example, position 1 gives queryType 2 and shows the reference field, while
                // position 2 gives queryType 3 and hides it.
                if(position==1){
                    refNoLayout.setVisibility(View.VISIBLE);
                }else{
                    refNoLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
