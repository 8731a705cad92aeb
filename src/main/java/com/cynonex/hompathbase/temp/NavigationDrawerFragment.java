/*
 * Builds a navigation drawer list of eight fixed labels shown in a RecyclerView with dividers.
 * DrawerTouchListener watches touches on the list and uses a GestureDetector to turn taps and long
 * presses into item positions for an OnDrawerItemClickListener. The drawer's listener is supplied
 * in onCreateView.
 */
package com.cynonex.hompathbase.temp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cynonex.hompath.R;
import app.adapter.NavDrawerAdapter;
import app.element.TextHolder;
import com.cynonex.hompathbase.remedy.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment {
   /**
    * Callback contract used by DrawerTouchListener; the position is the adapter position of the
    * touched row.
    */
   public static interface OnDrawerItemClickListener{
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }


    /**
     * Returns a new list on each call, in display order, so adapter positions 0 to 7 follow the
     * order of the add calls.
     */
    public static List<TextHolder> getDrawerItems() {

        List<TextHolder> data = new ArrayList<>();

        TextHolder caseRecord = new TextHolder();
        caseRecord.setText("Case Record");
        data.add(caseRecord);
        TextHolder quickCase = new TextHolder();
        quickCase.setText("Quick Case");
        data.add(quickCase);
        TextHolder followup = new TextHolder();
        followup.setText("Followup");
        data.add(followup);
        TextHolder utility = new TextHolder();
        utility.setText("Utility");
        data.add(utility);
        TextHolder prescription = new TextHolder();
        prescription.setText("Prescription");
        data.add(prescription);
        TextHolder appointment = new TextHolder();
        appointment.setText("Appointment");
        data.add(appointment);
        TextHolder pastAnalysis = new TextHolder();
        pastAnalysis.setText("Past Analysis");
        data.add(pastAnalysis);
        TextHolder pastConsultation = new TextHolder();
        pastConsultation.setText("Past Consultation");
        data.add(pastConsultation);

        return data;
    }





    public NavigationDrawerFragment() {
        // Required empty public constructor
    }

    View drawerView;

    DrawerLayout drawerLayout;

    private NavDrawerAdapter drawerAdapter;
    private RecyclerView drawerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList = (RecyclerView) view.findViewById(R.id.drawerList);
        // A fresh item list is built each time the view is created.
        drawerAdapter = new NavDrawerAdapter(getActivity(), getDrawerItems());

        drawerList.setAdapter(drawerAdapter);
        drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        drawerList.addItemDecoration(new DividerDecoration(getActivity()));
        // Item clicks are reported through the anonymous listener defined here.
        drawerList.addOnItemTouchListener(new DrawerTouchListener(getActivity(), drawerList, new OnDrawerItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

   /**
    * Intercepts touches without consuming them, so the RecyclerView still scrolls normally.
    */
   static class DrawerTouchListener implements RecyclerView.OnItemTouchListener{

        private GestureDetector gestureDetector;
        private OnDrawerItemClickListener listener;

        public DrawerTouchListener(Context context, final RecyclerView recyclerView, final OnDrawerItemClickListener clickListener){
            this.listener = clickListener;
            // Each instance gets its own detector, tied to the given context and list.
            gestureDetector=new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector's onTouchEvent report true only on a
                    // single tap-up, which onInterceptTouchEvent uses as the click signal.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Looks up the row under the press point; presses over empty space report
                    // nothing.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if(child != null && clickListener != null){
                        clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                    super.onLongPress(e);
                }
            });

        }




        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector sees an event only when a row lies under it and a listener exists,
            // because of the short-circuit order. Events over gaps between rows never reach the
            // detector.
            if(child != null && listener != null && gestureDetector.onTouchEvent(e)){
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Always false, so touches are observed but never taken from the list.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }
    }
}
