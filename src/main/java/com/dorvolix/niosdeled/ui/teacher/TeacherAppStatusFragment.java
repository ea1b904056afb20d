/*
 * Checks a teacher application's status. The user types a reference number, and the server's HTML
 * answer is shown in a zoomable WebView. The search button calls searchStatus, which stops with a
 * toast when there is no connection or the reference fails the format check. Otherwise it opens a
 * progress dialog and issues an asynchronous GET with the reference in the path. The response
 * callback renders the body and closes the dialog, and the error callback only closes it and shows
 * a toast. The progressDialog field is the only state shared between the request and its
 * callbacks, and showProgress and dismissProgress manage it.
 */
package com.dorvolix.niosdeled.ui.teacher;

import okhttp3.Response;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.OkHttpResponseAndStringRequestListener;
import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.util.DialogHelper;
import com.dorvolix.niosdeled.util.NetworkUtils;

public class TeacherAppStatusFragment extends Fragment {
    private WebView statusWebView;
    private EditText referenceInput;
    /**
     * Set only by showProgress. It stays null until a valid search runs, which is why
     * dismissProgress checks for null.
     */
    private ProgressDialog progressDialog;

    public static TeacherAppStatusFragment newInstance() {
        Bundle args = new Bundle();
        TeacherAppStatusFragment fragment = new TeacherAppStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void searchStatus() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getString(R.string.msg_no_net), Toast.LENGTH_SHORT).show();
        } else {
            // A single space is the fallback when the field has no text; being one character long,
            // it is rejected below.
            String refNo = " ";
            if (referenceInput.getText() != null) {
                refNo = referenceInput.getText().toString();
            }
            // A valid reference number has 10 characters and starts with "D"
            if (refNo.length() == 10 && refNo.startsWith("D")) {
                // Reached only by input such as "D123456789". "d123456789" fails the
                // case-sensitive prefix test and "D12345678" fails the length test; both end in
                // the long toast.
                showProgress();
                // addPathParameter puts refNo in place of {refNumber}. The raw response body
                // arrives as a string next to the OkHttp Response.
                AndroidNetworking.get("https://backend.example:8443/appsrv/api/public/v1/nios/application/{refNumber}")
                        .addPathParameter("refNumber", refNo)
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(NetworkUtils.getOkHttpClient())
                        .build()
                        .getAsOkHttpResponseAndString(new OkHttpResponseAndStringRequestListener() {
                            @Override
                            public void onResponse(Response response, String result) {
                                // A null body leaves the WebView on its previous content; the
                                // dialog closes in both cases.
                                if (result != null) {
                                    statusWebView.loadDataWithBaseURL(null, result, "text/html; charset=utf-8", "UTF-8", null);
                                }
                                dismissProgress();
                            }

                            @Override
                            public void onError(com.androidnetworking.error.ANError anError) {
                                // On failure the WebView is unchanged; the dialog is closed and
                                // a message is shown.
                                dismissProgress();
                                Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                Toast.makeText(getContext(), getString(R.string.msg_incorrect_ref_no), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showProgress() {
        // Cancels a dialog still tracked from an earlier search before the field is overwritten.
        dismissProgress();
        progressDialog = DialogHelper.createProgressDialog(getContext());
    }

    private void dismissProgress() {
        // With these checks, a call when no dialog exists, or when it is already closed, does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_page_app_status, container, false);
        statusWebView = view.findViewById(R.id.teacher_app_status_page_webView);
        // The returned page can be zoomed by pinch and by on-screen buttons.
        WebSettings webSettings = statusWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);

        Button searchBtn = view.findViewById(R.id.fragment_teacher_search);
        referenceInput = view.findViewById(R.id.fragment_teacher_et);

        // Each tap reads the input again, so changing the reference and tapping again starts a new
        // lookup.
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchStatus();
            }
        });

        return view;
    }
}
