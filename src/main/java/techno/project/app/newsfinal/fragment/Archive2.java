/*
 * Shows a paged archive list fetched by POST, with an optional place filter chosen from search
 * suggestions and an optional date range set through two pickers. onCreateView wires the views,
 * loads the place names that feed the suggestions, and asks for page 1. Scrolling until the last
 * row is fully visible asks for the next page, and the spinner's visibility serves as the sign
 * that a page is still in flight. Each response is parsed into Archi rows that are appended to
 * arcList, which the ArchiAdapter displays. Pressing submit clears the list and restarts paging
 * with the filter held in place_id, datee and datet.
 */
package techno.project.app.newsfinal.fragment;

import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.Fragment;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.activity.DetailAndVideo;
import techno.project.app.newsfinal.adapter.Archi;
import techno.project.app.newsfinal.adapter.ArchiAdapter;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.Config;
import techno.project.app.newsfinal.helper.RecyclerTouchListener;

/**
 * Needs an attached activity while it works: onCreateView, both date pickers and the response
 * handlers all call getActivity().
 */
public class Archive2 extends Fragment {

    RequestQueue requestQueue;
    RecyclerView reViewArc;
    ProgressBar progress;
    /**
     * Holds the text of the last clicked suggestion, in the form name.id; the submit handler
     * splits it again at the dot.
     */
    String places;
    TextView tvDateF,tvDateT;
    String dtf,dtt;
    Spinner spinner;
    String name;
    String place_id2 = "1";
    String date2 = "2018-6-9";
    private JSONArray result;
    /**
     * These three are compared with equals("null"), so the filter-off state is that four-letter
     * text, not a Java null, and that text can be sent to the server unchanged.
     */
    String place_id = "null";//initial value null for no filter
    String datee = "null";//initial value null for no filter
    String datet = "null";//initial value null for no filter
    //adapter object
    RecyclerView.Adapter adapter;
    //layout manager
    RecyclerView.LayoutManager layoutManager;
    //list to hold all archive items
    List<Archi> arcList;

    Button btnSend;
    SearchView searchView = null;
    private SimpleCursorAdapter myAdapter;
    ArrayList<String> arrayList;
    /**
     * Source for the place suggestions. It holds a single "No Suggestions" entry until
     * placeDetails replaces it with the server's list.
     */
    String[] strArrData = {"No Suggestions"};

    /**
     * Number of the next page to ask for. fetchAllData sends it and then adds one, and an error
     * rewinds it to the page that failed.
     */
    int requestCount = 1;

