/*
 * Collects a name and a phone number and posts them, with a comment and an article id, to the
 * server. The comment text and article id come from the fragment arguments "key_cmnt" and
 * "key_art_id" when the view is created. The submit button validates the fields, then sendData
 * shows a progress dialog and queues a form-encoded POST built from the values read at the click.
 * A successful reply closes both dialogs. An error shows the Volley error text and leaves this
 * dialog open so the user can submit again.
 */
package techno.project.app.newsfinal.fragment;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.helper.AppController;

public class DialogFrag extends DialogFragment {

    EditText Name, Phone;
    String getComm,getArtId;
    Button Submit;
    ProgressDialog loading;
    /**
     * Set in the click handler just before sendData, so getParams sends what the fields held at
     * the moment of submit.
     */
    String sName, sPhone;
    public DialogFrag() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog, container, false);
        loading=new ProgressDialog(getActivity());
        // Both arguments must be present; getArtId is later used as the receiver of equals, so it
        // must be non-null.
        getComm=getArguments().getString("key_cmnt");
        getArtId=getArguments().getString("key_art_id");
        Name=(EditText)rootView.findViewById(R.id.name);
        Phone=(EditText)rootView.findViewById(R.id.phone);

        Submit=(Button)rootView.findViewById(R.id.btn_sub);

        // Removes the dialog's title area so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sName = Name.getText().toString();
                sPhone = Phone.getText().toString();
                // Only the case where both are empty is rejected: a name alone or a phone number
                // alone is enough to continue.
                if(sName.isEmpty() && sPhone.isEmpty()){
                    Toast.makeText(getActivity(), "Please enter Name or Phone number", Toast.LENGTH_LONG).show();
                }else if(getArtId.equals("")){
                    Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG).show();
                }else{
                    sendData();
                }
            }
        });
        return rootView;
    }

    private void sendData(){
        loading.setMessage("Sending...");
        loading.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.portal.example/news/comment.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any successful reply counts; the response body is not examined before
                        // both dialogs close.
                        loading.dismiss();
                        dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
                loading.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("comm", getComm);
                params.put("name", sName);
                params.put("phone", sPhone);
                params.put("id", getArtId);
                return params;
            }
        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }
}
