/*
 * Shows a list of nearby units, ATMs and branches, in a RecyclerView under three tabs: all, ATM
 * only and branch only. updateUnits takes the unit list and splits it into atmUnits and
 * branchUnits by runtime type. It then installs a new UnitListAdapter for the selected tab, and
 * the tab listener does the same whenever the user switches tabs. onCreate must run before
 * onCreateView, because rootLayout is created there and reused as the inflation target. Tapping a
 * row builds a detail view for that unit and shows it in an ArrowPopOver anchored to the row; its
 * direction button hands the unit to AccountDetailNavigator.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.common.pageinitializationparameters.FindGarantiPageOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.output.Atm;
import com.solrotro.maps.output.Branch;
import com.solrotro.maps.output.Unit;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.ArrowPopOver;
import app.core.FontHelper;
import app.core.AccountDetailNavigator;

public class GetInTouchFindATMFragment extends BasePFMFragment {

    /**
     * Full, unfiltered list shown on tab 0; updateUnits stores the list object it receives here,
     * not a copy.
     */
    ArrayList<Unit> units;
    /**
     * Each instance of this fragment holds its own ATM and branch lists. onCreateView and
     * updateUnits both replace them with new lists.
     */
    ArrayList<Unit> atmUnits = null;
    ArrayList<Unit> branchUnits = null;

    RecyclerView recyclerView;
    private TabLayout tabLayout;

    public String allTabLabel;
    public String atmTabLabel;
    public String branchTabLabel;
    LinearLayout rootLayout;

    /**
     * The popup opened by the most recent row tap; each tap replaces it, and
     * onConfigurationChanged dismisses it.
     */
    ArrowPopOver detailPopup;
    /**
     * One adapter slot per tab. A new adapter is built on every tab switch or updateUnits call
     * rather than reused, and its tabType equals the tab index 0, 1 or 2.
     */
    UnitListAdapter allAdapter = null;
    UnitListAdapter atmAdapter = null;
    UnitListAdapter branchAdapter = null;
    /**
     * Written only by the tab listener, from the tab strip's selected position.
     */
    private int selectedTabIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // rootLayout is created before super.onCreate and kept for the fragment's lifetime;
        // onCreateView empties and refills it, so the same root view object is returned each time
        // the view is created.
        rootLayout = new LinearLayout(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
		      ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

        // Fresh empty lists, so the tab listener and updateUnits never see null before data
        // arrives; any units from an earlier view are dropped here.
        atmUnits = new ArrayList<Unit>();
        branchUnits = new ArrayList<Unit>();
        units = new ArrayList<Unit>();

        LayoutInflater vi = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // rootLayout outlives view recreation, so its old children are removed first; otherwise a
        // second copy of the layout would be inflated beside the first.
        rootLayout.removeAllViews();
        vi.inflate(R.layout.activity_content_find_atm, rootLayout);
        recyclerView = (RecyclerView)rootLayout.findViewById(R.id.recyclerView);
        getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            tabLayout = (TabLayout) rootLayout.findViewById(R.id.tab_layout);
            getResources();
            getResources();
            tabLayout.setTabTextColors(-14606047, -14606047);
            getResources();
            tabLayout.setBackgroundColor(-855310);
            // On every selection the listener rebuilds the adapter for the chosen index, but only
            // while the tab strip is visible.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tabLayout.getVisibility() == View.VISIBLE) {
                	selectedTabIndex =  tabLayout.getSelectedTabPosition();
                	
                	
                    	String tabLabel = "";
                        if (null != tab.getText()) {
                        	tabLabel = tab.getText().toString();
                        }
                	
           			// For tab 0 the current adapter is not cleared first; it is replaced only when
           			// units is non-empty.
           			if (selectedTabIndex == 0) {
           			    if (units != null && units.size() > 0) {
           				allAdapter = new UnitListAdapter(units, 0);
           				recyclerView.setAdapter(allAdapter);
           			    }
           			}
           			else if (selectedTabIndex == 1) {
           			    // Clearing before the size check leaves the list blank when the filtered
           			    // list is empty, instead of showing the previous tab's rows.
           			    recyclerView.setAdapter(null);
           			    if (atmUnits != null && atmUnits.size() > 0) {
           				atmAdapter = new UnitListAdapter(atmUnits, 1);
           				recyclerView.setAdapter(atmAdapter);
           			    }
           			}
           			else if (selectedTabIndex == 2) {
           			    recyclerView.setAdapter(null);
           			    if (branchUnits != null && branchUnits.size() > 0) {
           				branchAdapter = new UnitListAdapter(branchUnits, 2);
           				recyclerView.setAdapter(branchAdapter);
           			    }	
           			}
           		
     		
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
            });
        
        
        	// The labels are kept in fields because selectTabByTitle finds tabs by exact text
        	// match. The ATM label is a fixed literal, and the other two come from resources.
        	allTabLabel = getResources().getString(2131105590);
        	getResources();
        	atmTabLabel = "ATM";
        	branchTabLabel = getResources().getString(2131105592);
            // Tabs are added in the order all, ATM, branch. This fixes the indexes 0, 1 and 2 that
            // the listener, updateUnits and the adapters' tabType rely on; only the first tab is
            // added as selected.
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(allTabLabel)), true);
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(atmTabLabel)), false);
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(branchTabLabel)), false);

            // The tabs carry only custom views and no Tab text, so this match goes through the
            // custom TextView's text.
            selectTabByTitle(allTabLabel);


        return rootLayout;
    }
    
    /**
     * Builds the single-line, centered, 17sp TextView used as each tab's custom view;
     * selectTabByTitle reads its text to identify the tab.
     */
    private TextView createTabView(String tabLabel) {
        TextView textView = new TextView(getActivity());
        textView.setFocusable(true);
        textView.setText(tabLabel);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        FontHelper.applySansSerif(textView);

        textView.setTextColor(getResources().getColorStateList(2131493204));

        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);

        return textView;
    }

    /**
     * Matches the label against each tab's text, or its custom view's text, and selects the first match. Any exception is
     * swallowed and leaves the selection as it was.
     */
    private void selectTabByTitle(String tabLabel) {
	        try {
	    		int tabCount = tabLayout.getTabCount();
	    		for (int i=0; i<tabCount; i++) {
	    		    TabLayout.Tab tab = tabLayout.getTabAt(i);
	    		    CharSequence tabText = tab.getText();
	    		    // Tabs built from createTabView have no text on the Tab itself, so the label
	    		    // is read from the custom view.
	    		    if (tabText == null && tab.getCustomView() instanceof TextView) {
	    		        tabText = ((TextView) tab.getCustomView()).getText();
	    		    }
	    		    if (tabText != null && tabLabel.equals(tabText.toString())) {
	    	        	tab.select();
	    	        	break;
	    		    }
	    		}
	        } catch (Exception exc) {
	        }
        
    }




	/**
	 * Replaces all three lists with ones built from units: Atm elements go to atmUnits, Branch
	 * elements to branchUnits, and any other Unit appears only on tab 0. For example, [Atm,
	 * Branch, Atm] gives two ATMs and one branch. It then reinstalls the adapter for the selected
	 * tab and returns rootLayout. It uses recyclerView, so onCreateView must have run first.
	 */
	public final LinearLayout updateUnits(ArrayList<Unit> units) {
        super.onAttach(getActivity());
        atmUnits = new ArrayList<Unit>();
        branchUnits = new ArrayList<Unit>();
        this.units = new ArrayList<Unit>();
        // With null input, all three lists stay empty.
        if (units != null) {
            this.units = units;
            for (Unit unit : units) {
                if (unit instanceof Atm) {
                    atmUnits.add(unit);
                } else if (unit instanceof  Branch) {
                    branchUnits.add(unit);
                }
            }
        }

        // A missing tab strip, or no selection (position -1), falls back to selecting the all tab
        // and showing every unit.
        if (tabLayout == null || tabLayout.getSelectedTabPosition() < 0) {
            selectTabByTitle(allTabLabel);
            if (units != null && units.size() > 0) {
                	allAdapter = new UnitListAdapter(units, 0);
                    recyclerView.setAdapter(allAdapter);
            }
        }
        else if (tabLayout.getSelectedTabPosition() == 0) {
            // Each branch clears the adapter, re-selects the same tab by its label, and installs a
            // new adapter only when the matching list is non-empty; an empty filtered list leaves
            // the list blank.
            recyclerView.setAdapter(null);
            selectTabByTitle(allTabLabel);
            if (units != null && units.size() > 0) {
                	allAdapter = new UnitListAdapter(units, 0);
                    recyclerView.setAdapter(allAdapter);
            }
        }
        else if (tabLayout.getSelectedTabPosition() == 1) {
            recyclerView.setAdapter(null);
            selectTabByTitle(atmTabLabel);
            if (atmUnits != null && atmUnits.size() > 0) {
                	atmAdapter = new UnitListAdapter(atmUnits, 1);
                    recyclerView.setAdapter(atmAdapter);
            }
        }
        else if (tabLayout.getSelectedTabPosition() == 2) {
            recyclerView.setAdapter(null);
            selectTabByTitle(branchTabLabel);
            if (branchUnits != null && branchUnits.size() > 0) {
                	branchAdapter = new UnitListAdapter(branchUnits, 2);
                    recyclerView.setAdapter(branchAdapter);
            }
        }

        return rootLayout;
    }
    
	@Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	
    	if (getArguments() != null) {
    		getActivity();
    	}
    }

    @Override
    public void onResume() {
	        super.onResume();
	    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismisses the most recently opened detail popup, if there is one.
        if (detailPopup != null) {
            detailPopup.dismissPopup();
        }
    }

    /**
     * Adapter over a single unit list. tabType (0 all, 1 ATM, 2 branch) decides how bindRow reads
     * each element, and every row uses the same layout resource.
     */
    public final class UnitListAdapter extends BaseRecyclerViewAdapter {

		ArrayList<Unit> units = null;
        private int layoutResId;
        private int tabType; 

        public UnitListAdapter(ArrayList<Unit> units, int tabType) {
            this.units = units;
            this.layoutResId = R.layout.row_type_children_product_list_view_tablet;
            this.tabType = tabType;
        }


		@Override
		public BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parent,
				int viewType) {
            final int rowResId = layoutResId;
            return new BaseRecyclerViewAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowResId, parent, false), null, null);
		}

		@Override
		public void bindRow(BaseRecyclerViewAdapter.ViewHolder rowHolder, int position) {
			// Fills the row's name, distance label, formatted distance and address, and hides
			// line1TextView2. On tabs 1 and 2, an element of the wrong type is skipped and the
			// recycled row keeps its earlier content; the lists built by updateUnits hold only the
			// matching type.
			final View itemView = rowHolder.itemView;
            Object elem =  null;
			LinearLayout linear = (LinearLayout) itemView.findViewById(R.id.rowType3Line1);
			linear.setVisibility(View.VISIBLE);
           // Tab 0 mixes both types, so the address source is chosen per element: Atm uses
           // getAddress, and Branch joins address parts 1 to 3.
           if (tabType == 0) {
                if (units != null) {
                    elem = units.get(position);
                } 

               if (null != elem) {

                   TextView thirdLineLeft = (TextView)itemView.findViewById(R.id.thirdLineLeft);
                   thirdLineLeft.setText(getResources().getString(2131101390));

                   TextView thirdLineRight = (TextView)itemView.findViewById(R.id.thirdLineRight);
                   final String distanceString = ((Unit) elem).getFormattedDistance();
                   thirdLineRight.setText(distanceString);

                   TextView line3TextView1 = (TextView)itemView.findViewById(R.id.line3TextView1);

                   TextView line1TextView2 = (TextView)itemView.findViewById(R.id.line1TextView2);
                   line1TextView2.setVisibility(View.GONE);

                   TextView line1TextView1 = (TextView)itemView.findViewById(R.id.line1TextView1);
                   line1TextView1.setText(((Unit) elem).getName());

                   if (elem instanceof Atm) {
                       line3TextView1.setText(((Atm) elem).getAddress());
                   } else if (elem instanceof  com.solrotro.maps.output.Branch){
                       // Non-null, non-empty address parts are joined with no separator; for
                       // example, parts "A", "" and "C" give "AC".
                       String text = "";
                       if (null != ((Branch) elem).getAddress1() && !"".equals(((Branch) elem).getAddress1())) {
                           text += ((Branch) elem).getAddress1();
                       }
                       if (null != ((Branch) elem).getAddress2() && !"".equals(((Branch) elem).getAddress2())) {
                           text += ((Branch) elem).getAddress2();
                       }
                       if (null != ((Branch) elem).getAddress3() && !"".equals(((Branch) elem).getAddress3())) {
                           text += ((Branch) elem).getAddress3();
                       }
                       line3TextView1.setText(text);

                       }

                   }

           }
           else if (tabType == 1) {
               if (units != null) {
                   elem = units.get(position);
               }

               if (null != elem && elem instanceof Atm) {

                   TextView thirdLineLeft = (TextView)itemView.findViewById(R.id.thirdLineLeft);
                   thirdLineLeft.setText(getResources().getString(2131101390));

                   TextView thirdLineRight = (TextView)itemView.findViewById(R.id.thirdLineRight);
                   String distanceString = ((Unit) elem).getFormattedDistance();
                   thirdLineRight.setText(distanceString);

                   TextView line3TextView1 = (TextView)itemView.findViewById(R.id.line3TextView1);

                   TextView line1TextView2 = (TextView)itemView.findViewById(R.id.line1TextView2);
                   line1TextView2.setVisibility(View.GONE);

                   TextView line1TextView1 = (TextView)itemView.findViewById(R.id.line1TextView1);
                   line1TextView1.setText(((Unit) elem).getName());

                   line3TextView1.setText(((Atm) elem).getAddress());

               }
           }
               else if (tabType == 2) {
                   if (units != null) {
                       elem = units.get(position);
                   }

                   if (null != elem && elem instanceof Branch) {

                       TextView thirdLineLeft = (TextView)itemView.findViewById(R.id.thirdLineLeft);
                       thirdLineLeft.setText(getResources().getString(2131101390));

                       TextView thirdLineRight = (TextView)itemView.findViewById(R.id.thirdLineRight);
                       String distanceString = ((Unit) elem).getFormattedDistance();
                       thirdLineRight.setText(distanceString);

                       TextView line3TextView1 = (TextView)itemView.findViewById(R.id.line3TextView1);

                       TextView line1TextView2 = (TextView)itemView.findViewById(R.id.line1TextView2);
                       line1TextView2.setVisibility(View.GONE);

                       TextView line1TextView1 = (TextView)itemView.findViewById(R.id.line1TextView1);
                       line1TextView1.setText(((Unit) elem).getName());

                       String text = "";
                       if (null != ((Branch) elem).getAddress1() && !"".equals(((Branch) elem).getAddress1())) {
                           text += ((Branch) elem).getAddress1();
                       }
                       if (null != ((Branch) elem).getAddress2() && !"".equals(((Branch) elem).getAddress2())) {
                           text += ((Branch) elem).getAddress2();
                       }
                       if (null != ((Branch) elem).getAddress3() && !"".equals(((Branch) elem).getAddress3())) {
                           text += ((Branch) elem).getAddress3();
                       }
                       line3TextView1.setText(text);

                   }

           }

			// A new click listener is set on every bind and replaces the one on the recycled view;
			// it looks up the unit again from the position captured at bind time.
			rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

				       Object elem =  null;
				       if (units != null) {
				           elem = units.get(position);
				       } 		
			           final Unit selectedUnit = (Unit) elem;
					
		            // A fresh detail layout is inflated into a new LinearLayout on every tap and
		            // then handed to the popup.
		            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		            LinearLayout detailLayout = new LinearLayout(getActivity());
		            layoutInflater.inflate(R.layout.findgaranti_detail, detailLayout);
					
		            TextView garantiNameTextView = (TextView)detailLayout.findViewById(R.id.fg_unit_name_textview);
		            TextView garantiBranchCodeTextView = (TextView)detailLayout.findViewById(R.id.fg_unit_branch_name_content_textview);
		            TextView fgUnitAdressContentTextView = (TextView)detailLayout.findViewById(R.id.fg_unit_adress_content_textview);
		            TableRow fgUnitTelephoneTableRow = (TableRow)detailLayout.findViewById(R.id.fg_unit_telephone_textview);
		            TextView fgUnitTelephoneContenTextView = (TextView)detailLayout.findViewById(R.id.fg_unit_telephone_content_textview);
		            TableRow fgUnitFaxTableRow = (TableRow)detailLayout.findViewById(R.id.fg_unit_fax_textview);
		            TextView fgUnitFaxContentTextView = (TextView)detailLayout.findViewById(R.id.fg_unit_fax_content_textview);
		            TextView fgUnitDistanceContentTextView = (TextView)detailLayout.findViewById(R.id.fg_unit_distance_content_textview);
		            TextView fgDetailTextView = (TextView)detailLayout.findViewById(R.id.fg_unit_detail_textview);
		            TableRow afternoonTableRow = (TableRow) detailLayout.findViewById(R.id.fg_open_afternoon);
		            TextView afternoonTextView = (TextView) detailLayout.findViewById(R.id.fg_open_afternoon_content_textview);
		            Button getDirectionButton = (Button) detailLayout.findViewById(R.id.fg_get_direction_button);
		            ImageView garantiIconImageView = (ImageView) detailLayout.findViewById(R.id.find_garanti_icon);


		            String title = null;

		            // The popup's title and contents depend on the unit type. An ATM shows its
		            // address, branch code and service list; a branch shows phone, fax, joined
		            // address, afternoon hours and its own code.
		            if (selectedUnit instanceof Atm) {
		        	title = rootLayout.getResources().getString(2131100355);
		          
		        	Atm selectedAtm = (Atm)selectedUnit;	
		            fgUnitAdressContentTextView.setText(selectedAtm.getAddress());

		            // The branch code is set only when the ATM's own code is non-blank; an
		            // exception from getBranchCode or setText is ignored, and the field keeps its
		            // inflated content.
		            if (selectedAtm.getCode() != null && !"".equals(selectedAtm.getCode().trim())) {
		            	try {
		                  garantiBranchCodeTextView.setText(selectedAtm.getBranchCode());
		            	}  catch (Exception exc) { 
		               }
		            }

		            // ATM services: comma separated in compact display, one per line otherwise
		            if (GBApplication.isTablet() == true) {
		            	// Each service flag equal to "E" after trim appends its resource string,
		            	// in a fixed order. For example, if only the env and USD flags are "E",
		            	// the result is "<env>, <usd>". Cash payment adds two strings joined by ",
		            	// ".
		            	String againport = "";
		            	
		    	        	if ("E".equals(selectedAtm.getHasEnv().trim())) {
		    	        		againport += getResources().getString(2131102269);
		    	        	}
		    	        	if ("E".equals(selectedAtm.getHasCashPayment().trim())) {
		    	                if (!"".equals(againport)) {
		    	                    againport += ", ";
		    	                }
		    	        		againport += getResources().getString(2131102266);
		    	        		againport += ", ";
		    	        		againport += getResources().getString(2131102265);
		    	        	}
		    	        	if (selectedAtm.getHasUsdCashPayment() != null && "E".equals(selectedAtm.getHasUsdCashPayment().trim())) {
		    	                if (!"".equals(againport)) {
		    	                    againport += ", ";
		    	                }
		    	        		againport += getResources().getString(2131102267);
		    	        	}
		    	        	if ("E".equals(selectedAtm.getHasUsd().trim())) {
		    	                if (!"".equals(againport)) {
		    	                    againport += ", ";
		    	                }
		    	        		againport += getResources().getString(2131102272);
		    	        	}
		    	        	if ("E".equals(selectedAtm.getHasEur().trim())) {
		    	        		if (!"".equals(againport)) {
		    	        			againport += ", ";
		    	        		}
		    	        		againport += getResources().getString(2131102270);
		    	        	}
		    	        	if ("E".equals(selectedAtm.getHasCoin().trim())) {
		    	                if (!"".equals(againport)) {
		    	                    againport += ", ";
		    	                }
		    	        		againport += getResources().getString(2131102268);
		    	        	}
		    	        	if ("E".equals(selectedAtm.getHasGbp().trim())) {
		    	        		if (!"".equals(againport)) {
		    	        			againport += ", ";
		    	        		}
		    	        		againport += getResources().getString(2131102271);
		    	        	}
		    	        	// Drops a leading ", " separator if one is present.
		    	        	if (againport.startsWith(", ")) {
		    	        		fgDetailTextView.setText(againport.substring(2));
		    	        	}
		    	        	else {
		    	        		fgDetailTextView.setText(againport);
		    	        	}
		    	    }
		    	    else {
		    	        	// Same flags and order as the tablet branch, but entries are separated
		    	        	// by newlines, and the two cash-payment strings are joined by a bare
		    	        	// ",".
		    	        	String againport = "";
		            	
		    	        	if ("E".equals(selectedAtm.getHasEnv().trim())) {
		    	        		againport += getResources().getString(2131102269);
		    	        	}
		    	        	if ("E".equals(selectedAtm.getHasCashPayment().trim())) {
		    	        		if (!"".equals(againport)) {
		    	        			againport += "\n";
		    	        		}
		    	        		againport += getResources().getString(2131102266);
		    	        		againport += ",";
		    	        		againport += getResources().getString(2131102265);
		    	        	}
		    	        	if (selectedAtm.getHasUsdCashPayment() != null && "E".equals(selectedAtm.getHasUsdCashPayment().trim())) {
		    	        		if (!"".equals(againport)) {
		    	        			againport += "\n";
		    	        		}
		    	        		againport += getResources().getString(2131102267);
		    	        	}
		    	        	if ("E".equals(selectedAtm.getHasUsd().trim())) {
		    	        		if (!"".equals(againport)) {
		    	        			againport += "\n";
		    	        		}
		    	        		againport += getResources().getString(2131102272);
		    	        	}
		    	        	if ("E".equals(selectedAtm.getHasEur().trim())) {
		    	        		if (!"".equals(againport)) {
		    	        			againport += "\n";
		    	        		}
		    	        		againport += getResources().getString(2131102270);
		    	        	}
		    	        	if ("E".equals(selectedAtm.getHasCoin().trim())) {
		    	        		if (!"".equals(againport)) {
		    	        			againport += "\n";
		    	        		}
		    	        		againport += getResources().getString(2131102268);
		    	        	}
		    	        	if ("E".equals(selectedAtm.getHasGbp().trim())) {
		    	        		if (!"".equals(againport)) {
		    	        			againport += "\n";
		    	        		}
		    	        		againport += getResources().getString(2131102271);
		    	        	}
		    	        	fgDetailTextView.setText(againport);
		    	    }

		            // ATM icon; branches set a different drawable below.
		            garantiIconImageView.setImageDrawable(getResources().getDrawable(2130837829));
		                
		            }
		            else if (selectedUnit instanceof Branch) {
		        	title = rootLayout.getResources().getString(2131100472);
		          
		        	Branch selectedBranch = (Branch)selectedUnit;	
		            
		        	// The phone and fax rows are made visible only for branches; for ATMs they
		        	// keep whatever the inflated layout defines.
		        	fgUnitTelephoneTableRow.setVisibility(View.VISIBLE);
		            fgUnitTelephoneContenTextView.setVisibility(View.VISIBLE);
		            getResources();
		            fgUnitTelephoneContenTextView.setTextColor(-13653844);
		            getResources();
		            // Phone and fax share the branch's area code in the form "0 (area) number";
		            // for example, area 212 and number 5551234 give "0 (212) 5551234".
		            String tel = "0 (" + selectedBranch.getAreaCode() + ") " + selectedBranch.getTelephone();
		            fgUnitTelephoneContenTextView.setText(tel);
		            
		            fgUnitFaxTableRow.setVisibility(View.VISIBLE);
		            fgUnitFaxContentTextView.setVisibility(View.VISIBLE);
		            getResources();
		            String fax = "0 (" + selectedBranch.getAreaCode() + ") " + selectedBranch.getFax();
		            fgUnitFaxContentTextView.setText(fax);

		            String text = "";
		            if (null != selectedBranch.getAddress1() && !"".equals(selectedBranch.getAddress1())) {
		        	text += selectedBranch.getAddress1();
		            }
		            if (null != selectedBranch.getAddress2() && !"".equals(selectedBranch.getAddress2())) {
		        	text += selectedBranch.getAddress2();
		            }
		            if (null != selectedBranch.getAddress3() && !"".equals(selectedBranch.getAddress3())) {
		        	text += selectedBranch.getAddress3();
		            }
		            fgUnitAdressContentTextView.setText(text);

		            // The afternoon row appears only when getOpenAfternoon equals "E", and its
		            // hours text appears only if the hours are also non-null.
		            if (selectedBranch.getOpenAfternoon() != null && selectedBranch.getOpenAfternoon().equals("E")) {
		                afternoonTableRow.setVisibility(View.VISIBLE);
		                if (selectedBranch.getAfternoonHours() != null) {
		                    afternoonTextView.setVisibility(View.VISIBLE);
		                    afternoonTextView.setText(selectedBranch.getAfternoonHours());
		                }
		            }

		            // Branches hide the service-list field that ATMs fill.
		            fgDetailTextView.setVisibility(View.GONE);

		            garantiIconImageView.setImageDrawable(getResources().getDrawable(2130837830));

		            garantiBranchCodeTextView.setText(selectedBranch.getCode());
		            }

		            // Distance and name are filled for both types after the type-specific parts.
		            fgUnitDistanceContentTextView.setText(selectedUnit.getFormattedDistance());
		            garantiNameTextView.setText(selectedUnit.getName());
		            
		            
		            getDirectionButton.setOnClickListener(new View.OnClickListener() {
		        	
		        	@Override
		        	public void onClick(View v) {
		        	    // The output carries operationType 1 and the selected unit for the
		        	    // "cs//atmFinder" navigation. The host activity is passed through a
		        	    // WeakReference, and the cast requires it to be a BaseAppStepActivity.
		        	    final FindGarantiPageOutput output = new FindGarantiPageOutput();
		        	    output.operationType = 1;
		        	    output.unit = selectedUnit;
		        	    final WeakReference<BaseAppStepActivity> weakActivity;
		        	    weakActivity = new WeakReference<BaseAppStepActivity>((BaseAppStepActivity) getActivity());
		        	    new AccountDetailNavigator(weakActivity).launchServiceOrNavigate("cs//atmFinder", output, false);
		        	}
		            });
		            
		            // The popup is 400 wide with wrap-content height and uses the type-specific
		            // title. It is stored in detailPopup so a configuration change can dismiss it.
		            detailPopup = new ArrowPopOver(getActivity(), detailLayout, new LinearLayout.LayoutParams(400, LinearLayout.LayoutParams.WRAP_CONTENT), ArrowPopOver.RESULT_NOK, title);
		            
		            detailPopup.allowFlip = true;
		            detailPopup.showAnchoredTo(itemView);
	
				}

			});

		}

		@Override
		public int getItemCount() {
			// Reports 0 rows when no list was given.
			if (units != null) {
				return this.units.size();
			}
			
			return 0;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Both RecyclerView hooks delegate to the base-class methods; the cast holds because
			// createRowHolder builds every holder.
			bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
			
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRowHolder(parent, viewType);
		}

	}


}
