package com.obribex.doctor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.obribex.doctor.R;

/**
 * A tab page of the advice and follow-up screens: one list on the page's adapter, and goTop for
 * the title bar's double tap.
 */
public abstract class AdviceListFragment extends EBBaseFragment {

    protected ListView listView;
    protected BaseAdapter adapter;

    protected abstract BaseAdapter createAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advice_list, container, false);
        listView = (ListView) view.findViewById(R.id.listview);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        return view;
    }

    public void goTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }
}