    public Archive2() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_archive, container, false);

        progress = (ProgressBar) rootView.findViewById(R.id.spin_kit);
        tvDateF=(TextView)rootView.findViewById(R.id.date_select1);
        tvDateT=(TextView)rootView.findViewById(R.id.date_select2);
        tvDateF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        tvDateT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker1();
            }
        });

        dtf = tvDateF.getText().toString();
        dtt = tvDateT.getText().toString();

        searchView = (SearchView) rootView.findViewById(R.id.place_search);

        String from[] = {"place"};
        int to[] = {android.R.id.text1};
        // Starts without a cursor; onQueryTextChange supplies a new one on every change, and its
        // "place" column is what appears in text1.
        myAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, null, from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        // initSearchView hands myAdapter to the SearchView, so the adapter has to be built before
        // this call.
        initSearchView();
        // The place list loads on its own untagged request, so cancelAll(this) on submit and in
        // onDestroy leaves it alone.
        getData();


        reViewArc = (RecyclerView) rootView.findViewById(R.id.re_view_arc);
        reViewArc.setHasFixedSize(true);
        //getting our recyclerview to layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        //setting layout manager to our recyclerview
        reViewArc.setLayoutManager(layoutManager);

        //initializing the archive list
        arcList = new ArrayList<>();

        // Must be set before the scroll listener can fire and before the fetchAllData call at the
        // end, since both use it.
        requestQueue = AppController.getInstance().getRequestQueue();

        reViewArc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Asks for the next page whenever the last item is fully visible, unless the
                // spinner shows that a page is still on its way.
                if (isLastItemDisplaying(recyclerView) && progress.getVisibility() != View.VISIBLE) {
                    fetchAllData();
                }
            }
        });

        // ArchiAdapter receives arcList itself, so rows that parseData appends show up once
        // notifyDataSetChanged runs.
        adapter = new ArchiAdapter(getActivity(), arcList);
        reViewArc.setAdapter(adapter);


        reViewArc.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), reViewArc, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                //if user taps on an item we open its details
                Archi archi = arcList.get(position);
                // position indexes arcList, the same list the adapter displays, so the tapped
                // row's id and video link are the ones sent.
                String id = archi.getIda();
                String video = archi.getVideoa();
                startActivity(new Intent(getActivity(), DetailAndVideo.class).putExtra("key_id", id).putExtra("key_video", video).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        btnSend = (Button)rootView.findViewById(R.id.arc_submit);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // places is set only by a suggestion click. For "Town.12", name becomes "Town" and
                // place_id becomes "12", while any dates already picked stay in datee and datet.
                StringTokenizer tokens = new StringTokenizer(places, ".");
                name = tokens.nextToken();
                place_id = tokens.nextToken();
                // A new filter starts over: the old rows are cleared, a page still on its way is
                // dropped and paging resets to page 1.
                arcList.clear();
                adapter.notifyDataSetChanged();
                // Without this cancel, a page requested under the old filter could still answer,
                // and parseData would append its rows to the new list.
                requestQueue.cancelAll(Archive2.this);
                requestCount=1;
                fetchAllData();
            }
        });

        //calling the method to load the first page
        fetchAllData();


        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A page that answers after the screen is gone would need its activity.
        AppController.getInstance().getRequestQueue().cancelAll(this);
    }

    DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // monthOfYear is 0-based, hence the +1. No zero padding is added, so month 0, day 5 of
            // year Y gives "Y-1-5".
            datee = String.valueOf(year) + "-" + String.valueOf(monthOfYear+1) + "-" + String.valueOf(dayOfMonth);
            tvDateF.setText(datee);

        }

    };
    DatePickerDialog.OnDateSetListener ondate1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // Uses the same format as the from-date, and fills the end of the range that is sent
            // as key_date_t.
            datet = String.valueOf(year) + "-" + String.valueOf(monthOfYear+1) + "-" + String.valueOf(dayOfMonth);
            tvDateT.setText(datet);
        }
    };


    /**
     * Today's date goes in as year, month and day. Calendar.MONTH is 0-based, just like the
     * monthOfYear that ondate adds 1 to.
     */
    private void showDatePicker() {
        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        /**
         * Set Call back to capture selected date
         */
        date.setCallBack(ondate);
        date.show(getActivity().getSupportFragmentManager(), "Date Picker");
    }

    /**
     * Matches showDatePicker except that the choice goes to ondate1, which sets the to-date.
     */
    private void showDatePicker1() {
        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        /**
         * Set Call back to capture selected date
         */
        date.setCallBack(ondate1);
        date.show(getActivity().getSupportFragmentManager(), "Date Picker");
    }


    private void fetchAllData()
    {

        // The tag lets cancelAll(this), on submit and in onDestroy, drop this page if it is still
        // queued or running.
        requestQueue.add(dataFromServer(requestCount)).setTag(this);
        // The count goes up as soon as the page is queued: the first call sends page 1 and leaves
        // 2, so the next scroll asks for page 2.
        requestCount++;
    }

    private StringRequest dataFromServer(final int requestCount)
    {
        // The visible spinner is the in-flight flag that the scroll listener checks, so it is
        // shown before the request is even queued.
        progress.setVisibility(View.VISIBLE);
        getActivity().setProgressBarIndeterminateVisibility(true);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.URL_FETCH_ARCHIVE_J,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // Rows are added before the spinner hides, so a scroll check that sees it
                        // gone already finds the new last item.
                        parseData(response);
                        progress.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // The captured page number is written back over the field, so if page 3
                        // fails the field drops from 4 to 3 and the next scroll asks for page 3
                        // again.
                        progress.setVisibility(View.GONE);

                        // Every failure shows "No more items!", whether it is a network error or
                        // the end of the pages. The failed page is asked for again next time.
                        Archive2.this.requestCount = requestCount;
                        Toast.makeText(getActivity(), "No more items!", Toast.LENGTH_SHORT).show();
                        Log.d("error_vol", error.toString());
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // No place and no from-date sends only the page. place_id "12" with no from-date
                // sends the page and key_place_id=12. Any from-date sends all four keys, with
                // place_id or datet as "null" if they were never set.
                if (place_id.equals("null") && datee.equals("null")) {

                    params.put("page", String.valueOf(requestCount));
                }else if (datee.equals("null")){
                    params.put("page", String.valueOf(requestCount));
                    params.put("key_place_id", place_id);
                }
                else {
                    params.put("page", String.valueOf(requestCount));
                    params.put("key_place_id", place_id);
                    params.put("key_date_f", datee);
                    params.put("key_date_t", datet);
                }
                Log.d("ides", place_id+"/"+datee+"/"+String.valueOf(requestCount));
                return params;
            }
        };
        return stringRequest;
    }


    private void parseData(String response)
    {
        try {
            // Expects list1 to hold totalResults and an items array whose elements wrap their
            // fields in post1; any absent key throws and ends parsing.
            JSONObject data_list = new JSONObject(response);
            JSONObject total_result = data_list.getJSONObject("list1");

            // Rows are appended only when totalResults is the text "1"; any other value shows a
            // toast and adds nothing.
            if (total_result.getString("totalResults").equals("1")) {
                JSONArray jarray = total_result.getJSONArray("items");
                for (int i = 0; i < jarray.length(); i++) {
                    Archi archi = new Archi();
                    JSONObject job = jarray.getJSONObject(i);
                    job = job.getJSONObject("post1");
                    archi.setIda(job.getString("id"));
                    archi.setImagesa(job.getString("image"));
                    archi.setHeadingsa(job.getString("headings"));
                    archi.setDatetimesa(job.getString("date_time"));
                    archi.setNewstype2a(job.getString("news_type2"));
                    archi.setVideoa(job.getString("vdolnk"));
                    // Appends rather than replaces, so pages accumulate in order; only the submit
                    // handler clears the list.
                    arcList.add(archi);

                }
            } else {
                Toast.makeText(getActivity(), "No Data Available!", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            // If one item fails to parse, the items before it stay added and the rest of the page
            // is skipped.
            e.printStackTrace();
        }


        // Runs after success, after the toast and after a parse error alike, so the list always
        // redraws with whatever was added.
        adapter.notifyDataSetChanged();
    }

    /**
     * True only for a non-empty list whose last row is fully on screen; with 10 rows, the last
     * completely visible position must be 9.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        // An empty list never reports true, so the first page has to come from the explicit call
        // in onCreateView rather than from scrolling.
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition =
                    ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }
    private void initSearchView()
    {
        // Getting the 'search' service
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (null!=searchView) {
            // Setting the 'search' service on searchview
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setIconified(false);
            searchView.setSuggestionsAdapter(myAdapter);
            searchView.setQueryHint("Search places");
            EditText searchEdit = (EditText) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
            searchEdit.setTextColor(getResources().getColor(R.color.secondaryTxt));
            searchEdit.setHintTextColor(getResources().getColor(R.color.txtBlackSec));

            searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int position) {
                    // Both handlers return true, telling the SearchView the event is handled so
                    // its own default action does not run; the click handler fills the query
                    // itself below.
                    return true;
                }

                @Override
                public boolean onSuggestionClick(int position) {
                    CursorAdapter ca = searchView.getSuggestionsAdapter();
                    Cursor cursor = ca.getCursor();
                    cursor.moveToPosition(position);
                    // false only fills in the text and does not submit the query.
                    searchView.setQuery(
                            cursor.getString(cursor.getColumnIndex("place")),
                            false);
                    places = searchView.getQuery().toString();
                    // suggestions have the form "name.id"
                    StringTokenizer tokens = new StringTokenizer(places, ".");
                    name = tokens.nextToken();
                    // A suggestion without a dot part, such as "No Suggestions", leaves place_id
                    // as "null"; any parts after the second are ignored.
                    place_id = tokens.hasMoreTokens() ? tokens.nextToken() : "null";
                    // The submit button shows only when an id was found; the other two branches
                    // both hide it.
                    if (!place_id.equals("null")){
                        btnSend.setVisibility(View.VISIBLE);}
                    else if(place_id.length()<4){
                        btnSend.setVisibility(View.GONE);}
                    else {
                        btnSend.setVisibility(View.GONE);}
                    return true;
                }

            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {


                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // CursorAdapter needs an _id column, so each row carries its array index there
                    // next to the place text.
                    MatrixCursor mc = new MatrixCursor(new String[]{BaseColumns._ID, "place"});

                    for (int i = 0; i < strArrData.length; i++) {

                        // Case-insensitive prefix match: typing "ab" keeps "Abc.4" but not
                        // "Cab.2", and an empty query keeps every entry.
                        if (strArrData[i].toLowerCase().startsWith(s.toLowerCase()))

                            mc.addRow(new Object[]{i, strArrData[i]});

                    }

                    // changeCursor swaps in the new matches and closes the previous cursor.
                    myAdapter.changeCursor(mc);
                    return false;
                }

            });


        }

    }
    private void getData() {

        // A GET with no parameters. Errors are ignored, which leaves the existing suggestions in
        // place.
        StringRequest stringRequest = new StringRequest(Config.URL_ALL_PLACES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject j = null;
                        try {
                            j = new JSONObject(response);
                            // If the result key is absent, the exception is only logged and the
                            // suggestions stay as they were.
                            result = j.getJSONArray("result");
                            placeDetails(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void placeDetails(JSONArray j) {
        // strArrData is reassigned only inside the loop, so an empty result leaves the old
        // suggestions in place. Otherwise it ends up holding every entry that parsed, and any
        // entry without a place key is skipped.
        arrayList = new ArrayList<String>();
        for (int i = 0; i < j.length(); i++) {
            try {
                JSONObject json = j.getJSONObject(i);
                arrayList.add(json.getString("place"));
                strArrData = arrayList.toArray(new String[arrayList.size()]);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
