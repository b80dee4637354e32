/*
 * Shows companies in a vertical list. onCreate inflates the layout and then gives rv_company a
 * LinearLayoutManager and the adapter created with the activity. Nothing here fills the adapter
 * with data.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.adapter.CompanyListAdapter;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

public class DaikexiadanCompanyListActivity extends HuijiaActivity {
 @Bind(R.id.rv_company) RecyclerView rv_company;
 private CompanyListAdapter adapter = new CompanyListAdapter();

 @Override protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_daikexiadan_company_list);
  // rv_company is used right after setContentView, so it must already be bound at this point.
  rv_company.setLayoutManager(new LinearLayoutManager(this));
  rv_company.setAdapter(adapter);
 }
}
