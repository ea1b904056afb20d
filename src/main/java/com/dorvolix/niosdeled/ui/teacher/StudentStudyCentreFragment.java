/*
 * Looks up a student's study centre from a reference number and shows the server's HTML reply in a
 * zoomable WebView. The search button calls searchStudyCentre, which stops with a toast when there
 * is no connection or the input fails the format check. Otherwise it opens a progress dialog and
 * sends an asynchronous GET with the reference as a path segment. The response callback renders
 * the body and closes the dialog, and the error callback only closes it. showProgress and
 * dismissProgress share the one progressDialog field; showProgress cancels any dialog still
 * tracked before replacing it.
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

public class StudentStudyCentreFragment extends Fragment {
    private EditText referenceInput;
    private WebView webView;
    /**
     * Dialog of the current search, or null before the first valid one; only showProgress assigns
     * it.
     */
    private ProgressDialog progressDialog;

    public static StudentStudyCentreFragment newInstance() {
        Bundle args = new Bundle();
        StudentStudyCentreFragment fragment = new StudentStudyCentreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void searchStudyCentre() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getString(R.string.msg_no_net), Toast.LENGTH_SHORT).show();
        } else {
            // The one-space fallback fails the length check below, so a field with no text counts
            // as a wrong reference.
            String refNo = " ";
            if (referenceInput.getText() != null) {
                refNo = referenceInput.getText().toString();
            }
            // A valid reference number has 10 characters and starts with "D"
            if (refNo.length() == 10 && refNo.startsWith("D")) {
                // Only input such as "D123456789" gets here. "d123456789" fails the case-sensitive
                // prefix test and the 9-character "D12345678" fails the length test; both end in
                // the long toast.
                showProgress();
                // addPathParameter puts refNo in place of {refNumber}. The body is read as a raw
                // string and handed to the callback together with the OkHttp Response.
                AndroidNetworking.get("https://backend.example:8443/appsrv/api/public/v1/nios/sc/stu/{refNumber}")
                        .addPathParameter("refNumber", refNo)
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(NetworkUtils.getOkHttpClient())
                        .build()
                        .getAsOkHttpResponseAndString(new OkHttpResponseAndStringRequestListener() {
                            @Override
                            public void onResponse(Response response, String result) {
                                // A null body leaves the page as it was; the dialog closes in both
                                // cases.
                                if (result != null) {
                                    webView.loadDataWithBaseURL(null, result, "text/html; charset=utf-8", "UTF-8", null);
                                }
                                dismissProgress();
                            }

                            @Override
                            public void onError(com.androidnetworking.error.ANError anError) {
                                // Errors close the dialog, leave the WebView as it was and show a
                                // message.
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
        // Cancels a dialog from an earlier search first, because reassigning the field would
        // otherwise drop the only reference to a dialog that is still open.
        dismissProgress();
        progressDialog = DialogHelper.createProgressDialog(getContext());
    }

    private void dismissProgress() {
        // The null and isShowing checks let this run before any search and more than once without
        // effect.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adm_stu_study_centre, container, false);
        webView = view.findViewById(R.id.adm_stu_study_centre_page_webView);
        // The result page can be zoomed by pinch and by on-screen zoom buttons.
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);

        Button searchBtn = view.findViewById(R.id.fragment_stu_sc_search_btn);
        referenceInput = view.findViewById(R.id.fragment_stu_sc_et);

        // Each tap reads the input again, so editing the reference and tapping again starts a
        // fresh lookup.
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchStudyCentre();
            }
        });

        return view;
    }
}
